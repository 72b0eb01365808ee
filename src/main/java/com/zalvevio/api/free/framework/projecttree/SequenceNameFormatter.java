package com.zalvevio.api.free.framework.projecttree;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/**
 * Makes the name a sequence is shown with.
 */
public interface SequenceNameFormatter {

    /**
     * @return the name the sequence is shown with
     */
    String getName(Sequence sequence);

    /**
     * @return the name of this format, shown to the user
     */
    String getFormatterName();
}
