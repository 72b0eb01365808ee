package com.zalvevio.api.base.persistence.model;

/**
 * A persistence structure that holds other structures, like a folder.
 */
public interface PersistenceContainer extends PersistenceStructure {
}
