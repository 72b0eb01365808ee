/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceModelManager;

/**
 * Stand-in root of the persistence tree: paths are shown from below it.
 */
public class StubPersistenceModelManager extends StubPersistenceContainer implements PersistenceModelManager
{
    public StubPersistenceModelManager()
    {
        super(null);
    }
}
