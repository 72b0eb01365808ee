/*
 * GUI algorithm that can also report a text description of its status.
 */
package com.zalvevio.api.free.algorithms.framework;

public interface StatusAlgorithm extends GuiAlgorithm {

    public String getStatusDescription();
}
