package com.zalvevio.api.free.editors.framework;

/**
 * A kind of zoom an editor can be asked to do.
 * 
 * @see Editor#canZoom(ZoomType)
 */
public enum ZoomType {
}
