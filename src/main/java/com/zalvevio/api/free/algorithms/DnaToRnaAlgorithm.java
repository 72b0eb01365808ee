/*
 * Defines an algorithm that converts input sequences from one alphabet type to another, creating
 * new objects, reporting progress and offering a GUI. It exposes both alphabet types, the alphabet
 * and a suffix.
 */
package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.base.process.ProgressMeasurable;
import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.algorithms.framework.CreateObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.GuiAlgorithm;
import com.zalvevio.api.free.algorithms.framework.InputObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.SequenceEvaluatorAlgorithm;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;

public interface DnaToRnaAlgorithm extends
        ProgressMeasurable, Algorithm, Cleanupable, InputObjectsAlgorithm,
        SequenceEvaluatorAlgorithm, CreateObjectsAlgorithm, GuiAlgorithm {

   public String getOutputAlphabetType();

   public String getInputAlphabetType();

   public Alphabet getAlphabet();

   /**
    * Gives the suffix associated with each converted sequence.
    */
   public String getConvertedSequenceSuffix();

}
