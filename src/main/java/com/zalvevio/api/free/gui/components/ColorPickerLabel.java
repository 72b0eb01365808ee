package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A class use for picking a color from the OS color picker. Overwrite
 * colorChosen to be told when a new color is picked.
 * 
 */
public class ColorPickerLabel extends JLabel {

	private static final long serialVersionUID = 7502041568000502137L;
	// ///CLOVER:OFF
	private static final String[] strings = { "",
			""
	};
	// ///CLOVER:ON

	/** the current color */
	Color color;
	/** the border color */
	private Color borderColor = new Color(0.2f, 0.2f, 0.2f);
	/** anyone needing to be notified when the color is picked */
	private List<ActionListener> actionListeners = new ArrayList<ActionListener>();

	/**
	 * Create a new ColorPickLabel
	 * 
	 * @param initialColor
	 *            the current color
	 * @param chooseString
	 *            the title of the color chooser dialog
	 * @param workbenchManager
	 *            the workbench manager
	 */
	public ColorPickerLabel(Color initialColor, final String chooseString,
			final WorkbenchManager workbenchManager) {
		this(initialColor, chooseString, workbenchManager.getMainFrame());
	}

	/**
	 * Create a new ColorPickLabel
	 * 
	 * @param initialColor
	 *            the current color
	 * @param chooseString
	 *            the title of the color chooser dialog
	 */
	public ColorPickerLabel(Color initialColor, final String chooseString) {
		this(initialColor, chooseString, (Component) null);
	}

	/**
	 * Create a new ColorPickLabel
	 * 
	 * @param initialColor
	 *            the current color
	 * @param chooseString
	 *            the title of the color chooser dialog
	 * @param parent
	 *            the parent for dialogs
	 */
	public ColorPickerLabel(Color initialColor, final String chooseString,
			final Component parent) {
		super(strings[0]);
		setBorder(BorderFactory.createLineBorder(borderColor));
		setOpaque(true);
		setColor(initialColor);
		addMouseListener(new ColorChooserOpener(this, parent, chooseString));
	}

	/**
	 * A new color has been chosen
	 * 
	 * @param color
	 *            the new color
	 */
	protected void colorChosen(Color color) {
	}

	/**
	 * Set the color in the component
	 * 
	 * @param newColor
	 *            the new color
	 */
	final public void setColor(Color newColor) {
		color = newColor;
		if (isEnabled()) {
			setBackground(newColor);
		} else {
			setBackground(getDisabledColor(newColor));
		}

	}

	/**
	 * Make color disabled color
	 * 
	 * @param inColor
	 *            the color in
	 * @return the disabled color
	 */
	private Color getDisabledColor(Color inColor) {
		final float disabled = 0.452f;
		float[] colorRgb = inColor.getRGBComponents(null);
		Color parentBg = getParent() == null ? UIManager.getColor("Panel.background") : getParent().getBackground();
		float[] parentRgb = parentBg.getRGBComponents(null);
		return new Color(parentRgb[0] - disabled * (parentRgb[0] - colorRgb[0]), parentRgb[1]
				- disabled * (parentRgb[1] - colorRgb[1]), parentRgb[2] - disabled * (parentRgb[2] - colorRgb[2]));
	}

	/**
	 * Get the currently used color
	 * 
	 * @return the color
	 */
	final public Color getColor() {
		return color;
	}

	/** Enable or disable the label */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setColor(color);
		if (enabled) {
			setBorder(BorderFactory.createLineBorder(borderColor));
		} else {
			setBorder(BorderFactory.createLineBorder(getDisabledColor(borderColor)));
		}
	}

	/**
	 * Add an action listener that gets notified when a color is picked
	 * 
	 * @param al
	 *            the action listener
	 */
	final public void addActionListener(ActionListener al) {
		actionListeners.add(al);
	}

	/**
	 * Remove an action listener
	 * 
	 * @param al
	 *            the action listener
	 */
	final public void removeActionListener(ActionListener al) {
		actionListeners.remove(al);
	}

	/**
	 * Notify all action listeners
	 */
	final void notifyActionListeners() {
		ActionEvent e = new ActionEvent(this, 0,
				strings[1]);
		for (ActionListener act : actionListeners) {
			act.actionPerformed(e);
		}
	}

	private static class ColorChooserOpener extends MouseAdapter {

		final Component parent;
		final String chooseString;
		final ColorPickerLabel owner;


		public void mouseClicked(MouseEvent me) {
			if (owner.isEnabled()) {

				Component parentComponent = parent;
				if (parentComponent == null) {
					parentComponent = owner;
				}
				Color newColor = JColorChooser.showDialog(parentComponent,
						chooseString, owner.color);
				if (newColor != null) {
					owner.setColor(newColor);
					owner.notifyActionListeners();
					owner.colorChosen(newColor);
				}
			}
		}

		ColorChooserOpener(final ColorPickerLabel owner, final Component parent, final String chooseString) {
			super();
			this.owner = owner;
			this.parent = parent;
			this.chooseString = chooseString;
		}
	}
}
