package com.calnorio.bossline.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calnorio.watchdogdaemon.WatchDogService;

import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Robolectric leaves to the Android host: binding Paho's MqttService, running started services, the main looper. */
public class Host {
    /**
     * Robolectric gives every test the same application object, so all started-service checks read
     * one shared record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    public Host() {
        // Paho's client reaches MqttService through bindService, which Robolectric does not carry
        // out by itself. The binder from a real service instance is registered here for that
        // component.
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        // Runs whatever setting up the service posted to the main looper.
        step();
    }

    /** Runs the main looper and the daemon's service starts until the condition holds; false after the timeout. */
    public boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The timeout is wall-clock time. With millis at 0 or below, no step runs and the result
        // is false.
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            // This pause lets network threads (the broker and downloads) make progress between
            // steps.
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets the given time pass with the app running. */
    public void run(long millis) throws InterruptedException {
        await(() -> false, millis);
    }

    private void step() {
        // The first pass runs queued main-thread work, and that work may call startService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Robolectric only records startService calls. This loop drains them, runs each
        // WatchDogService start on a fresh service, and drops every other start.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null && WatchDogService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(WatchDogService.class, started).create().startCommand(0, 1);
            }
        }
        // The second pass runs what the started services posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
