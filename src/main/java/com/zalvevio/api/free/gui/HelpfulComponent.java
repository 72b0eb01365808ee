/*
 * Wraps a Swing component in a panel with a small grey hint label beneath it, and can pop up a
 * list of helper objects that the user picks from. The constructor puts its own key, mouse and
 * motion listeners on the wrapped component: each event first asks the subclass's
 * isHelpPopupTrigger, and a triggering event opens the popup and is not passed to listeners
 * registered through the addComponent methods. The popup window and its list are built lazily by
 * getWin from getHelpers, and are placed at the point given by getHelpPopupLocation. Choosing an
 * entry calls helpSelected, then hides the popup and gives focus back to the wrapped component.
 * The first key or mouse press calls onFirstUse once.
 */
package com.zalvevio.api.free.gui;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A {@code HelpfulComponent} is essentially a wrapping of an ordinary component,
 * adding the ability to pop-up a helper object.
 * 
 * @param <C>
 *            the actual component type being wrapped
 */
public abstract class HelpfulComponent<C extends JComponent, H> extends JPanel {

	private static final long serialVersionUID = -6790700937708671410L;

	private final C component;
	private final JLabel helpTextLabel;
	/**
	 * Lazily created popup window; stays null until the popup is first shown, so every use checks
	 * it or goes through getWin.
	 */
	private JWindow win;
	private JList selectionList;
	/**
	 * Popup corner in coordinates relative to the component, kept so the popup can be moved again
	 * when an ancestor moves.
	 */
	private Point lastLocation;
	/**
	 * Set by simulateFirstUse after onFirstUse returns, so that onFirstUse runs at most once.
	 */
	private boolean isUsed;

	/**
	 * Listeners registered through the addComponent methods, combined with AWTEventMulticaster;
	 * null while none are registered, which the forwarding code checks.
	 */
	private MouseListener mouseListener = null;
	private MouseMotionListener mouseMotionListener = null;
	private KeyListener keyListener = null;

	/**
	 * Guards addListeners so the window and ancestor listeners are added on the first popup only.
	 */
	private boolean addListeners = true;

	private static final String helpText = "";

	/**
	 * Constructor.
	 * 
	 * @param component
	 *            the wrapped component
	 * @param hintText
	 *            the hint text that should be displayed below the ordinary
	 *            component
	 */
	public HelpfulComponent(C component, String hintText) {
		this.component = component;

		// Each forwarding listener checks the trigger first, and on a match opens the popup and
		// returns without forwarding the event.
		component.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (keyListener == null) {
					return;
				}
				keyListener.keyTyped(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (keyListener == null) {
					return;
				}
				keyListener.keyReleased(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				// Runs before the trigger check, so a triggering key press still counts as first
				// use.
				simulateFirstUse();

				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (keyListener == null) {
					return;
				}
				keyListener.keyPressed(e);
			}
		});

