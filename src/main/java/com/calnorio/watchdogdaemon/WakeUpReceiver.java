/*
 * Restarts WatchDogService whenever a broadcast arrives, but only once DaemonEnv has been
 * initialised.
 */
package com.calnorio.watchdogdaemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 com.calnorio.watchdogdaemon.JOB_ALARM_SUB 时启动守护服务
 */
public class WakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skipping the start before initialize keeps WatchDogService from reaching a null work
        // object.
        if (DaemonEnv.sInitialized) {
            context.startService(new Intent(context, WatchDogService.class));
        }
    }
}
