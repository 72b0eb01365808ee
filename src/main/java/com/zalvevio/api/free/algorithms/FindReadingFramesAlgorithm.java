/*
 * Defines a reading-frame search over sequences that may modify or create objects, writes a log,
 * keeps user settings and controls permissions. Its options are strand choice, minimum length,
 * open-ended sequences, start codon handling, stop codon inclusion and a translator, each as a
 * getter/setter pair.
 */
package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.base.process.ProgressMeasurable;
import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.algorithms.framework.GuiAlgorithm;
import com.zalvevio.api.free.algorithms.framework.MakeLogAlgorithm;
import com.zalvevio.api.free.algorithms.framework.MayCreateObjectsGuiAlgorithm;
import com.zalvevio.api.free.algorithms.framework.MayModifyObjectsGuiAlgorithm;
import com.zalvevio.api.free.algorithms.framework.ModifyObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.SequenceEvaluatorAlgorithm;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionController;
import com.zalvevio.api.free.framework.usersettings.UserSettingsStateable;

public interface FindReadingFramesAlgorithm extends
        ProgressMeasurable, Algorithm, Cleanupable, ModifyObjectsAlgorithm,
        MakeLogAlgorithm, UserSettingsStateable, PermissionController,
        SequenceEvaluatorAlgorithm, MayCreateObjectsGuiAlgorithm, MayModifyObjectsGuiAlgorithm, GuiAlgorithm {
   /**
    * Start codon mode values 0 to 3, for use with the int-typed mode getter and setter.
    */
   public static final int START_CODON_MODE_ANY = 0;
   public static final int START_CODON_MODE_AUG = 1;
   public static final int START_CODON_MODE_CODE = 2;
   public static final int START_CODON_MODE_LIST = 3;

   public boolean isBothStrands();
   public void setBothStrands(boolean value);
   
   public int getMinLength();
   public void setMinLength(int value);
   
   public boolean isOpenEndedSequence();
   public void setOpenEndedSequence(boolean value);
   
   public int getStartCodonMode();
   public void setStartCodonMode(int value);

   /**
    * Holds explicit start codons as an array of strings, alongside the START_CODON_MODE_LIST mode.
    */
   public String[] getStartCodons();
   public void setStartCodons(String [] value);
   
   public boolean isStopCodonIncluded();
   public void setStopCodonIncluded(boolean value);
   
   /**
    * The translator is an int selector, matching getTranslator in TranslationToProteinAlgorithm.
    */
   int getTranslator();

    void setTranslator(int translator);

}
