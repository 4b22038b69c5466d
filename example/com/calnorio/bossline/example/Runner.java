/*
 * Drives the app's plugin features from a script under Robolectric, standing in for the bridge
 * between page and native code. It grants the manifest's permissions, fixes the device ID, and
 * lets Host bind the MQTT service before any feature runs. It then builds a page and an IWebview
 * that only print what reaches them. Each script line either waits, which keeps the looper and
 * started services running, or names a feature and a method. The feature is found through the
 * properties file, created once, and invoked reflectively with the line's JSON arguments.
 */
package com.calnorio.bossline.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.calnorio.bossline.plugin.MqttManager;

import io.dcloud.common.DHInterface.IWebview;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Does the 5+ runtime's part under Robolectric: starts the app from its manifest, reads a calls file
 * (-Dcalls=path; one "Feature method [json array]" or "wait N" a line) and calls the features as the
 * bridge does, printing what each returns, each callback and each javascript: the page gets.
 */
@RunWith(RobolectricTestRunner.class)
public class Runner {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Feature objects by name, kept across script lines so state set by one call is still there
     * for the next call to the same feature.
     */
    private final Map<String, Object> features = new HashMap<>();

    @Test
    public void run() throws Exception {
        // the device: its IMEI and the permissions the manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // DeviceUtils.getIMEI reads the IMEI through TelephonyManager.getDeviceId, so under
        // Robolectric this fixed value is what the features see.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // Built before any feature runs, so a bind to MqttService already finds the service that
        // Host registered.
        Host host = new Host();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Scripts sent to the page are printed rather than run, so the output shows every
        // javascript: call in order.
        WebView page = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                System.out.println("page <- " + script);
            }
        };
        page.loadUrl("file:///android_asset/www/index.html");
        MqttManager.throwViews(page);
        // Only getActivity and callback are overridden, so features get a real Activity and their
        // callbacks go to standard output.
        IWebview webview = new IWebview() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void callback(String callbackId, String message, int status, boolean keepCallback) {
                System.out.println("callback " + callbackId + " status " + status + ": " + message);
            }
        };

        // Looked up once before the loop; a feature name absent from the properties file makes
        // Class.forName fail when that line is reached.
        Map<String, String> classes = featureClasses();
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls")));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 3 keeps a JSON array that contains spaces in one piece, e.g. "Msg
            // insertOneData [1, 2]" splits into "Msg", "insertOneData" and "[1, 2]".
            String[] parts = line.split("\\s+", 3);
            if (parts[0].equals("wait")) {
                // The wait is given in seconds, so "wait 5" runs the host for 5000 ms.
                host.run(Long.parseLong(parts[1]) * 1000);
                continue;
            }
            if (!features.containsKey(parts[0])) {
                features.put(parts[0], Class.forName(classes.get(parts[0])).getDeclaredConstructor().newInstance());
            }
            Object feature = features.get(parts[0]);
            // Only public methods taking exactly (IWebview, JSONArray) are found, matching how the
            // bridge calls a feature.
            Method method = feature.getClass().getMethod(parts[1], IWebview.class, JSONArray.class);
            // A line with no arguments gets an empty array rather than null.
            Object result = method.invoke(feature, webview, new JSONArray(parts.length > 2 ? parts[2] : "[]"));
            // Methods that answer through callback return something other than String, so only
            // synchronous answers are printed here.
            if (method.getReturnType() == String.class) {
                System.out.println("returns " + result);
            }
            // A short run after each call lets callbacks and service starts caused by it be
            // printed before the next line.
            host.run(200);
        }
    }

    /** The runtime's list of features: name to class, from assets/data/dcloud_properties.xml. */
    private Map<String, String> featureClasses() throws Exception {
        Map<String, String> classes = new HashMap<>();
        try (InputStream in = app.getAssets().open("data/dcloud_properties.xml")) {
            // Every feature element maps its name attribute to its value attribute; a repeated
            // name keeps the last class listed.
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("feature");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element feature = (Element) nodes.item(i);
                classes.put(feature.getAttribute("name"), feature.getAttribute("value"));
            }
        }
        return classes;
    }
}
