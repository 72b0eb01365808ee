/*
 * Adapts a set of input objects (sequences, sequence lists, alignments, clusters) into one flat
 * list of sequences for an algorithm. setObjects stores the inputs and drops any cached list.
 * getAllSequences builds the list lazily through SequenceTools, filters it with the evaluator from
 * getSequenceEvaluator, and caches it until the next setObjects or cleanup. The evaluator field is
 * filled only when getAllSequences or the nucleotide check runs, and setSequences filters with
 * whatever evaluator is held at that moment.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.base.tools.SequenceEvaluator;
import com.zalvevio.api.base.tools.SequenceTools;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alignment.Alignment;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.NucleotideSequenceList;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.SequenceList;
import com.zalvevio.api.free.datatypes.bioinformatics.sequencecluster.SequenceCluster;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractSequenceInputAlgorithm extends AbstractAlgorithm implements InputObjectsAlgorithm, SequenceEvaluatorAlgorithm {

    private ClcObject[] objects;
    private List<Sequence> sequences;
    private SequenceEvaluator evaluator;

    /**
     * Uses isAssignableFrom, so subclasses of any of the four container types are accepted too;
     * any other type returns false.
     */
    public boolean acceptsObject(Class<?> type) {
        if (Sequence.class.isAssignableFrom(type)) return true;
        if (SequenceList.class.isAssignableFrom(type)) return true;
        if (Alignment.class.isAssignableFrom(type)) return true;
        if (SequenceCluster.class.isAssignableFrom(type)) return true;
        return false;
    }

    protected final ClcObject[] getObjects() {
        return objects;
    }

    /**
     * @return the inputObjects
     */
    public final ClcObject[] getInputObjects() {
        return objects;
    }

    /**
     * Remember to always call this method on superclass if overriding, otherwise getAllSequences may return a null list.
     */
    public void setObjects(ClcObject[] _objects) {
        objects = _objects;
        sequences = null;
    }

    /**
     * True only when every input object is nucleotide, so an empty array yields true. The objects
     * must already have been set.
     */
    public final boolean isNucleotide() {
        for (int k = 0; k < objects.length; k++) {
            if (!isNucleotide(objects[k])) {
                return false;
            }
        }
        return true;
    }

    private boolean isNucleotide(ClcObject object) {
        if (object instanceof NucleotideSequence)
            return true;
        if (object instanceof NucleotideSequenceList)
            return true;
        // Also stores the evaluator in the field, so later setSequences calls filter with it.
        evaluator = getSequenceEvaluator();
        final List<Sequence> sequences = SequenceTools.getSequences(object, evaluator);
        for (Sequence sequence : sequences) {
            if (!(sequence instanceof NucleotideSequence))
                return false;
        }
        return true;
    }

    /**
     * @return the allSequences
     */
    protected List<Sequence> getAllSequences() {
        // Returns null while no objects are set. The evaluator is fetched before extraction so
        // that setSequences filters the extracted list.
        if (sequences == null && objects != null) {
            // computed lazily on first use
            evaluator = getSequenceEvaluator();
            setSequences(SequenceTools.getSequences(objects, evaluator));
        }
        return sequences;
    }

    /**
     * @return the evaluation class, default is to remove sequences with no characters.
     */
    public SequenceEvaluator getSequenceEvaluator() {
        return SequenceTools.REMOVE_EMPTY;
    }

    /**
     * Removes rejected sequences from the given list in place, so the list must allow removal. If
     * no evaluator has been fetched yet, the list is kept unfiltered.
     */
    protected void setSequences(List<Sequence> _sequences) {
        if (evaluator != null) {
            for (Iterator<Sequence> it = _sequences.iterator(); it.hasNext();) {
                Sequence sequence = it.next();
                if (!evaluator.keepSequence(sequence)) {
                    it.remove();
                }
            }
        }
        sequences = _sequences;
    }

    /**
     * Only the inputs and the cached list are dropped; the evaluator field keeps its value.
     */
    public void cleanup() {
        objects = null;
        sequences = null;
    }
}
