package com.zalvevio.api.free.workbench;

import com.zalvevio.api.free.framework.currentobject.CurrentObjectsContainer;
import com.zalvevio.api.free.framework.usersettings.UserSettingsSupport;

import java.awt.Graphics;
import java.awt.HeadlessException;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

public abstract class MainFrame extends JFrame implements UserSettingsSupport {
	private static final long serialVersionUID = 495282311524042242L;

	public MainFrame(String title) throws HeadlessException
    {
        super(title);
    }

    /**
     * Paints the information rectangle.
     */
    public abstract void paintMsgRect(Graphics g);

    /**
     * Posts an information message.
     */
    public abstract void postInformation(String message, boolean sticky, int timeout, Object owner);

    /**
     * Posts an information message.
     */
    public abstract void postInformation(String message, boolean sticky, int timeout);

    /**
     * Posts an information message.
     */
    public abstract void postInformation(String message);

    public static final Object NULLINFORMATIONOWNER = new Object();

    /**
     * Posts an information message.
     */
    public abstract void postInformation(String message, Object owner);

    /**
     * Obtains the information posting owner.
     */
    public abstract Object getPostedInformationOwner();

    /**
     * Clears the posted information message.
     */
    public abstract void clearPostedInformation(Object owner);

    /**
     * Resets status panels.
     */
    public abstract void resetStatusPanel();

    /**
     * Display progress information.
     */
    public abstract void setProgress(int value, String message);

    /**
     * Returns the current focus owner.
     */
    public abstract JComponent getCurrentFocusOwner();


    /**
     * Registers a CurrentObjectsContainer.
     */
    public abstract void registerCurrentObjectsContainer(JComponent owner, CurrentObjectsContainer cont);

    /**
     * Deregister by component.
     */
    public abstract void deRegisterCurrentObjectsContainer(JComponent owner);

    /**
     * Deregisters container.
     */
    public abstract void deRegisterCurrentObjectsContainer(CurrentObjectsContainer cont);

    /**
     * Finds a current objects container.
     */
    public abstract CurrentObjectsContainer resolveCurrentObjectsContainer(JComponent component);


    public abstract void cleanContainerRegistrants();

    public abstract void postMessageFrame(String message, String header, int timeOutInSeconds, int xPos, int yPos, int size);

    /**
     * @return the menubar attached to this frame
     */
    public abstract JMenuBar getMenu();

    /**
     * Add a status panel.
     */
    public abstract void addPluginStatusPanelComponent(JComponent component);

    /**
     * Removes the component.
     * Components that are not added to the status panel are not removed.
     */
    public abstract void removePluginStatusPanelComponent(JComponent component);

}
