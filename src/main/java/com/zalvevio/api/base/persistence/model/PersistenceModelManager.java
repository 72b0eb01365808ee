package com.zalvevio.api.base.persistence.model;

/**
 * The root of the persistence tree.
 */
public interface PersistenceModelManager extends PersistenceContainer {
}
