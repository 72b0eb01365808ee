/*
 * Provides the built-in sequence name formats from one static array: the plain name first, as the
 * default, and the name followed by the length second.
 */
package com.zalvevio.api.free.framework.projecttree;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/**
 * The built-in sequence name formats.
 */
public final class SequenceNameFormatterTools {

    private static final SequenceNameFormatter[] DEFAULT_FORMATTERS = {
        new SequenceNameFormatter() {
            public String getName(Sequence sequence) {
                return sequence.getName();
            }

            public String getFormatterName() {
                return "Name";
            }
        },
        new SequenceNameFormatter() {
            public String getName(Sequence sequence) {
                // A sequence named seq1 of length 250 is shown as seq1 (250).
                return sequence.getName() + " (" + sequence.getLength() + ")";
            }

            public String getFormatterName() {
                return "Name and length";
            }
        }
    };

    private SequenceNameFormatterTools() {
    }

    /**
     * @return the built-in formats, the first being the default; the same formatters on each call
     */
    public static SequenceNameFormatter[] getDefaultFormatters() {
        // The clone is shallow: callers get their own array, so writing to it leaves the shared
        // one intact.
        return DEFAULT_FORMATTERS.clone();
    }
}
