package com.zalvevio.api.base.io;

/**
 * A plug-in that imports files.
 */
public interface ImportPlugin {
}
