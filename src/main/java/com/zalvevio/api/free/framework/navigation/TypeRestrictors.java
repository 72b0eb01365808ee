/*
 * Holds the navigator's shared restrictor instances; ALL accepts every pick, shows every container
 * and uses the shared empty icon.
 */
package com.zalvevio.api.free.framework.navigation;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.components.TypeRestrictor;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.gui.icon.EmptyIcon;

/**
 * The predefined type restrictors of the navigator.
 */
public final class TypeRestrictors {

	/**
	 * No restriction: every structure and container is shown and may be picked.
	 */
	public static final TypeRestrictor ALL = new TypeRestrictor() {
		// Ignores both the selection so far and the picked structure, so any mix of structures may
		// be picked together.
		public boolean persistenceStructureSelected(ClcObject[] objects, PersistenceStructure structure) {
			return true;
		}
		public String getRestrictionDescription() {
			return ""; // nothing is restricted, so nothing to describe
		}
		public ClcIcon getIcon() {
			return EmptyIcon.getInstance();
		}
		public boolean showContainer(PersistenceContainer container) {
			return true;
		}
	};

	/**
	 * Private, so the class serves only as a holder of constants.
	 */
	private TypeRestrictors() {
	}
}
