/*
 * Declares one getter for the container of the current objects.
 */
package com.zalvevio.api.free.framework.currentobject;

/**
 * Tracks the container of the current objects.
 */
public interface CurrentContainerManager {
    CurrentObjectsContainer getCurrentContainer();
}
