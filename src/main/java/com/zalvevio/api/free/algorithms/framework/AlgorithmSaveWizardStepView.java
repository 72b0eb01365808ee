/*
 * Builds the save panel once in the constructor: three save-mode radio buttons, an open-results
 * box, a log box and a hidden warning label. Listeners push each change to the model at once, so
 * commit has nothing left to write and always accepts. updateUI works the other way, copying the
 * model's state into the controls.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepLayout;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepView;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The view of AlgorithmSaveWizardStepModel: what to do with the results (open them, save them, save them
 * in a chosen folder), whether to open saved results and whether to make a log. Each choice goes to the
 * model at once.
 */
public class AlgorithmSaveWizardStepView extends ClcWizardStepView {

    /**
     * Protected so subclasses can add their own groups to the same layout.
     */
    protected final ClcWizardStepLayout panel = new ClcWizardStepLayout();

    private final AlgorithmSaveWizardStepModel model;

    /**
     * Each button's index is the save mode passed to the model: 0 open, 1 save, 2 save in folder.
     */
    private final JRadioButton[] saveModes = {
        new JRadioButton("Open"), new JRadioButton("Save"), new JRadioButton("Save in folder")
    };

    private final JCheckBox openResults = new JCheckBox("Open saved results");

    private final JCheckBox makeLog = new JCheckBox("Make log");

    private final JLabel warning = new JLabel();

    public AlgorithmSaveWizardStepView(final AlgorithmSaveWizardStepModel model) {
        super(model);
        this.model = model;

        JPanel modes = new JPanel(new GridLayout(0, 1));
        // One ButtonGroup makes the three buttons exclusive.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < saveModes.length; i++) {
            final int mode = i;
            group.add(saveModes[i]);
            modes.add(saveModes[i]);
            saveModes[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    model.setSaveMode(mode);
                }
            });
        }
        modes.add(openResults);
        openResults.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                model.setOpenResults(openResults.isSelected());
            }
        });
        panel.addComponentGroup("", modes);

        makeLog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                model.setMakeLog(makeLog.isSelected());
            }
        });
        panel.addComponentGroup("", makeLog);

        // Hidden until showWarning is called.
        warning.setVisible(false);
        panel.addSingleComponent(warning);
    }

    /**
     * Shows a warning below the choices.
     */
    public void showWarning(String message) {
        warning.setText(message);
        warning.setVisible(true);
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void updateUI() {
        int saveMode = model.getSaveMode();
        for (int i = 0; i < saveModes.length; i++) {
            // Selects only the button whose index equals the mode; a mode outside 0 to 2 leaves
            // all three clear.
            saveModes[i].setSelected(i == saveMode);
        }
        openResults.setSelected(model.openResults());
        // Opening saved results only applies when something is saved, so the box is disabled for
        // mode 0.
        openResults.setEnabled(saveMode != 0);
        // The log box is hidden, not just disabled, when the model cannot make a log.
        panel.setVisible(makeLog, model.canMakeLog());
        makeLog.setSelected(model.makeLog());
    }

    @Override
    public JComponent getUI() {
        return panel;
    }
}
