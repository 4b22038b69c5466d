/*
 * Generates a QR code image for the web page and tells the page where such images are kept.
 * createBarcode gets a center image from a URL or a local file and builds a target path under
 * SDCardUtils.filePath for the user that UserManager.userLogin saved in the "currentUser"
 * preferences. It checks that path with isUnderRoot, hands the work to QrcodeBitmapUtil, and
 * reports the result through the callback id. getBarcode builds the same kind of path for a userID
 * the caller supplies and returns it synchronously.
 */
package com.calnorio.bossline.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnorio.bossline.utils.FileDownloadUtils;
import com.calnorio.bossline.utils.QrcodeBitmapUtil;
import com.calnorio.bossline.utils.SDCardUtils;
import com.calnorio.bossline.utils.SharedPreferenceUtils;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: BarcodeManager.java
 * @Package com.calnorio.bossline.plugin
 * @Description: TODO(二维码模块插件)
 */
public class BarcodeManager extends StandardFeature {

    /**
     * Compares canonical paths, so "..", "." and links are resolved first. The root gets a
     * trailing separator, so a sibling such as "/x/data2/a" under root "/x/data" is rejected, and
     * so is the root itself. Any IOException counts as outside.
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

    public void createBarcode(IWebview pWebview, JSONArray array){

        try {
            String CallBackID = array.optString(0);
            JSONObject jsonData = new JSONObject(array.optString(1));
            String str = jsonData.optString("str");//二维码中的信息
            String imageData = jsonData.optString("imageData");//中间的图片
            String barcodeName = jsonData.optString("barcodeName");//二维码本地保存名称
            Bitmap bitmap = null;
            // optInt gives 0 when the key is absent, so a missing type is read as a local file
            // path.
            int imageDataType = jsonData.optInt("imageDataType");//image路径类型 1：网络图片，其他：本地有效路径
            if(imageDataType == 1){
                bitmap = FileDownloadUtils.downloadImage(imageData);
            }else {
                bitmap = BitmapFactory.decodeFile(imageData);
            }
            String userID = (String) SharedPreferenceUtils.get(pWebview.getActivity(), "currentUser", "userID", "");//用户Id
            String filePath = SDCardUtils.filePath + File.separator+userID+File.separator+"pic"+File.separator+"barcode"+File.separator+barcodeName;
            // createQRImage is given 100 by 100. For userID "u1" and barcodeName "a.png", the
            // target is root/u1/pic/barcode/a.png. The && skips generation when the path leaves
            // the root.
            boolean isSuccess = isUnderRoot(new File(filePath)) && QrcodeBitmapUtil.createQRImage(str,100,100,bitmap,filePath);
            if(isSuccess){
                JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
            }else {
                JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
            }
        } catch (JSONException e) {
            // Unparseable JSON in the second argument ends here, and no callback is sent.
            e.printStackTrace();
        }
    }
    public String getBarcode(IWebview pWebview, JSONArray array){
        try {
            JSONObject jsonData = new JSONObject(array.optString(0));
            String userID = jsonData.optString("userID");//用户Id
            String barcodeName = jsonData.optString("barcodeName");//要读取二维码的名称
            String filePath = SDCardUtils.filePath + File.separator+userID+File.separator+"pic"+File.separator+"barcode"+File.separator+barcodeName;
            return JSUtil.wrapJsVar(filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }
}
