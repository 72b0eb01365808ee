package com.zalvevio.api.free.actions.framework.toolbar;

import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * To take care of common code in <code>ClipBoardAction</code> and <code>ClipTable</code>.
 * @seealso ClipBoardAction
 * @seealso ClipTable
 */
public final class ClipBoardSupport {
    
    private ClipBoardSupport() {
        
    }

    public static boolean isCopy(String keyID) {
        return (ClipBoardAction.KEYID_COPY).equals(keyID);
    }

    public static boolean isCut(String keyID) {
        return (ClipBoardAction.KEYID_CUT).equals(keyID);
    }

    public static boolean isPaste(String keyID) {
        return (ClipBoardAction.KEYID_PASTE).equals(keyID);
    }

    public static boolean isDelete(String keyID) {
        return (ClipBoardAction.KEYID_DELETE).equals(keyID);
    }

    /**
     * to be used with a <code>ClipTable</code>
     * @param canCopy can copy or not - whether it's enabled or not
     * @param keyID the clipboard operation to check
     * @return true if <code>keyID</code> names an operation that is enabled
     */
    public static boolean getCanDoOperation(boolean canCopy, boolean canCut, boolean canPaste, boolean canDelete, String keyID) {
        boolean result = false;
        if(canCopy) {
            result = isCopy(keyID);
            if(result) return true;
        }
        if(canCut) {
            result = isCut(keyID);
            if(result) return true;
        }
        if(canPaste) {
            result = isPaste(keyID);
            if(result) return true;
        }
        if(canDelete) {
            result = isDelete(keyID);
            if(result) return true;
        }
        return result;
    }
    
    
    /**
     * Disables cut and paste in the given map, and copy too unless <code>canCopy</code> is true.
     * @param actionMap
     * @param canCopy
     */
    public static void removeClipActions(ActionMap actionMap, boolean canCopy) {
        if(actionMap == null) return;
        actionMap.put(ClipBoardAction.KEYID_CUT, ClipBoardAction.DISABLED_ACTION);
        actionMap.put(ClipBoardAction.KEYID_PASTE, ClipBoardAction.DISABLED_ACTION);
        if(!canCopy) {
            actionMap.put(ClipBoardAction.KEYID_COPY, ClipBoardAction.DISABLED_ACTION);
        }
    }

}
