/*
 * Checks a range of Swing helper components by driving them the way a user would and reading back
 * their state or their callbacks. Tests that need a shown window or a modal dialog run their steps
 * on the event thread through invokeAndWait. The modal colour chooser is closed by a Swing timer
 * that looks for the showing dialog. Some tests touch static state, the global restriction manager
 * and the shared workbench manager; they undo what they add in finally blocks. The helpers mouse,
 * clickWithDialog, chooser, object and prefix are shared by several tests.
 */
package com.zalvevio.api.free.gui.components;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;
import javax.swing.event.*;
import javax.swing.filechooser.FileSystemView;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.gui.*;
import com.zalvevio.api.free.gui.components.StringEndsSlidingTextModel.StringEndsInfo;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.stubs.StubWorkbenchManager;

class GuiComponentsTest {

    enum Mode { FAST, SLOW }

    /**
     * Sends a single-click event of the given kind at (2, 2) straight to the component.
     */
    static void mouse(Component c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 2, 2, 1, false));
    }

    @Test
    void g1_standardLayoutPlacesPairsRowsAndRubber() {
        StandardLayout layout = new StandardLayout(true);
        JLabel left = new JLabel(), right = new JLabel(), whole = new JLabel(), rubber = new JLabel(), after = new JLabel();
        // The pair takes row 0, with the right component in column 1 filling across. The single
        // component takes row 1 and spans both columns.
        layout.addComps(left, right, StandardLayout.FILL_ACROSS);
        layout.addComp(whole);
        layout.addRubberComp(rubber, true, 1);
        // The rubber component takes row 2, so the next plain component lands in row 3 with a left
        // inset of 2.
        layout.addComp(after);
        GridBagLayout grid = (GridBagLayout) layout.getLayout();
        assertEquals(GridBagConstraints.NORTHWEST, grid.getConstraints(left).anchor);
        GridBagConstraints r = grid.getConstraints(right), w = grid.getConstraints(whole);
        assertEquals(List.of(1, 0, GridBagConstraints.HORIZONTAL), List.of(r.gridx, r.gridy, r.fill));
        assertEquals(List.of(1, 2), List.of(w.gridy, w.gridwidth));
        GridBagConstraints rb = grid.getConstraints(rubber), a = grid.getConstraints(after);
        assertEquals(List.of(GridBagConstraints.BOTH, 17), List.of(rb.fill, rb.insets.left));
        assertEquals(List.of(3, GridBagConstraints.HORIZONTAL, 2), List.of(a.gridy, a.fill, a.insets.left));
    }

    @Test
    void g2_spinnerReportsOneDelayedChangeAfterBurst() throws Exception {
        List<Object> seen = new ArrayList<>();
        // The spinner is built and changed on the event thread. Three quick setValue calls make a
        // single burst.
        SwingUtilities.invokeAndWait(() -> {
            ClcSpinner spinner = new ClcSpinner(new SpinnerNumberModel(0, 0, 10, 1)) {
                @Override
                protected void delayedStateChanged() {
                    seen.add(getValue());
                }
            };
            for (int i = 1; i <= 3; i++) {
                spinner.setValue(i);
            }
        });
        // After the 1300 ms wait, exactly one delayed callback is expected, carrying the last
        // value, 3.
        Thread.sleep(1300);
        assertEquals(List.of(3), seen);
    }

    @Test
    void g3_enumModelSelectsAndTellsChanges() {
        EnumComboBoxModel<Mode> model = new EnumComboBoxModel<>(Mode.class);
        List<Object> events = new ArrayList<>();
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) { }
            public void intervalRemoved(ListDataEvent e) { }
            public void contentsChanged(ListDataEvent e) { events.add(e); }
        });
        // Selecting SLOW a second time fires no event, and selecting null fires one. That makes
        // two contentsChanged events in all.
        model.setSelectedItem(Mode.SLOW);
        model.setSelectedItem(Mode.SLOW);
        assertEquals(Mode.SLOW, model.getSelectedItem());
        model.setSelectedItem(null);
        assertEquals(2, events.size());
    }

    @Test
    void g3_enumModelRefusesWrongType() {
        EnumComboBoxModel<Mode> model = new EnumComboBoxModel<>(Mode.class);
        // The message ends with the enum's class name.
        Exception e = assertThrows(IllegalArgumentException.class, () -> model.setSelectedItem("FAST"));
        assertTrue(e.getMessage().endsWith(Mode.class.getName()));
    }

    @Test
    void g4_helpPopupListsHelpersAndChoosingOneCallsHelpSelected() throws Exception {
        List<String> chosen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            try {
                HelpfulTextField<String> field = new HelpfulTextField<String>("hint", 10, true) {
                    protected List<String> getHelpers() {
                        return List.of("alpha", "beta");
                    }

                    protected void helpSelected(String helper, JTextField component) {
                        chosen.add(helper);
                        component.setText(helper);
                    }
                };
                frame.add(field);
                frame.pack();
                frame.setVisible(true);
                // While it shows the hint, the inner text component is dark grey and getText
                // returns an empty string.
                Component text = field.getComponent(0);
                assertEquals(Color.DARK_GRAY, text.getForeground());
                // Shift+F1 is sent straight to the text component's first key listener, which
                // opens a JWindow owned by the frame with one list row per helper.
                text.getKeyListeners()[0].keyPressed(new KeyEvent(text, 0, 0, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_F1, '?'));
                assertEquals("", field.getText());
                JWindow popup = (JWindow) frame.getOwnedWindows()[0];
                JList<?> list = (JList<?>) popup.getContentPane().getComponent(0);
                assertEquals(List.of(true, 2), List.of(popup.isVisible(), list.getModel().getSize()));
                // Clicking the selected row passes "beta" to helpSelected and hides the popup.
                list.setSelectedIndex(1);
                mouse(list, MouseEvent.MOUSE_CLICKED);
                assertEquals(List.of("beta"), chosen);
                assertFalse(popup.isVisible());
            } finally {
                // Disposed in finally, so a failed check leaves no window behind.
                frame.dispose();
            }
        });
    }

    @Test
    void g5_movingOneComplementaryModelBoundsTheOther() {
        // The first array holds the top model's strings and the second the bottom model's. Each
        // row of the bottom model has four parts.
        ComplementarySlidingTextModels models = new ComplementarySlidingTextModels(
            new String[][] { { "AAAA", "CCCC" }, { "TTTT", "GGGG" } },
            new String[][] { { "AAAA", "", "", "CCCC" }, { "TT", "  ", "", "GGGG" } });
        SlidingTextModel top = models.getTopModel(), bot = models.getBotModel();
        assertEquals(List.of(2, 4), List.of(top.getMinSliderPosition(0), bot.getMaxSliderPosition(0)));
        // Moving the top slider of row 0 to 2 fixes the bottom slider of row 0 at 2, both as its
        // minimum and as its maximum. The current bottom strings of row 0 then begin with the cut
        // "AA" and a two-space part.
        top.setCurSliderPosition(0, 2);
        assertEquals(List.of(2, 2), List.of(bot.getMinSliderPosition(0), bot.getMaxSliderPosition(0)));
        assertArrayEquals(new String[] { "AA", "  ", "", "CCCC" }, models.getCurrentStrings()[0]);
    }

    @Test
    void g5_slidingLabelsPanelShowsTheModelCutAtItsSliders() {
        StringEndsSlidingTextModel model = new StringEndsSlidingTextModel(new StringEndsInfo[] {
            new StringEndsInfo("ACGT", 0, 0, 0, 1, 4, 4), new StringEndsInfo("TTGG", 0, 0, 0, 4, 4, 4) });
        SlidingLabelsPanel panel = new SlidingLabelsPanel(model, true);
        // With slider 0 set, label 0 shows "A" and label 2 shows three spaces. Only knob 0 has an
        // icon.
        model.setCurSliderPosition(0, 0);
        assertEquals("A", ((JLabel) panel.getComponent(0)).getText());
        assertEquals("   ", ((JLabel) panel.getComponent(2)).getText());
        assertNotNull(panel.knobs[0].getIcon());
        assertNull(panel.knobs[1].getIcon());

        // Setting charWidth to 10 makes every 10 pixels of a drag one character of slider
        // movement.
        panel.charWidth = 10;
        // This press at x 5 hits no knob, so the 30-pixel drag leaves the slider where the earlier
        // setCurSliderPosition left it, which reads back as 1.
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 100, 1, false));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 35, 100, 1, false));
        assertEquals(1, model.getCurSliderPosition(0), "a drag that starts off the knobs moves none");
        Point knob = panel.knobs[0].getLocation();
        // A drag of 20 pixels that starts on knob 0, at 10 pixels per character, moves the slider
        // two places, from 1 to 3.
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, knob.x + 1, knob.y + 1, 1, false));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, knob.x + 21, knob.y + 1, 1, false));
        assertEquals(3, model.getCurSliderPosition(0));
        // A press on a panel with a single row of this shape must not throw; the test has no
        // assertion.
        SlidingLabelsPanel none = new SlidingLabelsPanel(new StringEndsSlidingTextModel(new StringEndsInfo[] {
            new StringEndsInfo("ACGT", 0, 0, 0, 4, 4, 4) }), true);
        none.dispatchEvent(new MouseEvent(none, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    }

    /**
     * Every 50 ms the timer counts each showing dialog. It disposes the dialog when pick is null;
     * otherwise it sets pick on the chooser and presses the default button. invokeAndWait returns
     * only after the modal dialog closes, so stopping the timer in finally ends the polling even
     * when the click fails.
     */
    static int clickWithDialog(ColorPickerLabel label, Color pick) throws Exception {
        int[] dialogs = new int[1];
        Timer timer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog d && d.isShowing()) {
                    dialogs[0]++;
                    if (pick == null) {
                        d.dispose();
                    } else {
                        chooser(d).setColor(pick);
                        d.getRootPane().getDefaultButton().doClick();
                    }
                }
            }
        });
        timer.start();
        try {
            SwingUtilities.invokeAndWait(() -> mouse(label, MouseEvent.MOUSE_CLICKED));
        } finally {
            timer.stop();
        }
        return dialogs[0];
    }

    /**
     * Searches the children depth first and returns the first JColorChooser found, or null if
     * there is none.
     */
    static JColorChooser chooser(Container root) {
        for (Component c : root.getComponents()) {
            JColorChooser inner = c instanceof JColorChooser ? (JColorChooser) c : c instanceof Container ? chooser((Container) c) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    void g6_chosenColourIsSetAndHeard() throws Exception {
        new StubWorkbenchManager();
        List<Object> heard = new ArrayList<>();
        ColorPickerLabel label = new ColorPickerLabel(Color.RED, "Pick", WorkbenchManager.getSharedInstance()) {
            @Override
            protected void colorChosen(Color color) {
                heard.add(color);
            }
        };
        // The action listener adds its ActionEvent to the same list, so the list records its order
        // against colorChosen.
        label.addActionListener(heard::add);
        // One dialog is shown. Picking blue sets the colour and the background; the label's
        // ActionEvent comes first, then colorChosen with blue.
        assertEquals(1, clickWithDialog(label, Color.BLUE));
        assertEquals(List.of(Color.BLUE, Color.BLUE), List.of(label.getColor(), label.getBackground()));
        assertEquals(List.of(label, Color.BLUE), List.of(((ActionEvent) heard.get(0)).getSource(), heard.get(1)));
        // Cancelling shows a dialog but adds nothing to heard.
        assertEquals(1, clickWithDialog(label, null));
        assertEquals(2, heard.size());
        // Disabled while inside a container, the label opens no dialog. A disabled label not yet
        // in a container still changes its background.
        new JPanel().add(label);
        label.setEnabled(false);
        assertEquals(0, clickWithDialog(label, Color.GREEN));
        ColorPickerLabel alone = new ColorPickerLabel(Color.RED, "Pick");
        alone.setEnabled(false);
        assertNotEquals(Color.RED, alone.getBackground(), "disabled before it is in a container");
    }

    @Test
    void g7_collapseExpandLabelAndFlippingTitleFlip() {
        List<Object> states = new ArrayList<>();
        CollapseExpandLabel label = new CollapseExpandLabel(true) {
            protected void stateChanged(boolean state) {
                states.add(state);
            }
        };
        // The release flips the label from true to false and reports false. The setState call that
        // follows, with false as its second argument, adds nothing to the list.
        mouse(label, MouseEvent.MOUSE_RELEASED);
        label.setState(true, false);
        assertEquals(List.of(false), states);
        JPanel inner = new JPanel();
        FlippingTitleComponent flipping = new FlippingTitleComponent("Title", inner, 10);
        flipping.addPropertyChangeListener(FlippingTitleComponent.OPEN_PROPERTY, e -> states.add(e.getNewValue()));
        JLabel icon = flipping.getIconLabel();
        // Pressing the icon closes the component: it hides inner, fires OPEN_PROPERTY with false,
        // and switches to CLOSED_ICON. Once disabled, a press does not open it again.
        mouse(icon, MouseEvent.MOUSE_PRESSED);
        assertEquals(List.of(false, false, false), List.of(flipping.isOpen(), inner.isVisible(), states.get(1)));
        assertSame(FlippingTitleComponent.CLOSED_ICON, icon.getIcon());
        flipping.setEnabled(false);
        mouse(icon, MouseEvent.MOUSE_PRESSED);
        assertFalse(flipping.isOpen());
    }

    /**
     * The record's accessors, named getName and getIdKey, implement the interface's two methods.
     */
    record Item(String getName, String getIdKey) implements ObjectVisibiltyControllerModel.VisibilityObject {
    }

    @Test
    void g8_visibilityModelAndCheckBoxesFollowEachOther() {
        Item a = new Item("A", "a"), b = new Item("B", "b");
        ObjectVisibiltyControllerModel model = new ObjectVisibiltyControllerModel(List.of(a, b));
        List<String> heard = new ArrayList<>();
        model.addListener(new ObjectVisibiltyControllerModel.ObjectVisibilityListener() {
            protected void visibilityChanged(ObjectVisibiltyControllerModel.VisibilityObject o, boolean visible) {
                heard.add(o.getIdKey() + visible);
            }
        });
        // Check boxes 0 and 1 follow the objects. Button 3 hides every object and button 2 shows
        // every object.
        ObjectVisibilityControllerCheckBoxView view = new ObjectVisibilityControllerCheckBoxView(model);
        JCheckBox boxA = (JCheckBox) view.getComponent(0), boxB = (JCheckBox) view.getComponent(1);
        // Hiding a through its box reports "afalse". Setting a to false again reports nothing. The
        // hide-all button then reports only b, because a is already hidden.
        boxA.doClick();
        model.setObjectVisibility(a, false);
        ((JButton) view.getComponent(3)).doClick();
        assertEquals(List.of("afalse", "bfalse"), heard);
        assertFalse(boxB.isSelected());
        ((JButton) view.getComponent(2)).doClick();
        assertTrue(boxA.isSelected() && model.getObjectVisibility(b));
        // After cleanup, the boxes no longer follow the model. Passing an object the model was not
        // built with throws.
        view.cleanup();
        model.setObjectVisibility(b, false);
        assertTrue(boxB.isSelected());
        assertThrows(IllegalArgumentException.class, () -> model.setObjectVisibility(new Item("C", "c"), true));
    }

    @Test
    void g9_factoryMakesChoosersAndFallsBackToSimpleView(@TempDir File dir) {
        List<JFileChooser> approved = new ArrayList<>();
        // approveSelection passes the chooser itself to the callback.
        JFileChooser chooser = FileChooserFactory.createJFileChooser(dir, approved::add);
        chooser.approveSelection();
        assertEquals(List.of(chooser), approved);
        // The export chooser is a save dialog with the given file name already selected. Its
        // filter accepts each comma-separated extension and refuses every other.
        ClcFileExportChooser export = FileChooserFactory.getClcFileExportChooser("out.fa", "FASTA", "fa,fasta");
        assertEquals(List.of(JFileChooser.SAVE_DIALOG, "out.fa"), List.of(export.getDialogType(), export.getSelectedFile().getName()));
        assertTrue(export.getFileFilter().accept(new File("x.fasta")) && !export.getFileFilter().accept(new File("x.txt")));
        // When getDefaultDirectory throws, the factory returns a chooser built on
        // SimpleFileSystemView instead.
        JFileChooser fallback = FileChooserFactory.createJFileChooser(new FileSystemView() {
            public File createNewFolder(File containingDir) {
                return null;
            }

            public File getDefaultDirectory() {
                throw new IllegalStateException();
            }
        });
        assertTrue(fallback.getFileSystemView() instanceof SimpleFileSystemView);
    }

    /**
     * An anonymous ClcObject that has only a name, enough for the name-based restrictors.
     */
    static ClcObject object(String name) {
        return new ClcObject(name) {
        };
    }

    /**
     * Accepts objects whose names begin with the prefix, verifies selections of fewer than two,
     * and describes itself by the prefix.
     */
    static MultiSelectRestrictor prefix(String prefix) {
        return new DefaultMultiSelectRestrictor() {
            public boolean canAddObject(ClcObject[] previous, ClcObject o) {
                return o.getName().startsWith(prefix);
            }

            public boolean verifySelection(Object[] selected) {
                return selected.length < 2;
            }

            public String getRestrictionDescription() {
                return prefix;
            }
        };
    }

    @Test
    void g10_globalRestrictionFiltersSelectionsAndTellsListeners() {
        List<MultiSelectRestrictor> heard = new ArrayList<>();
        GlobalObjectRestrictionListener listener = heard::add;
        // The manager and its listeners are static, so the finally block ends the restriction and
        // removes the listener to keep later tests unaffected.
        GlobalRestrictionManager.addGlobalObjectRestrictionListener(listener);
        MultiSelectRestrictor onlyA = prefix("a");
        ClcObject a1 = object("a1"), a2 = object("a2"), b1 = object("b1");
        MultiSelectRestrictor free = new DefaultMultiSelectRestrictor();
        try {
            // Beginning twice with the same restrictor notifies only once, as the two-entry check
            // on heard shows.
            GlobalRestrictionManager.beginGlobalObjectRestriction(onlyA);
            GlobalRestrictionManager.beginGlobalObjectRestriction(onlyA);
            // Filtering drops b1, which the global restriction refuses, and the null entry, and
            // keeps the order. Filtering again with "a2" keeps only a2, so the global restrictor
            // and the given one both apply.
            ClcObject[] kept = GlobalRestrictionManager.filterSelection(new ClcObject[] { a1, b1, null, a2 }, free);
            assertEquals(List.of(a1, a2), Arrays.asList(kept));
            assertEquals(List.of(a2), Arrays.asList(GlobalRestrictionManager.filterSelection(kept, prefix("a2"))));
        } finally {
            GlobalRestrictionManager.endGlobalObjectRestriction();
            GlobalRestrictionManager.removeGlobalObjectRestrictionListener(listener);
        }
        // Ending the restriction notifies with a DefaultMultiSelectRestrictor.
        assertSame(onlyA, heard.get(0));
        assertTrue(heard.size() == 2 && heard.get(1) instanceof DefaultMultiSelectRestrictor);
        assertEquals(16, free.getIcon().getIconWidth());
    }

    @Test
    void g10_appendedRestrictorsRefuseWhatEitherRefuses() {
        MultiSelectRestrictor wide = prefix("a"), narrow = prefix("ab");
        // With a default restrictor as the second part, only the first part refuses objects. The
        // description is just "a".
        AndAppendableMultiSelectRestrictor both = new AndAppendableMultiSelectRestrictor(wide, new DefaultMultiSelectRestrictor());
        assertTrue(both.canAddObject(null, object("ac")) && both.verifySelection(new Object[1]));
        assertEquals("a", both.getRestrictionDescription());
        // With two prefix restrictors, "ac" fails the narrow one and a two-item selection fails
        // both. The description begins with the first part and ends with the second.
        both = new AndAppendableMultiSelectRestrictor(wide, narrow);
        assertFalse(both.canAddObject(null, object("ac")) || both.verifySelection(new Object[2]));
        assertTrue(both.getRestrictionDescription().startsWith("a") && both.getRestrictionDescription().endsWith("ab"));
        assertTrue(both.showContainer(null) && both.persistenceStructureSelected(null, null));
    }

    static class Input extends SequenceInputComponent {
        /**
         * statuses holds each value passed to verificationStatusChanged. returns counts calls to
         * returnHit.
         */
        final List<Boolean> statuses = new ArrayList<>();
        int returns;

        Input(boolean allowDashes, boolean allowNoSymbols) {
            super("Sequence", new Alphabet("ACGT"), allowDashes, allowNoSymbols, false);
        }

        protected void verificationStatusChanged(boolean correct) {
            statuses.add(correct);
        }

        protected void returnHit() {
            returns++;
        }

        /**
         * The symbols area is the view of the scroll pane at index 3 of the component.
         */
        JTextArea area() {
            return (JTextArea) ((JScrollPane) getComponent(3)).getViewport().getView();
        }

        /**
         * Sends a typed newline straight to the area's key listeners.
         */
        void typeReturn() {
            for (KeyListener l : area().getKeyListeners()) {
                l.keyTyped(new KeyEvent(area(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
            }
        }
    }

    @Test
    void g12_sequenceInputCountsSymbolsAndRefusesForeignOnesAndEmptyEntry() throws Exception {
        new StubWorkbenchManager();
        SwingUtilities.invokeAndWait(() -> {
            Input input = new Input(true, false);
            // Whitespace and digits are removed before counting, and dashes stay because they are
            // allowed: "ac gt\n12 a-c" keeps "acgta-c", seven symbols. -1 means the entry is
            // accepted.
            input.setSymbols("ac gt\n12 a-c");
            assertEquals(-1, input.verifySymbols(true));
            assertEquals(List.of("7", "acgta-c"), List.of(((JLabel) input.getComponent(2)).getText(), input.getSymbols()));
            input.typeReturn();
            // X is the first symbol outside ACGT, so the result is its index, 2, and the area
            // selects it (2 to 3). Return while the entry is refused does not reach returnHit.
            input.setSymbols("ACXGTZ");
            assertEquals(2, input.verifySymbols(true));
            assertEquals(List.of(2, 3), List.of(input.area().getSelectionStart(), input.area().getSelectionEnd()));
            input.typeReturn();
            assertEquals(1, input.returns);
            assertEquals(List.of(true, false), input.statuses);
            // Without dashes, "A-C" is refused at index 1. "12 " leaves no symbols and is refused
            // with 3. Only the input built to allow no symbols accepts an empty entry.
            Input strict = new Input(false, false);
            strict.setSymbols("A-C");
            assertEquals(1, strict.verifySymbols(true));
            strict.setSymbols("12 ");
            assertEquals(3, strict.verifySymbols(true));
            assertEquals(List.of(false, false), strict.statuses);
            Input lenient = new Input(false, true);
            assertEquals(-1, lenient.verifySymbols(false));
        });
    }

    @Test
    void g12_rightClickMenuCutsCopiesAndPastesOnTheSymbolsArea() throws Exception {
        new StubWorkbenchManager();
        JFrame frame = new JFrame();
        Input input = new Input(true, true);
        JTextArea area = input.area();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(input);
            frame.setSize(300, 200);
            frame.setVisible(true);
            area.requestFocusInWindow();
        });
        try {
            // Waits up to 100 × 50 ms for the area to take focus before using the menu.
            for (int i = 0; i < 100 && !area.isFocusOwner(); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> {
                area.setText("ACGT");
                // The press carries the popup-trigger flag, which opens the menu in the frame's
                // popup layer.
                area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true));
                Container shown = (Container) frame.getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER)[0];
                JPopupMenu menu = (JPopupMenu) shown.getComponent(0); // copy, cut, paste
                // Cutting "AC" leaves "GT", and pasting at 2 gives "GTAC". Copying "GT" and
                // pasting at 4 then gives "GTACGT".
                area.select(0, 2);
                ((JMenuItem) menu.getComponent(1)).doClick(0);
                area.setCaretPosition(2);
                ((JMenuItem) menu.getComponent(2)).doClick(0);
                area.select(0, 2);
                ((JMenuItem) menu.getComponent(0)).doClick(0);
                area.setCaretPosition(4);
                ((JMenuItem) menu.getComponent(2)).doClick(0);
            });
            assertEquals("GTACGT", area.getText());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
