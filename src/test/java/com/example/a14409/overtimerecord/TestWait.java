/*
 * Polls a condition every 20 ms for up to 10 s, failing the test when time runs out.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work that ends on the main looper, such as NetUtils callbacks. */
public class TestWait {
    public static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what is queued on the Robolectric main looper before each check; otherwise
            // callbacks posted there would not run while this loop spins.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
