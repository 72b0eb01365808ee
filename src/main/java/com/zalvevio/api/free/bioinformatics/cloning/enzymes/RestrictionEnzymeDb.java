/*
 * Provides one enzyme database for the whole process, whose concrete class is chosen when this
 * class loads. The static block builds a class name, instantiates that class reflectively and
 * stores the object. getInstance then returns that object, and its getDefaultList supplies the
 * default enzymes.
 */
package com.zalvevio.api.free.bioinformatics.cloning.enzymes;

import com.zalvevio.api.base.bioinformatics.cloning.enzymes.RestrictionEnzyme;

import java.util.List;

public abstract class RestrictionEnzymeDb {
    private static RestrictionEnzymeDb instance;

    static {
        String string = "".intern();
        // decode the name of the implementing class
        StringBuilder sb = new StringBuilder();
        // Each character is XORed with a key picked by its position modulo 5, so the key sequence
        // repeats every five characters.
        for (int i=0;i<string.length();i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 107;
                    break;
            }
            sb.append((char)(string.charAt(i)^key));
        }
        String s = sb.toString().intern();
        // The instance stays null if the class cannot be found, instantiated or accessed, because
        // those failures are only printed, not rethrown.
        instance = null;
        try {
            Class<?> c = Class.forName(s);
            instance = (RestrictionEnzymeDb)c.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public abstract List<RestrictionEnzyme> getDefaultList();

    /**
     * Returns null when loading in the static block failed, so callers must check for it.
     */
    public static RestrictionEnzymeDb getInstance(){
        return instance;
    }
}
