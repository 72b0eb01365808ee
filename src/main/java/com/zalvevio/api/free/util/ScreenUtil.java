package com.zalvevio.api.free.util;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * A utility class for screen and screen dimension.
 */
public final class ScreenUtil {

	private ScreenUtil() {
	}

	/**
	 * The size of the screen; empty in headless mode.
	 */
	public static final Dimension screenSize = GraphicsEnvironment.isHeadless() ? new Dimension() : Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * Get the number of screens.
	 * 
	 * @return number of screens. Returns 1 in headless mode.
	 */
	public static int numberOfScreens() {
		int devices = 1;
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		try {
			devices = env.getScreenDevices().length;
		} catch (HeadlessException e) {
			// we can ignore headless exceptions since we initialize devices with a sensible value
		}
		return devices;
	}

	/**
	 * This methods returns <tt>true</tt> if the submitted frame is not fully contained in the primary screen.
	 * 
	 * @param frame
	 *            the frame to check
	 * @return <tt>true</tt> if the frame is not fully contained in the primary screen
	 */
	public static boolean isFrameOnSecondaryScreen(JFrame frame) {

		int x = frame.getX();
		int y = frame.getY();
		int width = frame.getWidth();
		int height = frame.getHeight();

		if (numberOfScreens() > 1) {

			if (x < 0) {
				return true;
			}
			if (x + width > screenSize.getWidth()) {
				return true;
			}
			if (y < 0) {
				return true;
			}
			if (y + height > screenSize.getHeight()) {
				return true;
			}

			return false;
		} else {
			// single screen
			return false;
		}
	}
}
