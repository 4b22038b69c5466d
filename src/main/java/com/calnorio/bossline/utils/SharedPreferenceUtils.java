/*
 * Reads and writes values in a named SharedPreferences file opened in private mode. put picks the
 * typed setter from the value's runtime type, and get picks the typed getter from the default's
 * type. A value should therefore be read back with a default of the same type it was written with.
 * Every write uses commit, so it is on disk when the method returns.
 */
package com.calnorio.bossline.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 轻量级存储工具类：按名称打开偏好文件，按默认值的类型读写
 */
public class SharedPreferenceUtils {

	public static void put(Context context, String spName, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type is stored as its string form: a Double 1.5 becomes "1.5", and a null
			// value becomes the text "null".
			editor.putString(key, String.valueOf(object));
		}
		editor.commit();
	}

	public static Object get(Context context, String spName, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// Anything else, a null default included, is read as a string.
		return sp.getString(key, (String) defaultObject);
	}

	public static void remove(Context context, String spName, String key) {
		context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	public static void clear(Context context, String spName) {
		context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Returns every entry of the named file with its stored type.
	 */
	public static Map<String, ?> getAll(Context context, String spName) {
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getAll();
	}
}
