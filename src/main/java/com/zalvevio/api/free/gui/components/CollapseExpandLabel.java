package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.icon.IconLoader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A JLabel used to display the collapse and expand. Highly specialized to
 * handle it.
 * 
 */
public abstract class CollapseExpandLabel extends JLabel {
	private static final long serialVersionUID = 3135755192938630482L;

	private static final String strings[] = new String[] { "",
			"",
			"",
			""
	};

	private boolean isCollapsed;

	/**
	 * Constructor
	 * 
	 * @param state
	 *            the state of the label
	 */
	public CollapseExpandLabel(boolean state) {
		isCollapsed = state;

		setIcon(IconLoader.loadIcon(state ? strings[1] : strings[0]));

		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				reverseState();
			}
		});

		setTooltip();
	}

	private void setTooltip() {
		if (isCollapsed) {
			setToolTipText(strings[3]);
			return;
		}
		setToolTipText(strings[2]);
	}

	private void reverseState() {
		setState(!isCollapsed, true);
	}

	/**
	 * Set the state of the label
	 * 
	 * @param state
	 *            the state to set
	 * @param propergateStateChange
	 *            set this if you want everyone to know that the state was
	 *            changed
	 */
	final public void setState(boolean state, boolean propergateStateChange) {
		isCollapsed = state;
		setTooltip();
		if (propergateStateChange) {
			stateChanged(state);
		}

		if (isCollapsed) {
			setIcon(IconLoader.loadIcon(strings[1]));
		} else {
			setIcon(IconLoader.loadIcon(strings[0]));
		}
		
		repaint();
	}

	/**
	 * This method is called if a state change is progagated
	 * 
	 * @param state
	 *            the new state
	 */
	abstract protected void stateChanged(boolean state);

}
