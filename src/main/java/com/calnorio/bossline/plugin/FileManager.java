/*
 * Stores and reads per-user data for the web page in two places: files under
 * SDCardUtils.filePath/<userID>, and SharedPreferences files named <userID>_config or
 * <userID>_userinfo. A dataType of 0 selects files and 1 selects preferences. For files, a
 * fileName of "img" or "icon" maps to pic/img or pic/icon under the user directory, and any other
 * value is used as a subdirectory. Every write or delete on a file path first passes isUnderRoot.
 * Callback methods answer "1" with OK or "0" with ERROR. Synchronous getters return a wrapped
 * value, or a bare "0" when parsing fails.
 */
package com.calnorio.bossline.plugin;

import com.calnorio.bossline.utils.FileDownloadUtils;
import com.calnorio.bossline.utils.SDCardUtils;
import com.calnorio.bossline.utils.SharedPreferenceUtils;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: FileManager.java
 * @Package com.calnorio.bossline.plugin
 * @Description: TODO(本地数据存取模块)
 */
public class FileManager extends StandardFeature {

    /**
     * Same canonical-path test as in BarcodeManager. It resolves "..", "." and links, and appends
     * a separator to the root, so a sibling directory whose name merely starts with the root's
     * name is rejected. The root itself, and any IOException, count as outside.
     */
    private static boolean isUnderRoot(File file) {
        try {
            String base = new File(SDCardUtils.filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    // 创建目录
    public void createFile(IWebview pWebview, JSONArray array){
        try {
            String CallBackID = array.optString(0);
            JSONObject jsonData = new JSONObject(array.optString(1));
            String userID = jsonData.optString("userID");
            // An empty userID resolves to the root itself, which isUnderRoot rejects, so no
            // directory is made. The check runs on the full path, while createDir receives only
            // userID.
            boolean isSuccess = isUnderRoot(new File(SDCardUtils.filePath + File.separator + userID)) && SDCardUtils.createDir(userID);
            if(isSuccess){
                JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
            }else {
                JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
            }
        } catch (JSONException e) {
            // A parse failure here only prints the trace; no callback reaches the page.
            e.printStackTrace();
        }
    }

    // 创建/更新文件
    public void createFileText(IWebview pWebview, JSONArray array){
    try {
        String CallBackID = array.optString(0);
        JSONObject jsonData = new JSONObject(array.optString(1));

        String userID = jsonData.optString("userID");//用户Id
        // optInt yields 0 for a missing or non-numeric value, so such requests are treated as
        // files.
        int dataType = jsonData.optInt("dataType");//类型 0：文件 1：配置文件
        String textName = jsonData.optString("textName");//文件名
        // A missing "data" or "dataDic" throws JSONException, which fails the call.
        JSONObject data = jsonData.getJSONObject("data");
        String fileName = data.optString("fileName");//文件路径
        boolean isSuccess = false;
        switch (dataType){
            case 0:
                String url = data.optString("url");
                String filePath = SDCardUtils.filePath + File.separator + userID;
                // Example: with userID "u1", fileName "img" gives root/u1/pic/img and fileName
                // "docs" gives root/u1/docs.
                if (fileName.equals("img")) {
                    filePath += File.separator + "pic" + File.separator + "img";
                } else if (fileName.equals("icon")) {
                    filePath += File.separator + "pic" + File.separator + "icon";
                } else {
                    filePath += File.separator + fileName;
                }
                // The target file is checked, not only its directory. A textName with ".." that
                // climbs out of the root leaves isSuccess false and ends in the error callback.
                if (!isUnderRoot(new File(filePath, textName))) {
                    break;
                }
                SDCardUtils.createFile(filePath, textName);
                //下载文件
                final String finalPath = filePath;
                new Thread(){
                    @Override
                    public void run() {
                        FileDownloadUtils.downloadFile(url, finalPath, textName);
                    }
                }.start();

                // Success is reported as soon as the thread starts, and the download's result is
                // not looked at here. updateFileText, by contrast, waits for it.
                isSuccess = true;
                break;
            case 1:
                //更新配置文件
                String spName = "";
                // Only the exact name "config.plist" selects <userID>_config; every other
                // textName, an empty one included, selects <userID>_userinfo.
                if (textName.equals("config.plist")) {
                    spName = spName + userID + "_config";
                } else {
                    spName = spName + userID + "_userinfo";
                }
                JSONObject dataDic = data.getJSONObject("dataDic");
                // Each key of dataDic is written with its own put call into that preference file.
                // An empty dataDic writes nothing but still reports success.
                Iterator<String> it = dataDic.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = dataDic.getString(key);
                    SharedPreferenceUtils.put(pWebview.getActivity(), spName, key, value);
                }
                isSuccess = true;
                break;
        }

        if(isSuccess){
            JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
        }else {
            // Any dataType other than 0 or 1 lands here.
            JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
        }
    } catch (JSONException e) {
        e.printStackTrace();
        // CallBackID is scoped to the try block, so the catch reads it again from array[0] to
        // answer with an error.
        JSUtil.execCallback(pWebview, array.optString(0),"0", JSUtil.ERROR, false);
    }
}

    //获取文件
    public String getFileText(IWebview pWebview, JSONArray array){

        try {
            JSONObject jsonData = new JSONObject(array.optString(0));
            String userID = jsonData.optString("userID");//用户Id
            int dataType = jsonData.optInt("dataType");//类型 0：文件 1：配置文件
            String textName = jsonData.optString("textName");//文件名
            JSONObject data = jsonData.getJSONObject("data");
            String fileName = data.optString("fileName");//文件路径
            // filePath starts empty and stays relative to the user directory. Only the File below
            // uses the full root path, and the relative form is what the page gets back.
            String filePath = "";
            switch (dataType){
                case 0:
                    if (fileName.equals("img")) {
                        filePath += File.separator + "pic" + File.separator + "img";
                    } else if (fileName.equals("icon")) {
                        filePath += File.separator + "pic" + File.separator + "icon";
                    } else {
                        filePath += File.separator + fileName;
                    }
                    File file = new File(SDCardUtils.filePath + File.separator + userID + filePath + File.separator + textName);
                    if(isUnderRoot(file) && file.exists()){
                        // Example: fileName "img" and textName "a.png" return "/pic/img/a.png"
                        // when root/u1/pic/img/a.png exists. A missing file, or one outside the
                        // root, returns an empty string.
                        filePath += File.separator + textName;
                    }else {
                        return JSUtil.wrapJsVar("");
                    }
                    return JSUtil.wrapJsVar(filePath);
                case 1:
                    //读取配置文件
                    String spName = "";
                    if (textName.equals("config.plist")) {
                        spName = spName + userID + "_config";
                    } else {
                        spName = spName + userID + "_userinfo";
                    }
                    // Reads every entry of the chosen preference file. An empty file is answered
                    // with an empty string rather than an empty object.
                    Map<String,?> map  = SharedPreferenceUtils.getAll(pWebview.getActivity(), spName);
                    if(map.size() == 0){
                        return JSUtil.wrapJsVar("");
                    }
                    JSONObject obj =new JSONObject();
                    for(Map.Entry<String,?> entry : map.entrySet()){
                        System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
                        obj.put(entry.getKey(),entry.getValue());
                    }
                    return JSUtil.wrapJsVar(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on a parse error, or on a dataType other than 0 and 1, which matches no case.
        return "0";
    }

    // 获取配置文件某一项
    public String getFileTextOneValue(IWebview pWebview, JSONArray array){
        try {
            JSONObject jsonData = new JSONObject(array.optString(0));
            String userID = jsonData.optString("userID");//用户Id
            String textName = jsonData.optString("textName");//文件名
            String valueName = jsonData.optString("valueName");
            // data must be there, though the file is chosen only by textName.
            jsonData.getJSONObject("data");
            String spName = "";
            // The preference file is picked as in createFileText. An absent valueName looks up the
            // key "" and yields the default empty string.
            if (textName.equals("config.plist")) {
                spName = spName + userID + "_config";
            } else {
                spName = spName + userID + "_userinfo";
            }
            String ret = (String) SharedPreferenceUtils.get(pWebview.getActivity(),spName,valueName,"");
            return JSUtil.wrapJsVar(ret);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }

    // 更新文件或配置文件
    public void updateFileText(IWebview pWebview, JSONArray array){
        try {
            String CallBackID = array.optString(0);
            JSONObject jsonData = new JSONObject(array.optString(1));
            String userID = jsonData.optString("userID");//用户Id
            int dataType = jsonData.optInt("dataType");//类型 0：文件 1：配置文件
            String textName = jsonData.optString("textName");//文件名
            JSONObject data = jsonData.getJSONObject("data");
            String fileName = data.optString("fileName");//文件路径
            boolean isSuccess = false;
            switch (dataType){
                case 0:
                    String url = data.optString("url");
                    String filePath = SDCardUtils.filePath + File.separator + userID;
                    if (fileName.equals("img")) {
                        filePath += File.separator + "pic" + File.separator + "img";
                    } else if (fileName.equals("icon")) {
                        filePath += File.separator + "pic" + File.separator + "icon";
                    } else {
                        filePath += File.separator + fileName;
                    }
                    // Same containment check as createFileText; a path outside the root skips both
                    // the create and the download.
                    if (!isUnderRoot(new File(filePath, textName))) {
                        break;
                    }
                    SDCardUtils.createFile(filePath, textName);
                    //下载文件
                    isSuccess = FileDownloadUtils.downloadFile(url, filePath, textName);
                    break;
                case 1:
                    //更新配置文件
                    String spName = "";
                    if (textName.equals("config.plist")) {
                        spName = spName + userID + "_config";
                    } else {
                        spName = spName + userID + "_userinfo";
                    }
                    JSONObject dataDic = data.getJSONObject("dataDic");
                    Iterator<String> it = dataDic.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = dataDic.getString(key);
                        SharedPreferenceUtils.put(pWebview.getActivity(), spName, key, value);
                    }
                    isSuccess = true;
                    break;
            }

            if(isSuccess){
                JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
            }else {
                JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            JSUtil.execCallback(pWebview, array.optString(0),"0", JSUtil.ERROR, false);
        }
    }

    // 删除文件
    public void delFileText(IWebview pWebview, JSONArray array){
        try {
            String CallBackID = array.optString(0);
            JSONObject jsonData = new JSONObject(array.optString(1));
            String userID = jsonData.optString("userID");//用户Id
            String textName = jsonData.optString("textName");//文件名
            JSONObject data = jsonData.getJSONObject("data");
            String fileName = data.optString("fileName");//文件路径
            String filePath = SDCardUtils.filePath + File.separator + userID;
            if (fileName.equals("img")) {
                filePath += File.separator + "pic" + File.separator + "img";
            } else if (fileName.equals("icon")) {
                filePath += File.separator + "pic" + File.separator + "icon";
            } else {
                filePath += File.separator + fileName;
            }
            // Containment is checked before deleteFile, so a rejected path answers "0" without
            // touching the disk; otherwise deleteFile's result decides the reply.
            boolean isSuccess = isUnderRoot(new File(filePath, textName)) && SDCardUtils.deleteFile(filePath, textName);
            if(isSuccess){
                JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
            }else {
                JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            JSUtil.execCallback(pWebview, array.optString(0),"0", JSUtil.ERROR, false);
        }
    }

    // 获取文件根目录
    public String getRootFile(IWebview pWebview, JSONArray array){
        try {
            JSONObject jsonData = new JSONObject(array.optString(0));
            String userID = jsonData.optString("userID");//用户Id
            // Returns the absolute user directory path without checking that it exists. An empty
            // userID yields the root followed by a separator.
            String filePath = SDCardUtils.filePath + File.separator + userID;
            return JSUtil.wrapJsVar(filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }
}
