/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.framework.currentobject.CurrentObjectsContainer;
import com.zalvevio.api.free.workbench.MainFrame;

import java.awt.Component;
import java.awt.Graphics;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * Stand-in main frame: records the message posted last and the registered current-objects containers.
 */
public class StubMainFrame extends MainFrame
{
    private static final long serialVersionUID = 1L;

    private final Map<JComponent, CurrentObjectsContainer> containers = new LinkedHashMap<JComponent, CurrentObjectsContainer>();
    private final JMenuBar menu = new JMenuBar();
    private String postedMessage;
    private Object postedOwner;

    public StubMainFrame()
    {
        super("");
    }

    /**
     * Returns the message shown now, or null when it was cleared.
     */
    public String getPostedMessage()
    {
        return postedMessage;
    }

    public Map<JComponent, CurrentObjectsContainer> getCurrentObjectsContainers()
    {
        return containers;
    }

    public void paintMsgRect(Graphics g)
    {
    }

    public void postInformation(String message, boolean sticky, int timeout, Object owner)
    {
        postInformation(message, owner);
    }

    public void postInformation(String message, boolean sticky, int timeout)
    {
        postInformation(message, NULLINFORMATIONOWNER);
    }

    public void postInformation(String message)
    {
        postInformation(message, NULLINFORMATIONOWNER);
    }

    public void postInformation(String message, Object owner)
    {
        postedMessage = message;
        postedOwner = owner;
    }

    public Object getPostedInformationOwner()
    {
        return postedOwner;
    }

    public void clearPostedInformation(Object owner)
    {
        if (owner == postedOwner)
        {
            postedMessage = null;
            postedOwner = null;
        }
    }

    public void resetStatusPanel()
    {
    }

    public void setProgress(int value, String message)
    {
    }

    public JComponent getCurrentFocusOwner()
    {
        Component owner = getFocusOwner();
        return owner instanceof JComponent ? (JComponent) owner : null;
    }

    public void registerCurrentObjectsContainer(JComponent owner, CurrentObjectsContainer cont)
    {
        containers.put(owner, cont);
    }

    public void deRegisterCurrentObjectsContainer(JComponent owner)
    {
        containers.remove(owner);
    }

    public void deRegisterCurrentObjectsContainer(CurrentObjectsContainer cont)
    {
        containers.values().removeIf(c -> c == cont);
    }

    /**
     * Returns the container registered for the component or its nearest registered ancestor.
     */
    public CurrentObjectsContainer resolveCurrentObjectsContainer(JComponent component)
    {
        for (Component c = component; c != null; c = c.getParent())
        {
            if (containers.containsKey(c))
                return containers.get(c);
        }
        return null;
    }

    public void cleanContainerRegistrants()
    {
        containers.clear();
    }

    public void postMessageFrame(String message, String header, int timeOutInSeconds, int xPos, int yPos, int size)
    {
        postInformation(message, NULLINFORMATIONOWNER);
    }

    public JMenuBar getMenu()
    {
        return menu;
    }

    public void addPluginStatusPanelComponent(JComponent component)
    {
    }

    public void removePluginStatusPanelComponent(JComponent component)
    {
    }
}
