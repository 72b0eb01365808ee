/*
 * Extends a tree node with the state of one stored object: unsaved changes, a description and the
 * loaded object.
 */
package com.zalvevio.api.base.persistence.model;

/**
 * A persistence structure that holds one stored object.
 */
public interface PersistenceElement extends PersistenceStructure {
    /**
     * Returns whether the object has unsaved changes.
     */
    boolean isDirty();

    String getDescription();

    /**
     * Returns the object held, as loaded.
     */
    Object getContainerObject();
}
