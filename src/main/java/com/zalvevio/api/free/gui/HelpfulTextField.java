/*
 * Specializes HelpfulComponent for a JTextField: the popup opens on Shift+F1 and appears just
 * below the field, lined up with the caret. When clearAtFirstUse is set, the starting text is
 * shown in dark grey, and the first key or mouse press clears it and restores the field's original
 * text colour. Subclasses supply the helpers and decide how a chosen helper changes the field.
 */
package com.zalvevio.api.free.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;

public abstract class HelpfulTextField<H> extends HelpfulComponent<JTextField, H> {

	private static final long serialVersionUID = -7898938441915826593L;

	private final JTextField textField;

	private Color foregroundColorAfterFirstUse;

	private boolean clearAtFirstUse;

	private static final String helpText = "";

	public HelpfulTextField() {
		this(new JTextField(), false);
	}

	public HelpfulTextField(int columns) {
		this(new JTextField(columns), false);
	}

	public HelpfulTextField(String text, int columns, boolean clearAtFirstUse) {
		this(new JTextField(text, columns), clearAtFirstUse);
	}

	public HelpfulTextField(Document doc, String text, int columns, boolean clearAtFirstUse) {
		this(new JTextField(doc, text, columns), clearAtFirstUse);
	}

	public HelpfulTextField(JTextField textField, boolean clearAtFirstUse) {
		super(textField, helpText);
		this.textField = textField;
		this.clearAtFirstUse = clearAtFirstUse;
		// Keeps the field's original colour so that onFirstUse can restore it after the grey
		// placeholder look.
		foregroundColorAfterFirstUse = textField.getForeground();
		if (clearAtFirstUse) {
			textField.setForeground(Color.DARK_GRAY);
		}
	}

	@Override
	protected final boolean isHelpPopupTrigger(InputEvent e) {
		if (!(e instanceof KeyEvent)) {
			return false;
		}
		KeyEvent ke = (KeyEvent) e;
		// Only a key event with Shift held and the F1 key code opens the popup; mouse events never
		// do.
		return (ke.isShiftDown() && ke.getKeyCode() == KeyEvent.VK_F1);
	}

	@Override
	protected final Point getHelpPopupLocation(InputEvent e) {
		// get stringwidth of text from start to position
		Font font = textField.getFont();
		int dot = textField.getCaret().getDot();
		// The popup's x is the left inset plus the pixel width of the text before the caret, and
		// its y is the field's height, so the popup sits just below the caret. For example, an
		// inset of 2 and 40 pixels of text give the point (42, height).
		String textBeforeCaret = textField.getText().substring(0, dot);
		Insets insets = textField.getInsets();
		int x = insets.left + (int) (font.getStringBounds(textBeforeCaret, ((Graphics2D) textField.getGraphics()).getFontRenderContext()).getBounds().getWidth());
		return new Point(x, textField.getHeight());
	}

	@Override
	protected final void onFirstUse() {
		if (!clearAtFirstUse) {
			return;
		}
		// Clears the placeholder text and restores the original colour; does nothing when
		// clearAtFirstUse is false.
		textField.setText("");
		textField.setForeground(foregroundColorAfterFirstUse);
	}

	@Override
	protected abstract void helpSelected(H helper, JTextField component);

	public final void setText(String text) {
		// Marks first use before setting text, so that text set by code is not wiped by a later
		// first-use clear.
		simulateFirstUse();
		textField.setText(text);
	}

	public final void setColumns(int columns) {
		textField.setColumns(columns);
	}

	public final String getText() {
		return textField.getText();
	}

	public final void select(int selectionStart, int selectionEnd) {
		textField.select(selectionStart, selectionEnd);
	}

	public final void addCaretListener(CaretListener listener) {
		textField.addCaretListener(listener);
	}

}
