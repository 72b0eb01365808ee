/*
 * Keeps elements in a list whose end is the top. After each push or pop it hands every listener a
 * fresh copy of the whole contents, while peek and size read without firing.
 */
package com.zalvevio.api.free.datatypes.framework.history;

import com.zalvevio.api.free.datatypes.ClcStackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stack that tells its listeners whenever an element is pushed or popped.
 */
public class ClcStack<T> {

    private final List<T> elements = new ArrayList<T>();

    /**
     * Uses a copy-on-write list, so a listener may add or remove listeners during update without
     * disturbing the loop in progress.
     */
    private final List<ClcStackListener> listeners = new CopyOnWriteArrayList<ClcStackListener>();

    public void addListener(ClcStackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ClcStackListener listener) {
        listeners.remove(listener);
    }

    /**
     * Puts an element on top of the stack.
     */
    public void push(T element) {
        elements.add(element);
        fireUpdate();
    }

    /**
     * Removes the top element.
     *
     * @return the removed element
     */
    public T pop() {
        // On an empty stack, remove(-1) throws IndexOutOfBoundsException before any listener is
        // told.
        T element = elements.remove(elements.size() - 1);
        fireUpdate();
        return element;
    }

    /**
     * @return the top element, without removing it
     */
    public T peek() {
        // Throws IndexOutOfBoundsException on an empty stack, as pop does.
        return elements.get(elements.size() - 1);
    }

    public int size() {
        return elements.size();
    }

    /**
     * @return a copy of the contents, bottom first
     */
    public List<T> getStackContents() {
        return new ArrayList<T>(elements);
    }

    private void fireUpdate() {
        // Makes one copy and shares it among all listeners, so none of them sees later changes to
        // the stack through it.
        List<T> contents = getStackContents();
        for (ClcStackListener listener : listeners) {
            listener.update(contents);
        }
    }
}
