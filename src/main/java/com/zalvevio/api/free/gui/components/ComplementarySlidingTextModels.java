/*
 * Keeps a top and a bottom sliding text model in step, so that each model's allowed string ends
 * depend on the other's current strings. Both models share one change listener. When one changes,
 * adjustModels rebuilds the other's bounds with getInfo and uses a flag to ignore the event that
 * this rebuild raises.
 */
package com.zalvevio.api.free.gui.components;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ComplementarySlidingTextModels {

	/**the String[][]*/
	private final String[][] fullStrings;
	/**the String[][]*/
	private final String[][] startStrings;
	/**the String[][]*/
	private String[][] currentStrings;
	/**the StringEndsSlidingTextModel*/
	private StringEndsSlidingTextModel topModel;
	/**the StringEndsSlidingTextModel*/
	private StringEndsSlidingTextModel botModel;
	/**Boolean*/
	private boolean adjustmentInProgress = false;
	
	
	private StringEndsSlidingTextModel.StringEndsInfo[] getInfo(int i) {
		StringEndsSlidingTextModel.StringEndsInfo[] infos = new StringEndsSlidingTextModel.StringEndsInfo[fullStrings[i].length];
		for (int t = 0;t<infos.length;t++) {
			// Pieces around segment t sit at t*3-1 and t*3+1, so each row needs 3n-3 entries for n
			// segments; ends without a piece give 0. Bounds take the smaller and larger of start
			// and other-model lengths, end bounds counting back from the segment length: length
			// 10, start 3, other 5 gives 5 and 7.
			int lp = (t==0) ? 0: currentStrings[i][t*3-1].length();
			int lpOut = (t==infos.length-1) ? 0: currentStrings[i][t*3+1].length();
			
			int sp = (t==0) ? 0: startStrings[i][t*3-1].length();
			int un = (t==infos.length-1) ? 0: startStrings[i][t*3+1].length();

			int dp = (t==0) ? 0: currentStrings[1-i][t*3-1].length();
			int du = (t==infos.length-1) ? 0: currentStrings[1-i][t*3+1].length();
			
			infos[t] = new StringEndsSlidingTextModel.StringEndsInfo(fullStrings[i][t], Math.min(sp,dp), lp,
					Math.max(sp,dp), fullStrings[i][t].length() - Math.max(un,du), fullStrings[i][t].length() - lpOut,
					fullStrings[i][t].length() - Math.min(un,du));
		}
		return infos;
	}
	
	private void adjustModels(StringEndsSlidingTextModel me) {
		if (adjustmentInProgress) {
			return;
		}
		int changedIndex = me==topModel ? 0 : 1;
		StringEndsSlidingTextModel other = me==topModel ? botModel : topModel;
		int otherIndex = 1-changedIndex;
		
		// A new outer array is needed because currentStrings starts as the same array as
		// startStrings, and writing into it would alter the start values.
		currentStrings = new String[2][];
		currentStrings[changedIndex] = me.getStrings();
		currentStrings[otherIndex] = other.getStrings();

		adjustmentInProgress = true;
		other.setStringEndsInfo(getInfo(otherIndex));
		adjustmentInProgress = false;

		
	}
	
	/**
	 * Constructor
	 */
	public ComplementarySlidingTextModels(String[][] fStrings, String[][] sStrings) {
		fullStrings = fStrings;
		startStrings = sStrings;
		currentStrings = sStrings;
		topModel = new StringEndsSlidingTextModel(getInfo(0));
		botModel = new StringEndsSlidingTextModel(getInfo(1));
		ChangeListener l = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				adjustModels((StringEndsSlidingTextModel)e.getSource());
			}
		};
		topModel.addChangeListener(l);
		botModel.addChangeListener(l);
		
	}
	
	/**
	 * get the top model
	 * @return the top model
	 */
	public SlidingTextModel getTopModel() {
		return topModel;
	}
	
	
	/**
	 * get the bottom model
	 * @return the bottom model
	 */
	public SlidingTextModel getBotModel() {
		return botModel;
	}

	/**
	 * get currnet strings
	 * @return current strings
	 */
	public String[][] getCurrentStrings() {
		return new String[][] {topModel.getStrings(), botModel.getStrings()};
	}
}
