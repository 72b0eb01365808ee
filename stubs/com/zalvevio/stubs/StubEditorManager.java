/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.editors.framework.EditorListener;
import com.zalvevio.api.free.editors.framework.EditorManager;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in editor manager: holds the editor settings as {@link State}s and the default-setting
 * names by editor class key, tracks the current editor and the usage registered.
 */
public class StubEditorManager implements EditorManager
{
    private final List<EditorListener> listeners = new ArrayList<EditorListener>();
    private final Map<String, State> settings = new HashMap<String, State>();
    private final Map<String, String> defaultSettings = new HashMap<String, String>();
    private final Map<Editor, List<Class<?>>> usage = new LinkedHashMap<Editor, List<Class<?>>>();
    private boolean showDefaultSidePanel = true;
    private Editor currentEditor;
    private SidePanelWindow sidePanelWindow;

    public List<EditorListener> getEditorListeners()
    {
        return listeners;
    }

    /**
     * Returns the object types registered for each editor.
     */
    public Map<Editor, List<Class<?>>> getUsage()
    {
        return usage;
    }

    public Editor getCurrentEditor()
    {
        return currentEditor;
    }

    public void setShowDefaultSidePanel(boolean show)
    {
        showDefaultSidePanel = show;
    }

    public void addEditorListener(EditorListener listener)
    {
        listeners.add(listener);
    }

    public void removeEditorListener(EditorListener listener)
    {
        listeners.remove(listener);
    }

    public boolean getShowDefaultSidePanel()
    {
        return showDefaultSidePanel;
    }

    public void registerUsage(Editor editor, Class<?>[] types)
    {
        List<Class<?>> list = usage.computeIfAbsent(editor, e -> new ArrayList<Class<?>>());
        for (Class<?> type : types)
            list.add(type);
    }

    /**
     * Returns the settings of the editor type, made empty on first use.
     */
    public State getSettingsMapForEditorType(String editorClassKey)
    {
        return settings.computeIfAbsent(editorClassKey, k -> new State());
    }

    public String getDefaultSettingForEditor(String editorClassKey)
    {
        return defaultSettings.get(editorClassKey);
    }

    public void setDefaultSettingForEditor(String editorClassKey, String settingName)
    {
        defaultSettings.put(editorClassKey, settingName);
    }

    public void removeSettingsForEditor(String editorClassKey)
    {
        defaultSettings.remove(editorClassKey);
    }

    /**
     * Makes the editor current and tells the listeners.
     */
    public void setCurrentEditor(Editor editor)
    {
        currentEditor = editor;
        for (EditorListener listener : new ArrayList<EditorListener>(listeners))
            listener.currentEditor(editor);
    }

    /**
     * Creates the side panel window on first use (it needs a display).
     */
    public SidePanelWindow getSidePanelWindow()
    {
        if (sidePanelWindow == null)
            sidePanelWindow = new SidePanelWindow(null);
        return sidePanelWindow;
    }
}
