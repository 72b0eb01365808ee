package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.base.algorithm.Edt;
import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.process.Activity;
import com.zalvevio.api.base.tools.SequenceEvaluator;
import com.zalvevio.api.base.tools.SequenceTools;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alignment.Alignment;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.SequenceList;
import com.zalvevio.api.free.datatypes.bioinformatics.sequencecluster.SequenceCluster;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionController;
import com.zalvevio.api.free.gui.dialog.ClcMessages;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractModifySequenceAlgorithm
    extends AbstractModifyObjectsAlgorithm
    implements PermissionController, SequenceEvaluatorAlgorithm
{

    protected final WorkbenchManager manager;
    private ClcObject[] objects = null;
    private List<Sequence> includedSequences = null;
    private SequenceEvaluator evaluator;

    public AbstractModifySequenceAlgorithm(WorkbenchManager m){
        manager = m;
    }

    public boolean acceptsObject(Class<?> objectClass) {
        boolean accepted = Sequence.class.isAssignableFrom(objectClass);
        if (!accepted) {
            accepted = SequenceList.class.isAssignableFrom(objectClass);
            if (!accepted) {
                accepted = Alignment.class.isAssignableFrom(objectClass);
                if (!accepted)
                    accepted = SequenceCluster.class.isAssignableFrom(objectClass);
            }
        }
        return accepted;
    }

    public void setObjects(ClcObject[] objs){
        objects = objs;
        evaluator = getSequenceEvaluator();
        includedSequences = SequenceTools.getSequences(objs, evaluator);
    }

    public ClcObject[] getInputObjects(){
        return objects;
    }

    @Override
    public void calculate() throws InterruptedException, AlgorithmException, PersistenceException{
        super.calculate();
        StringBuffer messageString = new StringBuffer();  // Collects notes on unexpected modifications.
        clearModifiedObjects();     //Ensure only output objects are included in the set of modified objects.
        double totalComplexity = 0d;

        for (Iterator<Sequence> iterator = includedSequences.iterator(); iterator.hasNext();) {
            Sequence sequence = iterator.next();
            totalComplexity += getTimeComplexity(sequence);
        }

        for(int i = 0; i < objects.length; i++){
            ClcObject object = objects[i];
            final List<Sequence> sequences = SequenceTools.getSequences(object, evaluator);
            final List<SequenceModification> modificationList = new ArrayList<SequenceModification>();  //One entry per sequence, null where there is no modification.

            //First compute the modification of every sequence
            for (Iterator<Sequence> ite = sequences.iterator(); ite.hasNext();) {
                checkStop();
                Sequence sequence = ite.next();

                double seqComplexity = this.getTimeComplexity(sequence);
                Activity thisSequenceActivity = getChildMeasurer(seqComplexity/totalComplexity);
                SequenceModification seqModification = getSequenceModification(sequence, thisSequenceActivity);

                if(thisSequenceActivity != null){
                    thisSequenceActivity.setProgress(1d);
                }
                //Collect notes on unexpected modifications.
                if(seqModification != null){
                    String messages = seqModification.getInfoOnUnexpectedModification(sequence);
                    if(messages != null){
                        messageString.append(messages).append('\n');
                    }
                }
                checkStop();
                modificationList.add(seqModification);
            }

            //Modify all the actual sequences of this object.
            checkStop();
            final PersistenceException[] failure = new PersistenceException[1];
            //Performed on the event dispatch thread
            Edt.executeAndWait(new Runnable(){
                public void run(){
                    if (object instanceof Sequence) {
                        try{
                            for(int i = 0; i < sequences.size(); i++){
                                Sequence sequence = sequences.get(i);
                                SequenceModification modification = modificationList.get(i);
                                sequence.startUndoAndEventBlock(getUndoName());     //Makes it undoable
                                try {
                                    //Apply the modification if modification is not empty
                                    if(modification != null) {
                                        addModifiedObject(object);        //Make sure its undoable. 'object' and 'sequence' is the same sequence object

                                        //Apply the modification.
                                        if (modifySequence(sequence, modification))
                                            sequence.addHistory(createSequenceHistory(modification, true));
                                        else
                                            sequence.addHistory(createSequenceHistory(modification, false));	//always write history, even when the sequence was left unchanged
                                    }
                                    else
                                        sequence.addHistory(createSequenceHistory(modification, false));  //Write not-modified history for sequences without a modification
                                } finally {
                                    sequence.endUndoAndEventBlock();
                                }
                            }
                        } catch (PersistenceException e) {
                            failure[0] = e;
                        }
                    } else {    //A container

                        object.startUndoAndEventBlock(getUndoName());
                        object.startNoChildHistoriesBlock();        //History is written to the container, dont write history to children
                        boolean anyModified = false;

                        try {	//Add history to children and modification to list
                            for(int i = 0; i < sequences.size(); i++){
                                Sequence sequence = sequences.get(i);
                                SequenceModification modification = modificationList.get(i);

                                //Apply the modification if modification is not empty
                                if(modification != null){
                                    addModifiedObject(object);
                                    if (modifySequence(sequence, modification)) {
                                        sequence.addHistory(createSequenceHistory(modification, true));
                                        anyModified = true;
                                    }
                                    else
                                        sequence.addHistory(createSequenceHistory(modification, false));	//always write history, even when the sequence was left unchanged
                                }
                                else
                                    sequence.addHistory(createSequenceHistory(modification, false));  //Write not-modified history for sequences without a modification
                            }
                        } catch (PersistenceException e) {
                            failure[0] = e;
                        }
                        object.endNoChildHistoriesBlock(); //Close the state of only writing to parent containing the list of sequences
                        if (failure[0] == null)
                            object.addHistory(createSequenceHistory(modificationList,anyModified));	//Write grand history
                        object.endUndoAndEventBlock();
                    }
                }
            });
            if (failure[0] != null) {
                throw failure[0];
            }
        }
        for (Iterator<Sequence> iterator = includedSequences.iterator(); iterator.hasNext();) {
            Sequence sequence = iterator.next();
            sequence.removePermissionController(this);
        }

        if(messageString.length() > 0){
            ClcMessages.showInformation(manager.getMainFrame(), messageString.toString(), getTitleOnUnexpectedModifications());
        }
    }

    protected double getTimeComplexity(Sequence sequence) {
        return sequence.getLength();
    }
    protected abstract SequenceModification getSequenceModification(Sequence sequence, Activity thisSequenceActivity) throws PersistenceException, AlgorithmException, InterruptedException;

    private static final String unexpectedModificationsTitle = xor("", new int[] {70, 124, 62, 60, 105});

    // Reverses the character-wise XOR applied to stored strings.
    private static String xor(String s, int[] key) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars).intern();
    }

    /**
     * Title of the dialog listing unexpected modifications. Can be overridden if needed.
     */
    protected String getTitleOnUnexpectedModifications() {
        return unexpectedModificationsTitle;
    }

    /**
     * Apply modification to sequence.
     * @param sequence
     * @param modification
     * @return true if we made a change, false if we left sequence unchanged.
     */
    protected abstract boolean modifySequence(Sequence sequence, SequenceModification modification) throws PersistenceException;
    protected abstract String getUndoName();

    protected HistoryEntry createSequenceHistory(SequenceModification modification, boolean modified) {
        List<SequenceModification> modifications = new ArrayList<SequenceModification>();
        modifications.add(modification);
        return createSequenceHistory(modifications,modified);
    }

    /**
     * If empty Collection,  first element = null  then this should write a non-modified history type.
     * (So we should always have at least one element in the list even if it is NULL)
     * Should be the type of history that is written to Sequences even if no modification is used.
     * @param modList
     * @param modified
     */
    protected abstract HistoryEntry createSequenceHistory(List<SequenceModification> modList, boolean modified);

    @Override
    public void cleanup() {
        super.cleanup();
    }

    /**
     * Convenience method. Gets all included sequences, including the children of containers.
     */
    public List<Sequence> getAllSequences() {
        return includedSequences;
    }

    public SequenceEvaluator getSequenceEvaluator() {
        return SequenceTools.REMOVE_EMPTY;
    }

    public int getOutputObjectsCount() {
        return includedSequences.size();
    }
}
