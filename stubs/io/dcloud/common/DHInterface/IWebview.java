/*
 * Stand-in for DCloud's 5+ runtime, which no registry serves: the page's web view as the runtime
 * hands it to a feature. Only what the features and JSUtil call.
 */
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface IWebview {

    /** The activity that shows the page. */
    Activity getActivity();

    /** Receives what JSUtil.execCallback sends back to the page's callback. */
    void callback(String callbackId, String message, int status, boolean keepCallback);
}
