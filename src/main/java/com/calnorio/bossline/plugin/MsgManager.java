/*
 * Connects a hybrid web page's JavaScript calls to a per-user local store of friends, groups,
 * group members, dialogs, messages, favorites and feed items, with each public method serving as
 * one call the page can make. Most asynchronous methods take a callback ID at index 0 and a JSON
 * string at index 1. They run one DBUtils operation and answer through JSUtil.execCallback with
 * "1" or "0". Synchronous methods take the JSON request at index 0 and return the string they
 * build, usually through JSUtil.wrapJsVar. Almost every method first gets a DataBaseManager for a
 * user ID, taken from the request payload or from the stored current user, and that ID decides
 * whose data the call reads or changes.
 */
package com.calnorio.bossline.plugin;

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
import com.calnorio.bossline.modle.YoYoNewsModel;
import com.calnorio.bossline.utils.DBUtils;
import com.calnorio.bossline.utils.DeviceUtils;
import com.calnorio.bossline.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields of its own, so each call parses its input, builds its own Gson and asks
 * DataBaseManager for a handle afresh. Any state that one call leaves for a later call lives in
 * whatever DBUtils writes and in the preference entries read and written through
 * SharedPreferenceUtils.
 */
public class MsgManager extends StandardFeature {
	/**
	 * 添加好友 
	 */
	public void insertFiends(IWebview pWebview,JSONArray array) {
		// Expects arguments shaped like ["cb1", "{\"userID\":\"u1\",\"userData\":{...}}"].
		// userData may be a nested object or a JSON string, because optString turns a nested
		// object into its text and Gson parses either form into a FriendModel.
		try {
			String CallBackID = array.optString(0);
			// When index 1 is missing, optString gives an empty string and new JSONObject throws.
			// The catch below only prints the trace, so in that case the page's callback is never
			// invoked at all.
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			FriendModel friendModel = gson.fromJson(jsonData.optString("userData"), FriendModel.class);
			
			// The database belongs to the userID named in the payload, not to the stored current
			// user. Methods whose payload has no userID fall back to the value stored under
			// currentUser/userID instead.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.insertFriend(dbManager, friendModel);
			if(isSuccess) {
				// A true result from DBUtils sends the text "1" with OK status, and a false result
				// sends "0" with ERROR status. The same pair is used by most asynchronous methods
				// below.
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 查询联系人详细信息 
	 */
	public String selectOneFriend(IWebview pWebview,JSONArray array) {
		// Synchronous: index 0 alone holds the JSON request, there is no callback ID, and the
		// returned string goes straight back to the calling script.
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			String friendID = jsonData.optString("friendID");
			
			// The friend is looked up in the database of the payload's userID. A missing friendID
			// becomes an empty string through optString and is passed on unchanged.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			FriendModel friendModel = DBUtils.selectOneFriend(dbManager, friendID);
			// The page can receive three distinct results: a wrapped empty string when DBUtils
			// returns null, a wrapped object when it returns a model, and the bare unwrapped text
			// "0" when the request JSON does not parse.
			if(friendModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				// The model goes through Gson to text and then into an org.json object so that
				// wrapJsVar emits a JS object. Gson leaves out null fields by default, so empty
				// columns show up as missing keys rather than as null values.
				JSONObject obj = new JSONObject(gson.toJson(friendModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * 删除联系人信息 
	 */
	public void deleteUserWithUserID(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String friendID = jsonData.optString("friendID");
			
			// The payload here carries only friendID, so the database comes from the value
			// SharedPreferenceUtils returns for currentUser/userID, with an empty string as the
			// fallback argument.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.deleteFriendWithUserID(dbManager, friendID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 更新好友信息 
	 */
	public void updateFriendWithModel(IWebview pWebview,JSONArray array) {
		// Uses the same request shape as insertFiends, with userData holding a whole friend model.
		// The complete object goes to DBUtils.updateFriendWithModel, so which fields identify the
		// row and which get overwritten is decided there.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			FriendModel friendModel = gson.fromJson(jsonData.optString("userData"), FriendModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.updateFriendWithModel(dbManager, friendModel);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 根据好友ID更新好友 
	 */
	public void updelFriend(IWebview pWebview,JSONArray array) {
		// Reads the same single friendID as deleteUserWithUserID and resolves the database the
		// same way. It hands that ID to DBUtils.updelFriendWithUserID instead of
		// deleteFriendWithUserID.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String friendID = jsonData.optString("friendID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.updelFriendWithUserID(dbManager, friendID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 查询所有联系人信息 
	 */
	public String selectAllFriends(IWebview pWebview,JSONArray array) {
		try {
			// Returns a wrapped JSON array with one object per friend, or the bare "0" when the
			// request does not parse. A user with no friends gets an empty array, not an empty
			// string.
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			List<FriendModel> friendModels = DBUtils.selectAllFriends(dbManager);
			
			JSONArray arr = new JSONArray();
			if(friendModels.size() > 0) {
				for (int i = 0; i < friendModels.size(); i++) {
					// Keys are copied one by one, so a model field not listed here never reaches
					// the page. org.json's put removes a key whose value is null, so null columns
					// come out as missing keys, just as with the Gson path in selectOneFriend.
					JSONObject tmpObj = new JSONObject();
					tmpObj.put("userID", friendModels.get(i).getUserID());
					tmpObj.put("iconUrl", friendModels.get(i).getIconUrl());
					tmpObj.put("userName", friendModels.get(i).getUserName());
					tmpObj.put("nickName", friendModels.get(i).getNickName());
					tmpObj.put("phoneNum", friendModels.get(i).getPhoneNum());
					tmpObj.put("area", friendModels.get(i).getArea());
					tmpObj.put("notes", friendModels.get(i).getNotes());
					tmpObj.put("roleType", friendModels.get(i).getRoleType());
					tmpObj.put("addTime", friendModels.get(i).getAddTime());
					tmpObj.put("starFlag", friendModels.get(i).getStarFlag());
					tmpObj.put("remark", friendModels.get(i).getRemark());
					arr.put(tmpObj);
				}
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	
	/**
	 * 添加群信息 
	 */
	public void insertGroupWithModel(IWebview pWebview,JSONArray array) {
		// Mirrors insertFiends for groups: the GroupModel comes from the groupData entry, either
		// as a nested object or as a JSON string, and the database comes from the payload's
		// userID.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			GroupModel groupModel = gson.fromJson(jsonData.optString("groupData"), GroupModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.insertGroupWithModel(dbManager, groupModel);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 根据群ID查询群详细信息 
	 */
	public String selectGroupWithGroupID(IWebview pWebview,JSONArray array) {
		String jsResult;
		// Follows the single-row lookup pattern. It returns a wrapped empty string for no match, a
		// wrapped object for a match, and the bare "0" for unparsable input. The lookup uses the
		// payload's userID and groupID.
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			String groupID = jsonData.optString("groupID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			GroupModel groupModel = DBUtils.selectGroupWithGroupID(dbManager, groupID);
			if(groupModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(groupModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * 删除群组信息 
	 */
	public void deleteGroupWithGroupID(IWebview pWebview,JSONArray array) {
		// Only groupID is read. The stored current user decides which database the group is
		// removed from, so a userID sent in this payload is ignored.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String groupID = jsonData.optString("groupID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.deleteGroupWithGroupID(dbManager, groupID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 更新群信息 
	 */
	public void updateGroupWithModel(IWebview pWebview,JSONArray array) {
		// Same shape as insertGroupWithModel. The whole deserialized GroupModel goes to
		// DBUtils.updateGroupWithModel, which decides how the row is matched.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			GroupModel groupModel = gson.fromJson(jsonData.optString("groupData"), GroupModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.updateGroupWithModel(dbManager, groupModel);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 查询所有群组信息 
	 */
	public String selectAllGroups(IWebview pWebview,JSONArray array) {
		try {
			// Builds the same kind of wrapped array as selectAllFriends, with twelve keys per
			// group. An empty list yields an empty array, and a parse failure yields the bare "0".
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			List<GroupModel> groupModels = DBUtils.selectAllGroups(dbManager);
			
			JSONArray arr = new JSONArray();
			if(groupModels.size() > 0) {
				for (int i = 0; i < groupModels.size(); i++) {
					JSONObject tmpObj = new JSONObject();
					tmpObj.put("groupID", groupModels.get(i).getGroupID());
					tmpObj.put("groupName", groupModels.get(i).getGroupName());
					tmpObj.put("iconUrl", groupModels.get(i).getIconUrl());
					tmpObj.put("notes", groupModels.get(i).getNotes());
					tmpObj.put("barcode", groupModels.get(i).getBarcode());
					// The outgoing key is spelled "groupMangaer", matching the getter, and page
					// code has to read that exact spelling.
					tmpObj.put("groupMangaer", groupModels.get(i).getGroupMangaer());
					tmpObj.put("createUserID", groupModels.get(i).getCreateUserID());
					tmpObj.put("groupType", groupModels.get(i).getGroupType());
					tmpObj.put("createTime", groupModels.get(i).getCreateTime());
					tmpObj.put("groupNotice", groupModels.get(i).getGroupNotice());
					tmpObj.put("dialogID", groupModels.get(i).getDialogID());
					tmpObj.put("groupText", groupModels.get(i).getGroupText());
					arr.put(tmpObj);
				}
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * 添加会话信息
	 */
	public void insertDialog(IWebview pWebview,JSONArray array) {
		// The payload's userID is not read here. The dialog is stored in the database of the
		// preference's current user, so the preference, not the request, decides which store
		// receives it.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			Gson gson = new Gson();
			DialogModel dialogModel = gson.fromJson(jsonData.optString("dialogData"), DialogModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.insertDialogWithModel(dbManager, dialogModel);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Asynchronous check that reports through the callback whether DBUtils.selectDialogWithID
	 * returns true for the given dialogID in the stored current user's database.
	 */
	public void IsDialog(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.selectDialogWithID(dbManager, dialogID);
			
			// Both outcomes use OK status, unlike the other callbacks in this class. "1" means
			// DBUtils returned true and "0" means false, so the page must read the text, not the
			// status, to tell them apart.
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.OK, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 删除会话
	 */
	public void deleteOneDialog(IWebview pWebview,JSONArray array) {
		// Deletes by dialogID through DBUtils.deleteDialogWithDialogID in the stored current
		// user's database. The result arrives as the usual "1"/OK or "0"/ERROR callback.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.deleteDialogWithDialogID(dbManager, dialogID);

			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Reads the same dialogID and makes the same DBUtils.deleteDialogWithDialogID call as
	 * deleteOneDialog, so the two entry points behave identically.
	 */
	public void realdeleteOneDialog(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.deleteDialogWithDialogID(dbManager, dialogID);

			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 更新会话 
	 */
	public void updateDialogWithModel(IWebview pWebview,JSONArray array) {
		// dialogData is deserialized into a full DialogModel and handed to
		// DBUtils.updateDialogWithModel. The stored current user selects the database, as in
		// insertDialog.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			Gson gson = new Gson();
			DialogModel dialogModel = gson.fromJson(jsonData.optString("dialogData"), DialogModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.updateDialogWithModel(dbManager, dialogModel);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 初始化会话列表
	 */
	public void initDialogs(IWebview pWebview,JSONArray array) {
		// Only userID is read. DBUtils.initDialogs receives just the database handle, so whatever
		// it sets up applies to that user's store as a whole, with no per-dialog input.
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.initDialogs(dbManager);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 查询所有普通会话 
	 */
	public String selectAllNormalDialog(IWebview pWebview,JSONArray array) {
		try {
			// Returns a wrapped array of thirteen-key dialog objects. selectAllTopDialog and
			// selectMoreDialog build the same keys in the same order, so the three results share
			// one shape.
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			List<DialogModel> dialogModels = DBUtils.selectAllNormalDialog(dbManager);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < dialogModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("dialogID", dialogModels.get(i).getDialogID());                                                  
				tmpObj.put("dialogName", dialogModels.get(i).getDialogName());
				tmpObj.put("iconUrl", dialogModels.get(i).getIconUrl());
				tmpObj.put("createTime", dialogModels.get(i).getCreateTime());
				tmpObj.put("topTime", dialogModels.get(i).getTopTime());
				tmpObj.put("userID", dialogModels.get(i).getUserID());
				tmpObj.put("relateID", dialogModels.get(i).getRelateID());
				tmpObj.put("msgId", dialogModels.get(i).getMsgId());
				tmpObj.put("msgBody", dialogModels.get(i).getMsgBody());
				tmpObj.put("msgType", dialogModels.get(i).getMsgType());
				tmpObj.put("msgReadTime", dialogModels.get(i).getMsgReadTime());
				tmpObj.put("msgArriveTime", dialogModels.get(i).getMsgArriveTime());
				tmpObj.put("msgSynchroTime", dialogModels.get(i).getMsgSynchroTime());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * 查询所有置顶会话 
	 */
	public String selectAllTopDialog(IWebview pWebview,JSONArray array) {
		try {
			// Same request and output shape as selectAllNormalDialog, differing only in calling
			// DBUtils.selectAllTopDialog. Both use the payload's userID to pick the database.
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			List<DialogModel> dialogModels = DBUtils.selectAllTopDialog(dbManager);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < dialogModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("dialogID", dialogModels.get(i).getDialogID());                                                  
				tmpObj.put("dialogName", dialogModels.get(i).getDialogName());
				tmpObj.put("iconUrl", dialogModels.get(i).getIconUrl());
				tmpObj.put("createTime", dialogModels.get(i).getCreateTime());
				tmpObj.put("topTime", dialogModels.get(i).getTopTime());
				tmpObj.put("userID", dialogModels.get(i).getUserID());
				tmpObj.put("relateID", dialogModels.get(i).getRelateID());
				tmpObj.put("msgId", dialogModels.get(i).getMsgId());
				tmpObj.put("msgBody", dialogModels.get(i).getMsgBody());
				tmpObj.put("msgType", dialogModels.get(i).getMsgType());
				tmpObj.put("msgReadTime", dialogModels.get(i).getMsgReadTime());
				tmpObj.put("msgArriveTime", dialogModels.get(i).getMsgArriveTime());
				tmpObj.put("msgSynchroTime", dialogModels.get(i).getMsgSynchroTime());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * 查询更多信息 
	 */
	public String selectMoreDialog(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			// msgArrTime is passed through as text without any parsing. Its format and how
			// DBUtils.selectMoreDialog compares it are left to that method, and a missing key
			// arrives there as an empty string.
			String msgArrTime = jsonData.optString("msgArrTime");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			List<DialogModel> dialogModels = DBUtils.selectMoreDialog(dbManager, msgArrTime);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < dialogModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("dialogID", dialogModels.get(i).getDialogID());                                                  
				tmpObj.put("dialogName", dialogModels.get(i).getDialogName());
				tmpObj.put("iconUrl", dialogModels.get(i).getIconUrl());
				tmpObj.put("createTime", dialogModels.get(i).getCreateTime());
				tmpObj.put("topTime", dialogModels.get(i).getTopTime());
				tmpObj.put("userID", dialogModels.get(i).getUserID());
				tmpObj.put("relateID", dialogModels.get(i).getRelateID());
				tmpObj.put("msgId", dialogModels.get(i).getMsgId());
				tmpObj.put("msgBody", dialogModels.get(i).getMsgBody());
				tmpObj.put("msgType", dialogModels.get(i).getMsgType());
				tmpObj.put("msgReadTime", dialogModels.get(i).getMsgReadTime());
				tmpObj.put("msgArriveTime", dialogModels.get(i).getMsgArriveTime());
				tmpObj.put("msgSynchroTime", dialogModels.get(i).getMsgSynchroTime());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * APP端设置置顶 
	 */
	public void setTop(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// All three inputs are read as strings, so numeric values sent by the page arrive as
			// their text forms. A missing key becomes an empty string.
			String istop = jsonData.optString("istop");
			String toptime = jsonData.optString("toptime");
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// DBUtils.setDialogIstop takes the arguments in the order istop, dialogID, toptime,
			// which differs from the order they are read above.
			boolean isSuccess = DBUtils.setDialogIstop(dbManager, istop, dialogID, toptime);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 *  取消置顶
	 */
	public void canlTop(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// Reads the same three keys as setTop and forwards them in the same argument order to
			// DBUtils.canlDialogtop, so the page can send one request shape for both calls.
			String istop = jsonData.optString("istop");
			String toptime = jsonData.optString("toptime");
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.canlDialogtop(dbManager, istop, dialogID, toptime);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 *  免打扰
	 */
	public void setDarao(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// isdarao is forwarded as a string. A request without it passes an empty string to
			// DBUtils.setDialogIsDarao rather than failing.
			String isdarao = jsonData.optString("isdarao");
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.setDialogIsDarao(dbManager, isdarao, dialogID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 查询是否置顶或者免打扰 
	 */
	public String DaraoAndTop(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// DBUtils.selectTopAndDaraoWith returns text rather than a model. An empty string is
			// sent back wrapped as it is, and any other value is parsed as a JSON object.
			String temp = DBUtils.selectTopAndDaraoWith(dbManager, dialogID);
			if(temp.equals("")) {
				jsResult = JSUtil.wrapJsVar(temp);
			} else {
				// If the returned text is not a JSON object, this constructor throws, and the
				// catch turns the whole call into the bare "0".
				JSONObject obj = new JSONObject(temp);
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * 查询一条会话信息 
	 */
	public String selectOneDialog(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			// Unlike selectDialogWithRelateID, the database here comes from the payload's userID,
			// while the result follows the same three-way pattern as the other single-row lookups.
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			DialogModel dialogModel = DBUtils.selectOneDialogWithDialogID(dbManager, dialogID);
			if(dialogModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(dialogModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}

	/**
	 * 获取时间最新的一条会话信息
	 */
	public String maxDialog(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			// Ignores its arguments entirely. The stored current user alone decides the database,
			// and an empty argument array is never indexed.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			DialogModel dialogModel = DBUtils.selectMaxDialog(dbManager);
			if(dialogModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(dialogModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * 获取时间最新的一条非置顶会话信息
	 */
	public String NoTopMaxDialog(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			// notime is the only input and goes to DBUtils.selectNoTopMaxDialog as text. The null
			// check and the Gson-to-org.json conversion mirror the other single-row lookups.
			String notime = jsonData.optString("notime");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			DialogModel dialogModel = DBUtils.selectNoTopMaxDialog(dbManager, notime);
			if(dialogModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(dialogModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * 查询会话 
	 */
	public String selectDialogWithRelateID(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			// relateID is the only key read. The stored current user picks the database, and a
			// missing relateID is passed on as an empty string.
			String relateID = jsonData.optString("relateID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			DialogModel dialogModel = DBUtils.selectOneDialogWithRelateID(dbManager, relateID);
			if(dialogModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(dialogModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * 添加群用户 
	 */
	public void insertGroupUserWithModel(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// The payload's userID picks the database owner. The member being added carries its
			// own userID inside the groupUser model, which GroupUserModel exposes through
			// getUserID.
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			GroupUserModel groupUserModel = gson.fromJson(jsonData.optString("groupUser"), GroupUserModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.insertGroupUserWithModel(dbManager, groupUserModel);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 群用户退群 
	 */
	public void deleteOneGroupUser(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String groupID = jsonData.optString("groupID");
			String groupUserID = jsonData.optString("groupUserID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// groupUserID and groupID are passed in the opposite order to how they are read:
			// DBUtils.deleteGroupUserWithUserID takes the member ID first and the group ID second.
			boolean isSuccess = DBUtils.deleteGroupUserWithUserID(dbManager, groupUserID, groupID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Synchronous lookup of one member by groupUserID and groupID in the payload userID's
	 * database. It returns the same three-way result as the other single-row lookups.
	 */
	public String selectOneGroupUser(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			String groupID = jsonData.optString("groupID");
			String groupUserID = jsonData.optString("groupUserID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			GroupUserModel groupUserModel = DBUtils.selectGroupUserWithUserID(dbManager, groupUserID, groupID);
			if(groupUserModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(groupUserModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * Asynchronous counterpart of insertGroupUserWithModel. It sends the deserialized groupUser
	 * model to DBUtils.updateGroupUserWithModel in the payload userID's database.
	 */
	public void updateOneGroupUser(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			GroupUserModel groupUserModel = gson.fromJson(jsonData.optString("groupUser"), GroupUserModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.updateGroupUserWithModel(dbManager, groupUserModel);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Change in-group name
	 */
	public void updateIngroupName(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// The fields sit one level down, so jsonData is replaced by the nested groupUser
			// object. optJSONObject returns null when groupUser is absent or is a string, so the
			// request must carry it as a nested object, not as JSON text.
			jsonData = jsonData.optJSONObject("groupUser");
			String ingroupName = jsonData.optString("ingroupName");
			// This userID is the member whose in-group name changes, not the database owner. The
			// database still comes from the stored current user.
			String userID = jsonData.optString("userID");
			String groupID = jsonData.optString("groupID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.updateIngroupNameWithName(dbManager, ingroupName, groupID, userID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Synchronous list of a group's members from the stored current user's database, each turned
	 * into a twelve-key object. An empty group yields an empty wrapped array.
	 */
	public String selectAllGroupUser(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String groupID = jsonData.optString("groupID");
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			List<GroupUserModel> groupUserModels = DBUtils.selectAllGroupUserWithGroupID(dbManager, groupID);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < groupUserModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("userID", groupUserModels.get(i).getUserID());
				tmpObj.put("iconUrl", groupUserModels.get(i).getIconUrl());  
				tmpObj.put("userName", groupUserModels.get(i).getUserName());
				tmpObj.put("nickName", groupUserModels.get(i).getNickName());
				tmpObj.put("phoneNum", groupUserModels.get(i).getPhoneNum()); 
				tmpObj.put("area", groupUserModels.get(i).getArea());
				tmpObj.put("notes", groupUserModels.get(i).getNotes());
				tmpObj.put("roleType", groupUserModels.get(i).getRoleType());
				// The outgoing key is "inGroupName" with a capital G, while updateIngroupName
				// reads "ingroupName". Page code has to use each spelling where it applies.
				tmpObj.put("inGroupName", groupUserModels.get(i).getInGroupName());
				tmpObj.put("groupID", groupUserModels.get(i).getGroupID());
				tmpObj.put("remark", groupUserModels.get(i).getRemark());
				tmpObj.put("addTime", groupUserModels.get(i).getAddTime());
				
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * Returns a wrapped array of plain ID strings for one group rather than member objects. The
	 * database comes from the payload's userID, not from the stored current user.
	 */
	public String selectGroupUserIDS(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			String groupID = jsonData.optString("groupID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			List<String> userIDS = DBUtils.selectAllGroupUserIDS(dbManager, groupID);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < userIDS.size(); i++) {
			
				arr.put(userIDS.get(i));
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 单条入库
	 */
	public void insertOneData(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			// msgData is parsed into a MsgModel in the same way as the friend and group models
			// above, accepting either a nested object or JSON text.
			MsgModel msgModel = gson.fromJson(jsonData.optString("msgData"), MsgModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			
			// Unlike the other inserts, DBUtils.insertDataWithModel also receives the payload
			// userID and the Activity as its Context, besides the database handle. This method
			// only relays the boolean it returns.
			boolean isSuccess = DBUtils.insertDataWithModel(dbManager, msgModel,userID,pWebview.getActivity());
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * IM ----
	 * 获取某条消息未读数量 
	 */
	public String searchDataCountWithModel(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String dialogID = jsonData.optString("dialogID");
			String userID = jsonData.optString("userID");
			
			// Two user IDs are involved. The database comes from the stored current user, while
			// the payload's userID is passed as an extra argument to the three-argument
			// DBUtils.searchDataWithDialogID overload.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			int count = DBUtils.searchDataWithDialogID(dbManager, dialogID, userID);
			// The count is wrapped as an int, while the parse-failure result "0" is returned
			// without wrapJsVar.
			jsResult = JSUtil.wrapJsVar(count);
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * IM ----
	 * 获取唯一ID 
	 */
	public String getMsgID(IWebview pWebview,JSONArray array) {
		
		// Ignores its arguments and wraps whatever DeviceUtils.getIMEI returns for the current
		// Activity. No database is opened and no JSON is parsed, so this method has no failure
		// branch of its own.
		return JSUtil.wrapJsVar(DeviceUtils.getIMEI(pWebview.getActivity()));
	}
	
	/**
	 * IM ----
	 * 判断是否为群 
	 */
	public String isGroup(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String groupID = jsonData.optString("groupID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Only groupID is read and checked through DBUtils.isGroupOrone in the stored current
			// user's database.
			boolean isGroup = DBUtils.isGroupOrone(dbManager, groupID);
			// The boolean becomes the wrapped text "1" or "0". A parse failure returns the bare
			// "0" instead.
			return JSUtil.wrapJsVar(isGroup ? "1" : "0");
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 获取总的未读数量 
	 */
	public String searchDataCount(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Calls the two-argument overload of DBUtils.searchDataWithDialogID, without the extra
			// userID argument that searchDataCountWithModel passes.
			int count = DBUtils.searchDataWithDialogID(dbManager, dialogID);
			jsResult = JSUtil.wrapJsVar(count);
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * IM ----
	 * 查询某个消息的所有动态消息 
	 */
	public String allDataWithDialogID(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String dialogID = jsonData.optString("dialogID");
			// optInt returns 0 for a missing or non-numeric pageNum or pageSize, so a request
			// without them passes 0 and 0 to DBUtils.allDataWithDialogID. How pages are numbered
			// is decided there.
			int pageNum = jsonData.optInt("pageNum");
			int pageSize = jsonData.optInt("pageSize");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			List<MsgModel> msgModels = DBUtils.allDataWithDialogID(dbManager, dialogID, pageNum, pageSize);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < msgModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("dialogID", msgModels.get(i).getDialogID());
				tmpObj.put("userID", msgModels.get(i).getUserID());
				tmpObj.put("msgId", msgModels.get(i).getMsgId());
				tmpObj.put("msgBody", msgModels.get(i).getMsgBody());
				tmpObj.put("msgType", msgModels.get(i).getMsgType());
				tmpObj.put("status", msgModels.get(i).getStatus());
				tmpObj.put("msgReadTime", msgModels.get(i).getMsgReadTime());
				tmpObj.put("msgArriveTime", msgModels.get(i).getMsgArriveTime());
				tmpObj.put("msgSynchroTime", msgModels.get(i).getMsgSynchroTime());
				tmpObj.put("beanID", msgModels.get(i).getBeanID());
				// The key written is "operator" while the getter is getOperators. The page
				// therefore reads this field as operator, here and in searchAll.
				tmpObj.put("operator", msgModels.get(i).getOperators());
				tmpObj.put("msgPayload", msgModels.get(i).getMsgPayload());
				arr.put(tmpObj);
			}
			
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		}
	}
	
	/**
	 * IM ---- 
	 * 搜索信息
	 */
	public String searchAll(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			String keyWord = jsonData.optString("keyWord");
			
			// Unlike allDataWithDialogID, the database comes from the payload's userID, and
			// keyWord is passed on as text, empty when missing.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			List<MsgModel> msgModels = DBUtils.searchAllWithKeyword(dbManager, keyWord);
			// An empty result returns the wrapped string "not found" instead of an empty array, so
			// callers must check the type before iterating. A non-empty result returns the array
			// directly from inside this branch.
			if(msgModels.size() > 0) {
				JSONArray arr = new JSONArray();
				for (int i = 0; i < msgModels.size(); i++) {
					JSONObject tmpObj = new JSONObject();
					tmpObj.put("dialogID", msgModels.get(i).getDialogID());
					tmpObj.put("userID", msgModels.get(i).getUserID());
					tmpObj.put("msgId", msgModels.get(i).getMsgId());
					tmpObj.put("msgBody", msgModels.get(i).getMsgBody());
					tmpObj.put("msgType", msgModels.get(i).getMsgType());
					tmpObj.put("status", msgModels.get(i).getStatus());
					tmpObj.put("msgReadTime", msgModels.get(i).getMsgReadTime());
					tmpObj.put("msgArriveTime", msgModels.get(i).getMsgArriveTime());
					tmpObj.put("msgSynchroTime", msgModels.get(i).getMsgSynchroTime());
					tmpObj.put("beanID", msgModels.get(i).getBeanID());
					tmpObj.put("operator", msgModels.get(i).getOperators());
					tmpObj.put("msgPayload", msgModels.get(i).getMsgPayload());
					arr.put(tmpObj);
				}
				return JSUtil.wrapJsVar(arr);
			} else {
				jsResult = JSUtil.wrapJsVar("not found");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * IM ----
	 * 删除一条消息 
	 */
	public void deleteOneData(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String dialogID = jsonData.optString("dialogID");
			String msgId = jsonData.optString("msgId");
			String userID = jsonData.optString("userID");
			
			// dialogID, msgId and userID together go to DBUtils.deleteDataWithDialogID as lookup
			// arguments. The stored current user selects the database, so the payload userID does
			// not pick the store here.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.deleteDataWithDialogID(dbManager, dialogID, msgId, userID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * IM ----
	 * 根据会话ID删除该会话所有消息 
	 */
	public void deleteDataWithDialogID(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			String dialogID = jsonData.optString("dialogID");
			
			
			// Here the payload's userID does choose the database, unlike in deleteOneData. The
			// single-argument overload of DBUtils.deleteDataWithDialogID receives only the
			// dialogID.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.deleteDataWithDialogID(dbManager, dialogID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * IM ----
	 * 更新已经到达的信息 
	 */
	public void updateArring(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			// msgData must be present, because Gson returns null for the empty string that
			// optString gives when the key is missing, and the getters on the next lines need an
			// object.
			MsgModel msgModel = gson.fromJson(jsonData.optString("msgData"), MsgModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			// A full MsgModel is parsed, but only dialogID, userID, msgId and msgArriveTime are
			// passed on. Other fields in the request have no effect.
			boolean isSuccess = DBUtils.updateMsgWithArrive(dbManager, msgModel.getDialogID(), msgModel.getUserID(), msgModel.getMsgId(), msgModel.getMsgArriveTime());
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}	
	
	/**
	 * IM ----
	 * 更新同步完成的信息 
	 */
	public void updateSyc(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			MsgModel msgModel = gson.fromJson(jsonData.optString("msgData"), MsgModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			// Follows the same four-field pattern as updateArring, passing msgSynchroTime in place
			// of the arrival time to DBUtils.updateMsgWithSyc.
			boolean isSuccess = DBUtils.updateMsgWithSyc(dbManager, msgModel.getDialogID(), msgModel.getUserID(), msgModel.getMsgId(), msgModel.getMsgSynchroTime());
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}	
	
	/**
	 * IM ----
	 * 更新已读信息 
	 */
	public void updateRead(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			Gson gson = new Gson();
			MsgModel msgModel = gson.fromJson(jsonData.optString("msgData"), MsgModel.class);
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			// Follows the same four-field pattern, passing msgReadTime to
			// DBUtils.updateMsgWithRead. Both read and arrival updates need msgData present.
			boolean isSuccess = DBUtils.updateMsgWithRead(dbManager, msgModel.getDialogID(), msgModel.getUserID(), msgModel.getMsgId(), msgModel.getMsgReadTime());
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}	
	
	/**
	 * IM ----
	 * 增加收藏 
	 */
	public void addFavorites(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			// Reads six loose string fields instead of a model. Any missing key becomes an empty
			// string through optString and is passed to DBUtils.addFavorites as such.
			String fid = jsonData.optString("fid");
			String ftype = jsonData.optString("ftype");
			String fpath = jsonData.optString("fpath");
			String fname = jsonData.optString("fname");
			String fcontent = jsonData.optString("fcontent");
			String addtime = jsonData.optString("addtime");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.addFavorites(dbManager, fid, ftype, fpath, fname, fcontent, addtime);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}	
	
	/**
	 * IM ----
	 * 删除该收藏 
	 */
	public void delFavorites(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String userID = jsonData.optString("userID");
			String fid = jsonData.optString("fid");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			// Only fid identifies the favorite, and the payload's userID picks which user's
			// favorites are touched.
			boolean isSuccess = DBUtils.delFavorites(dbManager, fid);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}	
	
	/**
	 * IM ----
	 * 查询所有收藏 
	 */
	public String allFavorites(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String userID = jsonData.optString("userID");
			int pageNum = jsonData.optInt("pageNum");
			int pageSize = jsonData.optInt("pageSize");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			// Paging follows allDataWithDialogID: pageNum and pageSize default to 0 when missing,
			// and DBUtils.selectFavorites interprets them.
			List<String> fvts = DBUtils.selectFavorites(dbManager, pageNum, pageSize);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < fvts.size(); i++) {
				// Each favorite comes back from DBUtils as a String and is added as a string
				// element. If it holds JSON text, the page must parse it itself.
				arr.put(fvts.get(i));
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 增加客服 
	 */
	public void addkefuyouyou(IWebview pWebview,JSONArray array) {
		// Unlike most asynchronous calls, index 1 is itself the KefuModel JSON, with no wrapper
		// object and no userID. There is no try block because no checked JSONException can arise,
		// and malformed JSON makes Gson throw an unchecked exception before any callback.
		String CallBackID = array.optString(0);
		
		Gson gson = new Gson();
		KefuModel kefuModel = gson.fromJson(array.optString(1), KefuModel.class);

		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.addKefuyouyou(dbManager, kefuModel);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
		
	}
	
	/**
	 * IM ----
	 * 删除客服 
	 */
	public void deleteKefuyouyou(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			
			String userID = jsonData.optString("userID");
			String dialogID = jsonData.optString("dialogID");
			// Removal is keyed by dialogID in the payload userID's database, while the insert in
			// addkefuyouyou targets the stored current user.
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.deleteKefuyouyou(dbManager, dialogID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * IM ----
	 * 查询所有客服 
	 */
	public String selectKefu(IWebview pWebview,JSONArray array) {
		
		try {
			// Synchronous query by dialogID in the stored current user's database. It returns a
			// wrapped array, empty when nothing matches.
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			List<KefuModel> kefuModels = DBUtils.selectKefu(dbManager, dialogID);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < kefuModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				// Nineteen keys are copied per entry. This output uses "msgID" with capital ID and
				// "operators" in the plural, unlike "msgId" and "operator" in the message lists.
				tmpObj.put("msgID", kefuModels.get(i).getMsgID());
				tmpObj.put("userID", kefuModels.get(i).getUserID());
				tmpObj.put("dialogID", kefuModels.get(i).getDialogID());
				tmpObj.put("userLevel", kefuModels.get(i).getUserLevel());
				tmpObj.put("headpic", kefuModels.get(i).getHeadpic());
				tmpObj.put("userName", kefuModels.get(i).getUserName());
				tmpObj.put("corp", kefuModels.get(i).getCorp());
				tmpObj.put("duty", kefuModels.get(i).getDuty());
				tmpObj.put("rmnum", kefuModels.get(i).getRmnum());
				tmpObj.put("gzdnum", kefuModels.get(i).getGzdnum());
				tmpObj.put("xmnum", kefuModels.get(i).getXmnum());
				tmpObj.put("popby", kefuModels.get(i).getPopby());
				tmpObj.put("status", kefuModels.get(i).getStatus());
				tmpObj.put("operators", kefuModels.get(i).getOperators());
				tmpObj.put("createDateTime", kefuModels.get(i).getCreateDateTime());
				tmpObj.put("friendId", kefuModels.get(i).getFriendId());
				tmpObj.put("middleMan", kefuModels.get(i).getMiddleMan());
				tmpObj.put("recommendId", kefuModels.get(i).getRecommendId());
				tmpObj.put("projectId", kefuModels.get(i).getProjectId());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 新增Youyou新闻 
	 */
	public void addYoYoNews(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		
		Gson gson = new Gson();
		// Same direct-model shape as addkefuyouyou: index 1 is the YoYoNewsModel JSON, the stored
		// current user picks the database, and no try block wraps the call.
		YoYoNewsModel yoYoNewsModel = gson.fromJson(array.optString(1), YoYoNewsModel.class);

		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.addYoYoNews(dbManager, yoYoNewsModel);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
		
	}
	
	/**
	 * IM ----
	 * 删除某条Youyou新闻 
	 */
	public void deleteYoYoNews(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// Deletion is keyed by dialogID, so it passes a dialog key rather than a single news
			// ID to DBUtils.deleteYoYoNews.
			String dialogID = jsonData.optString("dialogID");
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.deleteYoYoNews(dbManager, dialogID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	
	/**
	 * IM ----
	 * 查询Youyou新闻,返回为主新闻 
	 */
	public String selectYoYoNews(IWebview pWebview,JSONArray array) {
		
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String dialogID = jsonData.optString("dialogID");
			// Pages by pageNum and pageSize within one dialogID through DBUtils.selectMainNews. A
			// missing page value becomes 0 through optInt.
			int pageNum = jsonData.optInt("pageNum");
			int pageSize = jsonData.optInt("pageSize");
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			List<YoYoNewsModel> yoYoNewsModels = DBUtils.selectMainNews(dbManager, dialogID, pageNum, pageSize);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < yoYoNewsModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("userID", yoYoNewsModels.get(i).getUserID());
				tmpObj.put("newsID", yoYoNewsModels.get(i).getNewsID());
				tmpObj.put("newsTitle", yoYoNewsModels.get(i).getNewsTitle());
				tmpObj.put("dialogID", yoYoNewsModels.get(i).getDialogID());
				tmpObj.put("newsDic", yoYoNewsModels.get(i).getNewsDic());
				tmpObj.put("newsPic", yoYoNewsModels.get(i).getNewsPic());
				tmpObj.put("newsDate", yoYoNewsModels.get(i).getNewsDate());
				tmpObj.put("netUrl", yoYoNewsModels.get(i).getNetUrl());
				tmpObj.put("newsType", yoYoNewsModels.get(i).getNewsType());
				// mainNewsID is included in each object, so the page can pass it to
				// selectYoYoNewsWithMain to fetch the rows linked to that entry.
				tmpObj.put("mainNewsID", yoYoNewsModels.get(i).getMainNewsID());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 查询Youyou新闻,根据主新闻ID 
	 */
	public String selectYoYoNewsWithMain(IWebview pWebview,JSONArray array) {
		
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String mainNewsID = jsonData.optString("mainNewsID");
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Takes no paging values and fetches all rows DBUtils.selectNewsWithMainnewsID returns
			// for one mainNewsID. It builds objects with the same ten keys as selectYoYoNews.
			List<YoYoNewsModel> yoYoNewsModels = DBUtils.selectNewsWithMainnewsID(dbManager, mainNewsID);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < yoYoNewsModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("userID", yoYoNewsModels.get(i).getUserID());
				tmpObj.put("newsID", yoYoNewsModels.get(i).getNewsID());
				tmpObj.put("newsTitle", yoYoNewsModels.get(i).getNewsTitle());
				tmpObj.put("dialogID", yoYoNewsModels.get(i).getDialogID());
				tmpObj.put("newsDic", yoYoNewsModels.get(i).getNewsDic());
				tmpObj.put("newsPic", yoYoNewsModels.get(i).getNewsPic());
				tmpObj.put("newsDate", yoYoNewsModels.get(i).getNewsDate());
				tmpObj.put("netUrl", yoYoNewsModels.get(i).getNetUrl());
				tmpObj.put("newsType", yoYoNewsModels.get(i).getNewsType());
				tmpObj.put("mainNewsID", yoYoNewsModels.get(i).getMainNewsID());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 新增公告
	 */
	public void addNotice(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		Gson gson = new Gson();
		// Same direct-model shape as addYoYoNews: index 1 is the NoticeModel JSON, with no wrapper
		// or userID and no try block.
		NoticeModel noticeModel = gson.fromJson(array.optString(1), NoticeModel.class);
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.addNotice(dbManager, noticeModel);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
	}
	
	/**
	 * IM ----
	 * 删除某条公告 
	 */
	public void deleteNotice(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// noticeID alone identifies the row in the stored current user's database.
			String noticeID = jsonData.optString("noticeID");
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.delNotice(dbManager, noticeID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * IM ----
	 * 查询某条公告 
	 */
	public String selectNotice(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String noticeID = jsonData.optString("noticeID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Same three-way single-row pattern as selectOneFriend, using the stored current user
			// and noticeID.
			NoticeModel noticeModel = DBUtils.selectOneNotice(dbManager, noticeID);
			if(noticeModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(noticeModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * IM ----
	 * 查询所有公告 
	 */
	public String selectAllNotice(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			// Missing paging values become 0 through optInt. All notices are listed without any
			// type filter, unlike selectAllNews.
			int pagenum = jsonData.optInt("pageNum");
			int pageSize = jsonData.optInt("pageSize");
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			List<NoticeModel> noticeModels = DBUtils.selectAllNotice(dbManager, pagenum, pageSize);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < noticeModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("noticeID", noticeModels.get(i).getNoticeID());
				tmpObj.put("noticeTitle", noticeModels.get(i).getNoticeTitle());
				tmpObj.put("noticeInfo", noticeModels.get(i).getNoticeInfo());
				tmpObj.put("noticeTime", noticeModels.get(i).getNoticeTime());
				tmpObj.put("noticeType", noticeModels.get(i).getNoticeType());
				tmpObj.put("noticeUrl", noticeModels.get(i).getNoticeUrl());
				tmpObj.put("status", noticeModels.get(i).getStatus());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 新增新闻
	 */
	public void addNews(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		Gson gson = new Gson();
		// Same direct-model shape as addNotice, parsing index 1 as a NewsModel and storing it for
		// the stored current user.
		NewsModel newsModel = gson.fromJson(array.optString(1), NewsModel.class);
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.addNews(dbManager, newsModel);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
	}
	
	/**
	 * IM ----
	 * 删除某条新闻 
	 */
	public void deleteNews(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// newsID alone identifies the row, and the result arrives through the usual callback
			// pair.
			String newsID = jsonData.optString("newsID");
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.delNews(dbManager, newsID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * IM ----
	 * 查询某条新闻 
	 */
	public String selectNews(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String newsID = jsonData.optString("newsID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Same three-way single-row pattern as selectNotice, looked up by newsID.
			NewsModel newsModel = DBUtils.selectOneNews(dbManager, newsID);
			if(newsModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(newsModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * IM ----
	 * 查询所有新闻 
	 */
	public String selectAllNews(IWebview pWebview,JSONArray array) {
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			// getString, unlike the optString calls elsewhere, throws JSONException when newsType
			// is missing. Such a request returns the bare "0" instead of querying with an empty
			// type.
			String newsType = jsonData.getString("newsType");
			int pagenum = jsonData.optInt("pageNum");
			int pageSize = jsonData.optInt("pageSize");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			List<NewsModel> newsModels = DBUtils.selectAllNews(dbManager, newsType, pagenum, pageSize);
			
			JSONArray arr = new JSONArray();
			for (int i = 0; i < newsModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("newsID", newsModels.get(i).getNewsID());
				tmpObj.put("newsTitle", newsModels.get(i).getNewsTitle());
				tmpObj.put("newsPic", newsModels.get(i).getNewsPic());
				tmpObj.put("newsTime", newsModels.get(i).getNewsTime());
				tmpObj.put("newsUrl", newsModels.get(i).getNewsUrl());
				tmpObj.put("newsType", newsModels.get(i).getNewsType());
				tmpObj.put("status", newsModels.get(i).getStatus());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 更新通知状态 
	 */
	public void updateStatus(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// Keys here are "uptype" and "UPID", while isRead and isHaveNoRead read "upType" and
			// "upID". Each method needs its own spelling.
			String uptype = jsonData.optString("uptype");
			String UPID = jsonData.optString("UPID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.updateStatus(dbManager, uptype, UPID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * IM ----
	 * 判断某条通知是否已读
	 */
	public String isRead(IWebview pWebview,JSONArray array) {
		String jsonResult = null;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String uptype = jsonData.optString("upType");
			String UPID = jsonData.optString("upID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// The string from DBUtils.isRead is returned as it is, without wrapJsVar. On a parse
			// failure the method returns null rather than "0".
			jsonResult = DBUtils.isRead(dbManager, uptype,UPID);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return jsonResult;
	}
	
	/**
	 * IM ----
	 * 根据类型判断是否有未读的数据
	 */
	public String isHaveNoRead(IWebview pWebview,JSONArray array) {
		String jsonResult = null;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			String uptype = jsonData.optString("upType");
			String newstype = jsonData.optString("newsType");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Like isRead, the DBUtils result is returned unwrapped and a parse failure yields
			// null. newsType is passed as a second filter beside upType.
			jsonResult = DBUtils.isHaveNoRead(dbManager, uptype,newstype);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return jsonResult;
	}
	
	/**
	 * IM ----
	 * 新增圈子 
	 */
	public void addCircle(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		
		Gson gson = new Gson();
		// Same direct-model shape as the other add methods, parsing index 1 as a CircleModel and
		// passing it to DBUtils.addQz.
		CircleModel circleModel = gson.fromJson(array.optString(1), CircleModel.class);
		
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.addQz(dbManager, circleModel);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
		
	}
	
	/**
	 * IM ----
	 * 删除圈子 
	 */
	public void deleteCircle(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			
			String userID = jsonData.optString("userID");
			// The key is "QzID" in mixed case, and the database comes from the payload's userID.
			String QzID = jsonData.optString("QzID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			boolean isSuccess = DBUtils.deleteQzWith(dbManager, QzID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}	
	
	/**
	 * IM ----
	 * 查询所有圈子 
	 */
	public String selectCircle(IWebview pWebview,JSONArray array) {
		
		// The database is opened and queried before the try block, so the "0" fallback covers only
		// the JSON building. The method reads no arguments.
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		List<CircleModel> circleModels = DBUtils.selectAllQz(dbManager);
		
		try {
			JSONArray arr = new JSONArray();
			for (int i = 0; i < circleModels.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("circleId", circleModels.get(i).getCircleId());
				tmpObj.put("dialogID", circleModels.get(i).getDialogID());
				tmpObj.put("circleName", circleModels.get(i).getCircleName());
				tmpObj.put("circlepic", circleModels.get(i).getCirclepic());
				tmpObj.put("circledic", circleModels.get(i).getCircledic());
				tmpObj.put("relateGroupID", circleModels.get(i).getRelateGroupID());
				tmpObj.put("createTime", circleModels.get(i).getCreateTime());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
	}
	
	/**
	 * IM ----
	 * 根据ID查询圈子 
	 */
	public String selectCircleWithID(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0));
			String userID = jsonData.optString("userID");
			// The key is "QZID" in capitals, not the "QzID" that deleteCircle reads, and the
			// database comes from the payload's userID.
			String QZID = jsonData.optString("QZID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), userID);
			CircleModel circleModel = DBUtils.selectQzWithQzID(dbManager, QZID);
			if(circleModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(circleModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * IM ----
	 * 查询通知消息中用户未读消息条数
	 */
	public String noReadMsgCount(IWebview pWebview,JSONArray array) {
		
		// Reads no arguments and wraps the int from DBUtils.noReadMsgCount for the stored current
		// user. There is no parsing, so there is no "0" fallback path.
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		int count = DBUtils.noReadMsgCount(dbManager);
		return JSUtil.wrapJsVar(count);
	}
	
	/**
	 * IM ----
	 * 查询某个会话的未读消息总数 
	 */
	public String noReadMsgCountWith(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0));
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Same as noReadMsgCount but narrowed to one dialogID. A parse failure returns the
			// bare "0".
			int count = DBUtils.noReadMsgCountWith(dbManager, dialogID);
			jsResult = JSUtil.wrapJsVar(count);
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
	
	/**
	 * IM ----
	 * 更新消息已读状态 
	 * 根据会话ID更新
	 */
	public void updateMsgStatus(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			String dialogID = jsonData.optString("dialogID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			// Only dialogID is passed, so DBUtils.updateMsgStatus acts on that dialog in the
			// stored current user's database.
			boolean isSuccess = DBUtils.updateMsgStatus(dbManager, dialogID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}	
	
	/**
	 * IM ----
	 * 清空消息记录
	 */
	public void delteAllMessage(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		// Takes only the callback ID. DBUtils.delteAllMessage gets just the database handle, so
		// the only input that narrows it is which user's store is opened.
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.delteAllMessage(dbManager);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
	}
	
	/**
	 * IM ----
	 * 初始化轻量级存储配置表
	 */
	public void initConfig(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		// Writes four defaults into the preference store named after the current user ID plus
		// "_config". For user u42 that is u42_config, with isNotice, isShake and isVoice set to
		// "1" and phoneMode to "0". Every call writes these same values, and the callback always
		// reports "1" with OK.
		SharedPreferenceUtils.put(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", "")+"_config", "isNotice", "1");
		SharedPreferenceUtils.put(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", "")+"_config", "isShake", "1");
		SharedPreferenceUtils.put(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", "")+"_config", "isVoice", "1");
		SharedPreferenceUtils.put(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", "")+"_config", "phoneMode", "0");
		JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
	}
	
	/**
	 * IM ----
	 * 增加黑名单用户
	 */
	public void addBlackUser(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		Gson gson = new Gson();
		// Same direct-model shape as the other add methods, parsing index 1 as a BlackUserModel
		// for the stored current user.
		BlackUserModel blackUser = gson.fromJson(array.optString(1), BlackUserModel.class);
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.addBlackUser(dbManager, blackUser);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
	}
	
	/**
	 * IM ----
	 * 查询黑名单
	 */
	public String selectAllBlackUser(IWebview pWebview,JSONArray array) {
		// Like selectCircle, the query runs before the try block and no arguments are read. Each
		// entry becomes a nine-key object.
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		List<BlackUserModel> blackUsers = DBUtils.selectAllBlackUser(dbManager);
		
		try {
			JSONArray arr = new JSONArray();
			for (int i = 0; i < blackUsers.size(); i++) {
				JSONObject tmpObj = new JSONObject();
				tmpObj.put("userID", blackUsers.get(i).getUserID());
				tmpObj.put("iconUrl", blackUsers.get(i).getIconUrl());
				tmpObj.put("userName", blackUsers.get(i).getUserName());
				tmpObj.put("nickName", blackUsers.get(i).getNickName());
				tmpObj.put("phoneNum", blackUsers.get(i).getPhoneNum());
				tmpObj.put("area", blackUsers.get(i).getArea());
				tmpObj.put("notes", blackUsers.get(i).getNotes());
				tmpObj.put("roleType", blackUsers.get(i).getRoleType());
				tmpObj.put("addTime", blackUsers.get(i).getAddTime());
				arr.put(tmpObj);
			}
			return JSUtil.wrapJsVar(arr);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		} 
		
	}
	
	/**
	 * IM ----
	 * 删除黑名单用户 
	 */
	public void removeBlackUserWithID(IWebview pWebview,JSONArray array) {
		try {
			String CallBackID = array.optString(0);
			JSONObject jsonData = new JSONObject(array.optString(1));
			// Here userID names the user to remove from the list, not the database owner. The
			// database comes from the stored current user.
			String userID = jsonData.optString("userID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			boolean isSuccess = DBUtils.removeBlackUserWithID(dbManager, userID);
			if(isSuccess) {
				JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
			} else {
				JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	
	/**
	 * IM ----
	 * 存储项目信息 
	 */
	public void addMsgPackage(IWebview pWebview,JSONArray array) {
		String CallBackID = array.optString(0);
		
		Gson gson = new Gson();
		// Parses index 1 as a ProjectModel with the same direct-model shape and no try block, then
		// stores it through DBUtils.addProjectMsgPackage.
		ProjectModel projectModel = gson.fromJson(array.optString(1), ProjectModel.class);
		DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
		boolean isSuccess = DBUtils.addProjectMsgPackage(dbManager, projectModel);
		if(isSuccess) {
			JSUtil.execCallback(pWebview, CallBackID, "1", JSUtil.OK, false);
		} else {
			JSUtil.execCallback(pWebview, CallBackID, "0", JSUtil.ERROR, false);
		}
	}
	
	/**
	 * IM ----
	 * 查询某条项目信息 
	 */
	public String selectMsgPackage(IWebview pWebview,JSONArray array) {
		String jsResult;
		try {
			JSONObject jsonData = new JSONObject(array.optString(0)); 
			// projectID identifies the row, and the result follows the same three-way single-row
			// pattern as selectNotice and selectNews.
			String projectID = jsonData.optString("projectID");
			
			DataBaseManager dbManager = DataBaseManager.getInstance(pWebview.getActivity(), (String)SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
			ProjectModel projectModel = DBUtils.selectProjectMsgPackage(dbManager, projectID);
			if(projectModel == null) {
				jsResult = JSUtil.wrapJsVar("");
			} else {
				Gson gson = new Gson();
				JSONObject obj = new JSONObject(gson.toJson(projectModel));
				jsResult = JSUtil.wrapJsVar(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsResult = "0";
		}
		
		return jsResult;
	}
}
