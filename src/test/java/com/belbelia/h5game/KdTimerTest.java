/*
 * Checks KdTimer with a callback that counts its runs: it runs periodically until stopped, starts
 * again after restart, runs exactly once through runOnce, and only logs when it has no task.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class KdTimerTest {

    private final AtomicInteger runs = new AtomicInteger();
    private final CountDownLatch threeRuns = new CountDownLatch(3);
    private final MyCallback task = new MyCallback() {
        @Override
        public void callback() {
            runs.incrementAndGet();
            threeRuns.countDown();
        }
    };

    @Test
    public void startRunsEachPeriodUntilStopped() throws InterruptedException {
        KdTimer timer = new KdTimer(10, task);
        timer.startTimer();
        // Waits for three runs with a 2 s bound, so a timer that never fires fails instead of
        // hanging.
        assertTrue(threeRuns.await(2, TimeUnit.SECONDS));
        timer.stopTimer();
        // Lets any run already under way finish before the count is frozen.
        Thread.sleep(50);
        int stopped = runs.get();
        Thread.sleep(100);
        assertEquals(stopped, runs.get());

        timer.restart();
        timer.runAndRestart();
        Thread.sleep(100);
        timer.stopTimer();
        // More than two further runs show that restart and runAndRestart both started it again.
        assertTrue(runs.get() > stopped + 2);
    }

    @Test
    public void runOnceLeavesNoTimer() throws InterruptedException {
        KdTimer timer = new KdTimer(200, 10, task);
        timer.startTimer();
        // runOnce after startTimer gives exactly one run in 300 ms, so the started timer does not
        // fire as well.
        timer.runOnce();
        Thread.sleep(300);
        assertEquals(1, runs.get());
    }

    @Test
    public void noTaskLogs() {
        KdTimer timer = new KdTimer(10, null);
        timer.setName("empty");
        timer.runOnce();
        assertTrue(ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg.endsWith("empty],para:null"));
    }
}
