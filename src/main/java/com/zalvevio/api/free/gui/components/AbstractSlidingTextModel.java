package com.zalvevio.api.free.gui.components;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Abstract base class for representing a model for a sliding text label.
 */
public abstract class AbstractSlidingTextModel implements SlidingTextModel {

    private final ChangeEvent CHANGE_EVENT = new ChangeEvent(this);
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<ChangeListener>();

    protected final int[] minPositions;
    protected final int[] curPositions;
    protected final int[] maxPositions;

    /**
     * Create a new instance with the specified number of sliders.
     *
     * @param sliderCount number of sliders
     */
    AbstractSlidingTextModel(int sliderCount) {
        minPositions = new int[sliderCount];
        curPositions = new int[sliderCount];
        maxPositions = new int[sliderCount];
    }

    // SlidingTextModel methods
    public final int getSliderCount() {
        return minPositions.length;
    }

    public final int getCurSliderPosition(int sliderIndex) {
        return curPositions[sliderIndex];
    }

    public final int getMinSliderPosition(int sliderIndex) {
        return minPositions[sliderIndex];
    }

    public final int getMaxSliderPosition(int sliderIndex) {
        return maxPositions[sliderIndex];
    }

    /**
     * Set the bounds for a slider.
     *
     * @param sliderIndex slider index
     * @param min         minimal position
     * @param cur         current position
     * @param max         maximal position
     */
    public final void setSliderBounds(int sliderIndex, int min, int cur, int max) {
        minPositions[sliderIndex] = min;
        curPositions[sliderIndex] = cur;
        maxPositions[sliderIndex] = max;
    }

    /**
     * Sets the current slider position for a slider. The position will be clipped to the
     * interval <code>[minPosition,maxPosition]</code>.
     *
     * @param sliderIndex slider index
     * @param position    new position
     */
    public final void setCurSliderPosition(int sliderIndex, int position) {
        curPositions[sliderIndex] = Math.max(minPositions[sliderIndex], Math.min(maxPositions[sliderIndex], position));
        fireStateChange();
    }

    // Listener code
    public final void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public final void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    protected final void fireStateChange() {
        for (int i = changeListeners.size() - 1; i >= 0; --i)
            changeListeners.get(i).stateChanged(CHANGE_EVENT);
    }

}
