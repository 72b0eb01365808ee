/*
 * Keeps the chosen sequence name format as one of the built-in formatters and stores it as that
 * formatter's index in the array SequenceNameFormatterTools returns. setSequenceFormat is the only
 * path that changes the format and tells the listeners; setPreferences and savePreferences both go
 * through it. The combo box is built on first demand with its items in built-in order, so a box
 * index equals a stored index.
 */
package com.zalvevio.api.free.framework.projecttree;

import com.zalvevio.api.free.framework.preferences.PreferenceConstants;
import com.zalvevio.api.free.framework.preferences.PreferenceGroup;
import com.zalvevio.api.free.framework.preferences.PreferencePlugin;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Preferences for the names sequences are shown with: one of the built-in formats of
 * {@link SequenceNameFormatterTools}. The stored preference is the index of the format.
 */
public class NamePreferences extends PreferencePlugin {

    /**
     * Listener told when the sequence name format changes.
     */
    public interface FormatListener {

        void formatChanged(SequenceNameFormatter formatter);
    }

    private final List<FormatListener> listeners = new CopyOnWriteArrayList<FormatListener>();
    /**
     * Starts as the first built-in format, the one shown as Name.
     */
    private SequenceNameFormatter formatter = SequenceNameFormatterTools.getDefaultFormatters()[0];
    private JComboBox<String> formatBox = null;

    public SequenceNameFormatter getSequenceNameFormatter() {
        return formatter;
    }

    /**
     * Sets the format and tells the format listeners.
     */
    public void setSequenceFormat(SequenceNameFormatter formatter) {
        this.formatter = formatter;
        // Listeners are told on every call, even when the format has not changed.
        for (FormatListener listener : listeners) {
            listener.formatChanged(formatter);
        }
    }

    public void addFormatListener(FormatListener listener) {
        listeners.add(listener);
    }

    /**
     * The id <code>PersistenceStructureTable</code> looks these preferences up by: a hidden string, blank here.
     */
    public String getClassKey() {
        return "";
    }

    public Serializable getPreferences() {
        // This works because each returned array is a fresh copy holding the same formatter
        // instances, which compare by identity. The name-and-length format gives 1, and a
        // formatter that is not among the built-ins gives -1.
        return Integer.valueOf(Arrays.asList(SequenceNameFormatterTools.getDefaultFormatters()).indexOf(formatter));
    }

    /**
     * Sets the format with the stored index.
     */
    public void setPreferences(Serializable o) {
        // The stored value must be an Integer within the range of the built-ins, such as 0 or 1.
        setSequenceFormat(SequenceNameFormatterTools.getDefaultFormatters()[((Integer) o).intValue()]);
    }

    /**
     * A box to choose the format from.
     */
    public JComponent getPreferenceView() {
        if (formatBox == null) {
            formatBox = new JComboBox<String>();
            for (SequenceNameFormatter f : SequenceNameFormatterTools.getDefaultFormatters()) {
                formatBox.addItem(f.getFormatterName());
            }
            // The box is assigned before this call, so the call updateUI makes to
            // getPreferenceView returns that box instead of building another.
            updateUI();
        }
        return formatBox;
    }

    public PreferenceGroup getGroup() {
        return PreferenceConstants.VIEW;
    }

    /**
     * Sets the format chosen in the view.
     */
    protected boolean savePreferences() {
        getPreferenceView();
        setSequenceFormat(SequenceNameFormatterTools.getDefaultFormatters()[formatBox.getSelectedIndex()]);
        return true;
    }

    /**
     * Shows the current format in the view.
     */
    public void updateUI() {
        getPreferenceView();
        formatBox.setSelectedIndex(((Integer) getPreferences()).intValue());
    }
}
