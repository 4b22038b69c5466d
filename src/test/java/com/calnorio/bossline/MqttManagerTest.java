/*
 * Drives MqttManager against a local broker that is started for each test, with a second Paho
 * client, outside, publishing and listening as another party. Most tests connect the app through
 * connectToServer and prove the subscription by publishing a retained message, then polling
 * MsgManager's stored messages until it shows up. This works because MQTT delivers a retained
 * message to a subscriber that joins after it was sent. Host.await and Host.run interleave the
 * waiting with the app's own work. Results are read from the database, the saved preferences, the
 * notification bar, a WebView's evaluated script or a raw socket.
 */
package com.calnorio.bossline;

import static com.calnorio.bossline.Page.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import com.calnorio.bossline.example.Host;
import com.calnorio.bossline.plugin.MqttManager;
import com.calnorio.bossline.plugin.MsgManager;
import com.calnorio.bossline.plugin.UserManager;
import com.calnorio.bossline.utils.CommentUtils;
import com.calnorio.bossline.utils.SharedPreferenceUtils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so these managers are not carried
     * from one test to the next.
     */
    private final MqttManager mqtt = new MqttManager();
    private final MsgManager msg = new MsgManager();
    private Broker broker;
    private Host host;
    private Page page;
    private MqttClient outside;

    @Before
    public void setUp() throws Exception {
        // Resets the static web view so a view left by an earlier test does not carry over; with
        // it null, arrivals are expected in the notification bar.
        CommentUtils.webview = null;
        broker = new Broker();
        broker.start();
        host = new Host();
        page = new Page();
        // outside gets a generated client id so it never clashes with the app's clientId, which
        // server() derives from the userID; MemoryPersistence keeps its in-flight state off disk.
        outside = new MqttClient("tcp://127.0.0.1:" + broker.port, MqttClient.generateClientId(), new MemoryPersistence());
        outside.connect();
    }

    @After
    public void tearDown() throws Exception {
        // the app leaves the broker cleanly, so nothing of this test reaches the next one
        mqtt.disconnect(page, args("bye"));
        // Gives the app's disconnect time to finish before the broker is stopped.
        host.run(300);
        if (outside.isConnected()) {
            outside.disconnect();
        }
        broker.stop();
    }

    /**
     * Builds the settings object connectToServer takes. Every value is a string, the port
     * included; clientId is the userID plus "-client"; tls "0" means plain TCP, which the TLS test
     * overrides with "1".
     */
    private JSONObject server(String userID, String topic) throws Exception {
        return new JSONObject().put("userID", userID).put("host", "127.0.0.1").put("port", String.valueOf(broker.port))
                .put("clientId", userID + "-client").put("username", "u").put("password", "p").put("topic", topic).put("tls", "0");
    }

    /**
     * Builds an IM payload in the shape the app stores: beanID publishProcessor_IM, the text under
     * data, and para carrying msgType, msgID, the sender and the dialogueId whose message count
     * the tests watch.
     */
    private static String im(String dialogID, String msgID, String body) throws Exception {
        return new JSONObject().put("beanID", "publishProcessor_IM").put("data", body)
                .put("para", new JSONObject().put("msgType", "1").put("msgID", msgID).put("sourceUserID", "sender")
                        .put("dialogueId", dialogID).put("createDateTime", "2026-01-01 10:00:00.000")).toString();
    }

    /**
     * QoS 1 makes the broker acknowledge delivery; retained asks the broker to keep the payload
     * for subscribers that join later.
     */
    private void publish(String topic, String payload, boolean retained) throws Exception {
        outside.publish(topic, payload.getBytes("UTF-8"), 1, retained);
    }

    /**
     * Reads only the first page of ten, so it can never report more than ten messages; every test
     * here stays below that.
     */
    private int stored(String dialogID) throws Exception {
        return new JSONArray(msg.allDataWithDialogID(page, args(new JSONObject().put("dialogID", dialogID).put("pageNum", 1).put("pageSize", 10)))).length();
    }

    /**
     * Polls stored until the count is exactly the expected one, for up to 10000. The lambda cannot
     * throw checked exceptions, so failures are rethrown unchecked.
     */
    private boolean arrives(String dialogID, int count) throws Exception {
        return host.await(() -> {
            try {
                return stored(dialogID) == count;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 10000);
    }

    /** Connects as the page does and waits for a retained message on the topic: connected and subscribed. */
    private void connect(String userID, String topic) throws Exception {
        mqtt.connectToServer(page, args("c", server(userID, topic)));
        assertEquals("1:1", page.result("c"));
        // Retained, so the message still reaches the app if its subscription lands after this
        // publish; a dialog named after the user keeps each test's hello apart.
        publish(topic, im("hello-" + userID, "h1", "hello"), true);
        assertTrue("connected and subscribed", arrives("hello-" + userID, 1));
    }

    @Test
    public void connectToServerSavesTheSettingsAndSubscribesTheTopic() throws Exception {
        connect("mq-connect", "t/connect");
        // connectToServer stores its settings under the "currentUser" preferences, the same keys
        // an app start reads back in anAppStartedWithASavedLoginConnectsByItself.
        assertEquals("127.0.0.1", SharedPreferenceUtils.get(app, "currentUser", "host", ""));
        assertEquals(String.valueOf(broker.port), SharedPreferenceUtils.get(app, "currentUser", "port", ""));
        assertEquals("t/connect", SharedPreferenceUtils.get(app, "currentUser", "topic", ""));
    }

    @Test
    public void disconnectRemovesTheSettingsAndTheClientHearsNoMore() throws Exception {
        connect("mq-disc", "t/disc");
        mqtt.disconnect(page, args("d"));
        assertEquals("1:1", page.result("d"));
        // After disconnect the saved host reads back as the default "", so the settings are gone.
        assertEquals("", SharedPreferenceUtils.get(app, "currentUser", "host", ""));
        host.run(500);
        // Not retained, so the broker drops it unless a subscriber is present at publish time.
        publish("t/disc", im("after", "a1", "late"), false);
        host.run(1000);
        // the same user again, so that the check reads the database a late message would go to
        assertEquals("1:1", page.async(new UserManager(), "userLogin", new JSONObject().put("userID", "mq-disc").put("sessionID", "s")));
        // Zero means the late message never reached that user's database.
        assertEquals(0, stored("after"));
    }

    @Test
    public void subTopicAndUnSubTopicChangeWhatArrives() throws Exception {
        connect("mq-sub", "t/sub");
        // Adds a second topic on the connection that connect() opened.
        mqtt.subTopic(page, args("s", new JSONObject().put("topic", "t/sub/extra")));
        assertEquals("1:1", page.result("s"));
        publish("t/sub/extra", im("extra", "e1", "one"), true);
        assertTrue(arrives("extra", 1));

        mqtt.unSubTopic(page, args("u", new JSONObject().put("topic", "t/sub/extra")));
        assertEquals("1:1", page.result("u"));
        host.run(500);
        // Not retained, so only live delivery is tested; a retained copy would otherwise linger
        // for later subscribers.
        publish("t/sub/extra", im("extra", "e2", "two"), false);
        host.run(1000);
        // Still one: e1 from before the unsubscribe, and no e2.
        assertEquals(1, stored("extra"));
    }

    @Test
    public void sendMessagePublishesTheBuiltJsonOnTheTopic() throws Exception {
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // The listener is registered before the app connects, so it also hears the retained hello
        // that connect() publishes; heard.clear() drops that before the real check.
        outside.subscribe("t/send", 1, (topic, message) -> heard.add(new String(message.getPayload(), "UTF-8")));
        connect("mq-send", "t/send");
        heard.clear();

        JSONObject msgData = new JSONObject().put("beanID", "publishProcessor_IM").put("data", "你好")
                .put("para", new JSONObject().put("dialogueId", "d-send").put("msgType", "1").put("msgID", "m-send"));
        // msgData carries no sourceUserID or createDateTime; the assertions below check that
        // sendMessage fills in the sender from userID and stamps the time.
        mqtt.sendMessage(page, args("m", new JSONObject().put("userID", "mq-send").put("topic", "t/send").put("msgData", msgData)));
        assertEquals("1:1", page.result("m"));

        String sent = null;
        // Alternates host.run with a short poll, for up to 200 rounds, so the app's publish can go
        // out while the test waits.
        for (int i = 0; i < 200 && sent == null; i++) {
            host.run(25);
            sent = heard.poll(25, TimeUnit.MILLISECONDS);
        }
        JSONObject json = new JSONObject(sent);
        assertEquals("publishProcessor_IM", json.getString("beanID"));
        assertEquals("你好", json.getString("data"));
        JSONObject para = json.getJSONObject("para");
        assertEquals("1", para.getString("msgType"));
        assertEquals("m-send", para.getString("msgID"));
        assertEquals("mq-send", para.getString("sourceUserID"));
        assertEquals("d-send", para.getString("dialogueId"));
        // The stamp must read as a four-digit year, month and day, then hours, minutes, seconds
        // and three-digit milliseconds.
        assertTrue(para.getString("createDateTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
        // the app hears its own topic too
        assertTrue(arrives("d-send", 1));
    }

    @Test
    public void sendMessageWithoutParaFails() throws Exception {
        // No connectToServer call is made here; msgData lacking para is what the error answer is
        // checked against.
        mqtt.sendMessage(page, args("m", new JSONObject().put("userID", "x").put("topic", "t/x").put("msgData", new JSONObject().put("beanID", "b"))));
        // The answer starts with JSUtil.ERROR, a colon and a fixed failure text.
        assertTrue(page.result("m").startsWith(io.dcloud.common.util.JSUtil.ERROR + ":发送失败："));
    }

    private String notified() {
        // Robolectric's shadow keeps posted notifications by id; arrivals are read at id 100, and
        // null means nothing was posted.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getNotification(100);
        return notification == null ? null : shadowOf(notification).getContentText().toString();
    }

    @Test
    public void arrivingMessagesAreStoredByKindAndNotifiedWithoutAPage() throws Exception {
        connect("mq-kinds", "t/kinds");
        // The hello message from connect() shows as a fixed prefix followed by its body, here
        // "hello".
        assertEquals("说：hello", notified());
        // a message without para, such as a client's will, is passed over
        publish("t/kinds", new JSONObject().put("terminal_uid", "other").toString(), false);

        // A PlatformNotice is stored twice: as a message in dialog d-news, and as a news row
        // readable by newsId.
        publish("t/kinds", new JSONObject().put("beanID", "PlatformNotice").put("data", "body")
                .put("para", new JSONObject().put("dialogueId", "d-news").put("msgID", "n1").put("msgType", "1")
                        .put("newsId", "news-1").put("newsTitle", "标题").put("newsPic", "p.png").put("url", "http://x/n").put("newsType", "3")).toString(), false);
        assertTrue(arrives("d-news", 1));
        JSONObject news = new JSONObject(msg.selectNews(page, args(new JSONObject().put("newsID", "news-1"))));
        assertEquals("标题", news.getString("newsTitle"));
        // The news row starts with status "0", and the notification text becomes a fixed prefix
        // plus newsTitle.
        assertEquals("0", news.getString("status"));
        assertEquals("咨询：标题", notified());

        // sysalert carries no dialogueId, so its arrival is checked through selectNotice instead
        // of arrives().
        publish("t/kinds", new JSONObject().put("beanID", "sysalert").put("data", "")
                .put("para", new JSONObject().put("noticeID", "notice-1").put("noticeTitle", "停机").put("noticeInfo", "今晚").put("noticeType", "1")).toString(), false);
        // selectNotice answers the JSON string "\"\"" until the notice row exists.
        assertTrue(host.await(() -> !msg.selectNotice(page, args("{\"noticeID\":\"notice-1\"}")).equals("\"\""), 10000));
        JSONObject notice = new JSONObject(msg.selectNotice(page, args(new JSONObject().put("noticeID", "notice-1"))));
        assertEquals("今晚", notice.getString("noticeInfo"));
        // Notice notifications show a fixed prefix plus noticeTitle.
        assertTrue(host.await(() -> "通知消息：停机".equals(notified()), 5000));
    }

    @Test
    public void anArrivingMessageGoesToALoadedPageInsteadOfTheNotificationBar() throws Exception {
        // A WebView with the app's page loaded is handed to MqttManager.throwViews before
        // connecting.
        WebView webView = new WebView(page.getActivity());
        webView.loadUrl("file:///android_asset/www/index.html");
        MqttManager.throwViews(webView);

        connect("mq-page", "t/page");
        // The message reaches the page as a javascript:throwNews call whose argument is the
        // message JSON as a quoted string, and notified() is null because nothing went to the
        // notification bar.
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:throwNews(\"{"));
        assertTrue(script, script.contains("hello"));
        assertNull(notified());
    }

    @Test
    public void withTheTlsFlagTheClientSpeaksTlsToTheServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, with a backlog of 1; this plain socket
        // never answers, so only the client's first byte is examined.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A 25 ms accept timeout lets the loop below alternate accept with host.run, for up to
            // 400 rounds.
            server.setSoTimeout(25);
            mqtt.connectToServer(page, args("c", server("mq-tls", "t/tls").put("port", String.valueOf(server.getLocalPort())).put("tls", "1")));
            assertEquals("1:1", page.result("c"));
            Socket socket = null;
            for (int i = 0; i < 400 && socket == null; i++) {
                host.run(25);
                try {
                    socket = server.accept();
                } catch (SocketTimeoutException e) {
                    // not yet
                }
            }
            socket.setSoTimeout(10000);
            // TLS records begin with a content-type byte, and 0x16 (22) marks a handshake, the
            // first thing a TLS client sends.
            assertEquals("a TLS handshake record, not an MQTT CONNECT", 0x16, socket.getInputStream().read());
            socket.close();
        }
    }

    @Test
    public void theDaemonConnectsAgainAfterTheBrokerDropsTheConnection() throws Exception {
        connect("mq-drop", "t/drop");
        outside.disconnectForcibly();
        // The app's connection is cut by the broker going away rather than by any MqttManager
        // call, so only the app's own reconnect can bring it back.
        broker.kill();
        host.run(1000);
        broker.start();
        outside.connect();
        // Retained, so the message is delivered whenever the app's reconnect and resubscribe land
        // within the wait.
        publish("t/drop", im("back", "b1", "again"), true);
        assertTrue(arrives("back", 1));
    }

    @Test
    public void anAppStartedWithASavedLoginConnectsByItself() throws Exception {
        JSONObject saved = server("mq-saved", "t/saved");
        // Writes the eight keys that connectToServer takes into the "currentUser" preferences, as
        // a previous session would have left them.
        for (String key : new String[] {"userID", "host", "port", "clientId", "username", "password", "topic", "tls"}) {
            SharedPreferenceUtils.put(app, "currentUser", key, saved.getString(key));
        }
        // Calling onCreate again stands for an app start, with no connectToServer call from a
        // page.
        app.onCreate();
        publish("t/saved", im("saved", "s1", "welcome"), true);
        assertTrue(arrives("saved", 1));
    }
}
