package com.zalvevio.api.base.persistence.model;

/**
 * The navigable model of the persistence tree.
 */
public interface PersistenceModel {
}
