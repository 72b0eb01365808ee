/*
 * Stores a named tree of settings that is serialised as a whole, with each state's children kept
 * in insertion order.
 */
package com.zalvevio.api.base.util;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A serialisable tree of settings: each state holds its child states by name
 * (for example the saved side-panel settings of an editor type).
 */
public class State implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashMap keeps insertion order; putting an existing name replaces the child but keeps
     * its original position.
     */
    private final Map<String, State> children = new LinkedHashMap<String, State>();

    /**
     * @return the child state stored under the given name, or <code>null</code> if there is none
     */
    public State getChild(String name) {
        return children.get(name);
    }

    /**
     * Stores a child state under the given name, replacing an earlier one.
     */
    public void put(String name, State child) {
        children.put(name, child);
    }

    /**
     * @return the child states by name; changing the map changes this state
     */
    public Map<String, State> asMap() {
        return children;
    }
}
