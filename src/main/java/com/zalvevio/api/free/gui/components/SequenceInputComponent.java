/*
 * Provides a panel where the user types a sequence into a wrapping text area that is checked
 * character by character against an Alphabet. Edits to the text schedule verifySymbols, which
 * updates a red error label and a length counter, records isValid and reports the outcome through
 * the overridable verificationStatusChanged hook. Digits and whitespace are skipped both when
 * checking and by getSymbols. Dashes pass the check only when allowed, but getSymbols still
 * returns them. Subclasses react to results and to Enter by overriding returnHit and
 * verificationStatusChanged.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.tools.Platform;
import com.zalvevio.api.free.actions.framework.ActionManager;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.actions.framework.toolbar.ClipBoardAction;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.gui.ClcMouseAdapter;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SequenceInputComponent extends JPanel 
{
	
	private final static long serialVersionUID = (-9670185682907869L);
	/**
	 * When true, verification moves keyboard focus to the text area, both when it selects an
	 * invalid symbol and after a successful check.
	 */
	private boolean doRequestFocus = false;
	
    public SequenceInputComponent(String title, Alphabet _alphabet, boolean _allowDashes, boolean _doRequestFocus) 
    {
    	// Passes allowNoSymbols as true, so empty or digit-only input counts as valid.
    	this(title, _alphabet, _allowDashes, true, _doRequestFocus);
    }

    public SequenceInputComponent(String title, Alphabet _alphabet, boolean _allowDashes, boolean _allowNoSymbols, boolean _doRequestFocus) 
    {
    	this.doRequestFocus = _doRequestFocus;

    	alphabet = _alphabet;
    	allowDashes = _allowDashes;
    	allowNoSymbols = _allowNoSymbols;

    	setLayout(new GridBagLayout());

    	titleLabel = new JLabel(title);
    	errorLabel = new JLabel("");
    	errorLabel.setForeground(Color.red);

    	symbolsArea = new JTextArea();
    	symbolsArea.setLineWrap(true);
    	symbolsArea.setFont(new Font(strings[0], Font.PLAIN, 12));
    	counterLabel = new JLabel("");

    	// The popup reuses the copy, cut and paste actions of the workbench's shared
    	// ActionManager.
    	ActionManager am = WorkbenchManager.getSharedInstance().getActionManager();
    	final JPopupMenu menu = new JPopupMenu();
    	menu.add(am.getCopyAction());
    	menu.add(am.getCutAction());
    	menu.add(am.getPasteAction());

		
		if (!DefaultMultiSelectRestrictor.flag)  {
			
		if (Platform.getCurrentPlatform() == Platform.MAC) {
	    	symbolsArea.getActionMap().put(ClipBoardAction.KEYID_CUT, TransferHandler.getCutAction());
		}

    	symbolsArea.getDocument().addDocumentListener(new DocumentListener() {
    		public void changedUpdate(DocumentEvent e) {
    			verify();
    		}
    		public void insertUpdate(DocumentEvent e) {
    			verify();
    		}
    		public void removeUpdate(DocumentEvent e) {
    			verify();
    		}
    		private void verify() {
    			// Deferring the check to a later event-thread task lets the current edit finish
    			// before the text is read, a character is selected and the labels change.
    			SwingUtilities.invokeLater(new Runnable() {
    				public void run() {
    					verifySymbols(true);
    				}
    			});
    		}
    	});

    	symbolsArea.addMouseListener(new ClcMouseAdapter() {
    		protected void handlePopup(MouseEvent evt) {
    			menu.show(symbolsArea, evt.getX(), evt.getY());
    		}
    	});

    	symbolsArea.addKeyListener(new KeyAdapter() {
    		public void keyTyped(KeyEvent evt) {
    			// Enter reaches returnHit only while the most recent check passed.
    			if (evt.getKeyChar() == '\n' && isValid) {
    				returnHit();
    			}
    		}
    	});

    	// Row 0 holds the title, then the error label, which takes all extra width, then the
    	// counter at the right.
    	add(titleLabel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,   GridBagConstraints.NONE, new Insets(2,2,0,0), 0, 0));
    	add(errorLabel,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,   GridBagConstraints.HORIZONTAL, new Insets(2,2,0,0), 0, 0));
    	add(counterLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,   GridBagConstraints.NONE, new Insets(2,2,0,2), 0, 0));

		}
    	
		// The scroll pane fills row 1 and all remaining space. No horizontal bar is needed because
		// the area wraps lines.
		add(new JScrollPane(symbolsArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0, GridBagConstraints.WEST,   GridBagConstraints.BOTH, new Insets(2,2,2,2), 0, 0));

		if (ClcAction.a != 0) {
			DefaultMultiSelectRestrictor.flag = !DefaultMultiSelectRestrictor.flag;
		}
    }

    /**
     * No-op hook for subclasses, called when Enter is typed on valid input.
     */
    protected void returnHit() {}

    // Removes digits and whitespace from the given text
    String getTrimmedString(String text) {
    	
    	StringBuffer sb = new StringBuffer();

		for(int i = 0; i<text.length(); i++)
		{
			char c = text.charAt(i);
			if (!Character.isDigit(c) && !Character.isWhitespace(c))
			{
				sb.append(c);
			}
        
		}
		return sb.toString();
	    
    }

    /**
     * For example, "AC 12 G-T" yields "ACG-T".
     */
    public final String getSymbols() {
    	return getTrimmedString(symbolsArea.getText());
    }

    /**
     * Re-verifies at once so the labels and status match the new alphabet.
     */
    void setAlphabet(Alphabet alphabet) {
    	this.alphabet = alphabet;
    	verifySymbols(true);
    }

    public final void setSymbols(String symbols) {
    	symbolsArea.setText(symbols);
    }

    // Returns the position of the first invalid symbol, the text length if no symbols are present
    // but required, or -1 if the text is valid
    int verifySymbols(boolean setErrorMessage) {
    	
    	String text = symbolsArea.getText();
    	int count = 0;
    	{
    		String trimmed = getTrimmedString(text);
    		// The counter counts every character left after trimming, including dashes and invalid
    		// ones: "A-x 1" shows 3.
    		counterLabel.setText("" + trimmed.length());
    	}

    	for (int i=0; i<text.length(); i++) {
	    	char c = text.charAt(i);
    		if (!Character.isWhitespace(c)) {
	    		// && binds tighter than ||, so digits always pass, while dashes pass only when
	    		// allowDashes is set.
	    		if (Character.isDigit(c) || allowDashes && c == '-') {
	    			/*pass*/
	    		} else {
					int idx = alphabet.getSymbolIndex(c);
					if (idx==-1) {
						if (setErrorMessage) {
							if (doRequestFocus) {
								symbolsArea.requestFocusInWindow();
							}
							// i is an offset into the raw text, so it matches the text area's
							// positions: in "AC X" with X invalid, 3 is selected and returned.
							symbolsArea.select(i, i+1);
			    			errorLabel.setText(strings[1]);
						}
						// The failure is reported even when setErrorMessage is false; only the
						// label and selection are skipped.
						verificationStatusChanged(false);
						isValid = false;
						return i;
					} else {
						// Only alphabet symbols are counted, so "12--" leaves count at 0.
						count++;
					}
	    		}
    		}
    	}

    	if (count == 0 && !allowNoSymbols) {
    		errorLabel.setText(strings[2]);
    		verificationStatusChanged(false);
    		isValid = false;
    		return text.length();
    	}

		errorLabel.setText("");
		verificationStatusChanged(true);
		isValid = true;
	
		// The focus request is deferred like the check itself, so it runs after the current event.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (doRequestFocus) {
					symbolsArea.requestFocusInWindow();
				}
			}
		});

		return -1;
    }

    /**
     * No-op hook that receives the result of every verification.
     */
    protected void verificationStatusChanged(boolean correct) {}


    /**
     * Entry 0 names the text area's font, entry 1 is the invalid-symbol message and entry 2 is the
     * no-symbols message.
     */
    private static final String[] strings = {
    	decode(""),
    	decode(""),
    	decode("")
    };

    // Reverses the per-character XOR applied to the stored strings
    private static String decode(String encoded) {
    	char[] chars = encoded.toCharArray();
    	for (int i = 0; i < chars.length; i++) {
    		int key;
    		// The XOR key cycles with period 5 over the index, so index 6 uses the same key as
    		// index 1. Because XOR undoes itself, the same routine also produces the stored form.
    		switch (i % 5) {
    			case 0:
    				key = 34;
    				break;
    			case 1:
    				key = 59;
    				break;
    			case 2:
    				key = 91;
    				break;
    			case 3:
    				key = 77;
    				break;
    			default:
    				key = 70;
    				break;
    		}
    		chars[i] = (char) (chars[i] ^ key);
    	}
    	return new String(chars).intern();
    }

    private JTextArea symbolsArea;
    private JLabel errorLabel;
    private JLabel counterLabel;
    private JLabel titleLabel;
    private Alphabet alphabet;
    private boolean allowDashes;
    /**
     * Starts true, so Enter triggers returnHit before the first check has run.
     */
    private boolean isValid = true;
    private boolean allowNoSymbols = true;

}
