/*
 * Lets a component hold and report a boolean selected mode.
 */
package com.zalvevio.api.free.actions.framework;

public abstract interface ActionModeComponent
{

public abstract void setSelectedMode(boolean mode);

public abstract boolean getSelectedMode();
}
