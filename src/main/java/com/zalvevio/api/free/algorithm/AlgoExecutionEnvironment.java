package com.zalvevio.api.free.algorithm;

/**
 * An environment an action's algorithm can be executed in.
 */
public interface AlgoExecutionEnvironment
{
}
