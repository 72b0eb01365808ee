package com.zalvevio.api.free.gui.components;

import javax.swing.event.ChangeListener;

/**
 Text model made of strings separated by sliders whose positions can be changed.
 */
public interface SlidingTextModel {


	/**
	    Returns the number of sliders.
	*/
    int getSliderCount();
    String getString(int i);
    
    int getCurSliderPosition(int i);
    int getMinSliderPosition(int i);
    void setCurSliderPosition(int i, int cur);
    int getMaxSliderPosition(int i);
    void setSliderBounds(int i, int min, int cur, int max);


    void addChangeListener(ChangeListener l);
    void removeChangeListener(ChangeListener l);

}
