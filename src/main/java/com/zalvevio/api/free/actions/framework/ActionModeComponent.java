package com.zalvevio.api.free.actions.framework;

public abstract interface ActionModeComponent
{

public abstract void setSelectedMode(boolean flag);

public abstract boolean getSelectedMode();
}
