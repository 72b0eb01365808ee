/*
 * Keeps one on/off mode per action and pushes it to every registered component, so menu items and
 * toolbar buttons all show the same state. A component gets the current mode when added and every
 * later change after that.
 */
package com.zalvevio.api.free.actions.framework;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An action that switches a mode on or off; the components showing it (menu check boxes,
 * toolbar buttons) show the mode as their selected state.
 */
public abstract class ClcModeAction extends ClcAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Backed by a WeakHashMap, so a component the UI no longer holds drops out of the set without
     * being removed explicitly.
     */
    private transient final Set<ActionModeComponent> modeComponents = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean mode;

    /**
     * Sets the mode and shows it on every component of the action.
     */
    public void setMode(boolean mode)
    {
        this.mode = mode;
        for(ActionModeComponent component : modeComponents)
            component.setSelectedMode(mode);
    }

    /**
     * Lets the component show the mode of this action from now on.
     */
    public void addModeComponent(ActionModeComponent component)
    {
        component.setSelectedMode(mode);
        modeComponents.add(component);
    }
}
