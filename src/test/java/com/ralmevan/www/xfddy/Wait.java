package com.ralmevan.www.xfddy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits under Robolectric for something that arrives on the main looper from another thread
 * (OkHttp answers on its own thread and posts to the main looper): runs the main looper's queue
 * and sleeps briefly until the condition holds or the timeout passes.
 */
public final class Wait {

    private Wait() {
    }

    public static boolean until(BooleanSupplier condition) {
        return until(condition, 10000);
    }

    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
