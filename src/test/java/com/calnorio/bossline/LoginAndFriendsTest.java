/*
 * Logs one user in through UserManager, adds one friend for that user through MsgManager, and
 * reads the friend list back to check that every field written returns unchanged. Both writes
 * answer "1:1" on success.
 */
package com.calnorio.bossline;

import static com.calnorio.bossline.Page.args;
import static org.junit.Assert.assertEquals;

import com.calnorio.bossline.plugin.MsgManager;
import com.calnorio.bossline.plugin.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAndFriendsTest {

    @Test
    public void aFriendAddedAfterLoginIsListedOnlyInThatUsersDatabase() throws Exception {
        Page page = new Page();
        new UserManager().userLogin(page, args("login", new JSONObject().put("userID", "lf-a").put("sessionID", "s1")));
        assertEquals("1:1", page.result("login"));

        MsgManager msg = new MsgManager();
        JSONObject friend = new JSONObject().put("userID", "f1").put("nickName", "Li").put("remark", "colleague");
        // The friend record goes in as a JSON string under userData, not as a nested object.
        msg.insertFiends(page, args("add", new JSONObject().put("userID", "lf-a").put("userData", friend.toString())));
        assertEquals("1:1", page.result("add"));

        JSONArray friends = new JSONArray(msg.selectAllFriends(page, args(new JSONObject().put("userID", "lf-a"))));
        assertEquals(1, friends.length());
        assertEquals("f1", friends.getJSONObject(0).getString("userID"));
        assertEquals("Li", friends.getJSONObject(0).getString("nickName"));
        assertEquals("colleague", friends.getJSONObject(0).getString("remark"));

        // A second userID that was never logged in and never given friends gets the empty array
        // "[]" instead of lf-a's list.
        assertEquals("[]", msg.selectAllFriends(page, args(new JSONObject().put("userID", "lf-b"))));
    }
}
