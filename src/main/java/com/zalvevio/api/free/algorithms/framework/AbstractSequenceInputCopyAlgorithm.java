package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionController;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionToolsBasic;
import com.zalvevio.api.free.datatypes.framework.permission.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Copies the input sequences before calculating, so the calculation works on
 * the copies. Extend this class if you want the algorithm to not modify the
 * sequences.
 *
 */
public abstract class AbstractSequenceInputCopyAlgorithm extends AbstractSequenceInputAlgorithm {

    protected final Map<Sequence, Sequence> copyToOriginalSequenceMap = new HashMap<Sequence, Sequence>();

    /**
     * a permission controller that denies any change to the original
     * sequences while they are copied
     */
    private final static PermissionController _controller = new PermissionController() {

        public Permissions getDeniedPermissions(ClcObject object, Object reason) {
            return Permissions.SEQUENCE_ANY_CHANGE;
        }

        public Permissions getNotifyPermissions(ClcObject object, Object reason) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getWarnPermissions(ClcObject object, Object reason) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getReservedPermissions(ClcObject object, Object reason) {
            return Permissions.NO_PERMISSIONS;
        }
        final static String _reason = "";

        public String getReason() {
            return _reason;
        }
    };
    private final static String __reason = "";

    /**
     * copies the input sequences; called by calculate before
     * calculateOnCopies
     */
    public final void copy() throws AlgorithmException {
        final List<Sequence> originals = getAllSequences();
        final List<Sequence> copies = new ArrayList<Sequence>();
        try {
            // add a controller to disallow changes to original sequences
            final StringBuffer failureMessage = new StringBuffer();
            // check preconditions
            if (!PermissionToolsBasic.addPermissionControllerIfAllowed(originals, _controller, failureMessage)) {
                throw new AlgorithmException(__reason + failureMessage);
            }
            copyToOriginalSequenceMap.clear();
            // copy the sequences
            for (Sequence original : originals) {
                final Sequence copy = (Sequence) original.createObject();
                copies.add(copy);
                copyToOriginalSequenceMap.put(copy, original);
            }
            setSequences(copies);
        } finally {
            for (Sequence original : originals) {
                original.removePermissionController(_controller);
            }
        }
    }

    public final void calculate() throws PersistenceException, AlgorithmException, InterruptedException {
        copy();
        calculateOnCopies();
    }

    /**
     * a calculation method to be implemented by the plugin developer.
     */
    public abstract void calculateOnCopies() throws PersistenceException, AlgorithmException, InterruptedException;

    /**
     * Frees internal resources.
     */
    public void cleanup() {
        copyToOriginalSequenceMap.clear();
        super.cleanup();
    }
}
