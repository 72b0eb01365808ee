/*
 * Declares an empty package-private class that has no members of its own.
 */
package com.zalvevio.api.free.wizard.dynamic;

class ClcWizardException$1 {
}
