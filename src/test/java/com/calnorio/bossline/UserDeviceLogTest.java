/*
 * Each test calls the features through Page, which invokes a method by reflection with the
 * arguments the bridge would pass. The tests cover UserManager login and logout, the database a
 * login opens and the friends MsgManager keeps in it, the IMEI that DeviceManager and MsgManager
 * report, and LogManager's mapping of level letters to Android log priorities.
 */
package com.calnorio.bossline;

import static com.calnorio.bossline.Page.args;
import static com.calnorio.bossline.Page.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.calnorio.bossline.db.DataBaseManager;
import com.calnorio.bossline.plugin.DeviceManager;
import com.calnorio.bossline.plugin.LogManager;
import com.calnorio.bossline.plugin.MsgManager;
import com.calnorio.bossline.plugin.UserManager;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserDeviceLogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Page page = new Page();
    private final UserManager users = new UserManager();

    @Test
    public void loginKeepsTheUserAndLogoutClosesTheirDatabase() throws Exception {
        assertEquals("\"\"", page.sync(users, "userInfo", json()));
        // An asynchronous call gives "status:message"; status 1 is JSUtil.OK, and login reports
        // the message 1.
        assertEquals("1:1", page.async(users, "userLogin", json("userID", "ud-login", "sessionID", "sess")));
        assertEquals("[\"ud-login\",\"sess\"]", page.sync(users, "userInfo", json()));
        MsgManager msg = new MsgManager();
        assertEquals("1:1", page.async(msg, "insertFiends", json("userID", "ud-login", "userData", json("userID", "f1"))));
        // Held so that, after logout and a second login, the test can show that getInstance gives
        // a different object for the same user.
        DataBaseManager open = DataBaseManager.getInstance(app, "ud-login");

        assertEquals("1:1", page.async(users, "userOutLogin", json()));
        assertEquals("\"\"", page.sync(users, "userInfo", json()));

        assertEquals("1:1", page.async(users, "userLogin", json("userID", "ud-login", "sessionID", "sess2")));
        assertNotSame("a later login opens the database again", open, DataBaseManager.getInstance(app, "ud-login"));
        // The friend stored before logout is read back after the second login, so closing the
        // database keeps its rows.
        assertEquals("f1", new JSONArray(page.sync(msg, "selectAllFriends", json("userID", "ud-login"))).getJSONObject(0).getString("userID"));
    }

    @Test
    public void theDeviceIdIsTheImei() throws Exception {
        // Granting READ_PHONE_STATE and setting the shadow's device id lets both features read
        // this IMEI in the test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("\"356938035643809\"", page.sync(new DeviceManager(), "getSysteminfo", json()));
        // Called directly with an empty argument array, it gives the same quoted IMEI as
        // getSysteminfo.
        assertEquals("\"356938035643809\"", new MsgManager().getMsgID(page, new JSONArray()));
    }

    @Test
    public void logWritesAtTheLevelItNames() throws Exception {
        LogManager log = new LogManager();
        String[] levels = {"v", "d", "i", "w", "e"};
        int[] priorities = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        for (int i = 0; i < levels.length; i++) {
            // Each level gets its own tag, so getLogsForTag sees only this call and exactly one
            // entry is expected.
            JSONArray array = args(levels[i], "tag-" + levels[i], "message " + i);
            // Log returns the text of the array it was given.
            assertEquals(array.toString(), log.Log(page, array));
            List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("tag-" + levels[i]);
            assertEquals(1, items.size());
            assertEquals(priorities[i], items.get(0).type);
            assertEquals("message " + i, items.get(0).msg);
        }
        // A letter other than v, d, i, w and e writes nothing.
        log.Log(page, args("x", "tag-x", "nothing"));
        assertTrue(ShadowLog.getLogsForTag("tag-x").isEmpty());
    }
}
