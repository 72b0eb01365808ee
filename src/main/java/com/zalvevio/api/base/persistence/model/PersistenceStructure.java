/*
 * Describes one node of the persistence tree; starting from any node, following getParent until it
 * returns null walks up to the root.
 */
package com.zalvevio.api.base.persistence.model;

import com.zalvevio.api.free.datatypes.ClcObject;

import javax.swing.Icon;

/**
 * A node of the persistence tree.
 */
public interface PersistenceStructure {
    String getName();

    Icon getIcon();

    /**
     * Returns the type of the object this structure holds.
     */
    Class<?> getType();

    /**
     * Returns the object this structure holds.
     */
    ClcObject getObject();

    /**
     * Returns the container holding this structure, or null at the root.
     */
    PersistenceContainer getParent();
}
