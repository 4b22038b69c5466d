/*
 * Keeps one MQTT connection for the saved user and turns each incoming message into local database
 * rows, then into either a JavaScript call on a shared web view or a system notification. Settings
 * come from the "currentUser" preferences, at construction or through startwork, and init_conn
 * only builds the client and options; the connect itself happens in doClientConnection when
 * onstartWork is called. On a successful connect the stored topic is subscribed, and each message
 * is parsed by beanID in mqttCallback, written through DBUtils, then passed to handler so the UI
 * step runs on the handler's thread. stopwork clears conOpt but keeps client, which is exactly the
 * state onAskedNeeddostopWork reports as ready to stop.
 */
package com.calnorio.bossline.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.calnorio.bossline.db.DataBaseManager;
import com.calnorio.bossline.modle.MsgModel;
import com.calnorio.bossline.modle.NewsModel;
import com.calnorio.bossline.modle.NoticeModel;
import com.calnorio.bossline.utils.CommentUtils;
import com.calnorio.bossline.utils.DBUtils;
import com.calnorio.bossline.utils.SharedPreferenceUtils;
import com.calnorio.caihuijia.R;
import com.calnorio.watchdogdaemon.DaemonEnv;
import com.calnorio.watchdogdaemon.IWorkService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MQTT Android 客户端
 *
 */
public class MQTTWorker implements IWorkService {
    private static final String TAG = MQTTWorker.class.getSimpleName();
    private static final String MY_TITLE = "财税家通知";
    /**
     * Used for preferences, system services, the notification builder and the MQTT client, so it
     * must be set before any of the init methods run.
     */
    private Context currContext = null;
    /**
     * client and conOpt are set together at the end of init_conn, and a connect is only attempted
     * while both are non-null.
     */
    private MqttAndroidClient client = null;
    private MqttConnectOptions conOpt = null;
    /**
     * Owner used for a message whose sender id is empty; set by init_conn.
     */
    private String currUserID = null;
    /**
     * Topic subscribed after each successful connect, and also the will topic; an empty string
     * means no subscription and no will.
     */
    private String currTopic = null;
    /**
     * Per-user database manager passed to every DBUtils write; null until init_conn succeeds.
     */
    private DataBaseManager dbManager = null;
    /**
     * One builder is reused for every notification, so showNotify only changes text, number and
     * ticker and keeps the rest from initNotify.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    /**
     * initService and initNotify run before anything else, so showNotify works even when no user
     * is saved and no client exists.
     */
    public MQTTWorker(Context app) {
        this.currContext = app;
        initService();
        initNotify();
        String userID = (String) SharedPreferenceUtils.get(currContext, "currentUser",
                "userID", "");
        // The userID preference defaults to "", so with no saved user no client is built and the
        // worker stays idle until startwork is called.
        if (!userID.equals("")) {
            String host = (String) SharedPreferenceUtils.get(currContext, "currentUser",
                    "host", "");
            String port = (String) SharedPreferenceUtils.get(currContext, "currentUser",
                    "port", "");
            String clientId = (String) SharedPreferenceUtils.get(currContext,
                    "currentUser", "clientId", "");
            String username = (String) SharedPreferenceUtils.get(currContext,
                    "currentUser", "username", "");
            String password = (String) SharedPreferenceUtils.get(currContext,
                    "currentUser", "password", "");
            String topic = (String) SharedPreferenceUtils.get(currContext,
                    "currentUser", "topic", "");
            String tls = (String) SharedPreferenceUtils.get(currContext, "currentUser",
                    "tls", "");

            // 初始化 MQTT 连接配置类
            init_conn(userID, clientId, username, password, host, port, tls,
                    topic);
        }
    }

    /**
     * 默认的空Intent
     *
     * @param flags PendingIntent 标志
     */
    public PendingIntent getDefaultIntent(int flags){
        // Uses request code 1 and an Intent with no target, so tapping the notification only
        // dismisses it through setAutoCancel; initNotify passes flags 0.
        PendingIntent pendingIntent= PendingIntent.getActivity(currContext, 1, new Intent(), flags);
        return pendingIntent;
    }

