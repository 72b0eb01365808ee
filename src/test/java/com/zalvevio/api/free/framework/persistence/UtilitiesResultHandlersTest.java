/*
 * Checks that each of the three event-thread result handlers delivers to the event thread both a
 * result and a failure that callHandler receives on the test thread. Every handler is an anonymous
 * subclass whose two callbacks call receive. receive records the value together with a flag for
 * whether it arrived on the event thread. assertDelivered then takes those records from a blocking
 * queue, first the result and then the failure.
 */
package com.zalvevio.api.free.framework.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceElement;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.stubs.StubPersistenceContainer;
import com.zalvevio.stubs.StubPersistenceElement;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Job U3: a result or a failure handed to callHandler reaches the handler on the event thread.
 */
class UtilitiesResultHandlersTest {

    /** What the handlers received, each with whether it came on the event thread. */
    private final BlockingQueue<List<Object>> received = new LinkedBlockingQueue<>();

    /**
     * The thread check runs inside the callback, so the flag shows which thread made the delivery,
     * not which thread called callHandler.
     */
    private void receive(Object o) {
        received.add(List.of(o, SwingUtilities.isEventDispatchThread()));
    }

    /** Hands the result, then the failure, to the handler from this (not the event) thread. */
    private void assertDelivered(Consumer<Object> callHandler, Object result) throws Exception {
        // The failure is handed over after the result, and the queue is read in the same order, so
        // the checks also expect the delivery order to be kept. A poll that waits 5 seconds
        // without an entry returns null, and the equality check then fails.
        PersistenceException failure = new PersistenceException("lost");
        callHandler.accept(result);
        callHandler.accept(failure);
        assertEquals(List.of(result, true), received.poll(5, TimeUnit.SECONDS));
        assertEquals(List.of(failure, true), received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void u3_iteratorHandlerOnEventThread() throws Exception {
        IteratorResultHandlerEventThread handler = new IteratorResultHandlerEventThread() {
            protected void handleResult(Iterator<PersistenceStructure> result) {
                receive(result);
            }

            protected void handleException(PersistenceException e) {
                receive(e);
            }
        };
        // An empty iterator is enough, because only identity with the delivered value is checked.
        assertDelivered(handler::callHandler, Collections.<PersistenceStructure>emptyList().iterator());
    }

    @Test
    void u3_containerHandlerOnEventThread() throws Exception {
        PersistenceContainerResultHandlerEventThread handler = new PersistenceContainerResultHandlerEventThread() {
            protected void handleResult(PersistenceContainer result) {
                receive(result);
            }

            protected void handleException(PersistenceException e) {
                receive(e);
            }
        };
        // A container stands in as the result for the container handler.
        assertDelivered(handler::callHandler, new StubPersistenceContainer("folder"));
    }

    @Test
    void u3_elementHandlerOnEventThread() throws Exception {
        PersistenceElementResultHandlerEventThread handler = new PersistenceElementResultHandlerEventThread() {
            protected void handleResult(PersistenceElement result) {
                receive(result);
            }

            protected void handleException(PersistenceException e) {
                receive(e);
            }
        };
        // The element for this handler wraps a small sequence.
        assertDelivered(handler::callHandler, new StubPersistenceElement(new NucleotideSequence("s", "ACGT")));
    }
}
