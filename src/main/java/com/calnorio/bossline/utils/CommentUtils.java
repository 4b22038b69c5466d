/*
 * Holds the page's WebView and a loaded flag as shared static fields.
 */
package com.calnorio.bossline.utils;

import android.webkit.WebView;

/**
 * 公共变量：页面的 WebView 及其是否加载完成
 */
public class CommentUtils {

	public static WebView webview = null;

	public static boolean webview_isLoaded = false;
}