    private void initService() {
        this.mNotificationManager = (NotificationManager) currContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void initNotify() {
        this.mBuilder = new NotificationCompat.Builder(currContext);
        this.mBuilder.setContentTitle(MY_TITLE)//设置通知栏标题
                .setContentText("通知来啦")
                .setContentIntent(getDefaultIntent(0)) //设置通知栏点击意图
                .setAutoCancel(true) //点击后自动取消
                .setTicker("通知来啦") //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)//true，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_SOUND)//向通知添加声音、闪灯和振动效果的最简单、最一致的方式是使用当前的用户默认设置，使用defaults属性，可以组合
                .setSmallIcon(R.drawable.icon);//设置通知小ICON
    }

    public void showNotify(int number,String msg) {
        this.mBuilder.setContentText(msg)
                .setNumber(number) //设置通知集合的数量
                .setTicker(msg); //通知首次出现在通知栏，带上升动画效果的
        // The fixed id 100 makes each new notification replace the previous one instead of adding
        // another.
        mNotificationManager.notify(100, mBuilder.build());
    }

    // MQTT 监听并且接受消息
    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void messageArrived(String topic, MqttMessage message)
                throws Exception {
            // The payload bytes are decoded with the platform default charset.
            String resultMsg = new String(message.getPayload());

            Log.i(TAG, "MQTT  消息到达处理开始 ....." + resultMsg);
            // A payload that is not a JSON object throws JSONException out of messageArrived;
            // missing keys read through optString give "".
            JSONObject jsonObject = new JSONObject(resultMsg);
            String beanId = jsonObject.optString("beanID");
            String data = jsonObject.optString("data");
            JSONObject broadcast = jsonObject.optJSONObject("para");
            // Chat message: all three timestamps are read from createDateTime and each is replaced
            // by the current time when empty.
            if ("publishProcessor_IM".equals(beanId)) {
                String dialogID = broadcast.optString("dialogueId");
                String userID = broadcast.optString("sourceUserID");
                String msgID = broadcast.optString("msgID");
                String msgType = broadcast.optString("msgType");
                //服务器时间
                String msgReadTime = broadcast.optString("createDateTime");
                //设备到达时间
                String msgArriveTime = broadcast.optString("createDateTime");
                //同步时间
                String msgSynchroTime = broadcast.optString("createDateTime");

                // The sender comes from "sourceUserID"; when it is empty, the row is stored for
                // currUserID instead, for example a payload without a sender is filed under the
                // logged-in user.
                String whichUse = userID;
                if (whichUse == null || whichUse.equals("")) {
                    whichUse = currUserID;
                }

                // Fallback time uses local time with milliseconds, in the form yyyy-MM-dd
                // HH:mm:ss.SSS.
                String curDate = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS").format(new Date());

                if (msgReadTime == null || msgReadTime.equals(""))
                    msgReadTime = curDate;
                if (msgArriveTime == null || msgArriveTime.equals(""))
                    msgArriveTime = curDate;
                if (msgSynchroTime == null || msgSynchroTime.equals(""))
                    msgSynchroTime = curDate;

                MsgModel model = new MsgModel();
                model.setDialogID(dialogID);
                model.setBeanID(beanId);
                model.setUserID(whichUse);
                model.setMsgId(msgID);
                model.setMsgBody(data);
                model.setMsgType(msgType);
                model.setMsgReadTime(msgReadTime);
                model.setMsgArriveTime(msgArriveTime);
                model.setMsgSynchroTime(msgSynchroTime);
                // New rows start with status "0", the same unread value that news and notice rows
                // get.
                model.setStatus("0");
                // The whole raw payload is kept next to the parsed fields.
                model.setMsgPayload(resultMsg);

                DBUtils.insertDataWithModel(dbManager, model, whichUse,
                        currContext);
            } else if ("PlatformNotice".equals(beanId)) {
                // Platform notice: same message row as the chat branch, but the sender key is
                // "sourceUserId", the "operator" value is stored too, and a news row is written as
                // well.
                String dialogID = broadcast.optString("dialogueId");
                String userID = broadcast.optString("sourceUserId");
                String msgID = broadcast.optString("msgID");
                String msgType = broadcast.optString("msgType");
                //服务器时间
                String msgReadTime = broadcast.optString("createDateTime");
                //设备到达时间
                String msgArriveTime = broadcast.optString("createDateTime");
                //同步时间
                String msgSynchroTime = broadcast.optString("createDateTime");
                String operators = broadcast.optString("operator");
                String whichUse = userID;
                if (whichUse == null || whichUse.equals("")) {
                    whichUse = currUserID;
                }

                String curDate = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS").format(new Date());

                if (msgReadTime == null || msgReadTime.equals(""))
                    msgReadTime = curDate;
                if (msgArriveTime == null || msgArriveTime.equals(""))
                    msgArriveTime = curDate;
                if (msgSynchroTime == null || msgSynchroTime.equals(""))
                    msgSynchroTime = curDate;

                MsgModel model = new MsgModel();
                model.setDialogID(dialogID);
                model.setBeanID(beanId);
                model.setUserID(whichUse);
                model.setMsgId(msgID);
                model.setMsgBody(data);
                model.setMsgType(msgType);
                model.setMsgReadTime(msgReadTime);
                model.setMsgArriveTime(msgArriveTime);
                model.setMsgSynchroTime(msgSynchroTime);
                model.setStatus("0");
                model.setOperators(operators);
                model.setMsgPayload(resultMsg);

                DBUtils.insertDataWithModel(dbManager, model, whichUse,
                        currContext);

                // The news time is msgArriveTime after the fallback, so it is never empty.
                NewsModel news = new NewsModel();
                news.setNewsID(broadcast.optString("newsId"));
                news.setNewsTitle(broadcast.optString("newsTitle"));
                news.setNewsPic(broadcast.optString("newsPic"));
                news.setNewsTime(msgArriveTime);
                news.setNewsUrl(broadcast.optString("url"));
                news.setNewsType(broadcast.optString("newsType"));
                // 未读
                news.setStatus("0");

                DBUtils.addNews(dbManager, news);
            } else if ("sysalert".equals(beanId)) {
                //设备到达时间
                String msgArriveTime = broadcast.optString("createDateTime");

                String curDate = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS").format(new Date());

                if (msgArriveTime == null || msgArriveTime.equals(""))
                    msgArriveTime = curDate;

                NoticeModel model = new NoticeModel();
                model.setNoticeID(broadcast.optString("noticeID"));
                model.setNoticeTitle(broadcast.optString("noticeTitle"));
                model.setNoticeInfo(broadcast.optString("noticeInfo"));
                model.setNoticeTime(msgArriveTime);
                model.setNoticeType(broadcast.optString("noticeType"));
                model.setNoticeUrl(broadcast.optString("noticeUrl"));
                // 未读
                model.setStatus("0");

                DBUtils.addNotice(dbManager, model);
            }
            // 刷新数据
            Message msg = Message.obtain();
            // The raw payload is sent for every beanID, including unknown ones that stored
            // nothing; handler parses it again for the UI step.
            msg.obj = resultMsg;
            handler.sendMessage(msg);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

        @Override
        public void connectionLost(Throwable cause) {
            // 连接丢失后，通知守护进程处理重连
            Log.e(TAG, "MQTT 失去链接  ");
            // The broadcast needs DaemonEnv.sApp, so it is sent only once DaemonEnv reports
            // initialization.
            if (DaemonEnv.sInitialized) {
                Intent it = new Intent("com.calnorio.watchdogdaemon.JOB_ALARM_SUB");
                DaemonEnv.sApp.sendBroadcast(it);
            }
        }
    };

    // MQTT 连接监听
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            Log.i(TAG, "MQTT 连接成功 ");
            // 无 Topic 时不设遗嘱也不订阅，由页面 subTopic 订阅
            if (!currTopic.equals("")) {
                subscribe(currTopic);
            }
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable exception) {
            // A failed connect sends the same JOB_ALARM_SUB broadcast as a lost connection.
            Log.e(TAG, "MQTT 连接失败 " + exception.toString());
            exception.printStackTrace();
            if (DaemonEnv.sInitialized) {
                Intent it = new Intent("com.calnorio.watchdogdaemon.JOB_ALARM_SUB");
                DaemonEnv.sApp.sendBroadcast(it);
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this worker, and handleMessage runs there and not on the MQTT callback thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // A web view with a loaded page gets the message through JavaScript; only when there
            // is none does a system notification appear.
            if (CommentUtils.webview != null && CommentUtils.webview.getUrl() != null) {
                String result = (String) msg.obj;
                Log.i(TAG, "MQTT  回调 JS 消息到达处理开始 .....");
                // JavaScript is enabled before every call, so the call works whatever settings the
                // page was loaded with.
                CommentUtils.webview.getSettings().setJavaScriptEnabled(true); // 允许JS执行

                int sdk_int = Build.VERSION.SDK_INT;

                // 以转义后的 JS 字符串字面量传入消息内容
                String jsArg = JSONObject.quote(result);
                // evaluateJavascript needs API 19 (KITKAT); jsArg is the payload as a quoted and
                // escaped string, so a payload {"a":1} becomes the call throwNews("{\"a\":1}") and
                // the script receives the raw JSON text.
                if (sdk_int >= Build.VERSION_CODES.KITKAT) {
                    //  "Android版本大于等于4.4执行JS方法"
                    CommentUtils.webview.evaluateJavascript("javascript:throwNews(" + jsArg + ")", null);
                } else {
                    // Older versions run the same call through a javascript: URL.
                    CommentUtils.webview.loadUrl("javascript:throwNews(" + jsArg + ")");
                }
                Log.i(TAG, "MQTT  回调 JS 消息到达处理结束 webview.url=" + CommentUtils.webview.getUrl());
            } else {
                Log.i(TAG, "MQTT  回调  系统通知栏    消息到达处理开始 .....");
                // 更新数据后提示
                String result = (String) msg.obj;
                try {
                    // Unlike messageArrived, a parse failure here is caught and logged, and no
                    // notification is shown.
                    JSONObject jsonObject = new JSONObject(result);
                    String beanId = jsonObject.optString("beanID");
                    String data = jsonObject.optString("data");
                    JSONObject broadcast = jsonObject.optJSONObject("para");
                    // An empty object lets the optString calls below return "" when "para" is
                    // missing.
                    if (broadcast == null) {
                        broadcast = new JSONObject();
                    }

                    // Each known beanID shows a count of 1 with a prefixed text; any other beanID
                    // shows nothing.
                    if ("publishProcessor_IM".equals(beanId)) {
                        showNotify(1,"说：" + data);
                    } else if ("PlatformNotice".equals(beanId)) {
                        showNotify(1,"咨询：" + broadcast.optString("newsTitle"));
                    } else if ("sysalert".equals(beanId)) {
                        showNotify(1,"通知消息：" + broadcast.optString("noticeTitle"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "MQTT  回调  系统通知栏    消息到达处理结束");
            }
        }
    };

    /**
     * * 初始化连接
     *
     * @param userID    用户标识
     * @param clientId  客户端标识，保持全局唯一
     * @param username  用户名
     * @param password  密码
     * @param host      域名
     * @param port      端口
     * @param tls       TLS 标志，"1" 或 "true" 时经 ssl:// 加密连接
     * @param willTopic 遗嘱接收Topic，同时作为订阅Topic
     */
    private void init_conn(final String userID, final String clientId,
                           final String username, final String password, final String host,
                           final String port, final String tls, final String willTopic) {
        try {
            // Options and client are built in locals and copied to the fields only at the end, so
            // if any step throws, the fields keep their old values, which are null after
            // startwork, and no connect is attempted.
            MqttConnectOptions newConOpt = new MqttConnectOptions();
            // 会话是否为清除会话 如果设置true，说明服务端不需要保存客户端的订阅消息和状态信息
            newConOpt.setCleanSession(true);
            // 超时时间 单位为秒 默认值为30秒 如果在该时间内没有建立连接的话会抛出异常
            newConOpt.setConnectionTimeout(10);
            // 心跳时间 单位为秒
            newConOpt.setKeepAliveInterval(20);
            // 设置连接用户名
            newConOpt.setUserName(username);
            // 设置连接密码
            newConOpt.setPassword(password.toCharArray());
            // 设置遗嘱消息
            String msgBody = "{\"terminal_uid\":\"" + clientId + "\"}";
            // The will message is sent with QoS 1 and is not retained.
            Integer qos = 1;
            Boolean retained = false;
            // msgBody always holds at least the braces and quotes, so only an empty willTopic
            // skips the will.
            if (!msgBody.equals("") && !willTopic.equals("")) {
                newConOpt.setWill(willTopic, msgBody.getBytes(), qos,
                        retained);
            }

            // 创建服务器连接地址
            String uri = ("1".equals(tls) || "true".equals(tls) ? "ssl://" : "tcp://") + host + ":" + port;
            MqttAndroidClient newClient = new MqttAndroidClient(currContext,
                    uri, clientId);

            // 设置MQTT监听并且接受消息
            newClient.setCallback(mqttCallback);

            // The database manager is obtained for this userID, so messages go to that user's
            // store.
            DataBaseManager dbMgr = DataBaseManager.getInstance(currContext,
                    userID);

            client = newClient;
            conOpt = newConOpt;

            this.dbManager = dbMgr;
            currUserID = userID;
            currTopic = willTopic;
        } catch (Exception e) {
            Log.e(TAG, "Exception Occured", e);
        }
    }

    /**
     * Same guard as onAskedNeeddostartWork; connect is asynchronous, and success or failure
     * arrives later in iMqttActionListener.
     */
    private void doClientConnection() {
        if (client != null && conOpt != null && !client.isConnected() && isConnectIsNormal()) {
            try {
                client.connect(conOpt, null, iMqttActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public boolean onAskedNeeddostartWork(Intent intent, int flags, int startId) {
        // True only when settings exist, the client is not connected and a network is available.
        return client != null && conOpt != null && !client.isConnected() && isConnectIsNormal();
    }

    @Override
    public boolean onAskedNeeddostopWork(Intent intent, int flags, int startId) {
        // True only after stopwork has cleared conOpt while the client is still connected.
        return conOpt == null
                && client != null && client.isConnected();
    }

    @Override
    public void onstartWork(Intent intent, int flags, int startId) {
        doClientConnection();
    }

    @Override
    public void onstopWork(Intent intent, int flags, int startId) {
        // client is set to null only when disconnect does not throw, but conOpt is always cleared,
        // so no reconnect follows either way.
        if (client != null) {
            try {
                client.disconnect();
                client = null;
                Log.i(TAG, "MQTT 服务  已断开！");
            } catch (Exception e) {
                Log.e(TAG, "MQTT 断开产生异常！" + e.toString());
            }
        }
        conOpt = null;
    }

    @Override
    public void onTrimMemory(int level) {
        // Sends the broadcast whatever the trim level is.
        if (DaemonEnv.sInitialized) {
            Intent it = new Intent("com.calnorio.watchdogdaemon.JOB_ALARM_SUB");
            DaemonEnv.sApp.sendBroadcast(it);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (DaemonEnv.sInitialized) {
            Intent it = new Intent("com.calnorio.watchdogdaemon.JOB_ALARM_SUB");
            DaemonEnv.sApp.sendBroadcast(it);
        }
    }

    @Override
    public void onDestroy() {
        if (DaemonEnv.sInitialized) {
            Intent it = new Intent("com.calnorio.watchdogdaemon.JOB_ALARM_SUB");
            DaemonEnv.sApp.sendBroadcast(it);
        }
    }

    /**
     * The order of parameters differs from init_conn: host and port come before clientId, and tls
     * is last.
     */
    public boolean startwork(final String userID, final String host,
                             final String port, final String clientId, final String username,
                             final String password, final String topic, final String tls) {
        // Drops any existing client first, so settings for a new user never reuse the old
        // connection.
        if (client != null) {
            try {
                client.disconnect();
                client = null;
                Log.i(TAG, "MQTT 服务  已断开！");
            } catch (Exception e) {
                Log.e(TAG, "MQTT 断开产生异常！" + e.toString());
            }
        }
        conOpt = null;

        // All eight values are saved so the constructor can rebuild the same client on a later
        // start.
        SharedPreferenceUtils.put(currContext, "currentUser", "userID", userID);
        SharedPreferenceUtils.put(currContext, "currentUser", "host", host);
        SharedPreferenceUtils.put(currContext, "currentUser", "port", port);
        SharedPreferenceUtils.put(currContext, "currentUser", "clientId",
                clientId);
        SharedPreferenceUtils.put(currContext, "currentUser", "username",
                username);
        SharedPreferenceUtils.put(currContext, "currentUser", "password",
                password);
        SharedPreferenceUtils
                .put(currContext, "currentUser", "topic", topic);
        SharedPreferenceUtils.put(currContext, "currentUser", "tls", tls);

        // Only builds the client and options; the connect waits for onstartWork, and the method
        // returns true even if init_conn failed.
        init_conn(userID, clientId, username, password, host, port, tls, topic);

        if (DaemonEnv.sInitialized) {
            Intent it = new Intent("com.calnorio.watchdogdaemon.JOB_ALARM_SUB");
            DaemonEnv.sApp.sendBroadcast(it);
        }

        return true;
    }

    public boolean stopwork() {
        // Removing the saved keys makes the next construction stay idle.
        SharedPreferenceUtils.remove(currContext, "currentUser",
                "userID");
        SharedPreferenceUtils.remove(currContext, "currentUser", "host");
        SharedPreferenceUtils.remove(currContext, "currentUser", "port");
        SharedPreferenceUtils.remove(currContext, "currentUser",
                "clientId");
        SharedPreferenceUtils.remove(currContext, "currentUser",
                "username");
        SharedPreferenceUtils.remove(currContext, "currentUser",
                "password");
        SharedPreferenceUtils.remove(currContext, "currentUser", "topic");
        SharedPreferenceUtils.remove(currContext, "currentUser", "tls");

        // Only conOpt is cleared and the client stays connected, which is the state that
        // onAskedNeeddostopWork checks before onstopWork disconnects.
        conOpt = null;

        if (DaemonEnv.sInitialized) {
            Intent it = new Intent("com.calnorio.watchdogdaemon.JOB_ALARM_SUB");
            DaemonEnv.sApp.sendBroadcast(it);
        }

        return true;
    }

    /**
     * * 订阅某个主题
     *
     * @param topic  主题
     */
    public boolean subscribe(String topic) {
        // Subscribes with QoS 1; the call is asynchronous, so true means the request was accepted,
        // and only MqttException gives false.
        boolean flag = true;
        try {
            // 订阅话题，消息质量为1
            client.subscribe(topic, 1);
            Log.i(TAG, "MQTT 服务 订阅成功 topic=" + topic);
        } catch (MqttException e) {
            Log.e(TAG, "MQTT 服务 订阅失败 topic=" + topic);
            flag = false;
        }
        return flag;
    }

    /**
     * * 取消订阅某个主题
     *
     * @param topic 主题
     */
    public boolean unsubscribe(String topic) {
        // Returns false only when MqttException is thrown; the call is asynchronous like
        // subscribe.
        boolean flag = true;
        try {
            // 取消订阅话题
            client.unsubscribe(topic);

        } catch (MqttException e) {
            Log.e(TAG, "MQTT 服务 解除订阅失败 topic=" + topic);
            flag = false;
        }
        return flag;
    }

    /**
     * * 发布消息
     *
     * @param topic      主题
     * @param msg        消息
     * @throws MqttException
     */
    public void publish(String topic, String msg)
            throws MqttException {
        // Publishes with QoS 1, not retained, with the text encoded in the default charset;
        // MqttException goes to the caller.
        Integer qos = 1;
        Boolean retained = false;
        client.publish(topic, msg.getBytes(), qos, retained);
    }

    /**
     * True when an active network exists and reports itself available, whatever its type; the type
     * name is only logged.
     */
    private boolean isConnectIsNormal() {
        ConnectivityManager connectivityManager = (ConnectivityManager) currContext
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "MQTT 当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "MQTT 没有可用网络");
            return false;
        }
    }
}
