/*
 * Writes one message from the web page to the Android log, choosing the priority from a letter,
 * and returns the arguments' JSON text.
 */
package com.calnorio.bossline.plugin;

import android.util.Log;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

/**
 * @Title: LogManager.java
 * @Package com.calnorio.bossline.plugin
 * @Description: TODO(日志插件)
 */
public class LogManager extends StandardFeature {


    public String Log(IWebview pWebview, JSONArray array){

        try {
            String msgtype = array.optString(0);
            String tag = array.optString(1);
            String log = array.optString(2);
            // Letters are matched case-insensitively in separate checks. A letter other than v, d,
            // w, e or i logs nothing, and missing entries read as empty strings through optString.
            if(msgtype.equalsIgnoreCase("v")){//显示信息（verbose）
                Log.v(tag, log);
            }
            if(msgtype.equalsIgnoreCase("d")){//显示调试（debug）
                Log.d(tag, log);
            }
            if(msgtype.equalsIgnoreCase("w")){//显示警告（warn）
                Log.w(tag, log);
            }
            if(msgtype.equalsIgnoreCase("e")){// 显示错误（error）
                Log.e(tag, log);
            }
            if(msgtype.equalsIgnoreCase("i")){// 显示一般信息（info）
                Log.i(tag, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return array.toString();
    }

}
