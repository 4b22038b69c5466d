package com.calnorio.bossline;

import android.app.Activity;

import io.dcloud.common.DHInterface.IWebview;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** The page as the 5+ runtime hands it to a feature: an activity and the callbacks it receives. */
public class Page implements IWebview {
    /**
     * Built through create, start and resume once per Page, so a Page can only be made inside a
     * Robolectric test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Map<String, String> callbacks = new HashMap<>();

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void callback(String callbackId, String message, int status, boolean keepCallback) {
        // Only the last callback per id is kept and keepCallback is ignored; status 1 with message
        // "1" is stored as "1:1".
        callbacks.put(callbackId, status + ":" + message);
    }

    /** "status:message" of the callback, or null when none came. */
    public String result(String callbackId) {
        // Removed on reading, so a second read of the same id gives null.
        return callbacks.remove(callbackId);
    }

    /** Calls an asynchronous method as the bridge does: callback id, then the data; gives the callback's "status:message". */
    public String async(Object feature, String method, Object data) throws Exception {
        // Only a callback sent before invoke returns is seen here; one sent later from another
        // thread leaves the result null.
        invoke(feature, method, args("cb", data));
        return result("cb");
    }

    /** Calls a synchronous method as the bridge does and gives what it returns. */
    public String sync(Object feature, String method, Object data) throws Exception {
        return (String) invoke(feature, method, args(data));
    }

    private Object invoke(Object feature, String method, JSONArray array) throws Exception {
        // The method must be public and take exactly (IWebview, JSONArray); anything it throws
        // arrives wrapped in InvocationTargetException.
        return feature.getClass().getMethod(method, IWebview.class, JSONArray.class).invoke(feature, this, array);
    }

    /** A JSON object of the given keys and values. */
    public static JSONObject json(Object... keysAndValues) throws JSONException {
        JSONObject object = new JSONObject();
        // Keys must be Strings and come in pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    /** The value of a JavaScript string that wrapJsVar gave. */
    public static String text(String js) throws JSONException {
        // text("\"x\"") gives x, with escapes undone by the JSON parser.
        return new JSONArray("[" + js + "]").getString(0);
    }

    /** The JSONArray the bridge passes: each argument as text. */
    public static JSONArray args(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            // A JSONObject passes as its JSON text; a null value throws NullPointerException.
            array.put(value.toString());
        }
        return array;
    }
}
