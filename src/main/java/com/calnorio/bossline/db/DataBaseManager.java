/*
 * Keeps one open SQLite database per user ID. Its file sits in a per-user folder because
 * UserContext changes where DBHelper's database path points. getInstance creates or reuses the
 * instance for a user. The query and write methods run raw SQL on the database opened in the
 * constructor. close drops the instance from the map so the next getInstance opens the file again.
 */
package com.calnorio.bossline.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理类：每个用户一个打开的实例，数据库文件放在该用户自己的目录下
 */
public class DataBaseManager {

	/**
	 * Keyed by user ID and guarded by the class lock, which both getInstance and close take.
	 */
	private static final Map<String, DataBaseManager> instances = new HashMap<String, DataBaseManager>();

	private final String userID;
	private final DBHelper dbHelper;
	private final SQLiteDatabase db;

	private DataBaseManager(Context context, String userID) {
		this.userID = userID;
		// The application context is wrapped, so the instance does not hold on to an Activity
		// passed in.
		this.dbHelper = new DBHelper(new UserContext(context.getApplicationContext(), userID));
		this.db = dbHelper.getWritableDatabase();
	}

	public static synchronized DataBaseManager getInstance(Context context, String userID) {
		DataBaseManager instance = instances.get(userID);
		if (instance == null) {
			instance = new DataBaseManager(context, userID);
			instances.put(userID, instance);
		}
		return instance;
	}

	public void close() {
		synchronized (DataBaseManager.class) {
			// Only removes the entry if it still points at this object, so closing a stale
			// instance cannot evict a newer one for the same user.
			if (instances.get(userID) == this) {
				instances.remove(userID);
			}
			dbHelper.close();
		}
	}

	public Cursor queryData2Cursor(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	public void insertDataBySql(String sql, String[] bindArgs) {
		execSql(sql, bindArgs);
	}

	public void updateDataBySql(String sql, String[] bindArgs) {
		execSql(sql, bindArgs);
	}

	public void deleteDataBySql(String sql, String[] bindArgs) {
		execSql(sql, bindArgs);
	}

	private void execSql(String sql, String[] bindArgs) {
		// A null bindArgs uses the one-argument execSQL, so SQL without placeholders needs no
		// empty array.
		if (bindArgs == null) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, bindArgs);
		}
	}

	/**
	 * 把数据库文件放到 databases/users/<userID>/ 下
	 */
	private static class UserContext extends ContextWrapper {
		private final String userID;

		UserContext(Context base, String userID) {
			super(base);
			this.userID = userID;
		}

		@Override
		public File getDatabasePath(String name) {
			// For user "u1" and database "a.db" this gives databases/users/u1/a.db, with the
			// folders created on demand.
			File dir = new File(super.getDatabasePath("users"), userID);
			dir.mkdirs();
			return new File(dir, name);
		}
	}
}
