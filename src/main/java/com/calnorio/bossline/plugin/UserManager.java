/*
 * Keeps the logged-in user in the "currentUser" preference file under the keys userID and
 * sessionID, and ties the per-user database from DataBaseManager to that user. userLogin stores
 * both values and opens the instance, userOutLogin closes it and clears the file, and userInfo
 * reports what is stored. BarcodeManager.createBarcode also reads the userID saved here.
 */
package com.calnorio.bossline.plugin;

import android.content.Context;

import com.calnorio.bossline.db.DataBaseManager;
import com.calnorio.bossline.utils.SharedPreferenceUtils;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: UserManager.java
 * @Package com.calnorio.bossline.plugin
 * @Description: TODO(用户模块插件)
 */
public class UserManager extends StandardFeature {

    public void userOutLogin(IWebview pWebview, JSONArray array){
        //callBackId
        String CallBackID = array.optString(0);
        //关闭数据库
        Context context = pWebview.getActivity();
        // Read before the clear below, which would otherwise leave this lookup with only the empty
        // default.
        String userID = (String) SharedPreferenceUtils.get(context,"currentUser","userID","");
        DataBaseManager.getInstance(context,userID).close();
        SharedPreferenceUtils.clear(context,"currentUser");
        JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
    }
    public void userLogin(IWebview pWebview, JSONArray array){
        try {
            //callBackId
            String CallBackID = array.optString(0);
            JSONObject jsonData = new JSONObject(array.optString(1));
            //参数
            String userID = jsonData.optString("userID");
            String sessionID =  jsonData.optString("sessionID");
            //保存当前登录用户信息
            SharedPreferenceUtils.put(pWebview.getActivity(),"currentUser","userID",userID);
            SharedPreferenceUtils.put(pWebview.getActivity(),"currentUser","sessionID",sessionID);
            //初始化数据库
            DataBaseManager.getInstance(pWebview.getActivity(),userID);
            JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
        } catch (JSONException e) {
            // A parse failure only prints the trace and sends no callback.
            e.printStackTrace();
        }

    }
    public String userInfo(IWebview pWebview, JSONArray array){
        String ret = "";
        // An empty string comes back only when both values are empty. If just one is set, the
        // array still holds two entries, e.g. ["u1", ""].
        if(SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", "").equals("") && SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "sessionID", "").equals("")){
            return JSUtil.wrapJsVar(ret);
        }else {
            JSONArray arr = new JSONArray();
            arr.put(SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", ""));
            arr.put(SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "sessionID", ""));
            return JSUtil.wrapJsVar(arr);
        }
    }

}
