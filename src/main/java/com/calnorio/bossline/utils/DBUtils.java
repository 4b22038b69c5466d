/*
 * Reads and writes the app's local database tables through static helpers: user profiles, friends,
 * groups and their members, dialogs, messages, favorites, the blacklist, projects, notices, news
 * and several feed tables. Every method takes a DataBaseManager as its first argument and keeps no
 * state of its own; writes report success as a boolean, and reads return models, lists, counts or
 * JSON strings. Most methods print exceptions and turn them into false, null, zero or an empty
 * result. Person data is split: myusers holds one profile row per userID, while myfriends,
 * groupUsers and BlackUsers hold membership rows that point at it. Insert paths therefore call
 * insertUsers first, and delete paths drop the profile only when no membership still refers to it.
 * Dialogs carry a preview of their latest message, which the dialog upsert and the message delete
 * methods keep in step with the message table.
 */
package com.calnorio.bossline.utils;

import android.content.Context;
import android.database.Cursor;

import com.calnorio.bossline.db.DataBaseManager;
import com.calnorio.bossline.modle.BlackUserModel;
import com.calnorio.bossline.modle.CircleModel;
import com.calnorio.bossline.modle.DialogModel;
import com.calnorio.bossline.modle.FriendModel;
import com.calnorio.bossline.modle.GroupModel;
import com.calnorio.bossline.modle.GroupUserModel;
import com.calnorio.bossline.modle.KefuModel;
import com.calnorio.bossline.modle.MsgModel;
import com.calnorio.bossline.modle.NewsModel;
import com.calnorio.bossline.modle.NoticeModel;
import com.calnorio.bossline.modle.ProjectModel;
import com.calnorio.bossline.modle.UserModel;
import com.calnorio.bossline.modle.YoYoNewsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 数据库表操作工具类
 */
public class DBUtils {

	/*
	 * 查询数据库是否存在该好友，通过userID
	 */
	public static boolean isFriendUser(DataBaseManager dataBaseManager, String userID) {
		// Returns true only when a myfriends row for userID exists that is not soft-deleted (isdel
		// null or not 1). A row left behind by updelFriendWithUserID therefore counts as no
		// friend. Any query failure also yields false, so callers cannot tell an error from
		// absence.
		boolean res = true;
		String sql = "select * from myfriends where userID=? and (isdel is null or isdel<>1)";

		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql,
					new String[] { userID });
			if (cursor.getCount() > 0) {
				res = true;
			} else {
				res = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}

