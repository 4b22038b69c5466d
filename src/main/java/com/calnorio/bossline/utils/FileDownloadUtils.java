/*
 * Fetches a URL over HttpURLConnection, either into a named file or into a decoded Bitmap. Both
 * methods catch every exception, print it and answer false or null. Both disconnect the connection
 * in finally.
 */
package com.calnorio.bossline.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载工具类
 */
public class FileDownloadUtils {

	/*
	 * 下载 url 的内容，保存为 path/name；保存成功返回 true
	 */
	public static boolean downloadFile(String url, String path, String name) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// A response other than 200 returns false before any folder or file is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File dir = new File(path);
			dir.mkdirs();
			// Copies in 8192-byte chunks until read returns -1. Both streams are closed even if
			// the copy throws, and the catch below then turns that into false.
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, name))) {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/*
	 * 下载网络图片
	 */
	public static Bitmap downloadImage(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = conn.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
