package com.zalvevio.api.free.datatypes;

/**
 * Listener told of the events a {@link ClcObject} fires, for example when it changes.
 */
public interface ClcObjectListener {

    /**
     * @param object the object that fired the event
     * @param event the event
     */
    void objectChanged(ClcObject object, Object event);
}
