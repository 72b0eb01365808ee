package com.zalvevio.api.free.framework.persistence;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceElement;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.stubs.StubPersistenceContainer;
import com.zalvevio.stubs.StubPersistenceElement;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Job U3: results and failures handed to callHandler reach the handler on the event thread.
 */
class UtilitiesResultHandlersTest {

    /** What a handler received, and whether on the event thread. */
    private final CompletableFuture<Object> received = new CompletableFuture<>();

    private void receive(Object o) {
        received.complete(SwingUtilities.isEventDispatchThread() ? o : "not on the event thread");
    }

    private Object await() throws Exception {
        return received.get(5, TimeUnit.SECONDS);
    }

    private IteratorResultHandlerEventThread iteratorHandler() {
        return new IteratorResultHandlerEventThread() {
            protected void handleResult(Iterator<PersistenceStructure> result) {
                receive(result);
            }

            protected void handleException(PersistenceException e) {
                receive(e);
            }
        };
    }

    @Test
    void u3_iteratorResultOnEventThread() throws Exception {
        Iterator<PersistenceStructure> result = Collections.<PersistenceStructure>emptyList().iterator();
        assertTrue(!SwingUtilities.isEventDispatchThread());
        iteratorHandler().callHandler(result);
        assertSame(result, await());
    }

    @Test
    void u3_iteratorExceptionOnEventThread() throws Exception {
        PersistenceException failure = new PersistenceException("lost");
        iteratorHandler().callHandler(failure);
        assertSame(failure, await());
    }

    private PersistenceContainerResultHandlerEventThread containerHandler() {
        return new PersistenceContainerResultHandlerEventThread() {
            protected void handleResult(PersistenceContainer result) {
                receive(result);
            }

            protected void handleException(PersistenceException e) {
                receive(e);
            }
        };
    }

    @Test
    void u3_containerResultOnEventThread() throws Exception {
        StubPersistenceContainer folder = new StubPersistenceContainer();
        containerHandler().callHandler(folder);
        assertSame(folder, await());
    }

    @Test
    void u3_containerExceptionOnEventThread() throws Exception {
        PersistenceException failure = new PersistenceException("denied");
        containerHandler().callHandler(failure);
        assertSame(failure, await());
    }

    private PersistenceElementResultHandlerEventThread elementHandler() {
        return new PersistenceElementResultHandlerEventThread() {
            protected void handleResult(PersistenceElement result) {
                receive(result);
            }

            protected void handleException(PersistenceException e) {
                receive(e);
            }
        };
    }

    @Test
    void u3_elementResultOnEventThread() throws Exception {
        StubPersistenceElement element = new StubPersistenceElement();
        elementHandler().callHandler(element);
        assertSame(element, await());
    }

    @Test
    void u3_elementExceptionOnEventThread() throws Exception {
        PersistenceException failure = new PersistenceException("corrupt");
        elementHandler().callHandler(failure);
        assertSame(failure, await());
    }
}
