package com.zalvevio.api.free.actions.framework.toolbar;

/**
 * If a compenent implements ClipComponent, you may cut/copy paste/delete onto the component using ClipBoard actions in this plug-in<br>
 * If the component implements ClipComponent, you will also have delete support.
 */
public interface ClipComponent {
    /** delete things that are currently marked. There may be multiple things disabled, so be carefull only to delete this marked.*/
    void deleteSelection();

    /** Should always have support for copy implemented,  others are optional. If not implemented, should return false */
    boolean canDoClipOperation(String keyID);
}
