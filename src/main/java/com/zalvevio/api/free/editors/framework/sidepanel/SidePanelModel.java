/*
 * Holds the title and expanded state of one collapsible side-panel section and pushes each change
 * to its registered listeners. toggleExpanded flips the state and fires EXPANSION synchronously on
 * the caller's thread. addSidePanelListener can instead queue a CHANGE for only the new listener
 * on the Swing event thread. cleanup drops every listener at once. Because the listeners sit in a
 * copy-on-write list, a listener may add or remove listeners, itself included, while it is being
 * notified without breaking the loop in progress.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * The model of one collapsible section of a side panel: its title, whether it is expanded,
 * and the listeners (typically its SidePanelView) told of its changes.
 * 
 * @see SidePanelView
 */
public class SidePanelModel implements Cleanupable {

    /**
     * Switch read by the side-panel code; while it is false, views follow their model's
     * expansion and the dock preference is only changed to a new value.
     */
    public static boolean flag = false;

    private final String title;
    private boolean expanded = true;
    /**
     * The same listener added twice is kept twice and notified twice; removing it takes out only
     * one of the entries.
     */
    private final List<SidePanelListener> listeners = new CopyOnWriteArrayList<SidePanelListener>();

    /**
     * Creates an expanded model.
     * @param title The title shown above the section
     */
    public SidePanelModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return <code>true</code> if the section is expanded
     */
    public boolean getExpanded() {
        return expanded;
    }

    /**
     * Expands a collapsed section or collapses an expanded one, and tells the listeners.
     */
    public void toggleExpanded() {
        expanded = !expanded;
        fireModelChanged(SidePanelEvent.EXPANSION);
    }

    /**
     * Adds a listener.
     * @param listener The listener
     * @param notifyNow if <code>true</code> the listener is told about the whole model on the event
     *        thread, after its maker has been constructed
     */
    public void addSidePanelListener(final SidePanelListener listener, boolean notifyNow) {
        listeners.add(listener);
        if (notifyNow) {
            // The queued call runs after the events already pending, so the listener sees the
            // model as it is then, not as it was at registration; it still runs if the listener is
            // removed before it fires.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    listener.modelChanged(SidePanelModel.this, SidePanelEvent.CHANGE);
                }
            });
        }
    }

    public void removeSidePanelListener(SidePanelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every listener that the model changed.
     */
    protected void fireModelChanged(SidePanelEvent type) {
        for (SidePanelListener listener : listeners) {
            listener.modelChanged(this, type);
        }
    }

    /**
     * Drops all listeners.
     */
    @Override
    public void cleanup() {
        listeners.clear();
    }
}
