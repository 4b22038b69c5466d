/*
 * Static holder that the daemon's service and receiver read. initialize must run before
 * WatchDogService is created, because the service calls sWorkServiceImpl without a null check.
 */
package com.calnorio.watchdogdaemon;

import android.content.Context;

/**
 * 守护进程环境：应用、被守护的工作，以及是否已初始化
 */
public class DaemonEnv {

    public static Context sApp;
    public static IWorkService sWorkServiceImpl;
    /**
     * Set to true only by initialize; WakeUpReceiver checks it before starting the service.
     */
    public static boolean sInitialized;

    public static void initialize(Context app, IWorkService workService) {
        sApp = app;
        sWorkServiceImpl = workService;
        sInitialized = true;
    }
}
