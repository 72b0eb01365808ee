package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;
import com.zalvevio.api.free.gui.components.FlippingTitleComponent;
import com.zalvevio.api.free.gui.focus.ClcFocusLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The SidePanelView shows content of some of the SidePanelModels.
 * <p>
 * It displays a Component provided by a subclass and keeps itself
 * informed about changes to the Model.
 * 
 * @see SidePanelModel
 */
public abstract class SidePanelView extends JPanel implements Cleanupable {


	private static final long serialVersionUID = -5908452680926735228L;
	private SidePanelModel model;
	private JLabel titleLabel;
	public static final String NAME_FORMAT = "".intern();

    private SidePanelGroup sidePanelGroup = null;
	
	public final void setSidePanelGroup(SidePanelGroup sidePanelGroup) {
        this.sidePanelGroup = sidePanelGroup;
    }
    
    public final SidePanelGroup getSidePanelGroup() {
        return sidePanelGroup;
    }
    
	private static final String MAIN_PANEL_CONSTRAINT = "".intern();
	private SidePanelListener modelListener;

    /**
     * This method is called before the UI of this class is constructed.
     * A typical use is to initialize actions and other non-gui elements.
     * @param model The model this view represents
     */
    protected void init(SidePanelModel model) {
        // default implementation does nothing
    }

	/**
	 * 
	 * @param model A SidePanelModel this view represents.
	 */
	public SidePanelView(
			SidePanelModel model) {
	    setName(String.format(NAME_FORMAT, model.getTitle()));
	    init(model);
		this.model = model;
		titleLabel = new ClcFocusLabel();
		titleLabel.setForeground(Color.blue);
				
		modelListener = new SidePanelListener() {
			@Override
			public void modelChanged(SidePanelModel model, SidePanelEvent type) {
				// Update view if model changes
				updateUI(model);
				if (!SidePanelModel.flag) {
					getComponent().setVisible(model.getExpanded());
					if (model.getExpanded()) {
						titleLabel.setIcon(FlippingTitleComponent.OPENED_ICON);
					}
					else {
						titleLabel.setIcon(FlippingTitleComponent.CLOSED_ICON);
					}
				}
				else {
					titleLabel.setIcon(FlippingTitleComponent.CLOSED_ICON);
				}
				titleLabel.setText(getModel().getTitle());
			}
		};
		model.addSidePanelListener(modelListener, true);

		titleLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				SidePanelView.this.model.toggleExpanded();
			}

		});

		final JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());

		mainPanel.add(
				titleLabel, 
				new GridBagConstraints(
						0, 
						0, 
						1, 
						1, 
						0, 
						0, 
						GridBagConstraints.WEST, 
						GridBagConstraints.NONE, 
						new Insets(4,2,2,2), 
						0, 0));
		mainPanel.add(
				new ClcFocusLabel(), 
				new GridBagConstraints(
						1, 
						0, 
						1, 
						1, 
						1, 
						0, 
						GridBagConstraints.WEST, 
						GridBagConstraints.HORIZONTAL, 
						new Insets(0,0,0,0), 
						0, 0));
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				mainPanel.add(getComponent(), new GridBagConstraints(
						0, 
						1, 
						2, 
						1, 
						1, 
						0, 
						GridBagConstraints.WEST, 
						GridBagConstraints.HORIZONTAL,
						new Insets(0,7,0,0),
						0, 
						0));	
				mainPanel.revalidate();
			}
		});
		setLayout(new BorderLayout());
		add(mainPanel);		
	}	
	/**
	 * Returns the swing component displayed by this view.
	 */
	public abstract JComponent getComponent();
	
	
	/**
	 * Called to update the view when the model changes
	 * @param model The model
	 */
	public abstract void updateUI(SidePanelModel model);
	
	/**
	 * Returns the SidePanelModel this View represents.
	 */
	public final SidePanelModel getModel() {
		return model;
	}
	
	@Override
	public void cleanup() {
		getModel().removeSidePanelListener(modelListener);
		getModel().cleanup();
	}
}