		component.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (mouseListener == null) {
					return;
				}
				mouseListener.mouseReleased(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				// As with keys, a mouse press marks first use even when it also opens the popup.
				simulateFirstUse();

				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (mouseListener == null) {
					return;
				}
				mouseListener.mousePressed(e);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (mouseListener == null) {
					return;
				}
				mouseListener.mouseExited(e);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (mouseListener == null) {
					return;
				}
				mouseListener.mouseEntered(e);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (mouseListener == null) {
					return;
				}
				mouseListener.mouseClicked(e);
			}
		});

		component.addMouseMotionListener(new MouseMotionListener() {

			@Override
			public void mouseMoved(MouseEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (mouseMotionListener == null) {
					return;
				}
				mouseMotionListener.mouseMoved(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				if (isHelpPopupTrigger(e)) {
					setHelpPopupVisible(true, e);
					return;
				}
				if (mouseMotionListener == null) {
					return;
				}
				mouseMotionListener.mouseDragged(e);
			}
		}

		);

		// The wrapped component fills row 0 horizontally with weight 1.0; the hint label sits in
		// row 1 at its natural size, aligned left.
		setLayout(new GridBagLayout());
		add(component, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		helpTextLabel = new JLabel(hintText);
		// Derives a 9-point copy of the label's current font for the hint.
		helpTextLabel.setFont(helpTextLabel.getFont().deriveFont(9.0f));
		helpTextLabel.setForeground(Color.gray);
		setOpaque(false);
		add(helpTextLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * True if the help popup should pop up given an event. Typically this
	 * involves a mouse click or key press.
	 * 
	 * @param e
	 *            the input event
	 * @return true if the event should trigger the pop up of the help popup
	 */
	protected abstract boolean isHelpPopupTrigger(InputEvent e);

	/**
	 * Top left corner of the help popup. The coordinates are given in relation
	 * to this component, and will automatically be translated to screen
	 * coordinates when the popup is set to visible.
	 * 
	 * @param e
	 *            the event that triggered the pop up of the help popup
	 * @return coordinates for the component
	 */
	protected abstract Point getHelpPopupLocation(InputEvent e);

	protected abstract List<H> getHelpers();

	/**
	 * Called when a specific helper is selected.
	 * 
	 * @param helper
	 *            the object that was selected
	 * @param component
	 *            the ordinary component that is wrapped
	 */
	protected abstract void helpSelected(H helper, C component);

	/**
	 * Called at first use of this component.
	 */
	protected void onFirstUse() {
	}

	/**
	 * Simulates that the first use is performed of this component. Can be
	 * called from subclasses when wanting to trigger the {@link #onFirstUse()}
	 * event. If this method is called more than once, there is no difference
	 * than calling it once. This method is automatically called at first mouse
	 * pressed or key pressed.
	 */
	protected final void simulateFirstUse() {
		if (isUsed) {
			return;
		}
		// isUsed is set only after onFirstUse returns, so if onFirstUse throws, the next call
		// tries it again.
		onFirstUse();
		isUsed = true;
	}

	protected final void setHelpPopupVisible(boolean visible, InputEvent e) {
		if (visible) {
			addListeners();
			Point buttonPoint = getHelpPopupLocation(e);
			// convertPointToScreen changes its argument in place, so a copy is kept first as the
			// component-relative lastLocation.
			lastLocation = (Point) buttonPoint.clone();
			SwingUtilities.convertPointToScreen(buttonPoint, component);
			JWindow win = getWin();
			// pack sizes the window to the list's preferred size, which replaces the 320x200 size
			// set in getWin.
			win.pack();
			win.setLocation(buttonPoint);
			win.setVisible(true);
			// The list takes focus so that its key listeners receive Enter, Escape and Shift+F1,
			// and losing focus later closes the popup.
			selectionList.requestFocus();
		} else {
			if (win == null) {
				return;
			}
			win.setVisible(false);
		}

	}

	public final void setHintVisible(boolean visible) {
		helpTextLabel.setVisible(visible);
		revalidate();
		repaint();
	}

	@Override
	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		component.setEnabled(enabled);
	}

	@Override
	public final void setToolTipText(String text) {
		super.setToolTipText(text);
		component.setToolTipText(text);
	}

	private void addListeners() {
		if (!addListeners) {
			return;
		}

		// A click anywhere on the owning window closes the popup and returns focus to the wrapped
		// component.
		Window windowAnsestor = SwingUtilities.getWindowAncestor(this);
		windowAnsestor.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (win == null) {
					return;
				}
				win.setVisible(false);
				component.requestFocus();
			}
		});

		// When this panel is moved, added or removed within the hierarchy, a visible popup is
		// placed again from lastLocation.
		addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorRemoved(AncestorEvent e) {
				updatePopupLocation();
			}

			@Override
			public void ancestorMoved(AncestorEvent e) {
				updatePopupLocation();
			}

			@Override
			public void ancestorAdded(AncestorEvent e) {
				updatePopupLocation();
			}
		});
		addListeners = false;
	}

	private void updatePopupLocation() {
		if (win == null) {
			return;
		}
		if (!win.isVisible()) {
			return;
		}
		// Works on a copy so that lastLocation stays component-relative for the next move.
		Point p = (Point) lastLocation.clone();

		SwingUtilities.convertPointToScreen(p, this);

		getWin().setLocation(p);
	}

	private JWindow getWin() {
		if (win == null) {
			// The popup window is owned by this panel's window. getHelpers is read only here, so
			// the list it returns is the one the model uses for as long as this window exists.
			Window windowAnsestor = SwingUtilities.getWindowAncestor(this);
			win = new JWindow(windowAnsestor);
			win.setSize(320, 200);
			selectionList = new JList();
			selectionList.addListSelectionListener(new ListSelectionListener() {

				@Override
				public void valueChanged(ListSelectionEvent e) {
					// Repaints on every selection change so the highlighted row updates at once.
					selectionList.repaint();
				}
			});
			selectionList.setBorder(BorderFactory.createEtchedBorder());
			final List<H> helpers = getHelpers();
			AbstractListModel dataModel = new AbstractListModel() {
				private static final long serialVersionUID = 1L;

				@Override
				public int getSize() {
					return helpers.size();
				}

				@Override
				public Object getElementAt(int index) {
					return helpers.get(index);
				}
			};
			selectionList.setModel(dataModel);
			win.getContentPane().setLayout(new BorderLayout());
			win.getContentPane().add(selectionList);

			selectionList.addKeyListener(new KeyAdapter() {

				@Override
				public void keyTyped(KeyEvent e) {
					// Enter picks the selected helper if there is one (the selected index is -1
					// when no row is selected), then closes the popup either way.
					if (e.getKeyChar() == '\n') {
						int selectedIndex = selectionList.getSelectedIndex();
						if (0 <= selectedIndex) {
							helpSelected(helpers.get(selectedIndex), component);
						}
						getWin().setVisible(false);
						component.requestFocus();
						return;
					}
					if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
						return;
					}

					// Other typed characters go on to the wrapped component, so typing continues
					// there while the list has focus.
					component.dispatchEvent(e);
				}
			});
			selectionList.addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {
					// Shift+F1, the key that opens the popup in HelpfulTextField, closes it again
					// when pressed inside the list.
					if (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyChar() == KeyEvent.VK_ESCAPE) {
						getWin().setVisible(false);
						component.requestFocus();
					}
				}
			});
			selectionList.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Any click with a count of one or more selects the row under the mouse and
					// closes the popup.
					if (e.getClickCount() <= 0) {
						return;
					}
					int selectedIndex = selectionList.getSelectedIndex();
					if (0 <= selectedIndex) {
						helpSelected(helpers.get(selectedIndex), component);
					}
					getWin().setVisible(false);
					component.requestFocus();
				}

			});
			selectionList.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					super.focusLost(e);
					// Closes the popup when the list loses focus, for example when the user clicks
					// elsewhere.
					win.setVisible(false);
				}
			});
			selectionList.setCellRenderer(new DefaultListCellRenderer() {

				private static final long serialVersionUID = 1L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					JComponent component = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					// Adds 3 pixels of padding above and below each row and 12 pixels on the left
					// and right.
					component.setBorder(BorderFactory.createEmptyBorder(3, 12, 3, 12));
					return component;
				}

			});

		}
		return win;
	}

	// ###################################### MOUSE and KEY LISTENERS
	public final void addComponentKeyListener(KeyListener listener) {
		// AWTEventMulticaster.add(null, l) returns l itself, and removing the last listener
		// returns null, which the forwarding listeners check.
		keyListener = AWTEventMulticaster.add(keyListener, listener);
	}

	public final void addComponentMouseListener(MouseListener listener) {
		mouseListener = AWTEventMulticaster.add(mouseListener, listener);
	}

	public final void addComponentMouseMotionListener(MouseMotionListener listener) {
		mouseMotionListener = AWTEventMulticaster.add(mouseMotionListener, listener);
	}

	public final void removeComponentKeyListener(KeyListener listener) {
		keyListener = AWTEventMulticaster.remove(keyListener, listener);
	}

	public final void removeComponentMouseListener(MouseListener listener) {
		mouseListener = AWTEventMulticaster.remove(mouseListener, listener);
	}

	public final void removeComponentMouseMotionListener(MouseMotionListener listener) {
		mouseMotionListener = AWTEventMulticaster.remove(mouseMotionListener, listener);
	}
}
