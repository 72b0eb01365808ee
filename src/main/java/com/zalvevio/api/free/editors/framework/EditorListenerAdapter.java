package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * Utility class with empty method to make life simple for listeners
 */
public class EditorListenerAdapter implements EditorListener {

	public void currentEditor(Editor e) { }

	public void currentObjectTypes(Class<?>[] types) { }

	public void currentObject(ClcObject[] o) { }

}
