/*
 * Android service that carries the work object set in DaemonEnv. Every start command asks whether
 * to stop the work and, if not, whether to start it. Memory trims, task removal and destruction
 * are passed on to the same object.
 */
package com.calnorio.watchdogdaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 守护服务：每次启动时询问工作是否需要停止或开始，并把生命周期回调转给它
 */
public class WatchDogService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        DaemonEnv.sWorkServiceImpl.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IWorkService work = DaemonEnv.sWorkServiceImpl;
        // Stop is checked first, so a command that calls for both stopping and starting only
        // stops.
        if (work.onAskedNeeddostopWork(intent, flags, startId)) {
            work.onstopWork(intent, flags, startId);
        } else if (work.onAskedNeeddostartWork(intent, flags, startId)) {
            work.onstartWork(intent, flags, startId);
        }
        // Sticky, so the system recreates the service after killing it, and onStartCommand runs
        // again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DaemonEnv.sWorkServiceImpl.onTrimMemory(level);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        DaemonEnv.sWorkServiceImpl.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        // The work is told before super.onDestroy, while the service is still in a live state.
        DaemonEnv.sWorkServiceImpl.onDestroy();
        super.onDestroy();
    }
}
