/*
 * Stand-in for DCloud's 5+ runtime, which no registry serves: hands a feature's results back to
 * the page. wrapJsVar gives a value as JavaScript text; execCallback passes the callback on to the
 * IWebview.
 */
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSUtil {

    public static final int OK = 1;
    public static final int ERROR = 2;

    public static void execCallback(IWebview pWebview, String callbackId, String message, int status, boolean keepCallback) {
        pWebview.callback(callbackId, message, status, keepCallback);
    }

    public static String wrapJsVar(String value) {
        return JSONObject.quote(value);
    }

    public static String wrapJsVar(int value) {
        return String.valueOf(value);
    }

    public static String wrapJsVar(JSONObject value) {
        return value.toString();
    }

    public static String wrapJsVar(JSONArray value) {
        return value.toString();
    }
}
