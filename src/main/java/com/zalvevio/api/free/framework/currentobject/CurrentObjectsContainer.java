package com.zalvevio.api.free.framework.currentobject;

/**
 * A component that holds the objects the user currently works on (an editor, for example);
 * the main frame keeps track of which container is current.
 */
public interface CurrentObjectsContainer {
}
