/*
 * Provides one process-wide AlgorithmFactory, created by reflection when this class is first
 * loaded and then returned by getInstance.
 */
package com.zalvevio.api.free.workbench;

import com.zalvevio.api.free.algorithms.FreeAlgorithmFactory;

/**
 * Abstract factory for creating algorithms and their editors.
 */
public abstract class AlgorithmFactory {


    public static AlgorithmFactory getInstance()
    {
        return instance;
    }

    public abstract FreeAlgorithmFactory getFreeAlgorithmFactory();


    private static AlgorithmFactory instance = null;

    static {
        try
        {
            String className = "";
            // If the class cannot be found, instantiated or accessed, the stack trace is printed
            // and instance stays null, so getInstance then returns null.
            instance = (AlgorithmFactory)Class.forName(className).newInstance();
        }
        catch (InstantiationException ex)
        {
            ex.printStackTrace();
        }
        catch (IllegalAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (ClassNotFoundException ex)
        {
            ex.printStackTrace();
        }
    }

}
