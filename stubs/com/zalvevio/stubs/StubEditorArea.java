/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.api.free.editors.framework.ClcTabbedPane;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.editors.framework.EditorArea;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Stand-in editor area: holds its editors in the tabs of a {@link ClcTabbedPane}; a split moves
 * them into two sub-areas, the sent editor into the side the split type names.
 */
public class StubEditorArea implements EditorArea
{
    private final WorkbenchManager manager;
    private final StubEditorArea parentArea;
    private final List<Editor> editors = new ArrayList<Editor>();
    private final JPanel view = new JPanel(new BorderLayout());
    private final ClcTabbedPane tabs;
    private StubEditorArea area1;
    private StubEditorArea area2;
    private JSplitPane splitter;
    private AreaSplitType splitType;
    private int splitOrientation = -1;

    /**
     * Creates a top area for the shared workbench manager.
     */
    public StubEditorArea()
    {
        this(WorkbenchManager.getSharedInstance(), null);
    }

    private StubEditorArea(WorkbenchManager manager, StubEditorArea parentArea)
    {
        this.manager = manager;
        this.parentArea = parentArea;
        tabs = new ClcTabbedPane(manager)
        {
            private static final long serialVersionUID = 1L;

            protected void closeBoxHit(MouseEvent me)
            {
                Editor editor = getEditorForTab(indexAtLocation(me.getX(), me.getY()));
                if (editor != null)
                    removeEditor(editor, false);
            }
        };
        tabs.setUserObject(this);
        view.add(tabs, BorderLayout.CENTER);
    }

    /**
     * Returns how the area was last split, or null.
     */
    public AreaSplitType getSplitType()
    {
        return splitType;
    }

    public JPanel getView()
    {
        return view;
    }

    public WorkbenchManager getManager()
    {
        return manager;
    }

    public ClcTabbedPane getTabs()
    {
        return tabs;
    }

    /**
     * Returns the context group of the current editor.
     */
    public ActionGroup getContextActionGroup()
    {
        Editor editor = getCurrentEditor();
        return editor == null ? null : editor.getContextGroup();
    }

    public Collection<Editor> getEditorsRecursive()
    {
        List<Editor> result = new ArrayList<Editor>(editors);
        if (isSplit())
        {
            result.addAll(area1.getEditorsRecursive());
            result.addAll(area2.getEditorsRecursive());
        }
        return result;
    }

    public void splitArea(AreaSplitType sp, boolean sendCurrent)
    {
        Editor sent = sendCurrent ? getCurrentEditor() : null;
        boolean first = sp == AreaSplitType.LEFTSPLIT || sp == AreaSplitType.TOPSPLIT;
        area1 = new StubEditorArea(manager, this);
        area2 = new StubEditorArea(manager, this);
        List<Editor> moved = new ArrayList<Editor>(editors);
        editors.clear();
        tabs.removeAll();
        for (Editor editor : moved)
        {
            if (editor == sent)
                (first ? area1 : area2).addEditor(editor);
            else
                (first ? area2 : area1).addEditor(editor);
        }
        splitType = sp;
        splitOrientation = sp == AreaSplitType.LEFTSPLIT || sp == AreaSplitType.RIGHTSPLIT
            ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT;
        splitter = new JSplitPane(splitOrientation, area1.getView(), area2.getView());
        view.removeAll();
        view.add(splitter, BorderLayout.CENTER);
    }

    public boolean setCurrentArea()
    {
        tabs.setSelected(true);
        return true;
    }

    /**
     * Splits by a {@link JSplitPane} orientation.
     */
    public void splitArea(int splitType, boolean hideNewTab)
    {
        splitArea(splitType == JSplitPane.HORIZONTAL_SPLIT ? AreaSplitType.RIGHTSPLIT : AreaSplitType.BOTTOMSPLIT, !hideNewTab);
    }

    public void cleanup()
    {
        tabs.cleanup();
    }

    /**
     * Takes the editors of both sub-areas back into this area.
     */
    public void fusionateArea()
    {
        if (!isSplit())
            return;
        Collection<Editor> moved = new ArrayList<Editor>(area1.getEditorsRecursive());
        moved.addAll(area2.getEditorsRecursive());
        area1 = null;
        area2 = null;
        splitter = null;
        splitOrientation = -1;
        view.removeAll();
        view.add(tabs, BorderLayout.CENTER);
        for (Editor editor : moved)
            addEditor(editor);
    }

    public void setCurrentRecursively()
    {
        setCurrentArea();
        if (isSplit())
        {
            area1.setCurrentRecursively();
            area2.setCurrentRecursively();
        }
    }

    public StubEditorArea getArea1()
    {
        return area1;
    }

    public StubEditorArea getArea2()
    {
        return area2;
    }

    public StubEditorArea getParentArea()
    {
        return parentArea;
    }

    public void fusionateIfEmpty()
    {
        if (isSplit() && (area1.getEditorsRecursive().isEmpty() || area2.getEditorsRecursive().isEmpty()))
            fusionateArea();
    }

    public void fusionateIfEmptyRecursively()
    {
        if (isSplit())
        {
            area1.fusionateIfEmptyRecursively();
            area2.fusionateIfEmptyRecursively();
        }
        fusionateIfEmpty();
    }

    public void removeAllEditors(boolean simulateEmpty)
    {
        editors.clear();
        tabs.removeAll();
        fireEmpty(simulateEmpty);
    }

