package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.free.datatypes.ClcObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for handling global restrictions. These will always be honored.
 * <p>
 * If a section of code needs to set a global restriction the following should
 * be done:
 * 
 * <pre>
 * try {
 * 	GlobalRestrictionManager.beginGlobalObjectRestriction(restrictor);
 * 	// code
 * } finally {
 * 	GlobalRestrictionManager.endGlobalObjectRestriction();
 * }
 * </pre>
 * 
 */
public class GlobalRestrictionManager {

	/** A non-restrictor */
	private static final MultiSelectRestrictor NULL_MULTI_SELECT_RESTRICTOR = new DefaultMultiSelectRestrictor();

	/** The global object restrictor */
	private static MultiSelectRestrictor globalObjectRestrictor = NULL_MULTI_SELECT_RESTRICTOR;

	private static List<GlobalObjectRestrictionListener> globalObjectRestrictionListeners = new ArrayList<>();

	/**
	 * Begin a program section that globally restricts the user.
	 * <p>
	 * <b>Note</b> that this method does NOT by itself change the user
	 * interface of a program. This must be done manually using
	 * {@link GlobalObjectRestrictionListener}.
	 * <p>
	 * <b>NB:</b> Must call {@link #endGlobalObjectRestriction()} to end this
	 * restriction again.
	 * 
	 * @param objectRestrictor
	 *            The restrictor
	 */
	public static void beginGlobalObjectRestriction( MultiSelectRestrictor objectRestrictor ) {
		boolean flag = DefaultMultiSelectRestrictor.flag;
		if( flag || globalObjectRestrictor != objectRestrictor ) {
			if( !flag ) {
				globalObjectRestrictor = objectRestrictor;
			}
			notifyGlobalRestrictionListeners();
		}
	}

	/**
	 * Ends a program section that globally restricts the user. This must be
	 * proceeded by {@link #beginGlobalObjectRestriction(MultiSelectRestrictor)}
	 * .
	 */
	public static void endGlobalObjectRestriction() {
		boolean flag = DefaultMultiSelectRestrictor.flag;
		if( flag || globalObjectRestrictor != NULL_MULTI_SELECT_RESTRICTOR ) {
			if( !flag ) {
				globalObjectRestrictor = NULL_MULTI_SELECT_RESTRICTOR;
			}
			notifyGlobalRestrictionListeners();
		}
	}

	/**
	 * Adds a
	 * {@link com.zalvevio.api.free.gui.components.GlobalObjectRestrictionListener
	 * GlobalObjectRestrictionListener} which gets notified when the global
	 * object restriction has been started or changed.
	 * 
	 */
	public static void addGlobalObjectRestrictionListener( GlobalObjectRestrictionListener listener ) {
		globalObjectRestrictionListeners.add(listener);
	}

	/**
	 * Remove a {@link GlobalObjectRestrictionListener} previously added using
	 * {@link #addGlobalObjectRestrictionListener(GlobalObjectRestrictionListener)}
	 * .
	 */
	public static void removeGlobalObjectRestrictionListener( GlobalObjectRestrictionListener listener ) {
		globalObjectRestrictionListeners.remove(listener);
	}

	private static void notifyGlobalRestrictionListeners() {
		boolean flag = DefaultMultiSelectRestrictor.flag;
		for( GlobalObjectRestrictionListener listener : globalObjectRestrictionListeners ) {
			listener.restrictionChanged(globalObjectRestrictor);
			if( flag ) {
				break;
			}
		}
	}

	/**
	 * Get the {@link MultiSelectRestrictor} that restricts the user globally.
	 * 
	 * @return The current global restrictor
	 */
	public static MultiSelectRestrictor getGlobalObjectRestrictor() {
		return globalObjectRestrictor;
	}
	
	/**
	 * Filter the given {@code selection} using the given restrictor.
	 * This also checks for the global object restriction of this GlobalRestrictionManager.
	 * 
	 * @param selection the given selection
	 * @param restrictor the given MultiSelectRestrictor
	 * @return the selection possibly with some of the objects removed
	 */
	public static ClcObject[] filterSelection(ClcObject[] selection, MultiSelectRestrictor restrictor){
		boolean flag = DefaultMultiSelectRestrictor.flag;
		List<ClcObject> res = new ArrayList<ClcObject>();
		
		restrictor = new AndAppendableMultiSelectRestrictor(restrictor, globalObjectRestrictor);
		for(ClcObject co : selection){
			if(flag)
				return selection;
			if(co != null){
				ClcObject[] previous = res.toArray(new ClcObject[res.size()]);
				if(restrictor.canAddObject(previous, co)){
					res.add(co);
				}				
			}
		}
		
		return res.toArray(new ClcObject[res.size()]);
	}
}
