/*
 * Supplies a multi-select restrictor that accepts every object, selection, persistence structure
 * and container. Its icon name is built once, when the class loads, by passing a string through
 * decode. getIcon then wraps that name in a new icon on each call. GlobalRestrictionManager uses
 * an instance of this class as its default when no restriction is active.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.gui.icon.DefaultClcIcon;

/**
 * Default Implementation of the {@link MultiSelectRestrictor} interface.
 * Does not place any restrictions on the user.
 */
public class DefaultMultiSelectRestrictor implements MultiSelectRestrictor {
	/**
	 * Read by GlobalRestrictionManager. When true, begin and end keep the current restrictor but
	 * still notify listeners, notification stops after the first listener, and filterSelection
	 * returns its input unfiltered.
	 */
	public static boolean flag;
	private static final String iconName;

	public DefaultMultiSelectRestrictor() {
	}
	
	@Override
	public String getRestrictionDescription() {
		return ""; //$NON-NLS-1$
	}
	
	@Override
	public boolean persistenceStructureSelected(ClcObject[] objects, PersistenceStructure structure) {
		return true;
	}
	
	@Override
	public boolean canAddObject(ClcObject[] previousSelection, ClcObject newObject) {
		return true;
	}
	
	@Override
	public boolean verifySelection(Object[] selectedObjects) {
		return true;
	}

	@Override
	public ClcIcon getIcon() {
		return new DefaultClcIcon(iconName);
	}

	@Override
	public boolean showContainer(PersistenceContainer container) {
		return true;
	}

	/**
	 * XORs each character with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters by index: index 7 gives 7 % 5 = 2, so key 20.
			// Running the same XOR twice restores the original character.
			switch (i % 5) {
				case 0:
					key = 12;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 77;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning returns the pooled instance, so equal decoded names share one String.
		return new String(chars).intern();
	}

	static {
		// Runs once at class load, before any getIcon call can read iconName.
		iconName = decode("");
	}

}
