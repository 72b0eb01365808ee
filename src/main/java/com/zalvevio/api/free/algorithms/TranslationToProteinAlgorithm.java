/*
 * Defines translation of input sequences to protein as new objects, with permission control and
 * stored user settings. Callers can check which translation kinds (gene, CDS, ORF) apply to a set
 * of objects. They can then choose reading frames on each strand, a translator, and whether CDS or
 * ORF translation is used.
 */
package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.base.process.ProgressMeasurable;
import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.algorithms.framework.CreateObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.GuiAlgorithm;
import com.zalvevio.api.free.algorithms.framework.InputObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.SequenceEvaluatorAlgorithm;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionController;
import com.zalvevio.api.free.framework.usersettings.UserSettingsStateable;

public interface TranslationToProteinAlgorithm extends ProgressMeasurable,
        Algorithm,

        Cleanupable, InputObjectsAlgorithm,
        SequenceEvaluatorAlgorithm,
        PermissionController, UserSettingsStateable, GuiAlgorithm,
        CreateObjectsAlgorithm {

    public boolean canGeneTranslate(ClcObject[] objects);

    public boolean canCDSTranslate(ClcObject[] objects);

    public boolean canORFTranslate(ClcObject[] objects);

    /**
     * Reading frame choices are boolean arrays, one for the plus strand and one for the minus
     * strand.
     */
    public boolean[] getUseReadingframePlus();

    public boolean[] getUseReadingframeMinus();

    public int getTranslator();

    public void setTranslator(int translator);

    public void setUseReadingframePlus(boolean[] newUseReadingframePlus);

    /**
     * Sets one flag in the plus-strand array by position instead of replacing the whole array.
     */
    public void setUseReadingframePlus(boolean value, int position);

    public void setUseReadingframeMinus(boolean[] newUseReadingframeMinus);

    public void setUseReadingframeMinus(boolean value, int position);

    public boolean getUseCDSTranslation();

    public void setUseCDSTranslation(boolean value);

    public boolean getUseORFTranslation();

    public void setUseORFTranslation(boolean value);
}
