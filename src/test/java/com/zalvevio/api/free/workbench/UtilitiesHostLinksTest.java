/*
 * These tests cover the library's links to the host program: the default server import executer
 * and swapping it out, the hand-over of the manager to a plug-in initializer, the messages of
 * wizard exceptions, and host singletons that cannot be found. Two tests change or read static
 * registries. Each test leaves them as it found them, so the tests may run in any order.
 */
package com.zalvevio.api.free.workbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.free.actions.ImporterData;
import com.zalvevio.api.free.actions.ServerImportExecuter;
import com.zalvevio.api.free.actions.ServerImportExecuterImpl;
import com.zalvevio.api.free.actions.ServerImportExecuterManager;
import com.zalvevio.api.free.bioinformatics.cloning.enzymes.RestrictionEnzymeDb;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardException;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jobs U4-U7: server import executers, plug-in initialisers, wizard exceptions and the host
 * classes loaded by a hidden name.
 */
class UtilitiesHostLinksTest {

    @Test
    void u4_defaultExecuterOffersNothing() {
        // The executer comes from static state in the manager. This test relies on no other test
        // leaving its own executer registered, which is why the next test restores the previous
        // one.
        ServerImportExecuter executer = ServerImportExecuterManager.getExecuter();
        assertTrue(executer instanceof ServerImportExecuterImpl);
        assertFalse(executer.isServerAvailable());
        assertFalse(executer.isGridAvailable());
        assertFalse(executer.isLoggedIn());
        assertNull(executer.getGridPresets());
        // The default gives null here rather than an empty result. The stub manager is passed only
        // because the method needs an argument.
        assertNull(executer.getImportPlugins(new StubWorkbenchManager()));
        // No assertion follows. The test passes as long as the default returns without throwing
        // for a freshly built ImporterData.
        executer.importFiles(new ImporterData());
    }

    @Test
    void u4_registeredExecuterReplacesDefault() {
        ServerImportExecuter before = ServerImportExecuterManager.getExecuter();
        // The subclass overrides only isServerAvailable. So a true result below proves that
        // getExecuter returns the registered object and not the default.
        ServerImportExecuter other = new ServerImportExecuterImpl() {
            public boolean isServerAvailable() {
                return true;
            }
        };
        try {
            ServerImportExecuterManager.registerServerExecuter(other);
            assertSame(other, ServerImportExecuterManager.getExecuter());
            assertTrue(ServerImportExecuterManager.getExecuter().isServerAvailable());
        } finally {
            // Registration is static and shared by every test in the JVM. Without this restore,
            // u4_defaultExecuterOffersNothing would fail if it ran after this test.
            ServerImportExecuterManager.registerServerExecuter(before);
        }
    }

    @Test
    void u5_registerHandsManagerToInit() {
        List<WorkbenchManager> initialised = new ArrayList<>();
        // init is protected, so the test sees it only through register. The list records every
        // manager that init receives.
        PluginInitializer plugin = new PluginInitializer() {
            protected void init(WorkbenchManager manager) {
                initialised.add(manager);
            }

            public String getClassKey() {
                return "example.initializer";
            }
        };
        StubWorkbenchManager manager = new StubWorkbenchManager();
        plugin.register(manager);
        // An equal one-element list shows that register called init exactly once, with the manager
        // it was given.
        assertEquals(List.of(manager), initialised);
        // register also keeps the manager, and getManager returns that same instance.
        assertSame(manager, plugin.getManager());
    }

    @Test
    void u6_exceptionCarriesItsType() {
        ClcWizardException e = new ClcWizardException(ClcWizardException.CANTMOVENEXT);
        // The constructor takes the exception's message from the type's toString.
        assertEquals(ClcWizardException.CANTMOVENEXT.toString(), e.getMessage());
        // three distinct types, though their hidden descriptions are all blank
        assertNotSame(ClcWizardException.CANTMOVENEXT, ClcWizardException.CANTMOVEPREVIOUS);
        assertNotSame(ClcWizardException.CANTMOVENEXT, ClcWizardException.CANTFINISH);
        // Because CANTFINISH's text is empty, comparing messages cannot tell the types apart. The
        // assertNotSame checks above compare identity instead.
        assertEquals("", ClcWizardException.CANTFINISH.toString());
    }

    @Test
    void u7_hostClassesWithHiddenNameStayAbsent() {
        // the class names are blank, so loading finds no host class: no instance, and no error either
        assertNull(AlgorithmFactory.getInstance());
        // A second host singleton in another package gives the same null result.
        assertNull(RestrictionEnzymeDb.getInstance());
    }
}
