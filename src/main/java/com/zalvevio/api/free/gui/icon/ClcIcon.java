package com.zalvevio.api.free.gui.icon;

import javax.swing.Icon;

/**
 * An icon of the workbench that can give variants of itself in other sizes and states.
 */
public interface ClcIcon extends Icon {

    /**
     * Gives this icon in the given size and state.
     *
     * @param size the size of the variant
     * @param type the state of the variant
     * @return the variant
     */
    ClcIcon deriveIconVariant(ClcIconSize size, ClcIconType type);
}
