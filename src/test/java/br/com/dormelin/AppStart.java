package br.com.dormelin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import panel.PanelServer;

/** Starts the app as the phone does, with the panel stand-in on this machine's port 8080. */
final class AppStart {
    static ActivityController<MainActivity> main;

    /**
     * Each call builds a new Splash and MainActivity; only the last MainActivity controller is
     * kept in main.
     */
    static MainActivity startMain() throws Exception {
        // If port 8080 is already bound, as by an earlier test in this JVM, the server already
        // listening there is used.
        try {
            PanelServer.start(8080, new File("stubs/panel/data"));
        } catch (BindException alreadyServing) {
        }
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 1500 ms is Splash's delay before it starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // MainActivity is built from the intent Splash started, so it gets that intent's flags and
        // extras.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return main.get();
    }

    /** Runs the main thread's work until the condition holds, for at most 5 s. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give at most 5 s. Each round runs what other threads posted to the
        // main looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
