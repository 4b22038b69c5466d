/*
 * Builds and rebuilds the app's local SQLite schema through Android's SQLiteOpenHelper lifecycle.
 * The first time the database file is opened, the framework calls onCreate, which runs the CREATE
 * statement held in each string constant at the bottom of the class. When the version rises,
 * onUpgrade drops all fourteen of those tables and calls onCreate again, so an upgrade discards
 * every stored row instead of migrating it. The Context passed to the constructor is kept so
 * callers can read it back with getContext.
 */
package com.calnorio.bossline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * File name inside the app's database directory; changing it makes the helper open a new,
	 * empty database instead of the existing file.
	 */
	private static final String DATABASE_NAME = "zxtdb.db";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on devices holding
	 * an older file, and that wipes every table.
	 */
	private static final int DATABASE_VERSION = 1;
	 /**
	  * Kept only so getContext can hand it back.
	  */
	 private Context context;

	public Context getContext() {
		return context;
	}

	/**
	 * Creating the helper does not open the file; the first getWritableDatabase or
	 * getReadableDatabase call is what triggers onCreate or onUpgrade. The null factory selects
	 * the default cursor.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;  
	}

	/**
	 * The framework runs this inside a transaction, so a failing statement leaves no partial
	 * schema. No table references another, so the order of these statements carries no dependency,
	 * and "if not exists" lets the method run again without failing on a table that is still
	 * present.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		//系统用户
		db.execSQL(MYUSERS);
		//系统好友
		db.execSQL(MYFRIENDS);
		//黑名单
		db.execSQL(BLACKUSERS);
		//系统群组
		db.execSQL(GROUPS);
		//平台客服
		db.execSQL(KEFUYOUYOU);
		//群组成员
		db.execSQL(GROUPUSERS);
		//会话
		db.execSQL(DIALOGS);
		//消息
		db.execSQL(MESSAGE);
		//收藏
		db.execSQL(FAVORITES);
		//朋友圈
		db.execSQL(CIRCLE);
		
//		三助介绍：
		db.execSQL(YOYONEWS);
		
		// The last three tables have no label above them; their columns are defined in PROJECT,
		// NOTICE and NEWS below.
		db.execSQL(PROJECT);
		
		db.execSQL(NOTICE);
		
		db.execSQL(NEWS);
		
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The framework calls this method only when the stored version is lower than
		// DATABASE_VERSION, so this check holds whenever the method runs.
		if (newVersion > oldVersion) {
			// Each table that onCreate makes is dropped here with IF EXISTS, so a table missing on
			// an older device does not abort the upgrade. A table added to onCreate must also be
			// dropped here, or its old rows and columns survive the upgrade.
			db.execSQL("DROP TABLE IF EXISTS myusers");
			db.execSQL("DROP TABLE IF EXISTS myfriends");
			db.execSQL("DROP TABLE IF EXISTS BlackUsers");
			db.execSQL("DROP TABLE IF EXISTS groups");
			db.execSQL("DROP TABLE IF EXISTS kefuyouyou");
			db.execSQL("DROP TABLE IF EXISTS groupUsers");
			db.execSQL("DROP TABLE IF EXISTS dialogs");
			db.execSQL("DROP TABLE IF EXISTS message");
			db.execSQL("DROP TABLE IF EXISTS favorites");
			db.execSQL("DROP TABLE IF EXISTS circle");
			
			db.execSQL("DROP TABLE IF EXISTS YoYoNews");
			db.execSQL("DROP TABLE IF EXISTS project");
			db.execSQL("DROP TABLE IF EXISTS Notice");
			db.execSQL("DROP TABLE IF EXISTS news");
			// Recreates all tables empty at the new version; dialogs, messages, friends and every
			// other stored row are gone after this.
			onCreate(db);
		}
	}
	
	
	/**
	 * 会话表
	 */
	private static final String DIALOGS="create table if not exists dialogs(dialogID varchar(100),dialogName varchar(1000),iconUrl varchar(100),createTime TEXT,topTime TEXT,userID varchar(100),relateID varchar(100),msgId varchar(100),msgBody TEXT,msgType varchar(8),msgReadTime TEXT,msgArriveTime TEXT,msgSynchroTime TEXT,isDel varchar(8),isDarao varchar(8),isTop varchar(8));";
	//消息表
	private static final String MESSAGE="create table if not exists message(dialogID varchar(100),beanID varchar(100),operator varchar(100),userID varchar(100),msgId varchar(100),msgBody TEXT,msgType varchar(8),msgReadTime TEXT,msgArriveTime TEXT,msgSynchroTime TEXT,status varchar(8),msgPayload TEXT);";
	//系统用户
	private static final String MYUSERS="create table if not exists myusers(userID varchar(100),iconUrl varchar(100),nickName varchar(100),userName varchar(100),phoneNum varchar(50),area varchar(50),notes varchar(100),roleType varchar(100),addTime varchar(100));";
	//系统好友
	private static final String MYFRIENDS="create table if not exists myfriends(userID varchar(100),starFlag varchar(8),remark varchar(100),addTime varchar(100),isdel varchar(8));";
	//黑名单
	private static final String BLACKUSERS="create table if not exists BlackUsers(userID varchar(100),addTime varchar(100));";
	//系统群组
	private static final String GROUPS="create table if not exists groups(groupID varchar(100),iconUrl varchar(100),groupName varchar(100),barcode varchar(100),groupMangaer varchar(100),createUserID varchar(100),groupType varchar(8),createTime varchar(100),dialogID varchar(100),notes varchar(100),groupNotice TEXT,groupText TEXT);";
	//群组成员
	private static final String GROUPUSERS="create table if not exists groupUsers(userID varchar(100),groupID varchar(100),inGroupName varchar(100),remark varchar(100));";
	//平台客服
	private static final String KEFUYOUYOU="create table if not exists kefuyouyou(msgID varchar(100),beanID varchar(100),corpId varchar(100),userID varchar(100),dialogID varchar(100),userLevel varchar(8),headpic varchar(100),userName varchar(100),corp varchar(100),duty varchar(100),rmnum varchar(8),gzdnum varchar(8),xmnum varchar(8),popby TEXT,status varchar(8),operators varchar(100),createDateTime TEXT,middleMan varchar(100),recommendId varchar(100),projectId varchar(100),friendId varchar(100));";
	//收藏
	private static final String FAVORITES="create table if not exists favorites(fID varchar(100),ftype varchar(8),fpath TEXT,fname TEXT,addTime TEXT,fcount varchar(40),fcontent TEXT);";
	//朋友圈
	private static final String CIRCLE="create table if not exists circle(circleID varchar(100),circleName varchar(100),dialogID varchar(100),circlepic varchar(100),circledic varchar(1000),relateGroupID varchar(100),createTime TEXT);";
	
