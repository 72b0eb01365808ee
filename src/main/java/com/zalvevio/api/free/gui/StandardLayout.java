package com.zalvevio.api.free.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * Panel keeping components on fixed positions in a grid. By default, component pairs are used.
 *
 */
public final class StandardLayout extends JPanel {
	private static final long serialVersionUID = -7888512134187682665L;
	private GridBagConstraints left, right, wholewidth;
	private static int id(int value){
		return value;
	}
	/**
	 * Fill components to their preferred size only.
	 */
	public static final int FILL_TO_FIT = id(0);//GridBagConstraints.NONE
	
	/**
	 * Fill components horizontally as much as possible.
	 */
	public static final int FILL_ACROSS = id(2);//GridBagConstraints.HORIZONTAL;
	
	/**
	 * Any value other than {@link #FILL_TO_FIT} makes the add methods skip adding components.
	 */
	public static int mode = FILL_TO_FIT;
	
	public StandardLayout(){
		setLayout(new GridBagLayout());
		clear();
	}
	/**
	 * 
	 * @param anchorTopLeft <code>true</code> if components should be anchored to the top left corner of their cells
	 */
	public StandardLayout(boolean anchorTopLeft) {
		this();
		if (mode == FILL_TO_FIT) {
			if (!anchorTopLeft)
				return;
			left.anchor = GridBagConstraints.NORTHWEST;
			right.anchor = GridBagConstraints.NORTHWEST;
		}
		wholewidth.anchor = GridBagConstraints.NORTHWEST;
	}
	public void setTitledBorder(String title){
		this.setBorder(BorderFactory.createTitledBorder(title));
	}	
	
	
	/**
	 * Adds a component horizontally filling the whole width of the layout
	 * @param c
	 */
	public void addComp(JComponent c){
		add(c,wholewidth);
		incY();
	}
	/**
	 * Add a component to the layout that on its own occupies the whole panel, horizontally and
	 * possibly vertically.
	 * @param c
	 * @param vertical is set to <code>true</code>, the component will also be expanded vertically
	 */
	public void addRubberComp(JComponent c, boolean vertical) {
		addRubberComp(c, vertical, 0);		
	}
	/**
	 * Add a component taking as much space as possible, horizontally (and optionally also vertically).
	 * The component will be indented according to second parameter.
	 * @param c
	 * @param vertical if <code>true</code>, the component will be expanded vertically. If false,
	 * it will take as little vertical space as possible.
	 * @param indent specifies indentation (0 is none, 1 is one additional, ...)
	 */
	public void addRubberComp(JComponent c, boolean vertical, int indent) {
		wholewidth.weightx = 1;
		if (mode == FILL_TO_FIT) {
			if (vertical) {
				wholewidth.weighty = 1;
				wholewidth.fill = GridBagConstraints.BOTH;
			}
			wholewidth.insets.left += 15*indent;
			add(c, wholewidth);
			wholewidth.insets.left -= 15*indent;
			wholewidth.weightx = 0;
		}
		if (vertical) {
			wholewidth.weighty = 0;
			wholewidth.fill = GridBagConstraints.HORIZONTAL;
		}
		incY();
	}

	/**
	 * Adds a component horizontally filling the whole width of the layout with the specified fill
	 * @param c
	 * @param fill
	 */
	public void addComp(JComponent c, int fill){
		wholewidth.fill = fill;
		add(c,wholewidth);
		incY();
		wholewidth.fill = FILL_ACROSS;
	}
	
	
	
	public void addComps(JComponent leftComp, JComponent rightComp, int fill){
		add(leftComp,left);
		right.fill = fill;
		if (mode == FILL_TO_FIT) {
			if (fill == FILL_ACROSS)
				right.weightx = 1;
			add(rightComp,right);
			right.fill = FILL_TO_FIT;
			right.weightx = 0;
			incY();
		}		
	}
	
	public void addComps(JComponent leftComp, JComponent rightComp){		
		addComps(leftComp, rightComp, FILL_TO_FIT);
	}
	
	
	public void addCompWithIndent(JComponent c, int indent){
		wholewidth.insets.left += 15*indent;
		addComp(c);
		wholewidth.insets.left -= 15*indent;
	}
	
	public void addCompWithIndent(JComponent c, int fill, int indent){
		wholewidth.fill = fill;
		addCompWithIndent(c, indent);
		wholewidth.fill = FILL_ACROSS;
	}	
	
	public void addCompsWithIndent(JComponent leftComp, JComponent rightComp, int indent){
		addCompsWithIndent(leftComp, rightComp, FILL_TO_FIT, indent);
	}	
	
	public void addCompsWithIndent(JComponent leftComp, JComponent rightComp, int fill, int indent){
		left.insets.left += 15*indent;
		addComps(leftComp, rightComp, fill);
		left.insets.left -= 15*indent;
	}
	
	public void addFiller(){
		wholewidth.weightx = 1;
		wholewidth.weighty = 1;
		wholewidth.fill = GridBagConstraints.BOTH;
		add(new JLabel(),wholewidth);
	}
	
	
	private void incY(){
		left.gridy++;
		right.gridy++;
		wholewidth.gridy++;
	}

	public void clear(){
		removeAll();
	    left = new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(1,2,0,0),0,0);
		right = new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(1,2,0,2),0,0);
		wholewidth = new GridBagConstraints(0,0,2,1,0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,2,0,2),0,0);
	}


}