		return res;
	}
	
	
	/*
	 * 添加好友
	 * 
	 * 首先在myusers里插入用户
	 */
	public static boolean insertFriend(DataBaseManager dataBaseManager, FriendModel friendModel) {
		// Works in two steps, in this order: the profile goes into myusers through insertUsers (a
		// FriendModel is passed as a UserModel), then the membership row goes into myfriends.
		// Returns false when the profile step fails, when userID is already an active friend, or
		// when the insert throws. In each of those cases any profile row stays in place.
		boolean res = true;

		if (!insertUsers(dataBaseManager, friendModel)) {
			res = false;
			return res;
		}else {
			// The duplicate check ignores soft-deleted rows, so for a friend removed with
			// updelFriendWithUserID the insert below is attempted again rather than isdel being
			// cleared.
			if (!isFriendUser(dataBaseManager,friendModel.getUserID())) {
				String sql = "insert into myfriends(userID,starFlag,addTime,remark) values(?,?,?,?)";
				try {
					dataBaseManager.insertDataBySql(sql, new String[] {
							friendModel.getUserID(),
							friendModel.getStarFlag(),
							friendModel.getAddTime(),
							friendModel.getRemark() });
					res = true;
				} catch (Exception e) {
					res = false;
					e.printStackTrace();
				}
			} else {
				res = false;
			}

		}
		return res;
	}

	
	
	
	/*
	 * 查找userID对应的用户是否存在
	 */
	public static boolean isCreateUser(DataBaseManager dataBaseManager, String userID) {
		// Tests whether a myusers row exists for userID. Returns true for one or more rows, and
		// false for none or on any exception.
		String sql = "select * from myusers where userID=?";
         boolean health = true;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql,
					new String[] { userID });
			if (cursor.getCount() > 0) {
				health = true;
			} else {
				health = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
            health = false;
		}
             
		return health;
	}

	/*
	 * 添加个人userModel
	 */
	public static boolean insertUsers(DataBaseManager dataBaseManager, UserModel userModel) {
		// Inserts only when absent: if a myusers row for the ID already exists, nothing is written
		// and the method still returns true. Stored profile fields are therefore never refreshed
		// here; updateUsers does that. False only comes from a failed insert.
		boolean res = true;

		if (!isCreateUser(dataBaseManager,userModel.getUserID())) {
			String sql = "insert into myusers(userID,iconUrl,nickName,userName,phoneNum,area,notes,roleType,addTime) values(?,?,?,?,?,?,?,?,?)";
			try {
				// A null roleType is written back into the caller's model as an empty string
				// before binding, so the model passed in is changed as a side effect.
				if (userModel.getRoleType()==null) {
					userModel.setRoleType("");
				}
				dataBaseManager.insertDataBySql(
						sql,
						new String[] { userModel.getUserID(),
								userModel.getIconUrl(),
								userModel.getNickName(),
								userModel.getUserName(),
								userModel.getPhoneNum(),
								userModel.getArea(), userModel.getNotes(),
								 userModel.getRoleType(), userModel.getAddTime() });

			} catch (Exception e) {
				e.printStackTrace();
				res = false;
			}
		}

		return res;
	}

	/*
	 * 更新用户信息
	 */
	public static boolean updateUsers(DataBaseManager dataBaseManager,
			UserModel userModel) {
		// Overwrites only iconUrl and userName for the ID; nickName, phoneNum and the other
		// profile columns keep their stored values. An ID with no row updates nothing and still
		// returns true.
		boolean res = true;
		String sql = "update myusers set iconUrl=?,userName=? where userID=?";
		try {
			dataBaseManager.updateDataBySql(sql,
					new String[] { userModel.getIconUrl(), userModel.getUserName(),
							userModel.getUserID() });
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}

		return res;
	}

	/*
	 * 更新好友资料
	 */
	public static boolean updateFriendWithModel(DataBaseManager dataBaseManager,
			FriendModel friendModel) {
		// Updates the profile first. It then renames every dialog whose relateID equals the
		// friend's userID to the new userName, so dialog names follow the profile. A null userName
		// skips the rename. If the profile update fails, the dialogs are not touched and false is
		// returned.
		boolean res = true;
		if (updateUsers(dataBaseManager,friendModel)) {
			if (friendModel.getUserName()!=null) {
				String sql = "update dialogs set dialogName=? where relateID=?";
				try {
					dataBaseManager.updateDataBySql(sql, new String[] {
							friendModel.getUserName(), friendModel.getUserID() });
				} catch (Exception e) {
					e.printStackTrace();
					res = false;
				}
			}
		}else {
			res = false;
		}
		return res;
	}

	/*
	 * 获取所有的好友，myusers与myfriends一查询
	 */
	public static List<FriendModel> selectAllFriends(DataBaseManager dataBaseManager) {
		// Builds one FriendModel per active myfriends row, then runs a second query per friend
		// against myusers for icon, nick name, phone and role. userName, area and notes are not
		// selected, so those fields stay null. A friend without a profile row is still listed,
		// carrying only its myfriends fields. On an exception, the friends collected so far are
		// returned.
		String sql = "select * from myfriends where isdel is null or isdel<>1";
		List<FriendModel> friendModels =new ArrayList<FriendModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			while (cursor.moveToNext()) {
				String userID =cursor.getString(cursor.getColumnIndex("userID"));
				FriendModel friendModel = new 	FriendModel();
				friendModel.setUserID(userID);
				friendModel.setStarFlag(cursor.getString(cursor.getColumnIndex("starFlag")));
				friendModel.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				friendModel.setAddTime(cursor.getString(cursor.getColumnIndex("addTime")));
				
				String sql_user = "select userID,iconUrl,nickName,phoneNum,roleType from myusers where userID=?";
				Cursor cursor_user = dataBaseManager.queryData2Cursor(sql_user, new String[]{userID});
				
				
				// Only the first matching profile row is used.
				if (cursor_user.moveToNext()) {
					friendModel.setIconUrl(cursor_user.getString(cursor_user.getColumnIndex("iconUrl")));
					friendModel.setNickName(cursor_user.getString(cursor_user.getColumnIndex("nickName")));
					friendModel.setPhoneNum(cursor_user.getString(cursor_user.getColumnIndex("phoneNum")));
					friendModel.setRoleType(cursor_user.getString(cursor_user.getColumnIndex("roleType")));
				}
					
				
				friendModels.add(friendModel);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return friendModels;
	}
	
	
	/*
	 * 查询好友，通过friendID
	 */
	public static FriendModel selectOneFriend(DataBaseManager dataBaseManager, String friendID){
		
		// selectOneUser builds a plain UserModel: its fields are copied into a FriendModel, with
		// starFlag and remark from myfriends. No user row gives null.
		UserModel userModel = selectOneUser(dataBaseManager, friendID);
		if (userModel == null) {
			return null;
		}
		// The Gson round trip serializes the UserModel and parses it as a FriendModel, so every
		// field whose JSON name matches is carried across without listing setters.
		Gson gson = new Gson();
		FriendModel friendModel = gson.fromJson(gson.toJson(userModel), FriendModel.class);
		// An exception from this query is not caught in this method. A user who is not an active
		// friend still gets a FriendModel, just with starFlag and remark unset.
		Cursor cursor = dataBaseManager.queryData2Cursor("select * from myfriends where userID=? and (isdel is null or isdel<>1)", new String[]{friendID});
		if (cursor.moveToNext()) {
			friendModel.setStarFlag(cursor.getString(cursor.getColumnIndex("starFlag")));
			friendModel.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
		}
		return friendModel;
	}
	
	/*
	 * 查询用户，通过userID
	 */
	public static UserModel selectOneUser(DataBaseManager dataBaseManager,String  userID){
		// Returns null when no row matches or when the query throws. If several rows share the ID,
		// the loop overwrites the same model, so the last row's values win.
		String sql = "select * from myusers where userID=?";
		UserModel userModel = null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{userID});
			if (cursor.getCount()>0) {
					userModel = new UserModel();
				while (cursor.moveToNext()) {
					userModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					userModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					userModel.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
					userModel.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
					userModel.setPhoneNum(cursor.getString(cursor.getColumnIndex("phoneNum")));
					userModel.setArea(cursor.getString(cursor.getColumnIndex("area")));
					userModel.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
					userModel.setRoleType(cursor.getString(cursor.getColumnIndex("roleType")));
					userModel.setAddTime(cursor.getString(cursor.getColumnIndex("addTime")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userModel;
		
	}
	
	/*
	 * 删除好友，同时删除其他资料
	 */
	public static boolean deleteFriendWithUserID(DataBaseManager dataBaseManager,String userID){
		// Hard delete of the myfriends row, as opposed to the soft delete in
		// updelFriendWithUserID.
		boolean res = true;
		String sql = "delete from myfriends where userID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{userID});
			// The short-circuit order matters. While the user is still in any group,
			// delUsersWithUserID is never called and the profile survives for that group's member
			// list. Otherwise the profile is deleted, and a failed delete makes the result false.
			// Blacklist membership is not checked here.
			if ((!isGroupUser(dataBaseManager,userID)&&(!delUsersWithUserID(dataBaseManager,userID)))) {
				res = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 删除好友
	 */
	public static boolean updelFriendWithUserID(DataBaseManager dataBaseManager,String userID){
		// Soft delete: sets isdel=1 so that isFriendUser and selectAllFriends skip the row. The
		// row itself, with its starFlag and remark, stays in myfriends.
		boolean res = true;
		String sql = "update myfriends set isdel=1 where userID=?";
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{userID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 删除用户资料
	 */
	public static boolean delUsersWithUserID(DataBaseManager dataBaseManager,String userID){
		// Removes the shared profile row without checking memberships. Callers such as
		// deleteGroupUserWithUserID run those checks before calling it.
		boolean res = true;
		String sql = "delete from myusers where userID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{userID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/**
	 * 根据userID groupID查询是否存在群用户
	 * @param userID
	 * @return
	 */
	public static boolean isGroupUser(DataBaseManager dataBaseManager,String userID,String groupID){
	   	
		// Tests whether one user is a member of one group; insertGroupUserWithModel uses it to
		// refuse duplicates. Any exception reads as not a member.
		String sql = "select * from groupUsers where userID=? and groupID=?";
		 boolean health = true;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{userID,groupID});
			if (cursor.getCount()>0) {
				health = true;
			}else {
				health = false;
			}
				
		} catch (Exception e) {
			health = false;
			e.printStackTrace();
		}
		
		return health;
	}
	
	/**
	 * 根据userID 查询是否存在群用户
	 * @param userID
	 * @return
	 */
	public static boolean isGroupUser(DataBaseManager dataBaseManager,String userID){
	   	
		// True when the user belongs to at least one group. The delete paths use this to decide
		// whether the shared profile row is still referenced.
		String sql = "select * from groupUsers where userID=?";
		 boolean health = true;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{userID});
			if (cursor.getCount()>0) {
				health = true;
			}else {
				health = false;
			}
				
		} catch (Exception e) {
			health = false;
			e.printStackTrace();
		}
		
		return health;
	}
	
	/*
	 * 添加群
	 */
	public static boolean insertGroupWithModel(DataBaseManager dataBaseManager,GroupModel groupModel){
		// A plain insert with no existence check, unlike insertUsers. Whether a second row for the
		// same groupID is rejected depends on the table's constraints, and a rejection surfaces as
		// false. Members are not written here; they go through insertGroupUserWithModel.
		boolean res = true;
		String sql = "insert into groups(groupID,iconUrl,groupName,barcode,groupMangaer,createUserID,groupType,createTime,dialogID,notes,groupNotice) values(?,?,?,?,?,?,?,?,?,?,?)";
		try {
			// Same normalization as roleType in insertUsers: a null groupType becomes an empty
			// string on the caller's model.
			if (groupModel.getGroupType()==null) {
				groupModel.setGroupType("");
			}
		
			dataBaseManager.insertDataBySql(sql, new String[]{groupModel.getGroupID(),
					groupModel.getIconUrl(),groupModel.getGroupName(),groupModel.getBarcode(),
					groupModel.getGroupMangaer(),groupModel.getCreateUserID(),groupModel.getGroupType(),
					groupModel.getCreateTime(),groupModel.getDialogID(),groupModel.getNotes(),
					groupModel.getGroupNotice()});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 根据groupID查询群
	 */
	public static GroupModel selectGroupWithGroupID(DataBaseManager dataBaseManager,String groupID){
		// Returns null when the group is unknown or the query throws. The member list is filled by
		// selectAllGroupUserWithGroupID inside the loop, so it is loaded once for each matching
		// group row.
		String sql = "select * from groups where groupID=?";
		GroupModel groupModel = null;
		
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{groupID});
			if (cursor.getCount()>0) {
				groupModel = new GroupModel();
				while (cursor.moveToNext()) {
					groupModel.setGroupID(cursor.getString(cursor.getColumnIndex("groupID")));
					groupModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					groupModel.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
					groupModel.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
					groupModel.setGroupMangaer(cursor.getString(cursor.getColumnIndex("groupMangaer")));
					groupModel.setCreateUserID(cursor.getString(cursor.getColumnIndex("createUserID")));
					groupModel.setGroupType(cursor.getString(cursor.getColumnIndex("groupType")));
					groupModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					groupModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					groupModel.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
					groupModel.setGroupNotice(cursor.getString(cursor.getColumnIndex("groupNotice")));
     				groupModel.setUsers(selectAllGroupUserWithGroupID(dataBaseManager,groupID));
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupModel;
	}
	
	/*
	 * 找到该群下面所有用户
	 */
	public static List<GroupUserModel> selectAllGroupUserWithGroupID(DataBaseManager dataBaseManager,String groupID){
		// Merges each groupUsers row (remark, inGroupName, groupID) with the member's myusers
		// profile, fetched by selectOneUser. Each member is expected to have a profile row, which
		// insertGroupUserWithModel guarantees by writing it first. The list follows query order;
		// on an exception it holds what was built so far.
		String sql = "select * from groupUsers where groupID=?";
		List<GroupUserModel> groupUserModels = new ArrayList<GroupUserModel>();
		
		try {
			Cursor gCursor = dataBaseManager.queryData2Cursor(sql, new String[]{groupID});
			if (gCursor.getCount()>0) {
				while (gCursor.moveToNext()) {
					UserModel userModel = selectOneUser(dataBaseManager,gCursor.getString(gCursor.getColumnIndex("userID")));
					GroupUserModel groupUserModel = new GroupUserModel();
					groupUserModel.setRemark(gCursor.getString(gCursor.getColumnIndex("remark")));
					groupUserModel.setInGroupName(gCursor.getString(gCursor.getColumnIndex("inGroupName")));
					groupUserModel.setGroupID(gCursor.getString(gCursor.getColumnIndex("groupID")));
					groupUserModel.setUserID(userModel.getUserID());
					groupUserModel.setIconUrl(userModel.getIconUrl());
					groupUserModel.setNickName(userModel.getNickName());
					groupUserModel.setUserName(userModel.getUserName());
					groupUserModel.setPhoneNum(userModel.getPhoneNum());
					groupUserModel.setArea(userModel.getArea());
					groupUserModel.setNotes(userModel.getNotes());
					groupUserModel.setRoleType(userModel.getRoleType());
					groupUserModel.setAddTime(userModel.getAddTime());
					groupUserModels.add(groupUserModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return groupUserModels;
	}
	
	/*
	 * 找到该群下面所有用户的userID
	 */
	public static List<String> selectAllGroupUserIDS(DataBaseManager dataBaseManager,String groupID){
		// A lighter variant that only collects userIDs without touching myusers. An unknown group
		// yields an empty list.
		String sql = "select * from groupUsers where groupID=?";
		List<String> groupUserIDS = new ArrayList<String>();
		try {
			Cursor gCursor = dataBaseManager.queryData2Cursor(sql, new String[]{groupID});
			if (gCursor.getCount()>0) {
				while (gCursor.moveToNext()) {
					groupUserIDS.add(gCursor.getString(gCursor.getColumnIndex("userID")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return groupUserIDS;
	}
	
	/*
	 * 删除群
	 */
	public static boolean deleteGroupWithGroupID(DataBaseManager dataBaseManager,String groupID){
		// Deletes only the groups row. groupUsers rows, profiles and the group's dialog are left
		// for other calls to remove.
		boolean res = true;
		String sql = "delete from groups where groupID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{groupID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/*
	 * 更新群资料
	 */
	public static boolean updateGroupWithModel(DataBaseManager dataBaseManager,GroupModel groupModel){
		// Writes all five editable columns at once, so a null field in the model stores null in
		// that column rather than keeping the old value.
		boolean res = true;
		String sql = "UPDATE groups SET iconUrl=?,barcode=?,notes=?,groupName=?,groupNotice=? where groupID=?";
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{groupModel.getIconUrl(),
					groupModel.getBarcode(),groupModel.getNotes(),groupModel.getGroupName()
					,groupModel.getGroupNotice(),groupModel.getGroupID()});
			if (groupModel.getGroupName()!=null) {
				dataBaseManager.updateDataBySql(sql, new String[]{groupModel.getGroupName(),groupModel.getGroupID()});
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	
	/*
	 * 查询该ID是否为群或单聊
	 */
	public static boolean isGroupOrone(DataBaseManager dataBaseManager,String groupID){
		// Tells a group ID from a one-to-one chat ID by looking it up in groups. True means a
		// groups row exists; false covers both a direct chat ID and a query failure.
		boolean res = true;
		String sql = "select * from groups where groupID=?";
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{groupID});
			if (cursor.getCount()>0) {
				res = true;
			}else {
				res = false;
			}
				
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/*
	 * 查询所有群
	 */
	public static List<GroupModel> selectAllGroups(DataBaseManager dataBaseManager){
		// Reads every group, including the groupText column, which insertGroupWithModel does not
		// write. Unlike selectGroupWithGroupID, it leaves member lists unloaded, so one query
		// serves the whole list.
		String sql = "select * from groups";
		List<GroupModel> groupModels = new ArrayList<GroupModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					GroupModel groupModel = new GroupModel();
					groupModel.setGroupID(cursor.getString(cursor.getColumnIndex("groupID")));
					groupModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					groupModel.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
					groupModel.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
					groupModel.setGroupMangaer(cursor.getString(cursor.getColumnIndex("groupMangaer")));
					groupModel.setCreateUserID(cursor.getString(cursor.getColumnIndex("createUserID")));
					groupModel.setGroupType(cursor.getString(cursor.getColumnIndex("groupType")));
					groupModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					groupModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					groupModel.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
					groupModel.setGroupNotice(cursor.getString(cursor.getColumnIndex("groupNotice")));
					groupModel.setGroupText(cursor.getString(cursor.getColumnIndex("groupText")));
					groupModels.add(groupModel);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return groupModels;
	}
	
	
	/*
	 * 会话插入对话框表，或者更新对话框表，
	 */
	public static boolean insertDialogWithModel(DataBaseManager dataBaseManager,DialogModel dialogModel){
		// Upsert keyed by dialogID: an existing dialog is handed to updateDialogWithModel,
		// otherwise a new row is inserted. initDialogs seeds the reserved dialogs through this
		// path.
		boolean res = true;
		if (selectDialogWithID(dataBaseManager,dialogModel.getDialogID())) {
			res = updateDialogWithModel(dataBaseManager,dialogModel);
		}else {
			// New dialogs start with isDel, isDarao and isTop set to '0' as SQL literals, which
			// makes them visible to selectAllNormalDialog at once. Only eleven values are bound
			// for the fourteen columns.
			String sql = "insert into dialogs(dialogID,dialogName,iconUrl,userID,msgId,relateID,msgBody,msgType,msgReadTime,msgArriveTime,msgSynchroTime,isDel,isDarao,isTop) values (?,?,?,?,?,?,?,?,?,?,?,'0','0','0')";
			try {
				dataBaseManager.insertDataBySql(sql, new String[]{dialogModel.getDialogID(),dialogModel.getDialogName(),dialogModel.getIconUrl(),
						dialogModel.getUserID(),dialogModel.getMsgId(),dialogModel.getRelateID(),dialogModel.getMsgBody(),
						dialogModel.getMsgType(),dialogModel.getMsgReadTime(),dialogModel.getMsgArriveTime(),dialogModel.getMsgSynchroTime()});
			} catch (Exception e) {
				e.printStackTrace();
				res = false;
			}
		}
		
		return res;
	}
	
	/*
	 * 查询dialogID是否存在
	 */
	public static boolean selectDialogWithID(DataBaseManager dataBaseManager,String dialogID){
		boolean res = true;
		String sql = "select * from dialogs where dialogID=?";
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql,new String[]{dialogID});
			if (cursor.getCount()>0) {
				res = true;
			}else{
				res=false;
			}
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;
	}
	
	/*
	 * 更新dialogModel
	 */
	public static boolean updateDialogWithModel(DataBaseManager dataBaseManager,DialogModel dialogModel){
		// Refreshes the preview fields from the model and sets isDel back to '0'. A dialog hidden
		// by deleteDialogWithDialogID therefore reappears when a new preview is written into it.
		// topTime is bound to msgArriveTime in both branches.
		boolean res = true;
		String sql = "";
		try {
			// A null dialogName picks the statement that leaves dialogName and iconUrl untouched.
			// A non-null name also overwrites iconUrl, with null if the model has no icon.
			if (dialogModel.getDialogName()==null) {
				sql ="UPDATE dialogs SET userID=?, msgId=?,msgBody=?,msgType=?,isDel='0',msgReadTime=?,msgArriveTime=?,msgSynchroTime=?,topTime=? where dialogID=?";
	     		dataBaseManager.updateDataBySql(sql, new String[]{dialogModel.getUserID(),dialogModel.getMsgId(),dialogModel.getMsgBody(),dialogModel.getMsgType(),
					dialogModel.getMsgReadTime(),dialogModel.getMsgArriveTime(),dialogModel.getMsgSynchroTime(),
					dialogModel.getMsgArriveTime(),dialogModel.getDialogID()});
			
			}else {
				sql ="UPDATE dialogs SET dialogName=?,iconUrl=?,userID=?, msgId=?,msgBody=?,msgType=?,isDel='0',msgReadTime=?,msgArriveTime=?,msgSynchroTime=?,topTime=? where dialogID=?";
	     		dataBaseManager.updateDataBySql(sql, new String[]{dialogModel.getDialogName(),dialogModel.getIconUrl(),dialogModel.getUserID(),dialogModel.getMsgId(),dialogModel.getMsgBody(),dialogModel.getMsgType(),
					dialogModel.getMsgReadTime(),dialogModel.getMsgArriveTime(),dialogModel.getMsgSynchroTime(),
					dialogModel.getMsgArriveTime(),dialogModel.getDialogID()});	
			}
		} catch (Exception e) {
			e.printStackTrace();
			res=false;
		}
		return res ;
	}
	
	
	
	
	/*
	 * 删除会话框的时候要删除会话框对应的所有资料
	 */
	public static boolean deleteDialogWithDialogID(DataBaseManager dataBaseManager,String dialogID){
		// Hides the dialog by setting isDel='1' rather than deleting it, then clears the content
		// that belongs to it. The three reserved IDs are routed separately: the first clears
		// kefuyouyou rows, the second clears YoYoNews rows, and the third keeps its content. Any
		// other ID loses its message rows.
		boolean res = true;
		 
		try {
			String sql = "update dialogs set isDel='1' where dialogID=?";
     		dataBaseManager.updateDataBySql(sql, new String[]{dialogID});
     		// dialogID must not be null: these equals calls would throw, and the catch turns that
     		// into false after the hide has already been written.
     		if (dialogID.equals("dialogID0000000000")) {
				if (!deleteKefuyouyou(dataBaseManager,dialogID)) {
					res = false;
				}
			}else if (dialogID.equals("dialogID1111111111")) {
				if (!deleteYoYoNews(dataBaseManager,dialogID)) {
	     			res = false;
				}
			}else if (dialogID.equals("dialogID2222222222")) {
				     	
			}else{
				String delSql = "delete from message where dialogID=?";
	     		dataBaseManager.deleteDataBySql(delSql, new String[]{dialogID});	
			}

		} catch (Exception e) {
			e.printStackTrace();
     		res = false;
		 
		}
		
		return res;
	}
	
	/*
	 * 查询所有会话框
	 */
	public static List<DialogModel> selectAllDialogs(DataBaseManager dataBaseManager){
		// Returns every dialog row, hidden and pinned ones included, in the order the database
		// returns them. The filtered and sorted lists come from selectAllNormalDialog and
		// selectAllTopDialog.
		String sql = "select * from dialogs";
		List<DialogModel> dialogModels = new ArrayList<DialogModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					DialogModel dialogModel = new DialogModel();
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
					
					dialogModels.add(dialogModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialogModels;
	}
	
	/*查询正常会话 不是隐藏的和不是置顶的
	 * 
	 */
	public static List<DialogModel> selectAllNormalDialog(DataBaseManager dataBaseManager){
		// Returns visible, unpinned dialogs with the newest preview first. Together with
		// selectAllTopDialog it splits the dialogs into a pinned block and a normal block.
		String sql = "select * from dialogs where isDel='0' and isTop='0' order by msgArriveTime desc";
		List<DialogModel> dialogModels = new ArrayList<DialogModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					DialogModel dialogModel = new DialogModel();
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
					dialogModels.add(dialogModel);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialogModels;
	}
	
	/*
	 * 查所有置顶聊天
	 */
	public static List<DialogModel> selectAllTopDialog(DataBaseManager dataBaseManager){
		// Returns visible pinned dialogs ordered by msgArriveTime. For a pinned dialog, that
		// column holds the time passed to setDialogIstop until a new preview overwrites it.
		String sql = "select * from dialogs where isDel='0' and isTop='1' order by msgArriveTime desc";
		List<DialogModel> dialogModels = new ArrayList<DialogModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					DialogModel dialogModel = new DialogModel();
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
					dialogModels.add(dialogModel);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialogModels;
	}
	
	
	
	/*
	 * 查询更多对话框
	 */
	public static List<DialogModel> selectMoreDialog(DataBaseManager dataBaseManager,String msgArrTime){
		// Loads the next slice of the normal list: only dialogs strictly older than msgArrTime
		// come back. For example, with rows at 300, 200 and 100 and a cut-off of 200, only the row
		// at 100 is returned. There is no LIMIT, so all older dialogs arrive at once.
		String sql = "select * from dialogs where isDel='0' and isTop='0' and  msgArriveTime<? order by msgArriveTime desc";
		List<DialogModel> dialogModels = new ArrayList<DialogModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{msgArrTime});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					DialogModel dialogModel = new DialogModel();
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
					dialogModels.add(dialogModel);
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialogModels;
	}
	
	
	
	/*
	 * 压入初始会话框
	 */
	public static boolean initDialogs(DataBaseManager dataBaseManager){
		// Seeds the first two reserved dialogs from an inline JSON array that Gson parses into
		// DialogModel objects, then upserts each through insertDialogWithModel. Calling it again
		// therefore refreshes the two rows rather than duplicating them. It stops at the first
		// failure and returns false, leaving any later entry unwritten.
		boolean res = true;
		String jsonStr = "[{"
				+ "\"dialogID\":\"dialogID0000000000\","
				+ "\"dialogName\":\"呦呦客服\","
				+ "\"iconUrl\":\"../../images/kefu.png\","
				+ "\"msgBody\":\"此为平台推送的的提醒\","
				+ "\"msgType\":\"10\""
			+ "},"
			+ "{\"dialogID\":\"dialogID1111111111\","
			+ "\"dialogName\":\"呦呦新闻\","
			+ "\"iconUrl\":\"../../images/xinwen.png\","
			+ "\"msgBody\":\"呦呦新闻提供最新资讯\","
			+ "\"msgType\":\"10\""
			+ "}]";
	 
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic List<DialogModel> type at runtime, so
		// Gson builds DialogModel objects instead of maps.
		Type type  = new TypeToken<List<DialogModel>>() {}.getType();
		List<DialogModel> dialogModels= gson.fromJson(jsonStr, type);
		for (DialogModel dialogModel : dialogModels) {
			if (!insertDialogWithModel(dataBaseManager,dialogModel)) {
				res = false;
				return res;
			}
		}
		return res;
	}
	
	/*
	 * 设置会话置顶
	 */
	public static boolean setDialogIstop(DataBaseManager dataBaseManager,String istop,String dialogID,String toptime){
		// The two statements must run in this order. The first saves the current msgArriveTime
		// into topTime; the second overwrites msgArriveTime with toptime so the dialog sorts by
		// its pin time. For example, arrive time 100 and toptime 900 leave topTime 100 and
		// msgArriveTime 900.
		boolean res = true;
		String sql = "update dialogs set isTop=?,topTime=msgArriveTime where dialogID=?";
		
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{istop,dialogID});
			String sql_1 = "update dialogs set msgArriveTime=? where dialogID=?";
			dataBaseManager.updateDataBySql(sql_1, new String[]{toptime,dialogID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	
	
	/*
	 * 解除会话置顶
	 */
	public static boolean canlDialogtop(DataBaseManager dataBaseManager,String istop,String dialogID,String toptime){
		// Undoes setDialogIstop in reverse order: msgArriveTime is restored from the saved topTime
		// before topTime itself is overwritten with the argument. Continuing the example, topTime
		// 100 puts msgArriveTime back to 100. Swapping the two statements would lose the saved
		// value.
		boolean res = true;
		String sql = "update dialogs set msgArriveTime=topTime where dialogID=?";
		
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{dialogID});
			String sql_1 = "update dialogs set isTop=?,topTime=? where dialogID=?";
			dataBaseManager.updateDataBySql(sql_1, new String[]{istop,toptime,dialogID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 设置会话免打扰
	 */
	public static boolean setDialogIsDarao(DataBaseManager dataBaseManager,String isdarao,String dialogID){
		// Stores the do-not-disturb flag exactly as given. New dialogs start with '0' here.
		boolean res = true;
		String sql = "update dialogs set isDarao=? where dialogID=?";
		
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{isdarao,dialogID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 搜索免打扰 置顶情况
	 */
	public static String selectTopAndDaraoWith(DataBaseManager dataBaseManager,String dialogID){
		// Returns a JSON object string holding isTop and isDarao for the dialog. When the ID is
		// unknown or the query fails it returns an empty string, so callers must check for empty
		// before parsing.
		String sql = "select isTop,isDarao from dialogs where dialogID=?";
		String config = "";
		try {
			Cursor cursor  = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("isTop", cursor.getString(cursor.getColumnIndex("isTop")));
					jsonObject.put("isDarao", cursor.getString(cursor.getColumnIndex("isDarao")));
					config = jsonObject.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}
	/*
	 * 查询指定的会话根据dialogID
	 */
	public static DialogModel selectOneDialogWithDialogID(DataBaseManager dataBaseManager,String dialogID){
		// Returns null when the ID is unknown. Otherwise it returns the dialog's fields, whether
		// the dialog is hidden or not, with the last row winning if the ID were duplicated.
		String sql = "select * from dialogs where dialogID=?";
		DialogModel dialogModel =null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID});
			if (cursor.getCount()>0) {
				dialogModel = new DialogModel();
				while (cursor.moveToNext()) {
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialogModel;
	}
	
	/*
	 * 查询置顶 最大的一个聊天
	 */
	public static DialogModel selectMaxDialog(DataBaseManager dataBaseManager){
		// The subquery finds the latest msgArriveTime among visible pinned dialogs. The outer
		// query then matches any dialog with that same time, pinned or not, and the last such row
		// fills the model. With no pinned dialog, the subquery yields NULL, the comparison matches
		// nothing and null is returned.
		String sql = "select * from dialogs where msgArriveTime = (select max(msgArriveTime) from dialogs where istop='1' and isDel='0')";
		DialogModel dialogModel =null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			if (cursor.getCount()>0) {
				dialogModel = new DialogModel();
				while (cursor.moveToNext()) {
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialogModel;
	}
	
	/*
	 * 查询时间之前最大的对话框
	 */
	public static DialogModel selectNoTopMaxDialog(DataBaseManager dataBaseManager,String time){
		// Same shape, applied to unpinned visible dialogs older than time: it picks the newest one
		// strictly before the cut-off. For example, rows at 300 and 200 with time 300 return the
		// dialog at 200. No candidate gives null.
		String sql = "select * from dialogs where msgArriveTime = (select max(msgArriveTime) from dialogs where istop=0 and isDel=0 and msgArriveTime<?)";
		DialogModel dialogModel =null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{time});
			if (cursor.getCount()>0) {
				dialogModel = new DialogModel();
				while (cursor.moveToNext()) {
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialogModel;
	}
	
	
	
	
	
	
	/*
	 * 查询指定的会话根据relateID
	 */
	public static DialogModel selectOneDialogWithRelateID(DataBaseManager dataBaseManager,String relateID){
		// Looks a dialog up by relateID, the column updateFriendWithModel matches against a
		// friend's userID. If several dialogs share the value, the last row wins; if none match,
		// the result is null.
		String sql = "select * from dialogs where relateID=?";
		DialogModel dialogModel =null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{relateID});
			if (cursor.getCount()>0) {
				dialogModel = new DialogModel();
				while (cursor.moveToNext()) {
					dialogModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(cursor.getString(cursor.getColumnIndex("dialogName")));
					dialogModel.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					dialogModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					dialogModel.setTopTime(cursor.getString(cursor.getColumnIndex("topTime")));
					dialogModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					dialogModel.setRelateID(cursor.getString(cursor.getColumnIndex("relateID")));
					dialogModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialogModel;
	}
	
	/*
	 * 将GroupUser数据拆分为两步插入，一步insertUsers，另一步插入groupUsers
	 */
	public static boolean insertGroupUserWithModel(DataBaseManager dataBaseManager,GroupUserModel groupUserModel){
		// Returns false when the profile insert fails, when the user is already in this group, or
		// when the membership insert throws. Because insertUsers only inserts when absent, an
		// existing profile is reused unchanged.
		boolean res = true;
		if (insertUsers(dataBaseManager,groupUserModel)) {
			if (!isGroupUser(dataBaseManager,groupUserModel.getUserID(),groupUserModel.getGroupID())) {
				
				String sql = "insert into groupUsers(userID,groupID,inGroupName,remark) values(?,?,?,?)";
				try {
					dataBaseManager.insertDataBySql(sql, new String[]{groupUserModel.getUserID(),groupUserModel.getGroupID()
							,groupUserModel.getInGroupName(),groupUserModel.getRemark()});
				} catch (Exception e) {
					e.printStackTrace();
					res = false;
				}
			}else{
				res = false;
			}
		}else {
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 删除groupUser的数据，在删除userID之前先查询myFriends里有无该ID，
	 * 如果有就不要删除用户，
	 * 没有才删除
	 */
	public static boolean deleteGroupUserWithUserID(DataBaseManager dataBaseManager,String userID,String groupID){
		// The membership row is deleted first so that the unfiltered isGroupUser check below sees
		// only the user's remaining groups. When the profile is kept, the result stays true.
		boolean res = true;
		String sql = "delete from groupUsers where userID=? and groupID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{userID,groupID});
			// The user row is kept while a friend entry, another group or the blacklist still
			// refers to it.
			if (!isFriendUser(dataBaseManager,userID)&&!isGroupUser(dataBaseManager,userID)&&!isBlackUserWithID(dataBaseManager,userID)) {
				res =delUsersWithUserID(dataBaseManager,userID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 根据UserID GroupID查找GroupUserModel
	 */
	public static GroupUserModel selectGroupUserWithUserID(DataBaseManager dataBaseManager,String userID,String groupID){
		// Always returns a GroupUserModel, never null; with no membership row it comes back empty.
		// A membership row is expected to have a profile row. selectOneUser does not set realName
		// or companyDuty, so those copies carry the model's defaults.
		UserModel  userModel =  selectOneUser(dataBaseManager,userID);
		GroupUserModel groupUserModel = new GroupUserModel();
		
		String sql = "select * from groupUsers where userID=? and groupID=?";
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{userID,groupID});
			if (cursor.moveToNext()) {
				groupUserModel.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				groupUserModel.setInGroupName(cursor.getString(cursor.getColumnIndex("inGroupName")));
				groupUserModel.setGroupID(cursor.getString(cursor.getColumnIndex("groupID")));
				groupUserModel.setUserID(userModel.getUserID());
				groupUserModel.setIconUrl(userModel.getIconUrl());
			    groupUserModel.setNickName(userModel.getNickName());
			    groupUserModel.setUserName(userModel.getUserName());
			    groupUserModel.setRealName(userModel.getRealName());
			    groupUserModel.setPhoneNum(userModel.getPhoneNum());
			    groupUserModel.setArea(userModel.getArea());
			    groupUserModel.setNotes(userModel.getNotes());
			    groupUserModel.setRoleType(userModel.getRoleType());
			    groupUserModel.setAddTime(userModel.getAddTime());
			    groupUserModel.setCompanyDuty(userModel.getCompanyDuty());
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return groupUserModel;
	}
	
	
	/**
	 * 修改用户的HeadPic，userName
	 */
	public static boolean updateGroupUserWithModel(DataBaseManager dataBaseManager,GroupUserModel groupUserModel){
        // Group members share the myusers profile, so this only changes iconUrl and userName
        // there. inGroupName is updated separately, by updateIngroupNameWithName.
        return updateUsers(dataBaseManager,groupUserModel);
	}
	
	/*
	 * 根据groupID和userID更新群里面用户的名称
	 */
	public static boolean updateIngroupNameWithName(DataBaseManager dataBaseManager,String ingroupName,String groupID,String userID){
		boolean res = true;
		// Changes the name shown for this user inside one group only; the shared profile and the
		// user's other groups keep theirs.
		String sql = "update groupUsers set inGroupName=? where userID=? and groupID=?";
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{ingroupName,userID,groupID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 通过模型直接插入消息
	 */
	public static boolean insertDataWithModel(DataBaseManager dataBaseManager,MsgModel msgModel,String userID,Context context){
		// Stores one message row. For messages from anyone other than the user saved under
		// currentUser/userID in shared preferences, it also starts a background download of the
		// media. The userID argument only chooses the storage folder. The insert does not wait for
		// the download, and a failed download does not affect the result.
		boolean res = true;
		try {
			// A null sender userID or msgType throws here, so nothing is inserted and false is
			// returned.
			if (!msgModel.getUserID().equals(SharedPreferenceUtils.get(context, "currentUser", "userID", ""))) {
				// Type "3" is fetched from msgBody as a URL, on its own thread, into the audio
				// folder under SDCardUtils.filePath and userID, named msgId plus .amr.
				if (msgModel.getMsgType().equals("3")) {
					final String url = msgModel.getMsgBody();
				    final String path = SDCardUtils.filePath+File.separator+userID+File.separator+"audio";
				    final  String fileName = msgModel.getMsgId()+".amr";
				    new Thread(){
				    	public void run() {
				    		FileDownloadUtils.downloadFile(url, path, fileName);
				    	}
				    }.start();
				}
			}
			if (!msgModel.getUserID().equals(SharedPreferenceUtils.get(context, "currentUser", "userID", ""))) {
				// Type "2" goes to pic/img under the same root, named msgId plus .png. Both checks
				// compare against the same preference value, so the current user's own messages
				// are never downloaded.
				if (msgModel.getMsgType().equals("2")) {
					final String url = msgModel.getMsgBody();
				    final String iconName = msgModel.getMsgId()+".png";
				    final String path = SDCardUtils.filePath+File.separator+userID+File.separator
				    			+"pic"+File.separator+"img";
				    new Thread(){
				    	public void run() {
				    		FileDownloadUtils.downloadFile(url, path, iconName);	
				    	}
				    }.start();
				}
			}
			
			// The model's operators value fills the operator column, and allDataWithDialogID reads
			// it back the same way.
			String sql = "insert into message(dialogID,userID,msgId,beanID,operator,msgBody,msgType,msgReadTime,msgArriveTime,msgSynchroTime,status,msgPayload) values(?,?,?,?,?,?,?,?,?,?,?,?)";
			dataBaseManager.insertDataBySql(sql, new String[]{msgModel.getDialogID(),msgModel.getUserID(),
					msgModel.getMsgId(),msgModel.getBeanID(),msgModel.getOperators(),msgModel.getMsgBody(),
					msgModel.getMsgType(),msgModel.getMsgReadTime(),msgModel.getMsgArriveTime(),
					msgModel.getMsgSynchroTime(),msgModel.getStatus(),msgModel.getMsgPayload()});
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	
	/*
	 * 根据dialogID和userID搜索消息的长度
	 */
	public static int searchDataWithDialogID(DataBaseManager dataBaseManager,String dialogID,String userID){
		// Counts rows with cursor.getCount over a full select, restricted to one sender within the
		// dialog. A failure counts as zero.
		int res ;
		String sql = "select * from message where dialogID=? and userID=?";
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID,userID});
			res = cursor.getCount();
			if (res<=0) {
				res=0 ;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = 0;
		}
		
		
		return res;
	}
	
	/*
	 * 根据dialogID搜索消息的长度
	 */
	public static int searchDataWithDialogID(DataBaseManager dataBaseManager,String dialogID){
		// Returns a dialog's message total, the input to the paging arithmetic in
		// allDataWithDialogID.
		int res ;
		String sql = "select * from message where dialogID=?";
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID});
			res = cursor.getCount();
			if (res<=0) {
				res=0 ;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = 0;
		}
		
		
		return res;
	}
	
	/*
	 * 根据dialog聊天记录
	 * pageNum从第一页开始算，页面大小为pageSize
	 */
	public static List<MsgModel> allDataWithDialogID(DataBaseManager dataBaseManager,String dialogID,int pageNum,int pageSize){
		// Pages are counted from the end of the query result, so page 1 holds the last pageSize
		// rows. For example, with 25 messages and pageSize 10, pageTotal is 3. Page 1 is LIMIT 10
		// OFFSET 15 and page 2 is LIMIT 10 OFFSET 5. Page 4 leaves the cursor null and returns an
		// empty list.
		List<MsgModel> msgModels = new ArrayList<MsgModel>();
		int dataLength = searchDataWithDialogID(dataBaseManager,dialogID);
		// Ceiling division. pageSize must be above zero, because this line runs outside the try
		// block and a zero divisor throws to the caller.
		int pageTotal = (dataLength%pageSize)==0?(dataLength/pageSize):(dataLength/pageSize+1);
		try {
			// There is no ORDER BY, so "last" here means the database's natural row order for
			// message.
			String sql ="select * from message where dialogID=? LIMIT ? OFFSET ?";
			Cursor cursor = null;
			if (pageNum<pageTotal) {
				cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID,""+pageSize,""+(dataLength-pageNum*pageSize)});
			}else if (pageNum == pageTotal) {
				if ((dataLength%pageSize)==0) {
					cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID,""+pageSize,""+(dataLength-pageNum*pageSize)});
				}else {
					// The partial page is the oldest one. Its LIMIT is the remainder, 25 - 2 * 10
					// = 5 in the example, taken from offset 0.
					cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID,""+(dataLength-(pageNum-1)*pageSize),"0"});
				}
			}
			
			if (cursor!=null&&cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					MsgModel msgModel = new MsgModel();
					msgModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					msgModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					msgModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					msgModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					msgModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					msgModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					msgModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					msgModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
					msgModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
					msgModel.setBeanID(cursor.getString(cursor.getColumnIndex("beanID")));
					msgModel.setOperators(cursor.getString(cursor.getColumnIndex("operator")));
					msgModel.setMsgPayload(cursor.getString(cursor.getColumnIndex("msgPayload")));
					msgModels.add(msgModel);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return msgModels;
	}
	/*
	 * 根据关键字搜索所有聊天记录
	 * keyword字段为%***%
	 */
	public static List<MsgModel> searchAllWithKeyword(DataBaseManager dataBaseManager,String keyWord){
		// The keyWord is bound as the whole LIKE pattern with no wildcards added, so a % or _
		// typed by the user also acts as a wildcard. Results span all dialogs.
		String sql = "select * from message where msgBody like ?";
		List<MsgModel> msgModels = new ArrayList<MsgModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{keyWord});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					MsgModel msgModel = new MsgModel();
					msgModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					msgModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					msgModel.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
					msgModel.setMsgBody(cursor.getString(cursor.getColumnIndex("msgBody")));
					msgModel.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					msgModel.setMsgReadTime(cursor.getString(cursor.getColumnIndex("msgReadTime")));
					msgModel.setMsgArriveTime(cursor.getString(cursor.getColumnIndex("msgArriveTime")));
					msgModel.setMsgSynchroTime(cursor.getString(cursor.getColumnIndex("msgSynchroTime")));
					msgModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
					msgModel.setBeanID(cursor.getString(cursor.getColumnIndex("beanID")));
					msgModel.setOperators(cursor.getString(cursor.getColumnIndex("operator")));
					msgModel.setMsgPayload(cursor.getString(cursor.getColumnIndex("msgPayload")));
					msgModels.add(msgModel);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return msgModels;
	}
	
	
	/*
	 * 根据dialogID user删掉所有资料
	 */
	public static boolean deleteDataWithDialogID(DataBaseManager dataBaseManager,String dialogID,String msgId,String userID){
		// Deletes one message matched by dialog, sender and msgId. If the dialog preview pointed
		// at that message, the newest remaining message by msgArriveTime becomes the preview
		// through updateDialogWithModel. If the dialog was showing a different message, nothing
		// else changes; if no message remains, the old preview is left as it was.
		boolean res = true;
		
		
		String sql = "delete from message where dialogID=? and userID=? and msgId=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{dialogID,userID,msgId});
			//在对话框里找到记录，并且更新记录
			
			String selectSql = "select * from dialogs where msgId=? and dialogID=?";
			Cursor dialogCursor = dataBaseManager.queryData2Cursor(selectSql, new String[]{msgId,dialogID});
			if (dialogCursor.getCount()>0) {
				// The inner query sorts by msgArriveTime, newest first, and the outer limit 1
				// keeps only the newest row.
				String msgSql = "select * from (select * from message where dialogID=? order by msgArriveTime desc) limit 1";
				Cursor msgCursor = dataBaseManager.queryData2Cursor(msgSql, new String[]{dialogID});
				if (msgCursor.getCount()>0) {
					DialogModel dialogModel = new DialogModel();
					msgCursor.moveToFirst();
					dialogModel.setDialogID(msgCursor.getString(msgCursor.getColumnIndex("dialogID")));
					dialogModel.setDialogName(null);
					dialogModel.setUserID(msgCursor.getString(msgCursor.getColumnIndex("userID")));
					dialogModel.setMsgId(msgCursor.getString(msgCursor.getColumnIndex("msgId")));
					dialogModel.setMsgBody(msgCursor.getString(msgCursor.getColumnIndex("msgBody")));
					dialogModel.setMsgType(msgCursor.getString(msgCursor.getColumnIndex("msgType")));
					dialogModel.setMsgReadTime(msgCursor.getString(msgCursor.getColumnIndex("msgReadTime")));
					dialogModel.setMsgArriveTime(msgCursor.getString(msgCursor.getColumnIndex("msgArriveTime")));
					dialogModel.setMsgSynchroTime(msgCursor.getString(msgCursor.getColumnIndex("msgSynchroTime")));
					// A message row has no dialogName, so with a null name updateDialogWithModel
					// takes its nameless branch and keeps the dialog's name and icon.
					res = updateDialogWithModel(dataBaseManager,dialogModel);
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	//清空该对话框的所有所有本地数据通过dialogID
	public static boolean deleteDataWithDialogID(DataBaseManager dataBaseManager,String dialogID){
		// Clears every message of the dialog and blanks the preview columns. The dialog row, its
		// name and msgArriveTime are kept, so its place in the sorted lists does not change.
		boolean res = true;
		
		
		String sql = "delete from message where dialogID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{dialogID});
			String selectSql = "UPDATE dialogs SET userID='',msgId='',msgBody='',msgType='' where dialogID=?";
			dataBaseManager.updateDataBySql(selectSql, new String[]{dialogID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 更新数据的到达时间
	 */
	public static boolean updateMsgWithArrive(DataBaseManager dataBaseManager,String dialogID,String userID,String msgId,String arrivetime){
		// Matches on dialogID, sender userID and msgId together; if any of them differs, nothing
		// is updated and the method still returns true.
		boolean res = true;
		String sql = "update message set msgArriveTime=? where dialogID=? and userID=? and msgId =?";
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{arrivetime,dialogID,userID,msgId});
		} catch (Exception e) {
			e.printStackTrace();
			res =false;
		}
		return res;
	}
	
	
	/*
	 * 根据dialogID更新数据的同步时间
	 */
	public static boolean updateMsgWithSyc(DataBaseManager dataBaseManager,String dialogID,String userID,String msgId,String synctime){
		// Uses the same three-part key as updateMsgWithArrive; only msgSynchroTime changes.
		boolean res = true;
		String sql = "update message set msgSynchroTime=? where dialogID=? and userID=? and msgId =?";
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{synctime,dialogID,userID,msgId});
		} catch (Exception e) {
			e.printStackTrace();
			res =false;
		}
		return res;
	}
	
	
	/* 
	 * 根据dialogID更新数据的阅读时间
	 */
	public static boolean updateMsgWithRead(DataBaseManager dataBaseManager,String dialogID,String userID,String msgId,String readtime){
		// Uses the same key and sets msgReadTime only. It does not touch status, which
		// updateMsgStatus flips for a whole dialog.
		boolean res = true;
		String sql = "update message set msgReadTime=? where dialogID=? and userID=? and msgId =?";
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{readtime,dialogID,userID,msgId});
		} catch (Exception e) {
			e.printStackTrace();
			res =false;
		}
		return res;
	}
	
	/*
	 * 增加收藏，分别插入收藏各项参数
	 */
	public static boolean addFavorites(DataBaseManager dataBaseManager,String fId,String ftype,String fpath,String fname,String fcontent,String addtime){
		// A plain insert of six columns. The parameter order differs from the column order:
		// addtime is bound before fcontent.
		boolean res = true;
		String sql = "insert into favorites(fID,ftype,fpath,fname,addTime,fcontent) values (?,?,?,?,?,?)";
		try {
			dataBaseManager.insertDataBySql(sql,new String[]{fId,ftype,fpath,fname,addtime,fcontent});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/*
	 * 删除指定的收藏
	 */
	public static boolean delFavorites(DataBaseManager dataBaseManager,String fId){
		// Deletes by fID; an unknown ID removes nothing and still returns true.
		boolean res = true;
		String sql = "delete from favorites where fID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{fId});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 搜索所有的收藏
	 */
	public static List<String>selectFavorites(DataBaseManager dataBaseManager,int pageNum,int pageSize){
		// Pages from the start, unlike the message paging: pageNum 1 gives offset 0, and pageNum 3
		// with pageSize 20 gives LIMIT 20 OFFSET 40. Each row is returned as a JSON string whose
		// id key is spelled fid rather than the column name fID.
		String sql = "select * from favorites LIMIT ? OFFSET ?";
		List<String> favorites = new ArrayList<String>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{""+pageSize,""+((pageNum-1)*pageSize)});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("fid",cursor.getString(cursor.getColumnIndex("fID")));
					jsonObject.put("ftype", cursor.getString(cursor.getColumnIndex("ftype")));
					jsonObject.put("fpath", cursor.getString(cursor.getColumnIndex("fpath")));
					jsonObject.put("fname", cursor.getString(cursor.getColumnIndex("fname")));
					jsonObject.put("addTime", cursor.getString(cursor.getColumnIndex("addTime")));
					jsonObject.put("fcontent", cursor.getString(cursor.getColumnIndex("fcontent")));
					favorites.add(jsonObject.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return favorites;
	}
	
	
	
	/*
	 * 插入呦呦客服
	 */
	public static boolean addKefuyouyou(DataBaseManager dataBaseManager,KefuModel kefuModel){
		// If the model's dialog does not exist yet, initDialogs seeds the reserved dialogs first.
		// Its result is ignored and the insert runs regardless. status is always written as the
		// literal '0', so the twenty bound values fill the other twenty columns in order.
		boolean res =true;
		String sql = "insert into kefuyouyou(msgID,beanID,corpId,userID,dialogID,userLevel,headpic,userName,corp,duty,rmnum,gzdnum,xmnum,popby,status,operators,createDateTime,middleMan,recommendId,projectId,friendId) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,'0',?,?,?,?,?,?)";
		//查询是否存在该dialog，如果不存在就要进行dialog初始化
		if (!selectDialogWithID(dataBaseManager,kefuModel.getDialogID())) {
			initDialogs(dataBaseManager);
		}
		
		try {
			dataBaseManager.insertDataBySql(sql,new String[]{kefuModel.getMsgID(),kefuModel.getBeanID(),kefuModel.getCorpId(),
					kefuModel.getUserID(),kefuModel.getDialogID(),kefuModel.getUserLevel(),kefuModel.getHeadpic(),
					kefuModel.getUserName(),kefuModel.getCorp(),kefuModel.getDuty(),
					kefuModel.getRmnum(),kefuModel.getGzdnum(),kefuModel.getXmnum(),kefuModel.getPopby(),
					kefuModel.getOperators(),kefuModel.getCreateDateTime(),kefuModel.getMiddleMan(),
					kefuModel.getRecommendId(),kefuModel.getProjectId(),kefuModel.getFriendId()});
			
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 清空呦呦客服
	 */
	public static boolean deleteKefuyouyou(DataBaseManager dataBaseManager,String dialogID){
		// Removes every row for the dialog. deleteDialogWithDialogID calls it when the first
		// reserved dialog is hidden.
		boolean res = true;
		String sql = "delete from kefuyouyou where dialogID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{dialogID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 查询所有呦呦客服
	 */
	public static List<KefuModel> selectKefu(DataBaseManager dataBaseManager,String dialogID){
		// Returns entries newest first by createDateTime, or an empty list for an unknown dialog
		// or on error.
		String sql = "select * from kefuyouyou where dialogID=? order by createDateTime desc";
		List<KefuModel> kefuModels = new ArrayList<KefuModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					KefuModel kefuModel = new KefuModel();
					kefuModel.setMsgID(cursor.getString(cursor.getColumnIndex("msgID")));
					kefuModel.setBeanID(cursor.getString(cursor.getColumnIndex("beanID")));
					kefuModel.setCorpId(cursor.getString(cursor.getColumnIndex("corpId")));
					kefuModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					kefuModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					kefuModel.setUserLevel(cursor.getString(cursor.getColumnIndex("userLevel")));
					kefuModel.setHeadpic(cursor.getString(cursor.getColumnIndex("headpic")));
					kefuModel.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
					kefuModel.setCorp(cursor.getString(cursor.getColumnIndex("corp")));
					kefuModel.setDuty(cursor.getString(cursor.getColumnIndex("duty")));
					kefuModel.setRmnum(cursor.getString(cursor.getColumnIndex("rmnum")));
					kefuModel.setGzdnum(cursor.getString(cursor.getColumnIndex("gzdnum")));
					kefuModel.setXmnum(cursor.getString(cursor.getColumnIndex("xmnum")));
					kefuModel.setPopby(cursor.getString(cursor.getColumnIndex("popby")));
					kefuModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
					kefuModel.setOperators(cursor.getString(cursor.getColumnIndex("operators")));
					kefuModel.setCreateDateTime(cursor.getString(cursor.getColumnIndex("createDateTime")));
					kefuModel.setMiddleMan(cursor.getString(cursor.getColumnIndex("middleMan")));
					kefuModel.setRecommendId(cursor.getString(cursor.getColumnIndex("recommendId")));
					kefuModel.setProjectId(cursor.getString(cursor.getColumnIndex("projectId")));
					kefuModel.setFriendId(cursor.getString(cursor.getColumnIndex("friendId")));
					kefuModels.add(kefuModel);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return kefuModels;
	}
	
	
	/*
	 * 插入呦呦新闻
	 */
	public static boolean addYoYoNews(DataBaseManager dataBaseManager,YoYoNewsModel yoYoNewsModel){
		// Applies the same seeding rule as addKefuyouyou before the insert. newsType decides where
		// the row shows up: '1' rows are listed by selectMainNews and counted by
		// searchNewsWithDialogID, while '2' rows are children fetched through mainnewsID.
		boolean res =true;
		String sql = "insert into YoYoNews(newsID,userID,dialogID,newsDate,newsTitle,newsType,newsPic,newsDic,netUrl,mainnewsID) values(?,?,?,?,?,?,?,?,?,?)";
		
		//查询是否存在该dialog，如果不存在就要进行dialog初始化
		if (!selectDialogWithID(dataBaseManager,yoYoNewsModel.getDialogID())) {
			initDialogs(dataBaseManager);
		}
		
		try {
			dataBaseManager.insertDataBySql(sql,new String[]{yoYoNewsModel.getNewsID(),yoYoNewsModel.getUserID(),
					yoYoNewsModel.getDialogID(),yoYoNewsModel.getNewsDate(),yoYoNewsModel.getNewsTitle(),
					yoYoNewsModel.getNewsType(),yoYoNewsModel.getNewsPic(),yoYoNewsModel.getNewsDic(),
					yoYoNewsModel.getNetUrl(),yoYoNewsModel.getMainNewsID()});
			
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 清空呦呦新闻
	 */
	public static boolean deleteYoYoNews(DataBaseManager dataBaseManager,String dialogID){
		// The guard counts only newsType '1' rows, so when a dialog has none, its '2' rows are
		// left in place. Otherwise the delete removes all of the dialog's rows of either type.
		boolean res = true;
		
		try {
			if (searchNewsWithDialogID(dataBaseManager,dialogID)>0) {
				String sql = "delete from YoYoNews where dialogID=?";
				dataBaseManager.deleteDataBySql(sql, new String[]{dialogID});
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 查询主新闻
	 */
	public static List<YoYoNewsModel> selectMainNews(DataBaseManager dataBaseManager,String dialogID,int pageNum,int pageSize){
		// Uses the same end-first paging as allDataWithDialogID, over newsType '1' rows only. With
		// 7 main items and pageSize 5, page 1 is LIMIT 5 OFFSET 2 and page 2 is LIMIT 2 OFFSET 0.
		// Here too the modulo runs before the try block.
		List<YoYoNewsModel> yoYoNewsModels = new ArrayList<YoYoNewsModel>();
		int newsLength  = searchNewsWithDialogID(dataBaseManager,dialogID);
		int pageTotal = (newsLength%pageSize)==0?(newsLength/pageSize):(newsLength/pageSize+1);
		
		try {
			String sql = "select * from YoYoNews where dialogID=? and newsType='1' LIMIT ? OFFSET ?";
			Cursor cursor = null;
			if (pageNum<pageTotal) {
				cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID,""+pageSize,""+(newsLength-pageNum*pageSize)});
			}else if (pageNum == pageTotal) {
				if ((newsLength%pageSize)==0) {
					cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID,""+pageSize,""+(newsLength-pageNum*pageSize)});
				}else {
					cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID,""+(newsLength-(pageNum-1)*pageSize),"0"});
				}
			}
			if (cursor!=null&&cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					YoYoNewsModel yoYoNewsModel = new YoYoNewsModel();
					yoYoNewsModel.setNewsID(cursor.getString(cursor.getColumnIndex("newsID")));
					yoYoNewsModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					yoYoNewsModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					yoYoNewsModel.setNewsDate(cursor.getString(cursor.getColumnIndex("newsDate")));
					yoYoNewsModel.setNewsTitle(cursor.getString(cursor.getColumnIndex("newsTitle")));
					yoYoNewsModel.setNewsType(cursor.getString(cursor.getColumnIndex("newsType")));
					yoYoNewsModel.setNewsPic(cursor.getString(cursor.getColumnIndex("newsPic")));
					yoYoNewsModel.setNewsDic(cursor.getString(cursor.getColumnIndex("newsDic")));
					yoYoNewsModel.setNetUrl(cursor.getString(cursor.getColumnIndex("netUrl")));
					yoYoNewsModel.setMainNewsID(cursor.getString(cursor.getColumnIndex("mainnewsID")));
					yoYoNewsModels.add(yoYoNewsModel);
				}
				return yoYoNewsModels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return yoYoNewsModels;
	}
			
	/*
	 * 根据mainNewsID查询对应的新闻子类
	 */
	public static List<YoYoNewsModel> selectNewsWithMainnewsID(DataBaseManager dataBaseManager,String mainNewsID){
		// Returns the children of one main item: rows whose mainnewsID column equals mainNewsID
		// and whose newsType is '2'.
		String sql = "select * from YoYoNews where mainnewsID=? and newsType='2'";
		List<YoYoNewsModel> yoYoNewsModels = new ArrayList<YoYoNewsModel>();
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{mainNewsID});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					YoYoNewsModel yoYoNewsModel = new YoYoNewsModel();
					yoYoNewsModel.setNewsID(cursor.getString(cursor.getColumnIndex("newsID")));
					yoYoNewsModel.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
					yoYoNewsModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					yoYoNewsModel.setNewsDate(cursor.getString(cursor.getColumnIndex("newsDate")));
					yoYoNewsModel.setNewsTitle(cursor.getString(cursor.getColumnIndex("newsTitle")));
					yoYoNewsModel.setNewsType(cursor.getString(cursor.getColumnIndex("newsType")));
					yoYoNewsModel.setNewsPic(cursor.getString(cursor.getColumnIndex("newsPic")));
					yoYoNewsModel.setNewsDic(cursor.getString(cursor.getColumnIndex("newsDic")));
					yoYoNewsModel.setNetUrl(cursor.getString(cursor.getColumnIndex("netUrl")));
					yoYoNewsModel.setMainNewsID(cursor.getString(cursor.getColumnIndex("mainnewsID")));
					yoYoNewsModels.add(yoYoNewsModel);
				}
				return yoYoNewsModels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yoYoNewsModels;
	}
	
	/*
	 * 统计呦呦主新闻的数量
	 */
	public static int searchNewsWithDialogID(DataBaseManager dataBaseManager,String dialogID){
		// Counts main items only, so both the paging and the delete guard ignore child rows.
		int res ;
		String sql = "select * from YoYoNews where dialogID=? and newsType='1'";
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID});
			res = cursor.getCount();
			if (res<=0) {
				res=0 ;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = 0;
		}
		return res;
	}
	
	
	/*
	 * 添加圈子
	 */
	public static boolean addQz(DataBaseManager dataBaseManager,CircleModel circleModel){
		// Runs the same dialog seeding step as the two feed inserts above before writing the
		// circle row.
		boolean res = true;
		String sql = "insert into circle(circleID,circleName,dialogID,circlepic,circledic,relateGroupID,createTime) values(?,?,?,?,?,?,?)";
		//查询是否存在该dialog，如果不存在就要进行dialog初始化
		if (!selectDialogWithID(dataBaseManager,circleModel.getDialogID())) {
			initDialogs(dataBaseManager);
		}
		
		try {
			dataBaseManager.insertDataBySql(sql,
					new String[]{circleModel.getCircleId(),circleModel.getCircleName(),
								circleModel.getDialogID(),circleModel.getCirclepic(),circleModel.getCircledic(),
								circleModel.getRelateGroupID(),circleModel.getCreateTime()});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/*
	 * 删除圈子
	 */
	public static boolean deleteQzWith(DataBaseManager dataBaseManager,String QzID){
		// Deletes by circleID only; the circle's dialog is left in place.
		boolean res =true;
		
		String sql = "delete from circle where circleID=?";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{QzID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 查询所有圈子
	 */
	public static List<CircleModel> selectAllQz(DataBaseManager dataBaseManager){
		// Returns all circles in storage order, or an empty list on none or on error.
		String sql = "select * from circle";
		List<CircleModel> circleModels = new ArrayList<CircleModel>();
		
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					CircleModel circleModel = new CircleModel();
					circleModel.setCircleId(cursor.getString(cursor.getColumnIndex("circleID")));
					circleModel.setCircleName(cursor.getString(cursor.getColumnIndex("circleName")));
					circleModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					circleModel.setCirclepic(cursor.getString(cursor.getColumnIndex("circlepic")));
					circleModel.setCircledic(cursor.getString(cursor.getColumnIndex("circledic")));
					circleModel.setRelateGroupID(cursor.getString(cursor.getColumnIndex("relateGroupID")));
					circleModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					circleModels.add(circleModel);
				}
				return circleModels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return circleModels;
	}
	
	/*
	 * 通过QzID查询指定的圈子
	 */
	public static CircleModel selectQzWithQzID(DataBaseManager dataBaseManager,String QzID){
		// Returns null when no circle has the ID; with duplicate IDs, the last row wins.
		String sql = "select * from circle where circleID=?";
		CircleModel circleModel = null ;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{QzID});
			if (cursor.getCount()>0) {
				circleModel = new CircleModel();
				while (cursor.moveToNext()) {
					circleModel.setCircleId(cursor.getString(cursor.getColumnIndex("circleID")));
					circleModel.setCircleName(cursor.getString(cursor.getColumnIndex("circleName")));
					circleModel.setDialogID(cursor.getString(cursor.getColumnIndex("dialogID")));
					circleModel.setCirclepic(cursor.getString(cursor.getColumnIndex("circlepic")));
					circleModel.setCircledic(cursor.getString(cursor.getColumnIndex("circledic")));
					circleModel.setRelateGroupID(cursor.getString(cursor.getColumnIndex("relateGroupID")));
					circleModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return circleModel;
	}
	
	
	/*
	 * 统计所有未读的消息数量
	 */
	public static int noReadMsgCount(DataBaseManager dataBaseManager){
		// status '0' marks an unread message, and updateMsgStatus turns it into '1'. This counts
		// unread rows across all dialogs.
		String sql = "select * from message where status='0'";
		int res = 0;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			res = cursor.getCount();
			if (res<=0) {
				res = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = 0;
		}
		return res;
	}
	
	/*
	 * 指定dialog未读新消息
	 */
	public static int noReadMsgCountWith(DataBaseManager dataBaseManager,String dialogID){
		// Applies the same unread rule to one dialog; unknown IDs give 0.
		String sql = "select * from message where status='0' and dialogID=?";
		int res = 0;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{dialogID});
			res = cursor.getCount();
			if (res<=0) {
				res = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = 0;
		}
		return res;
	}
	
	/*
	 * 更新消息状态
	 */
	public static boolean updateMsgStatus(DataBaseManager dataBaseManager,String dialogID){
		// Marks every message of the dialog as read in one statement; no per-message variant
		// exists here.
		boolean res = true;
		String sql = "update message set status='1' where dialogID=?";
		try {
			dataBaseManager.updateDataBySql(sql, new String[]{dialogID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 清空所有聊天记录，并清空普通会话框的最后一条消息
	 */
	public static boolean  delteAllMessage(DataBaseManager dataBaseManager){
		// Deletes all messages without a WHERE clause, then blanks the preview of every dialog
		// except the three reserved IDs, which deleteDialogWithDialogID also handles separately.
		boolean res =true;
		try {
			String sql = "delete from message";
			dataBaseManager.deleteDataBySql(sql, null);
			String selectSql = "UPDATE dialogs SET userID='', msgId='',msgBody='',msgType='' where dialogID NOT IN('dialogID0000000000','dialogID1111111111','dialogID2222222222')";
			dataBaseManager.updateDataBySql(selectSql, null);
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	
	/*
	 * 黑名单用户添加
	 */
	public static boolean addBlackUser(DataBaseManager dataBaseManager,BlackUserModel blackUserModel){
		// Makes sure the profile row exists and records the blacklist entry unless one is already
		// present. In both cases it hard-deletes the myfriends row, so blacklisting removes the
		// friendship even when the user was already listed. The dialog and messages are left
		// alone.
		boolean res =true;
		try {
			if (insertUsers(dataBaseManager,blackUserModel)) {
				if(!isBlackUserWithID(dataBaseManager,blackUserModel.getUserID())){
					String sql = "insert into BlackUsers(userID,addTime) values(?,?)";
					dataBaseManager.insertDataBySql(sql, new String[]{blackUserModel.getUserID(),blackUserModel.getAddTime()});
					String sql_del = "delete from myfriends where userID=?";
					dataBaseManager.deleteDataBySql(sql_del, new String[]{blackUserModel.getUserID()});
				}else {
					String sql_del = "delete from myfriends where userID=?";
					dataBaseManager.deleteDataBySql(sql_del, new String[]{blackUserModel.getUserID()});
				}
			}else {
				res = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/*
	 * 黑名单查询
	 */
	public static List<BlackUserModel> selectAllBlackUser(DataBaseManager dataBaseManager){
		// Joins each blacklist row with its myusers profile. The addTime shown comes from the
		// profile, not from BlackUsers.addTime. Every entry is expected to have a profile row,
		// which addBlackUser ensures.
		String sql = "select * from BlackUsers";
		List<BlackUserModel> blackUserModels = new ArrayList<BlackUserModel>();
		
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, null);
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					UserModel userModel = selectOneUser(dataBaseManager,cursor.getString(cursor.getColumnIndex("userID")));
					
					BlackUserModel blackUserModel = new BlackUserModel();
					
					blackUserModel.setUserID(userModel.getUserID());
					blackUserModel.setIconUrl(userModel.getIconUrl());
					blackUserModel.setNickName(userModel.getNickName());
					blackUserModel.setUserName(userModel.getUserName());
					blackUserModel.setPhoneNum(userModel.getPhoneNum());
					blackUserModel.setArea(userModel.getArea());
					blackUserModel.setNotes(userModel.getNotes());
					blackUserModel.setRoleType(userModel.getRoleType());
					blackUserModel.setAddTime(userModel.getAddTime());
					
					blackUserModels.add(blackUserModel);
				}
				return blackUserModels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return blackUserModels;
	}
	
	/*
	 * 删除黑名单用户,删除用户不是删除用户信息而是将用户放到好友中。
	 */
	
	public static boolean removeBlackUserWithID(DataBaseManager dataBaseManager,String userID){
		// Moves the user back to friends: the blacklist row is deleted, then a myfriends row is
		// inserted with starFlag '0' and a fixed remark. No existing friend row is checked for,
		// and no addTime is written.
		boolean res =true;
		try {
			String sql = "delete from BlackUsers where userID=?";
			dataBaseManager.deleteDataBySql(sql, new String[]{userID});
			String insertSql = "insert into myfriends(userID,starFlag,remark) values(?,'0','黑名单用户')";
			dataBaseManager.insertDataBySql(insertSql, new String[]{userID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/*
	 * 查询黑名单用户是否存在
	 */
	public static boolean isBlackUserWithID(DataBaseManager dataBaseManager,String userID){
		// Returns true when a BlackUsers row exists; none, or a query failure, gives false.
		boolean res = true;
		String sql = "select * from BlackUsers where userID=?";
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{userID});
			if (cursor.getCount()>0) {
				res = true;
			}else{
				res = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	
	/*
	 * 将新项目插入数据库
	 */
	public static boolean addProjectMsgPackage(DataBaseManager dataBaseManager,ProjectModel projectModel){
		// A plain insert keyed by projectID, with no duplicate check.
		boolean res =true;
		String sql = "insert into project(projectID,projectTitle,projectInfo,projectPic) values(?,?,?,?)";
		try {
			dataBaseManager.insertDataBySql(sql,new String[]{projectModel.getProjectId(),projectModel.getProjectTitle(),
					projectModel.getProjectInfo(),projectModel.getProjectPic()});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	
	/**根据projectID查找项目
	 * @return
	 */
	public static ProjectModel selectProjectMsgPackage(DataBaseManager dataBaseManager,String projectID){
		// Creates a new model for each row, so the last row wins; returns null when the ID is
		// unknown.
		String sql = "select * from project where projectID=?";
		ProjectModel projectModel = null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{projectID});
			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					projectModel = new ProjectModel();
					projectModel.setProjectId(cursor.getString(cursor.getColumnIndex("projectID")));
					projectModel.setProjectTitle(cursor.getString(cursor.getColumnIndex("projectTitle")));
					projectModel.setProjectInfo(cursor.getString(cursor.getColumnIndex("projectInfo")));
					projectModel.setProjectPic(cursor.getString(cursor.getColumnIndex("projectPic")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return projectModel;
	}
	
	/*
	 * 插入公告
	 */
	public static boolean addNotice(DataBaseManager dataBaseManager,NoticeModel noticeModel){
		// The status value comes from the model. updateStatus later sets it to '1', and isRead
		// treats '0' as unread.
		boolean res =true;
		String sql = "insert into Notice(noticeID,noticeTitle,noticeInfo,noticeTime,noticeType,noticeUrl,status) values(?,?,?,?,?,?,?)";
		try {
			dataBaseManager.insertDataBySql(sql,new String[]{noticeModel.getNoticeID(),noticeModel.getNoticeTitle(),
					noticeModel.getNoticeInfo(),noticeModel.getNoticeTime(),noticeModel.getNoticeType(),
					noticeModel.getNoticeUrl(),noticeModel.getStatus()});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	
	/*
	 * 删除公告
	 */
	public static boolean delNotice(DataBaseManager dataBaseManager,String noticeID){
		boolean res = true;
		String sql ="delete from Notice where noticeID=? ";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{noticeID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	
	/*
	 * 查询公告
	 */
	public static  NoticeModel selectOneNotice(DataBaseManager dataBaseManager,String  noticeID){
		// Returns null when the ID is unknown; with duplicate IDs, the last row wins.
		String sql = "select * from Notice where noticeID=?";
		NoticeModel  noticeModel  = null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{noticeID});
			if (cursor.getCount()>0) {
				while(cursor.moveToNext()){
					noticeModel = new NoticeModel();
					noticeModel.setNoticeID(cursor.getString(cursor.getColumnIndex("noticeID")));
					noticeModel.setNoticeTitle(cursor.getString(cursor.getColumnIndex("noticeTitle")));
					noticeModel.setNoticeInfo(cursor.getString(cursor.getColumnIndex("noticeInfo")));
					noticeModel.setNoticeTime(cursor.getString(cursor.getColumnIndex("noticeTime")));
					noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex("noticeType")));
					noticeModel.setNoticeUrl(cursor.getString(cursor.getColumnIndex("noticeUrl")));
					noticeModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noticeModel ;
	}
	
		
	
	/*
	 * 查询公告
	 */
	public static List<NoticeModel> selectAllNotice(DataBaseManager dataBaseManager,int pagenum,int pageSize){
		// First counts notices, then chooses the page with end-first offsets. For example, with 25
		// notices and pageSize 10, page 1 is LIMIT 10 OFFSET 15, page 2 LIMIT 10 OFFSET 5 and page
		// 3 LIMIT 5 OFFSET 0. Page 4 returns null rather than an empty list. With 8 notices, page
		// 1 skips LIMIT and returns all 8.
		String sql = null;
		String[] SelectionArgs = null;
		List<NoticeModel> noticeModels = new ArrayList<NoticeModel>();
		 
		
		// The alias noticeCount is the column name read back below.
		String sqlcount = "select count(noticeID) noticeCount from Notice ";
		try {
			int noticeCount = 0;
			 
			
			Cursor cursor = dataBaseManager.queryData2Cursor(sqlcount, new String[]{});
			if (cursor.getCount()>0) {
				while(cursor.moveToNext()){
					noticeCount = cursor.getInt(cursor.getColumnIndex("noticeCount"));
				}
			}
			// Computed inside the try, so a zero pageSize is caught and yields an empty list.
			int pageTotal = (noticeCount%pageSize)==0?(noticeCount/pageSize):(noticeCount/pageSize+1);
			
			// Page 1 is tested before pageTotal. With no notices, pageTotal is 0, yet page 1 still
			// runs the unlimited query and returns an empty list instead of null.
			if (pagenum==1) {		
				if (noticeCount<=pageSize) {
					
					sql = "select * from Notice";
					SelectionArgs =new String[]{} ;
				}else {
					 sql = "select * from Notice  LIMIT ? OFFSET ?";
						SelectionArgs = new String[]{""+pageSize,""+(noticeCount-pageSize)};
				}
			}else if (pagenum<pageTotal) {
				     sql = "select * from Notice  LIMIT ? OFFSET ?";
					SelectionArgs = new String[]{""+pageSize,""+(noticeCount-pagenum*pageSize)};
				
				 
			}else if(pagenum==pageTotal){
					 if ((noticeCount%pageSize)==0) {	
						sql = "select * from Notice  LIMIT ? OFFSET ?";
						SelectionArgs = new String[]{""+pageSize,""+(noticeCount-pagenum*pageSize)};
					}else {
						sql = "select * from Notice  LIMIT ? OFFSET ?";
						SelectionArgs = new String[]{""+(noticeCount-(pagenum-1)*pageSize),"0"};
					}
			}else if (pagenum>pageTotal) {
				// An out-of-range page gives null, which callers must tell apart from an empty
				// list.
				return null ;
			}
			
			cursor = dataBaseManager.queryData2Cursor(sql, SelectionArgs);
			if (cursor!=null&&cursor.getCount()>0) {
				while(cursor.moveToNext()){
					NoticeModel  noticeModel  = new NoticeModel();
					
					noticeModel.setNoticeID(cursor.getString(cursor.getColumnIndex("noticeID")));
					noticeModel.setNoticeTitle(cursor.getString(cursor.getColumnIndex("noticeTitle")));
					noticeModel.setNoticeInfo(cursor.getString(cursor.getColumnIndex("noticeInfo")));
					noticeModel.setNoticeTime(cursor.getString(cursor.getColumnIndex("noticeTime")));
					noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex("noticeType")));
					noticeModel.setNoticeUrl(cursor.getString(cursor.getColumnIndex("noticeUrl")));
					noticeModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
					noticeModels.add(noticeModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return noticeModels ;
	}
	
	
	
	
	
	
	
	/*
	 * 插入新闻
	 */
	public static boolean addNews(DataBaseManager dataBaseManager,NewsModel newsModel){
		boolean res =true;
		String sql = "insert into news(newsID,newsTitle,newsPic,newsTime,newsType,newsUrl,status) values(?,?,?,?,?,?,?)";
		try {
			dataBaseManager.insertDataBySql(sql,new String[]{newsModel.getNewsID(),newsModel.getNewsTitle(),newsModel.getNewsPic(),
					newsModel.getNewsTime(),newsModel.getNewsType(),
					newsModel.getNewsUrl(),newsModel.getStatus()});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	
	/*
	 * 删除新闻
	 */
	public static boolean delNews(DataBaseManager dataBaseManager,String newsID){
		boolean res = true;
		String sql ="delete from news where newsID=? ";
		try {
			dataBaseManager.deleteDataBySql(sql, new String[]{newsID});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	
	/*
	 * 查询新闻
	 */
	public static  NewsModel selectOneNews(DataBaseManager dataBaseManager,String  newsID){
		String sql = "select * from news where newsID=?";
		NewsModel  newsModel  = null;
		try {
			Cursor cursor = dataBaseManager.queryData2Cursor(sql, new String[]{newsID});
			if (cursor.getCount()>0) {
				while(cursor.moveToNext()){
					newsModel = new NewsModel();
					newsModel.setNewsID(cursor.getString(cursor.getColumnIndex("newsID")));
					newsModel.setNewsTitle(cursor.getString(cursor.getColumnIndex("newsTitle")));
					newsModel.setNewsPic(cursor.getString(cursor.getColumnIndex("newsPic")));
					newsModel.setNewsTime(cursor.getString(cursor.getColumnIndex("newsTime")));
					newsModel.setNewsUrl(cursor.getString(cursor.getColumnIndex("newsUrl")));
					newsModel.setNewsType(cursor.getString(cursor.getColumnIndex("newsType")));
					newsModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsModel ;
	}
	
	
	
	
	/*
	 * 查询新闻
	 */
	public static List<NewsModel> selectAllNews(DataBaseManager dataBaseManager,String type,int pagenum,int pageSize){
		// Uses the same paging as selectAllNotice, restricted to one newsType that is bound first
		// in every statement. Page numbers past the last page return null.
		String sql = null;
		String[] SelectionArgs = null;
		List<NewsModel> newsModels = new ArrayList<NewsModel>();
		
		
		String sqlcount = "select count(newsID) newsCount   from news where newsType=? ";
		try {
			int newsCount = 0;
			Cursor cursor = dataBaseManager.queryData2Cursor(sqlcount, new String[]{type});
			if (cursor.getCount()>0) {
				while(cursor.moveToNext()){
					newsCount = cursor.getInt(cursor.getColumnIndex("newsCount"));
				}
			}
			int pageTotal = (newsCount%pageSize)==0?(newsCount/pageSize):(newsCount/pageSize+1);
			
			if (pagenum==1) {		
				if (newsCount<=pageSize) {
					
					sql = "select * from news where newsType=?";
					SelectionArgs =new String[]{type} ;
				}else {
					 sql = "select * from news where newsType=? LIMIT ? OFFSET ?";
						SelectionArgs = new String[]{type,""+pageSize,""+(newsCount-pageSize)};
				}
			}else if (pagenum<pageTotal) {
				     sql = "select * from news where newsType=? LIMIT ? OFFSET ?";
					SelectionArgs = new String[]{type,""+pageSize,""+(newsCount-pagenum*pageSize)};
				
				 
			}else if(pagenum==pageTotal){
					 if ((newsCount%pageSize)==0) {	
						sql = "select * from news where newsType=? LIMIT ? OFFSET ?";
						SelectionArgs = new String[]{type,""+pageSize,""+(newsCount-pagenum*pageSize)};
					}else {
						sql = "select * from news where newsType=? LIMIT ? OFFSET ?";
						SelectionArgs = new String[]{type,""+(newsCount-(pagenum-1)*pageSize),"0"};
					}
			}else if (pagenum>pageTotal) {
				return null ;
			}
			
			cursor = dataBaseManager.queryData2Cursor(sql, SelectionArgs);
			if (cursor!=null&&cursor.getCount()>0) {
				while(cursor.moveToNext()){
					NewsModel  newsModel  = new NewsModel();
					
					newsModel.setNewsID(cursor.getString(cursor.getColumnIndex("newsID")));
					newsModel.setNewsTitle(cursor.getString(cursor.getColumnIndex("newsTitle")));
					newsModel.setNewsPic(cursor.getString(cursor.getColumnIndex("newsPic")));
					newsModel.setNewsTime(cursor.getString(cursor.getColumnIndex("newsTime")));
					newsModel.setNewsUrl(cursor.getString(cursor.getColumnIndex("newsUrl")));
					newsModel.setNewsType(cursor.getString(cursor.getColumnIndex("newsType")));
					newsModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
					newsModels.add(newsModel);
				}
				return newsModels ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return newsModels;
	}
	
	/*
	 * 更新状态 
	 */
	public static boolean updateStatus(DataBaseManager dataBaseManager,String uptype,String UPID){
		// uptype "news", in any letter case, targets the news table; every other value targets
		// Notice. A null uptype throws inside the try and returns false.
		boolean res = true;
		try {
			String sql ="";
			if (uptype.equalsIgnoreCase("news")) {
				sql = "update news set status='1'  where newsID=?";
			}else {
				sql = "update Notice set status='1'  where noticeID=?";
			}
			dataBaseManager.updateDataBySql(sql, new String[]{UPID});
		} catch (Exception e) {
			e.printStackTrace();
			res= false;
		}
		return res;
	}
	
	
	
	/*
	 * 查看是否已读
	 */
	public static String isRead(DataBaseManager dataBaseManager,String uptype,String   UPID){
		// Returns "0" while the row exists with status '0', and "1" otherwise, which includes an
		// unknown ID and any error. The table and key column are chosen by uptype, as in
		// updateStatus.
		String res = "0";
		try {
			String sqlcount = "";
			if (uptype.equalsIgnoreCase("news")) {
				sqlcount = "select count(newsID) dataCount  from news   where newsID=? and status='0'";
			}else {
				sqlcount = "select count(noticeID) dataCount from Notice  where noticeID=? and status='0'";
			}
			int dataCount = 0;
			Cursor cursor = dataBaseManager.queryData2Cursor(sqlcount, new String[]{UPID});
			if (cursor.getCount()>0) {
				while(cursor.moveToNext()){
					dataCount = cursor.getInt(cursor.getColumnIndex("dataCount"));
				}
			}
			
			if (dataCount>0) {
				res = "0" ;//未读
			}else{
				res = "1" ;//已读
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			res =  "1" ;
		}
		return res;
	} 
	
	
	/*
	 * 判断是否存在未读项目
	 */
	
	public static String isHaveNoRead(DataBaseManager dataBaseManager,String uptype,String   newstype){
		// Returns "0" when at least one unread item exists. For news, the newstype argument
		// narrows the count to one type; for notices it is ignored and all notices are counted.
		// Errors report "1", the same as nothing unread.
		String res = "0";
		try {
			String sqlcount = "";
			Cursor cursor = null;
			if (uptype.equalsIgnoreCase("news")) {
				sqlcount = "select count(newsID) dataCount  from news   where newsType=? and status='0'";
				 cursor  = dataBaseManager.queryData2Cursor(sqlcount, new String[]{newstype});
			}else {
				sqlcount = "select count(noticeID) dataCount from Notice  where  status='0'";
				 cursor = dataBaseManager.queryData2Cursor(sqlcount, new String[]{});
			}
			int dataCount = 0;
			
			if (cursor.getCount()>0) {
				while(cursor.moveToNext()){
					dataCount = cursor.getInt(cursor.getColumnIndex("dataCount"));
				}
			}
			
			if (dataCount>0) {
				res = "0" ;//未读
			}else{
				res = "1" ;//已读
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			res =  "1" ;
		}
		return res;
	}
	
	
	
	
}
