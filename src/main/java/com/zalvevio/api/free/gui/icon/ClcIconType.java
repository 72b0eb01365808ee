package com.zalvevio.api.free.gui.icon;

/**
 * The states a {@link ClcIcon} is shown in.
 */
public enum ClcIconType {
    /** The icon as it is */
    NORMAL,
    /** Greyed out, for something that can not be used */
    DISABLED,
    /** Brightened, for something under the mouse */
    HOT
}
