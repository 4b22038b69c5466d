/*
 * Work that WatchDogService hosts. The service asks the stop question first and the start question
 * second on every start command, and passes its other lifecycle calls straight through.
 */
package com.calnorio.watchdogdaemon;

import android.content.Intent;

/**
 * 守护进程托管的工作：WatchDogService 在各生命周期回调里调用它
 */
public interface IWorkService {

    void onCreate();

    /** 是否需要开始工作 */
    boolean onAskedNeeddostartWork(Intent intent, int flags, int startId);

    /** 是否需要停止工作 */
    boolean onAskedNeeddostopWork(Intent intent, int flags, int startId);

    void onstartWork(Intent intent, int flags, int startId);

    void onstopWork(Intent intent, int flags, int startId);

    void onTrimMemory(int level);

    void onTaskRemoved(Intent rootIntent);

    void onDestroy();
}
