package com.zalvevio.api.free.framework.preferences;

/**
 Used to visit each of the preference dialog GUIs.
 */
public interface PreferenceVisitor {
    void visit(PreferencePlugin preferencePlugin);
}
