/*
 * Builds a sliding text model from n strings, each with a left and a right cut position. Sliders
 * 2i-1 and 2i are the left and right cuts of string i, so the first string has no left slider and
 * the last has no right one, giving 2n-2 sliders. Even model indices give the visible part of a
 * string between its cuts. Odd indices give spaces that fill the hidden tail of one string and the
 * hidden head of the next. Slider bounds are copied from the StringEndsInfo array at construction
 * and on each setStringEndsInfo.
 */
package com.zalvevio.api.free.gui.components;

import java.util.Arrays;

public final class StringEndsSlidingTextModel extends AbstractSlidingTextModel {
	private final StringEndsInfo[] stringEndsInfo;


    public StringEndsSlidingTextModel(StringEndsInfo[] stringEndsInfo) {
        super(stringEndsInfo.length * 2 - 2);
        this.stringEndsInfo = stringEndsInfo;
        updateSliders();
    }


    public String getString(int i) {
        // Index i maps to string i/2; indices run from 0 to 2n-2, one more than the slider count.
        StringEndsInfo info = stringEndsInfo[i/2];
        if(i % 2 == 0) {
            String s = info.string;

            int left;
            int right;
            if(i == 0) { left = 0; }
            else { left = getCurSliderPosition(i - 1); }

            // The last string has no right slider, so it runs to its end.
            if(i == getSliderCount()) { right = info.string.length(); }
            else { right = getCurSliderPosition(i); }
            
            return s.substring(left, right);
        }
        else {
        	// The gap is the rest of string i/2 after its right cut (slider i-1) plus the head of
        	// the next string before its left cut (slider i); for length 6, right cut 4 and next
        	// left cut 3, that is 2 + 3 = 5 spaces.
        	return spaces(getCurSliderPosition(i) + info.string.length() - 
        		getCurSliderPosition(i - 1));
        }
    }

    public String[] getStrings() {
        // Returns 3n-2 pieces: for each string its hidden head as spaces (except the first), its
        // visible part, and its hidden tail as spaces (except the last); for n = 2 that is
        // visible0, tail0, head1, visible1.
        String[] strings = new String[stringEndsInfo.length * 3 - 2];
        for(int i = 0; i < stringEndsInfo.length; ++i) {
        	if(i > 0) {
        		strings[3*i-1] = spaces(getCurSliderPosition(2*i-1));
        	}
            strings[3*i] = getString(2*i);
            if(i < stringEndsInfo.length - 1) {
            	strings[3*i+1] = spaces(stringEndsInfo[i].string.length() - 
            		getCurSliderPosition(2*i));
            }
        }
        return strings;
    }

    public void setStringEndsInfo(StringEndsInfo[] info) {
        // The count must match because the constructor fixed the slider count; the new entries are
        // copied into the existing array, then the slider bounds are reset and fireStateChange is
        // called.
        if(info.length != stringEndsInfo.length) {
            throw new IllegalArgumentException(messages[1] + info.length +
                    messages[0] + stringEndsInfo.length);
        }
        System.arraycopy(info, 0, stringEndsInfo, 0, stringEndsInfo.length);
        updateSliders();
        fireStateChange();
    }


    private void updateSliders() {
        for(int i = 0; i < stringEndsInfo.length;++i) {
        	if(i > 0) {
        		// Slider 2i-1 takes string i's left bounds and slider 2i its right bounds.
        		setSliderBounds(2*i-1, stringEndsInfo[i].minLeft, stringEndsInfo[i].curLeft,
        			stringEndsInfo[i].maxLeft);
        	}
            if(i < stringEndsInfo.length - 1) {
            	setSliderBounds(2*i, stringEndsInfo[i].minRight, stringEndsInfo[i].curRight,
            		stringEndsInfo[i].maxRight);
            }
        }
    }

	private String spaces(int len) {
		char[] charArr = new char[len];
		Arrays.fill(charArr, ' ');
		return String.valueOf(charArr);
	}


    private static final String[] messages = new String[] {
            "",
            ""
    };



    public static final class StringEndsInfo {
        public final String string;

        public final int minLeft;
        public final int curLeft;
        public final int maxLeft;

        public final int minRight;
        public final int curRight;
        public final int maxRight;

        public StringEndsInfo(String string,
                              int minLeft, int curLeft, int maxLeft,
                              int minRight, int curRight, int maxRight) {
            this.string = string;

            this.minLeft = minLeft;
            this.curLeft = curLeft;
            this.maxLeft = maxLeft;

            this.minRight = minRight;
            this.curRight = curRight;
            this.maxRight = maxRight;
        }
    }
}
