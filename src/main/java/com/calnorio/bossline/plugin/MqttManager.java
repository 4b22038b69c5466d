/*
 * Lets the web page drive the MQTT worker held in DaemonEnv.sWorkServiceImpl. Connect, disconnect,
 * subscribe, unsubscribe and publish each cast that field to MQTTWorker and pass the request on.
 * Results go back through the callback id in array[0] as "1" with OK or "0" with ERROR; a failed
 * publish sends the error text instead. The static throwViews stores a WebView in CommentUtils and
 * keeps CommentUtils.webview_isLoaded in step with its page loads.
 */
package com.calnorio.bossline.plugin;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnorio.bossline.service.MQTTWorker;
import com.calnorio.bossline.utils.CommentUtils;
import com.calnorio.watchdogdaemon.DaemonEnv;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: MqttManager.java
 * @Package com.calnorio.bossline.plugin
 * @Description: TODO(Mqtt插件接口)
 */
public class MqttManager extends StandardFeature {

    // 连接服务器
    public void connectToServer(IWebview pWebview, JSONArray array){
        //callBackId
        String CallBackID = array.optString(0);
        // CallBackID is read outside the try, so the catch can answer with it directly.
        try {
            JSONObject jsonData = new JSONObject(array.optString(1));
            //参数
            String userID = jsonData.optString("userID");
            // optString turns a missing key into an empty string, so absent fields reach startwork
            // as "" rather than null.
            String host =  jsonData.optString("host");//服务器地址
            String port =  jsonData.optString("port");
            String clientId =  jsonData.optString("clientId");//clientId
            String username =  jsonData.optString("username");//用户名
            String password =  jsonData.optString("password");//密码
            String topic =  jsonData.optString("topic");
            String tls =  jsonData.optString("tls");

            // DaemonEnv.sWorkServiceImpl is assumed to be an MQTTWorker. Any other type throws
            // ClassCastException, which the JSONException catch here does not cover. tls and
            // port are passed through as strings.
            boolean isSuccess = ((MQTTWorker)DaemonEnv.sWorkServiceImpl).startwork(userID,host,port,clientId,username,password,topic,tls);

            if(isSuccess){
                JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
            }else {
                JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
        }
    }

    /**
     * Replaces the WebView's client with one that only tracks load state, so a client set before
     * this call no longer receives events. The flag turns false when a page starts and true when
     * it finishes, and both overrides then defer to WebViewClient's defaults.
     */
    public static void throwViews(WebView pWebview){
        CommentUtils.webview = pWebview;
        CommentUtils.webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                CommentUtils.webview_isLoaded = false;
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                CommentUtils.webview_isLoaded = true;
                super.onPageFinished(view, url);
            }
        });
    }

    //断开连接
    public void disconnect(IWebview pWebview, JSONArray array){
        String CallBackID = array.optString(0);
        // stopwork's boolean alone decides the reply; nothing past the callback id is read.
        boolean isSuccess = ((MQTTWorker)DaemonEnv.sWorkServiceImpl).stopwork();
        if(isSuccess){
            JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
        }else {
            JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
        }
    }

    //订阅
    public void subTopic(IWebview pWebview, JSONArray array) {
        try {
            //callBackId
            String CallBackID = array.optString(0);
            JSONObject jsonData = new JSONObject(array.optString(1));
            //参数
            String topic = jsonData.optString("topic");
            boolean isSuccess = ((MQTTWorker)DaemonEnv.sWorkServiceImpl).subscribe(topic);
            if(isSuccess){
                JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
            }else {
                JSUtil.execCallback(pWebview, CallBackID,"0", JSUtil.ERROR, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // CallBackID was declared inside the try, so the catch reads array[0] again for its
            // error reply.
            JSUtil.execCallback(pWebview, array.optString(0),"0", JSUtil.ERROR, false);
        }
    }

    //取消订阅
    public void unSubTopic(IWebview pWebview, JSONArray array) {
        try {
            //callBackId
            String CallBackID = array.optString(0);
            JSONObject jsonData = new JSONObject(array.optString(1));
            //参数
            String topic = jsonData.optString("topic");

            boolean isSuccess = ((MQTTWorker)DaemonEnv.sWorkServiceImpl).unsubscribe(topic);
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

    //发布消息
    public void sendMessage(IWebview pWebview, JSONArray array){
        //callBackId
        String CallBackID = array.optString(0);
        try {
            JSONObject jsonData = new JSONObject(array.optString(1));
            //参数
            String userID = jsonData.optString("userID");//用户Id
            String topic = jsonData.optString("topic");
            // msgData and its para object are required. getJSONObject throws when either is
            // missing, which sends the error callback with the exception text.
            JSONObject msgData = jsonData.getJSONObject("msgData");
            String beanID = msgData.optString("beanID"); //消息类型
            String data = msgData.optString("data");//消息内容
            JSONObject para = msgData.getJSONObject("para");//消息参数
            String dialogueId = para.optString("dialogueId");//会话ID
            String msgType = para.optString("msgType"); //消息体类型
            String msgID = para.optString("msgID");//消息ID
            // Each call builds its own formatter, so no SimpleDateFormat instance is shared
            // between threads. The stamp is the device's local time with milliseconds.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String createDateTime = simpleDateFormat.format(new Date());//创建时间
            // The published payload is rebuilt rather than forwarded: {beanID, data,
            // para:{msgType, msgID, sourceUserID, dialogueId, createDateTime}}. sourceUserID is
            // the request's userID and createDateTime is set here, so any other fields in msgData
            // or para are dropped.
            JSONObject obj = new JSONObject();
            obj.put("beanID",beanID);
            obj.put("data",data);
            JSONObject objPara = new JSONObject();
            objPara.put("msgType",msgType);
            objPara.put("msgID",msgID);
            objPara.put("sourceUserID",userID);
            objPara.put("dialogueId",dialogueId);
            objPara.put("createDateTime",createDateTime);
            obj.put("para",objPara);
            ((MQTTWorker)DaemonEnv.sWorkServiceImpl).publish(topic, obj.toString());
            // OK is sent only after publish returns without an MqttException.
            JSUtil.execCallback(pWebview, CallBackID,"1", JSUtil.OK, false);
        } catch (JSONException | MqttException e) {
            e.printStackTrace();
            // Unlike the other methods, the error reply carries a fixed failure prefix followed by
            // the exception's toString instead of "0".
            JSUtil.execCallback(pWebview, CallBackID,"发送失败："+e.toString(), JSUtil.ERROR, false);
        }
    }

}