    /**
     * Lets the parent area take this one back in.
     */
    public void fireEmpty(boolean simulateEmpty)
    {
        if (parentArea != null && !simulateEmpty)
            parentArea.fusionateIfEmpty();
    }

    public int getTabIndexForEditor(Editor e)
    {
        return editors.indexOf(e);
    }

    public void setCurrentEditorIndex(int index)
    {
        tabs.setSelectedIndex(index);
    }

    public void selectTab(int index)
    {
        tabs.setSelectedIndex(index);
    }

    public void addEditor(Editor edi, int pos)
    {
        editors.add(pos, edi);
        tabs.insertTab(edi.getTabTitle(), null, edi.getComponent(), edi.getTabToolTip(), pos);
    }

    public void addEditor(Editor edi)
    {
        addEditor(edi, editors.size());
    }

    public void moveLastTab(int newIndex)
    {
        int last = editors.size() - 1;
        Editor editor = editors.remove(last);
        tabs.removeTabAt(last);
        addEditor(editor, newIndex);
    }

    public StubEditorArea getNeighbour()
    {
        if (parentArea == null)
            return null;
        return parentArea.area1 == this ? parentArea.area2 : parentArea.area1;
    }

    public boolean removeEditor(Editor edi, boolean runRecursive)
    {
        return removeEditor(edi, runRecursive, false);
    }

    /**
     * Removes the editor's tab; the area's selected editor becomes the workbench's current one.
     */
    public boolean removeEditor(Editor edi, boolean runRecursive, boolean potentialMustRemove)
    {
        int index = editors.indexOf(edi);
        if (index >= 0)
        {
            editors.remove(index);
            tabs.removeTabAt(index);
            manager.getEditorManager().setCurrentEditor(getCurrentEditor());
            if (editors.isEmpty())
                fireEmpty(false);
            return true;
        }
        if (runRecursive && isSplit())
            return area1.removeEditor(edi, true, potentialMustRemove) || area2.removeEditor(edi, true, potentialMustRemove);
        return false;
    }

    public void replaceEditor(Editor oldEditor, Editor newEditor, boolean updateSelect)
    {
        int index = editors.indexOf(oldEditor);
        if (index < 0)
            return;
        editors.set(index, newEditor);
        tabs.setComponentAt(index, newEditor.getComponent());
        tabs.setTitleAt(index, newEditor.getTabTitle());
        if (updateSelect)
            tabs.setSelectedIndex(index);
    }

    public StubEditorArea getAreaForEditor(Editor edi)
    {
        if (editors.contains(edi))
            return this;
        if (!isSplit())
            return null;
        StubEditorArea area = area1.getAreaForEditor(edi);
        return area != null ? area : area2.getAreaForEditor(edi);
    }

    public Editor getEditorForObject(ClcObject ob)
    {
        Collection<Editor> found = getEditorsForObject(ob);
        return found.isEmpty() ? null : found.iterator().next();
    }

    public Collection<Editor> getEditorsForObject(ClcObject ob)
    {
        List<Editor> result = new ArrayList<Editor>();
        for (Editor editor : getEditorsRecursive())
        {
            if (editor.getObject() == ob)
                result.add(editor);
        }
        return result;
    }

    public Editor getCurrentEditor()
    {
        return getEditorForTab(tabs.getSelectedIndex());
    }

    public int getCurrentEditorIndex()
    {
        return tabs.getSelectedIndex();
    }

    public boolean setCurrentEditor(Editor edi)
    {
        int index = editors.indexOf(edi);
        if (index < 0)
            return false;
        tabs.setSelectedIndex(index);
        return true;
    }

    /**
     * The stand-in does not track dirty objects.
     */
    public Set<ClcObject> getDirtyObjects(boolean updateEditors, boolean includeUnsaved, boolean withUI)
    {
        return Collections.emptySet();
    }

    public Set<ClcObject> getAllEditingObjects()
    {
        Set<ClcObject> result = new LinkedHashSet<ClcObject>();
        for (Editor editor : getEditorsRecursive())
            Collections.addAll(result, editor.getEditingObjects(false));
        return result;
    }

    public boolean isSplit()
    {
        return area1 != null;
    }

    public Collection<Editor> getEditorList()
    {
        return editors;
    }

    public int getSplitOrientation()
    {
        return splitOrientation;
    }

    public void cleanUpAllEditors()
    {
        for (Editor editor : getEditorsRecursive())
            editor.removeAllDirtyListeners();
    }

    public void clearWholeArea()
    {
        fusionateArea();
        removeAllEditors(true);
    }

    /**
     * Adds the editor and sends it into a new bottom area.
     */
    public Editor doBottomSplit(ClcObject[] oo, Editor edi)
    {
        if (edi == null)
            return null;
        addEditor(edi);
        setCurrentEditor(edi);
        splitArea(AreaSplitType.BOTTOMSPLIT, true);
        return edi;
    }

    public Editor doBottomSplit(ClcObject[] arg)
    {
        return doBottomSplit(arg, manager.getWorkspaceManager().getCurrentWorkspace().edit(arg));
    }

    public void ensureCurrentEditor()
    {
        if (getCurrentEditor() == null && !editors.isEmpty())
            tabs.setSelectedIndex(0);
    }

    public Editor getEditorForTab(int index)
    {
        return index >= 0 && index < editors.size() ? editors.get(index) : null;
    }

    public JSplitPane getSplitter()
    {
        return splitter;
    }
}
