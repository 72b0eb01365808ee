/*
 * Acts as an abstract named data object for subclasses to build on; here it only passes the name
 * to the base class.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.alignment;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * A multiple alignment: holds its aligned sequences as contained objects.
 */
public abstract class Alignment extends ClcObject {

    protected Alignment(String name) {
        super(name);
    }
}
