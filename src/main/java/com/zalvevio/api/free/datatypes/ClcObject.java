/*
 * Base of data objects: each gets a random UUID id at creation and a fixed name, and may sit in
 * one parent container. History entries climb the parent chain unless a parent blocks them. Undo
 * and event blocks nest by depth and queue the events fired inside them. When the outermost block
 * ends, it records one undo name and delivers the queued events. Undo names are capped by a limit
 * that drops the oldest first.
 */
package com.zalvevio.api.free.datatypes;

import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Base of every workbench data object: a named object with an id, a parent, contained objects,
 * a history, permission controllers, listeners and undo/event blocks.
 */
public abstract class ClcObject {

    private final String id = UUID.randomUUID().toString();
    private final String name;
    private ClcObject parent;
    private final List<ClcObject> containedObjects = new ArrayList<ClcObject>();
    private final List<HistoryEntry> history = new ArrayList<HistoryEntry>();
    private final List<PermissionController> controllers = new ArrayList<PermissionController>();
    private final List<ClcObjectListener> listeners = new ArrayList<ClcObjectListener>();
    private final List<Object> pendingEvents = new ArrayList<Object>();
    private final List<String> undoNames = new ArrayList<String>();
    private int undoLimit = Integer.MAX_VALUE;
    private int blockDepth = 0;
    private String blockUndoName;
    private int noChildHistoriesDepth = 0;

    protected ClcObject(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the container holding this object, or <code>null</code>
     */
    public Object getParent() {
        return parent;
    }

    /**
     * Adds an object to this container and makes this its parent.
     */
    protected void addContainedObject(ClcObject object) {
        // Sets the parent without removing the object from an earlier container, and adding the
        // same object twice lists it twice.
        object.parent = this;
        containedObjects.add(object);
    }

    /**
     * @return the objects this object contains, in order
     */
    public List<ClcObject> getContainedObjects() {
        return Collections.unmodifiableList(containedObjects);
    }

    /**
     * @return the contained object with the given id, or <code>null</code>
     */
    public ClcObject getContainedObjectById(String objectId) {
        for (ClcObject object : containedObjects) {
            if (object.id.equals(objectId)) {
                return object;
            }
        }
        return null;
    }

    /**
     * Adds an entry to the history. The parent records it too, unless it is in a no-child-histories block.
     */
    public void addHistory(HistoryEntry entry) {
        history.add(entry);
        // Each level calls addHistory on its own parent, so an entry climbs as far as the first
        // parent inside a no-child-histories block.
        if (parent != null && parent.noChildHistoriesDepth == 0) {
            parent.addHistory(entry);
        }
    }

    public List<HistoryEntry> getHistory() {
        return Collections.unmodifiableList(history);
    }

    /**
     * Until the matching end, histories added to contained objects are not recorded on this object.
     */
    public void startNoChildHistoriesBlock() {
        noChildHistoriesDepth++;
    }

    public void endNoChildHistoriesBlock() {
        // Unmatched ends push the depth below zero, and child histories stay blocked until enough
        // starts bring it back to 0.
        noChildHistoriesDepth--;
    }

    /**
     * Starts a block of changes that is undone as one step named <code>undoName</code>;
     * events fired inside the block reach the listeners when the outermost block ends.
     */
    public void startUndoAndEventBlock(String undoName) {
        // Only the outermost start sets the name; nested starts just deepen the block, and their
        // names are dropped.
        if (blockDepth++ == 0) {
            blockUndoName = undoName;
        }
    }

    public void endUndoAndEventBlock() {
        // Inner ends only lower the depth: start, start, end leaves depth 1 and records nothing
        // yet.
        if (--blockDepth > 0) {
            return;
        }
        undoNames.add(blockUndoName);
        trimUndo();
        // The queue is copied and cleared before delivery, so an event a listener fires now goes
        // straight out instead of into this loop.
        List<Object> events = new ArrayList<Object>(pendingEvents);
        pendingEvents.clear();
        for (Object event : events) {
            notifyListeners(event);
        }
    }

    /**
     * @return the names of the undoable steps, oldest first
     */
    public List<String> getUndoNames() {
        return Collections.unmodifiableList(undoNames);
    }

    public void setUndoLimit(int limit) {
        undoLimit = limit;
        trimUndo();
    }

    public int getUndoLimit() {
        return undoLimit;
    }

    private void trimUndo() {
        // A negative limit counts as 0. With limit 2 and names [a, b, c], the oldest, a, is
        // removed, leaving [b, c].
        while (undoNames.size() > Math.max(undoLimit, 0)) {
            undoNames.remove(0);
        }
    }

    /**
     * Tells the listeners of an event, or holds it until the current undo and event block ends.
     */
    public void fireEvent(Object event) {
        if (blockDepth > 0) {
            pendingEvents.add(event);
        } else {
            notifyListeners(event);
        }
    }

    private void notifyListeners(Object event) {
        // Iterates a copy, so a listener may add listeners during delivery; new ones first hear
        // the next event.
        for (ClcObjectListener listener : new ArrayList<ClcObjectListener>(listeners)) {
            listener.objectChanged(this, event);
        }
    }

    public void addListener(ClcObjectListener listener) {
        listeners.add(listener);
    }

    public void addPermissionController(PermissionController controller) {
        controllers.add(controller);
    }

    public void removePermissionController(PermissionController controller) {
        controllers.remove(controller);
    }

    public List<PermissionController> getPermissionControllers() {
        return Collections.unmodifiableList(controllers);
    }
}
