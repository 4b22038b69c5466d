/*
 * Creates and deletes per-user folders and files under one root folder on external storage. Each
 * answer is a boolean, with no exception thrown for I/O failures.
 */
package com.calnorio.bossline.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * SD卡工具类：filePath 是各用户目录所在的根目录
 */
public class SDCardUtils {

	/**
	 * Computed once when the class loads; each user's folder is filePath/<userID>.
	 */
	public static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "caihuijia";

	/*
	 * 创建用户目录
	 */
	public static boolean createDir(String userID) {
		File dir = new File(filePath + File.separator + userID);
		// True if the folder already existed or was created, false if mkdirs failed.
		return dir.isDirectory() || dir.mkdirs();
	}

	/*
	 * 在 path 下创建文件 name，目录不存在时先创建
	 */
	public static boolean createFile(String path, String name) {
		File dir = new File(path);
		// The folder chain is made first; if it cannot be made, no file is tried.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return false;
		}
		File file = new File(dir, name);
		try {
			// An existing file counts as success and is not truncated.
			return file.exists() || file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * 删除 path 下的文件 name
	 */
	public static boolean deleteFile(String path, String name) {
		// False if the file is absent or cannot be deleted.
		return new File(path, name).delete();
	}
}
