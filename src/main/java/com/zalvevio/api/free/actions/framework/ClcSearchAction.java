/*
 * Marks actions for the search facility and adds no behaviour of its own.
 */
package com.zalvevio.api.free.actions.framework;

/**
 * An action offered in the workbench's search facility.
 */
public abstract class ClcSearchAction extends ClcAction
{
    private static final long serialVersionUID = 1L;
}
