package com.vellalor.sdk;

import android.os.Handler;
import android.os.Looper;

/** Hands every uncaught exception to the handler; the main thread goes on looping instead of dying. */
public class NeverCrash {

    public interface CrashHandler {
        void uncaughtException(Thread t, Throwable e);
    }

    public static void init(final CrashHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler::uncaughtException);
        new Handler(Looper.getMainLooper()).post(() -> {
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                    handler.uncaughtException(Looper.getMainLooper().getThread(), e);
                }
            }
        });
    }
}
