/*
 * Defines a sequence statistics algorithm that creates objects and report elements, keeps user
 * settings and controls permissions. Unlike its sibling algorithms, it does not extend
 * GuiAlgorithm.
 */
package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.base.process.ProgressMeasurable;
import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.algorithms.framework.CreateObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.InputObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.ReportElementAlgorithm;
import com.zalvevio.api.free.algorithms.framework.SequenceEvaluatorAlgorithm;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionController;
import com.zalvevio.api.free.framework.usersettings.UserSettingsStateable;

public interface SequenceStatisticsAlgorithm extends
        ProgressMeasurable, Algorithm, Cleanupable, InputObjectsAlgorithm,
        SequenceEvaluatorAlgorithm, UserSettingsStateable, CreateObjectsAlgorithm, ReportElementAlgorithm, PermissionController {

   /**
    * Paired with setBackgroundDistUse, while the background distribution itself is a String.
    */
   public boolean getBackgroundDistUse();

   public String getBackgroundDist();

   /**
    * This flag is read back by this getter but written through setIndividualStats, whose name
    * drops the Use suffix.
    */
   public boolean getIndividualStatsUse();

   public void setBackgroundDistUse( boolean value );

   public void setBackgroundDist( String value );

   public void setIndividualStats( boolean value );

   public boolean multipleSeqSelected();

   public boolean useProteinSequences();

}
