/*
 * Captures StopWatch output in memory and checks its lines: a run with no limit writes one line,
 * the operation name followed directly by the duration. A run that exceeds a limit of 0 adds a
 * warning line. ScreenUtil is checked on the one-screen test display, and again in a child JVM
 * started headless.
 */
package com.zalvevio.api.free.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * Jobs U1 (StopWatch) and U2 (ScreenUtil).
 */
class UtilitiesStopWatchScreenTest {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * With autoflush on, each println from the watch reaches bytes at once.
     */
    private final StopWatch watch = new StopWatch(new PrintStream(bytes, true));

    private String[] lines() {
        // split drops trailing empty strings, so a final line separator adds no extra element.
        return bytes.toString().split(System.lineSeparator());
    }

    @Test
    void u1_writesOperationAndDuration() {
        watch.start("load");
        watch.stop();
        String[] lines = lines();
        // no limit given: one line, the operation then its duration (the blank hidden separators add nothing)
        assertEquals(1, lines.length);
        assertTrue(lines[0].startsWith("load"));
        // substring(4) skips "load"; parseLong then fails unless the rest is exactly a number.
        assertTrue(Long.parseLong(lines[0].substring(4)) >= 0);
    }

    @Test
    void u1_overLimitAddsWarning() throws InterruptedException {
        // Sleeping 5 ms makes sure the duration exceeds the limit of 0, and the first line shows
        // at least 5.
        watch.start("load", 0);
        Thread.sleep(5);
        watch.stop();
        String[] lines = lines();
        assertEquals(2, lines.length);
        assertTrue(Long.parseLong(lines[0].substring(4)) >= 5);
        // The warning line is the operation name followed directly by the limit.
        assertEquals("load0", lines[1]);
    }

    @Test
    void u2_oneScreenNeverCountsAsSecondary() {
        // the test display (Xvfb) has one screen: a frame reaching outside it is still not on a secondary one
        assertEquals(1, ScreenUtil.numberOfScreens());
        JFrame frame = new JFrame();
        try {
            // The frame reaches 100 pixels past both sides of the screen width and above its top
            // edge.
            frame.setBounds(-100, -100, ScreenUtil.screenSize.width + 200, 50);
            assertFalse(ScreenUtil.isFrameOnSecondaryScreen(frame));
        } finally {
            frame.dispose();
        }
    }

    @Test
    void u2_headlessCountsOneScreen() throws Exception {
        // The child runs this class's main with the same java binary and classpath; stderr is
        // merged, so any error text also breaks the comparison.
        Process java = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), getClass().getName())
                .redirectErrorStream(true).start();
        assertEquals("1", new String(java.getInputStream().readAllBytes()).trim());
    }

    /** Run by {@link #u2_headlessCountsOneScreen} in a headless virtual machine. */
    public static void main(String[] args) {
        // Prints only the count, which the parent reads and trims.
        System.out.println(ScreenUtil.numberOfScreens());
    }
}
