/*
 * Gives editors one place to register listeners, to record which editors were used on which types,
 * and to read or change the saved and default settings of each editor type, all keyed by the
 * editor class key string.
 */
package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelWindow;

/**
 * Manages the open editors and their settings, implemented by the hosting application.
 */
public interface EditorManager {
    void addEditorListener(EditorListener listener);

    void removeEditorListener(EditorListener listener);

    boolean getShowDefaultSidePanel();

    /**
     * Records that the editor was used on objects of the given types.
     */
    void registerUsage(Editor editor, Class<?>[] types);

    /**
     * Returns the saved settings of the editors of the given type.
     */
    State getSettingsMapForEditorType(String editorClassKey);

    String getDefaultSettingForEditor(String editorClassKey);

    void setDefaultSettingForEditor(String editorClassKey, String settingName);

    void removeSettingsForEditor(String editorClassKey);

    void setCurrentEditor(Editor editor);

    SidePanelWindow getSidePanelWindow();
}
