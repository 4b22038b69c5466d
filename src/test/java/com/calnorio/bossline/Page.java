package com.calnorio.bossline;

import android.app.Activity;

import io.dcloud.common.DHInterface.IWebview;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.robolectric.Robolectric;

/** The page as the 5+ runtime hands it to a feature: an activity and the callbacks it receives. */
public class Page implements IWebview {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Map<String, String> callbacks = new HashMap<>();

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void callback(String callbackId, String message, int status, boolean keepCallback) {
        callbacks.put(callbackId, status + ":" + message);
    }

    /** "status:message" of the callback, or null when none came. */
    public String result(String callbackId) {
        return callbacks.remove(callbackId);
    }

    /** The JSONArray the bridge passes: each argument as text. */
    public static JSONArray args(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value.toString());
        }
        return array;
    }
}
