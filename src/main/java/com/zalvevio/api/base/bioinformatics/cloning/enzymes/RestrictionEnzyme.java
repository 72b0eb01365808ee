package com.zalvevio.api.base.bioinformatics.cloning.enzymes;

/**
 * A restriction enzyme, as listed by the restriction enzyme database.
 */
public class RestrictionEnzyme {
}
