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
    private AreaSplitType splitType;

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
        int orientation = sp == AreaSplitType.LEFTSPLIT || sp == AreaSplitType.RIGHTSPLIT
            ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT;
        view.removeAll();
        view.add(new JSplitPane(orientation, area1.getView(), area2.getView()), BorderLayout.CENTER);
    }

    public boolean setCurrentArea()
    {
        return false;
    }

    public void splitArea(int splitType, boolean hideNewTab)
    {
    }

    public void cleanup()
    {
    }

    public void fusionateArea()
    {
    }

    public void setCurrentRecursively()
    {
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
    }

    public void fusionateIfEmptyRecursively()
    {
    }

    public void removeAllEditors(boolean simulateEmpty)
    {
    }

    public void fireEmpty(boolean simulateEmpty)
    {
    }

    public int getTabIndexForEditor(Editor e)
    {
        return -1;
    }

    public void setCurrentEditorIndex(int index)
    {
    }

    public void selectTab(int index)
    {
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
    }

    public StubEditorArea getNeighbour()
    {
        return null;
    }

    public boolean removeEditor(Editor edi, boolean runRecursive)
    {
        int index = editors.indexOf(edi);
        if (index < 0)
            return false;
        editors.remove(index);
        tabs.removeTabAt(index);
        manager.getEditorManager().setCurrentEditor(getCurrentEditor());
        return true;
    }

    public boolean removeEditor(Editor edi, boolean runRecursive, boolean potentialMustRemove)
    {
        return false;
    }

    public void replaceEditor(Editor oldEditor, Editor newEditor, boolean updateSelect)
    {
    }

    public StubEditorArea getAreaForEditor(Editor edi)
    {
        return null;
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
        return -1;
    }

    public boolean setCurrentEditor(Editor edi)
    {
        int index = editors.indexOf(edi);
        if (index < 0)
            return false;
        tabs.setSelectedIndex(index);
        return true;
    }

    public Set<ClcObject> getDirtyObjects(boolean updateEditors, boolean includeUnsaved, boolean withUI)
    {
        return null;
    }

    public Set<ClcObject> getAllEditingObjects()
    {
        return null;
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
        return -1;
    }

    public void cleanUpAllEditors()
    {
    }

    public void clearWholeArea()
    {
    }

    public Editor doBottomSplit(ClcObject[] oo, Editor edi)
    {
        return null;
    }

    public Editor doBottomSplit(ClcObject[] arg)
    {
        return null;
    }

    public void ensureCurrentEditor()
    {
    }

    public Editor getEditorForTab(int index)
    {
        return index >= 0 && index < editors.size() ? editors.get(index) : null;
    }

    public JSplitPane getSplitter()
    {
        return null;
    }
}
