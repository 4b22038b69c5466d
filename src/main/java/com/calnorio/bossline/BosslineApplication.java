/*
 * Makes MQTTWorker the daemon's work and then starts WatchDogService. The order matters because
 * WatchDogService.onCreate calls DaemonEnv.sWorkServiceImpl at once.
 */
package com.calnorio.bossline;

import android.app.Application;
import android.content.Intent;

import com.calnorio.bossline.service.MQTTWorker;
import com.calnorio.watchdogdaemon.DaemonEnv;
import com.calnorio.watchdogdaemon.WatchDogService;

/**
 * 应用入口：创建 MQTT 工作并交给守护进程，再启动守护服务
 */
public class BosslineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DaemonEnv.initialize(this, new MQTTWorker(this));
        startService(new Intent(this, WatchDogService.class));
    }
}
