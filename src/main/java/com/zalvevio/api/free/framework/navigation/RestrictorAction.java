/*
 * Menu-only action that, when executed, applies its TypeRestrictor to the given Navigator. Its
 * name comes from the restrictor's description, except for TypeRestrictors.ALL. For ALL, the name
 * is taken from STRINGS, as is the class key in every case; STRINGS is built once during class
 * initialisation by decode. It applies to every captured selection and takes its icon from the
 * restrictor.
 */
package com.zalvevio.api.free.framework.navigation;

import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.components.TypeRestrictor;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.event.ActionEvent;

/**
 * An action for restricting the navigator to only show 
 * a certain set of leafs. 
 */
public final class RestrictorAction extends ClcAction {

	private static final long serialVersionUID = -7641686189300392392L;
	private TypeRestrictor restrictor;
	private Navigator navigator;
	private int menuLocation;

	private static final int[] DECODE_KEY = {72, 3, 18, 70, 121};

	/**
	 * Initialisation order matters here: DECODE_KEY is declared above, so it is assigned before
	 * decode runs for these entries.
	 */
	private static final String[] STRINGS = { decode(""), decode("") };

	/**
	 * Decodes an XOR-encoded string literal.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// Character i is XORed with key entry i mod 5, so the five-entry key repeats along the
			// string; the result is interned.
			chars[i] = (char) (chars[i] ^ DECODE_KEY[i % 5]);
		}
		return new String(chars).intern();
	}
	
	public RestrictorAction(Navigator navigator,TypeRestrictor restrictor,int menuLocation) {
		this.restrictor = restrictor;
		this.navigator = navigator;
		this.menuLocation = menuLocation;
		
	}
	public void init(WorkbenchManager manager) {
		super.init(manager);
	}
	public boolean appliesTo(Class[] captured) {
		return true;
	}
	public String getName() {
		// Identity comparison: only the shared TypeRestrictors.ALL instance gets the fixed name.
		if( restrictor==TypeRestrictors.ALL) {
			return STRINGS[1];
		}
		return restrictor.getRestrictionDescription();
	}
	public ClcIcon createIcon() {
		return restrictor.getIcon();
	}
	public int getPreferredMenuLocation() {
		return menuLocation;
	}
	public boolean isInToolBar() {
		return false;
	}
	public boolean isInMenu() {
		return true;
	}
	public double getVersion() {
		return 1.0;
	}
	public String getClassKey() {
		return STRINGS[0];
	}
	protected void execute(ActionEvent e) {
		navigator.setTypeRestrictor(restrictor);
		
	}
}