//	三助介绍
	private static final String YOYONEWS="create table if not exists YoYoNews(newsID varchar(100),userID varchar(100),dialogID varchar(100),newsDate TEXT,newsTitle varchar(1000),newsType varchar(8),newsPic varchar(100),newsDic TEXT,netUrl varchar(100),mainnewsID varchar(100));";
	
	/**
	 * SQLite gives varchar(n) columns TEXT affinity and ignores the length, so longer values are
	 * stored whole. No table declares a primary key or unique constraint, so rows that repeat an
	 * ID are kept side by side.
	 */
	private static final String PROJECT="create table if not exists project(projectID varchar(100),projectTitle varchar(100),projectInfo TEXT ,projectPic varchar(100));";
	
	/**
	 * To SQLite's parser, the \t inside the column list is ordinary whitespace.
	 */
	private static final String NOTICE="create table if not exists Notice(noticeID varchar(100),noticeTitle varchar(100),\tnoticeInfo TEXT,noticeTime varchar(20),noticeType varchar(8),noticeUrl varchar(200),status varchar(8));";
	
	private static final String NEWS="create table if not exists news(newsID varchar(100),newsTitle varchar(1000),newsPic varchar(200),newsTime varchar(20),newsUrl varchar(200),newsType varchar(8),status  varchar(8));";
	
}
