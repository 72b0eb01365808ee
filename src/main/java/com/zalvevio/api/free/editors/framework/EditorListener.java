package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * Listener for events relating to open editors.
 */

public interface EditorListener {

	/**
	 * @param e current Editor */
	void currentEditor(Editor e);

	/**
	 * The types of the current objects.
	 */
	public void currentObjectTypes(Class<?>[] types);
	
	/**
	 * The current objects of the editor.
	 * @param o the current objects
     */
	void currentObject(ClcObject[] o);

}
