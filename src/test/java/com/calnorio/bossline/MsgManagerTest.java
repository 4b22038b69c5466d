/*
 * Exercises MsgManager's database calls through Page. Writes go through page.async and answer
 * "<code>:<value>", which is compared with OK or FAILED. Reads go through page.sync and come back
 * as JSON text, with "\"\"" for a missing single row and "[]" for an empty list. Every test first
 * calls login, which sets me, and the helpers write friends, group members, dialogs and messages
 * in fixed shapes with me as the owning user. ids() flattens a result array into a comma list, so
 * one assertion checks both membership and order.
 */
package com.calnorio.bossline;

import static com.calnorio.bossline.Page.json;
import static org.junit.Assert.assertEquals;

import com.calnorio.bossline.plugin.MsgManager;
import com.calnorio.bossline.plugin.UserManager;

import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MsgManager's jobs as the bridge calls them, each with its own logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MsgManagerTest {
    /**
     * OK and FAILED are the async answers for a successful write and for a refused one, such as a
     * duplicate insert.
     */
    private static final String OK = JSUtil.OK + ":1";
    private static final String FAILED = JSUtil.ERROR + ":0";
    /**
     * KEFU and NEWS are the two dialog ids that initDialogs creates; several calls below treat
     * these dialogs specially.
     */
    private static final String KEFU = "dialogID0000000000";
    private static final String NEWS = "dialogID1111111111";

    private final Page page = new Page();
    private final MsgManager msg = new MsgManager();
    /**
     * Set by login and used as the owning userID by the write helpers, so login must run before
     * them.
     */
    private String me;

    private void login(String userID) throws Exception {
        me = userID;
        assertEquals(OK, page.async(new UserManager(), "userLogin", json("userID", userID, "sessionID", "s")));
    }

    private String async(String method, Object data) throws Exception {
        return page.async(msg, method, data);
    }

    private String sync(String method, Object data) throws Exception {
        return page.sync(msg, method, data);
    }

    private JSONArray list(String method, Object data) throws Exception {
        return new JSONArray(sync(method, data));
    }

    private JSONObject one(String method, Object data) throws Exception {
        return new JSONObject(sync(method, data));
    }

    private static String ids(JSONArray array, String key) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            // Joins the key's values with commas: two rows with userID f1 and f2 give "f1,f2", and
            // no rows give "".
            ids.append(i == 0 ? "" : ",").append(array.getJSONObject(i).getString(key));
        }
        return ids.toString();
    }

    /**
     * userData is a nested object here; nickName is "nick-" plus the id, so tests can read it back
     * later.
     */
    private void friend(String userID, String userName, String remark) throws Exception {
        assertEquals(OK, async("insertFiends", json("userID", me, "userData",
                json("userID", userID, "userName", userName, "nickName", "nick-" + userID, "remark", remark, "starFlag", "1"))));
    }

    private void member(String userID, String groupID, String inGroupName) throws Exception {
        assertEquals(OK, async("insertGroupUserWithModel", json("userID", me, "groupUser",
                json("userID", userID, "groupID", groupID, "userName", "name-" + userID, "inGroupName", inGroupName))));
    }

    /**
     * insertDialog takes no userID; msgBody is "body " plus msgId, so a test can tell which
     * message a dialog shows.
     */
    private void dialog(String dialogID, String name, String relateID, String msgId, String arrive) throws Exception {
        assertEquals(OK, async("insertDialog", json("dialogData", json("dialogID", dialogID, "dialogName", name, "iconUrl", name + ".png",
                "relateID", relateID, "msgId", msgId, "msgBody", "body " + msgId, "msgType", "1", "msgArriveTime", arrive))));
    }

    /**
     * Every message is sent by "other", which the sender counts in chatMessages rely on.
     */
    private void message(String dialogID, String msgId, String body, String status, String arrive) throws Exception {
        assertEquals(OK, async("insertOneData", json("userID", me, "msgData", json("dialogID", dialogID, "userID", "other",
                "msgId", msgId, "msgBody", body, "msgType", "1", "status", status, "msgArriveTime", arrive))));
    }

    private int count(String dialogID) throws Exception {
        // searchDataCount answers a bare number, which is parsed here.
        return Integer.parseInt(sync("searchDataCount", json("dialogID", dialogID)));
    }

    @Test
    public void friends() throws Exception {
        login("mm-friends");
        friend("f1", "Zhang", "colleague");
        friend("f2", "Wang", "");
        // A second insert of f1 is refused with FAILED even though its fields differ.
        assertEquals("a friend is added once", FAILED, async("insertFiends", json("userID", me, "userData", json("userID", "f1"))));

        JSONObject f1 = one("selectOneFriend", json("userID", me, "friendID", "f1"));
        assertEquals("nick-f1", f1.getString("nickName"));
        assertEquals("colleague", f1.getString("remark"));
        // An unknown friend yields the JSON string "\"\"", not an error.
        assertEquals("\"\"", sync("selectOneFriend", json("userID", me, "friendID", "nobody")));
        assertEquals("f1,f2", ids(list("selectAllFriends", json("userID", me)), "userID"));

        dialog("d-f1", "Zhang", "f1", "m1", "2026-01-01 10:00");
        // Renaming f1 also renames the dialog whose relateID is f1, as the next assertion reads
        // back.
        assertEquals(OK, async("updateFriendWithModel", json("userID", me, "userData", json("userID", "f1", "userName", "Zhang San"))));
        assertEquals("Zhang San", one("selectDialogWithRelateID", json("relateID", "f1")).getString("dialogName"));

        // updelFriend takes only friendID, with no owning userID.
        assertEquals(OK, async("updelFriend", json("friendID", "f1")));
        assertEquals("a deleted friend is no longer listed", "f2", ids(list("selectAllFriends", json("userID", me)), "userID"));
        // After updelFriend the same id can be inserted again, and the new remark is the one
        // stored.
        friend("f1", "Zhang", "again");
        assertEquals("again", one("selectOneFriend", json("userID", me, "friendID", "f1")).getString("remark"));

        // After deleteUserWithUserID the friend is gone from both the list and selectOneFriend.
        assertEquals(OK, async("deleteUserWithUserID", json("friendID", "f2")));
        assertEquals("f1", ids(list("selectAllFriends", json("userID", me)), "userID"));
        assertEquals("\"\"", sync("selectOneFriend", json("userID", me, "friendID", "f2")));
    }

    @Test
    public void groups() throws Exception {
        login("mm-groups");
        // g2 is inserted without a dialogID and is still listed below.
        assertEquals(OK, async("insertGroupWithModel", json("userID", me, "groupData", json("groupID", "g1", "groupName", "G1", "dialogID", "dg1"))));
        assertEquals(OK, async("insertGroupWithModel", json("userID", me, "groupData", json("groupID", "g2", "groupName", "G2"))));
        member("u1", "g1", "one");

        JSONObject g1 = one("selectGroupWithGroupID", json("userID", me, "groupID", "g1"));
        assertEquals("G1", g1.getString("groupName"));
        // selectGroupWithGroupID embeds the member rows under users; u1 comes from member() above.
        assertEquals("u1", g1.getJSONArray("users").getJSONObject(0).getString("userID"));
        assertEquals("\"\"", sync("selectGroupWithGroupID", json("userID", me, "groupID", "none")));
        assertEquals("g1,g2", ids(list("selectAllGroups", json("userID", me)), "groupID"));

        assertEquals(OK, async("updateGroupWithModel", json("userID", me, "groupData", json("groupID", "g1", "groupName", "G1b", "notes", "n"))));
        assertEquals("G1b", one("selectGroupWithGroupID", json("userID", me, "groupID", "g1")).getString("groupName"));

        // isGroup answers a quoted string: "1" for a stored groupID and "0" otherwise.
        assertEquals("\"1\"", sync("isGroup", json("groupID", "g1")));
        assertEquals("\"0\"", sync("isGroup", json("groupID", "d-none")));

        assertEquals(OK, async("deleteGroupWithGroupID", json("groupID", "g2")));
        assertEquals("g1", ids(list("selectAllGroups", json("userID", me)), "groupID"));
    }

    @Test
    public void groupMembers() throws Exception {
        login("mm-members");
        member("u1", "g1", "one");
        member("u2", "g1", "two");
        member("u1", "g2", "one");
        member("u3", "g1", "three");
        // Only the same user in the same group is refused; u1 joined g2 above without a clash.
        assertEquals("a member joins a group once", FAILED, async("insertGroupUserWithModel", json("userID", me, "groupUser", json("userID", "u1", "groupID", "g1"))));

        assertEquals("one", one("selectOneGroupUser", json("userID", me, "groupID", "g1", "groupUserID", "u1")).getString("inGroupName"));
        assertEquals("u1,u2,u3", ids(list("selectAllGroupUser", json("groupID", "g1")), "userID"));
        // selectGroupUserIDS returns just the ids, as a JSON array of strings in insertion order.
        assertEquals("[\"u1\",\"u2\",\"u3\"]", sync("selectGroupUserIDS", json("userID", me, "groupID", "g1")));

        // updateOneGroupUser takes no groupID, and the new name also shows up in g2 below.
        assertEquals(OK, async("updateOneGroupUser", json("userID", me, "groupUser", json("userID", "u1", "userName", "Renamed", "iconUrl", "u1.png"))));
        assertEquals("Renamed", one("selectOneGroupUser", json("userID", me, "groupID", "g1", "groupUserID", "u1")).getString("userName"));
        // The input key is "ingroupName", while the stored field reads back as "inGroupName"; each
        // spelling must be kept.
        assertEquals(OK, async("updateIngroupName", json("groupUser", json("ingroupName", "boss", "userID", "u1", "groupID", "g1"))));
        assertEquals("boss", one("selectOneGroupUser", json("userID", me, "groupID", "g1", "groupUserID", "u1")).getString("inGroupName"));

        // leaving one group keeps the user for the other group and for the blacklist
        assertEquals(OK, async("deleteOneGroupUser", json("groupID", "g1", "groupUserID", "u1")));
        // u2 is blacklisted with only a userID, yet the blacklist row still carries u2's
        // group-member name after u2 leaves g1.
        assertEquals(OK, async("addBlackUser", json("userID", "u2")));
        assertEquals(OK, async("deleteOneGroupUser", json("groupID", "g1", "groupUserID", "u2")));
        assertEquals("u3", ids(list("selectAllGroupUser", json("groupID", "g1")), "userID"));
        JSONArray g2 = list("selectAllGroupUser", json("groupID", "g2"));
        assertEquals("Renamed", g2.getJSONObject(0).getString("userName"));
        // selectAllBlackUser takes an empty object as its argument.
        assertEquals("name-u2", list("selectAllBlackUser", json()).getJSONObject(0).getString("userName"));
    }

    @Test
    public void dialogList() throws Exception {
        login("mm-dialogs");
        // initDialogs creates KEFU and NEWS, which is why they appear in every dialog list below.
        assertEquals(OK, async("initDialogs", json("userID", me)));
        assertEquals(OK, async("IsDialog", json("dialogID", KEFU)));
        // A missing dialog is not an error: the call answers with OK's code and the value 0.
        assertEquals(JSUtil.OK + ":0", async("IsDialog", json("dialogID", "nope")));

        dialog("d1", "One", "r1", "m1", "2026-01-01 10:00");
        dialog("d2", "Two", "r2", "m2", "2026-01-02 10:00");
        // Inserting an existing dialogID succeeds and replaces its message, so d1 now shows m3,
        // and its newer time puts it first.
        dialog("d1", "One", "r1", "m3", "2026-01-03 10:00");
        assertEquals("body m3", one("selectOneDialog", json("userID", me, "dialogID", "d1")).getString("msgBody"));
        // updateDialogWithModel changes d2's name and message without a userID.
        assertEquals(OK, async("updateDialogWithModel", json("dialogData", json("dialogID", "d2", "dialogName", "Two b", "msgId", "m4", "msgArriveTime", "2026-01-02 11:00"))));

        JSONArray normal = list("selectAllNormalDialog", json("userID", me));
        // d1 leads with the newest message, m3, followed by d2 and then the two fixed dialogs.
        assertEquals("d1,d2," + KEFU + "," + NEWS, ids(normal, "dialogID"));
        assertEquals("Two b", normal.getJSONObject(1).getString("dialogName"));
        // selectMoreDialog keeps dialogs whose arrival time is before msgArrTime; the cutoff falls
        // between d2's time and d1's, so d1 drops out.
        assertEquals("d2," + KEFU + "," + NEWS, ids(list("selectMoreDialog", json("userID", me, "msgArrTime", "2026-01-03 00:00")), "dialogID"));
        assertEquals("d2", one("selectDialogWithRelateID", json("relateID", "r2")).getString("dialogID"));
        // NoTopMaxDialog with the same cutoff returns d2, the newest dialog before it.
        assertEquals("d2", one("NoTopMaxDialog", json("notime", "2026-01-03 00:00")).getString("dialogID"));
        // With nothing pinned, maxDialog answers "\"\"".
        assertEquals("\"\"", sync("maxDialog", json()));

        message("d2", "m4", "hi", "0", "2026-01-02 11:00");
        // Deleting a dialog also deletes its messages, so d2's count falls to zero.
        assertEquals(OK, async("deleteOneDialog", json("dialogID", "d2")));
        assertEquals("d1," + KEFU + "," + NEWS, ids(list("selectAllNormalDialog", json("userID", me)), "dialogID"));
        assertEquals(0, count("d2"));

        // the fixed dialogs clear their own tables
        assertEquals(OK, async("addkefuyouyou", json("msgID", "k1", "dialogID", KEFU, "userName", "Kefu")));
        assertEquals(OK, async("addYoYoNews", json("newsID", "n1", "dialogID", NEWS, "newsType", "1")));
        assertEquals(OK, async("realdeleteOneDialog", json("dialogID", KEFU)));
        assertEquals(OK, async("realdeleteOneDialog", json("dialogID", NEWS)));
        // selectKefu is called here without paging fields and still answers "[]".
        assertEquals("[]", sync("selectKefu", json("dialogID", KEFU)));
        assertEquals("[]", sync("selectYoYoNews", json("dialogID", NEWS, "pageNum", 1, "pageSize", 10)));
    }

    @Test
    public void pinAndMute() throws Exception {
        login("mm-pin");
        dialog("d1", "One", "r1", "m1", "2026-01-01 10:00");
        dialog("d2", "Two", "r2", "m2", "2026-01-02 10:00");

        // setTop takes istop, toptime and dialogID; a pinned dialog moves from the normal list to
        // the top list and becomes maxDialog's answer.
        assertEquals(OK, async("setTop", json("istop", "1", "toptime", "2026-03-01 00:00", "dialogID", "d1")));
        assertEquals("d1", ids(list("selectAllTopDialog", json("userID", me)), "dialogID"));
        assertEquals("d2", ids(list("selectAllNormalDialog", json("userID", me)), "dialogID"));
        assertEquals("d1", one("maxDialog", json()).getString("dialogID"));

        // canlTop with istop "0" and an empty toptime unpins d1, and d1 keeps the arrival time
        // from its insert.
        assertEquals(OK, async("canlTop", json("istop", "0", "toptime", "", "dialogID", "d1")));
        assertEquals("2026-01-01 10:00", one("selectOneDialog", json("userID", me, "dialogID", "d1")).getString("msgArriveTime"));
        assertEquals("[]", sync("selectAllTopDialog", json("userID", me)));

        assertEquals(OK, async("setDarao", json("isdarao", "1", "dialogID", "d2")));
        // DaraoAndTop returns both flags of one dialog as strings, and "\"\"" for an unknown id.
        JSONObject state = one("DaraoAndTop", json("dialogID", "d2"));
        assertEquals("1", state.getString("isDarao"));
        assertEquals("0", state.getString("isTop"));
        assertEquals("\"\"", sync("DaraoAndTop", json("dialogID", "none")));
    }

    @Test
    public void chatMessages() throws Exception {
        login("mm-chat");
        // Twenty-five messages with rising seconds in their arrival times, m1 the oldest and m25
        // the newest.
        for (int i = 1; i <= 25; i++) {
            message("dm", "m" + i, "text " + i, "0", String.format("2026-01-01 10:00:%02d", i));
        }
        message("dm2", "x1", "elsewhere", "0", "2026-01-01 09:00");

        JSONObject page1 = json("dialogID", "dm", "pageNum", 1, "pageSize", 10);
        // Page 1 holds the newest ten, m16 to m25, listed oldest first; page 3 holds the five left
        // over, m1 to m5, and page 4 is empty.
        assertEquals("m16,m17,m18,m19,m20,m21,m22,m23,m24,m25", ids(list("allDataWithDialogID", page1), "msgId"));
        assertEquals("m1,m2,m3,m4,m5", ids(list("allDataWithDialogID", json("dialogID", "dm", "pageNum", 3, "pageSize", 10)), "msgId"));
        assertEquals("[]", sync("allDataWithDialogID", json("dialogID", "dm", "pageNum", 4, "pageSize", 10)));

        // keyWord is used as given, so the caller supplies the % wildcards; "%text 7%" matches m7
        // but not m17, whose body is "text 17".
        assertEquals("m7", ids(list("searchAll", json("userID", me, "keyWord", "%text 7%")), "msgId"));
        // No match yields the JSON string "\"not found\"" instead of "[]".
        assertEquals("\"not found\"", sync("searchAll", json("userID", me, "keyWord", "%nothing%")));
        assertEquals(25, count("dm"));
        // Counted by sender: all 25 came from "other" and none from me.
        assertEquals("25", sync("searchDataCountWithModel", json("dialogID", "dm", "userID", "other")));
        assertEquals("0", sync("searchDataCountWithModel", json("dialogID", "dm", "userID", me)));

        JSONObject m1 = json("dialogID", "dm", "userID", "other", "msgId", "m1", "msgArriveTime", "2026-01-01 09:00:00", "msgSynchroTime", "S", "msgReadTime", "R");
        // Each of these three calls writes one time field of m1: arrival, synchronisation and
        // read. The earlier arrival time keeps m1 first on page 3, where the next read finds it.
        assertEquals(OK, async("updateArring", json("userID", me, "msgData", m1)));
        assertEquals(OK, async("updateSyc", json("userID", me, "msgData", m1)));
        assertEquals(OK, async("updateRead", json("userID", me, "msgData", m1)));
        JSONObject first = list("allDataWithDialogID", json("dialogID", "dm", "pageNum", 3, "pageSize", 10)).getJSONObject(0);
        assertEquals("2026-01-01 09:00:00 S R", first.getString("msgArriveTime") + " " + first.getString("msgSynchroTime") + " " + first.getString("msgReadTime"));

        // deleting the message the dialog shows moves the dialog to the newest remaining one
        dialog("dm", "Chat", "other", "m25", "2026-01-01 10:00:25");
        assertEquals(OK, async("deleteOneData", json("dialogID", "dm", "msgId", "m25", "userID", "other")));
        JSONObject dm = one("selectOneDialog", json("userID", me, "dialogID", "dm"));
        // Only the message fields move: m24's id and body replace m25's, while the dialog's name
        // and icon stay.
        assertEquals("m24 text 24 Chat Chat.png", dm.getString("msgId") + " " + dm.getString("msgBody") + " " + dm.getString("dialogName") + " " + dm.getString("iconUrl"));
        assertEquals(24, count("dm"));

        // Clears every message of dm; the dialog row remains with an empty msgBody, and dm2 keeps
        // its one message.
        assertEquals(OK, async("deleteDataWithDialogID", json("userID", me, "dialogID", "dm")));
        assertEquals(0, count("dm"));
        assertEquals("", one("selectOneDialog", json("userID", me, "dialogID", "dm")).getString("msgBody"));
        assertEquals(1, count("dm2"));
    }

    @Test
    public void unread() throws Exception {
        login("mm-unread");
        assertEquals(OK, async("initDialogs", json("userID", me)));
        dialog("d1", "One", "r1", "m2", "2026-01-01 10:02");
        message("d1", "m1", "a", "0", "2026-01-01 10:01");
        message("d1", "m2", "b", "0", "2026-01-01 10:02");
        message("d2", "m3", "c", "0", "2026-01-01 10:03");
        message("d2", "m4", "d", "1", "2026-01-01 10:04");

        // Only status "0" counts as unread: three of the four messages, across both dialogs.
        assertEquals("3", sync("noReadMsgCount", json()));
        assertEquals("2", sync("noReadMsgCountWith", json("dialogID", "d1")));
        // updateMsgStatus marks all of d1's messages read, leaving only m3 in d2 unread.
        assertEquals(OK, async("updateMsgStatus", json("dialogID", "d1")));
        assertEquals("0", sync("noReadMsgCountWith", json("dialogID", "d1")));
        assertEquals("1", sync("noReadMsgCount", json()));

        // delteAllMessage takes an empty object, empties the messages and resets msgBody: "" for
        // d1 and a fixed text for KEFU.
        assertEquals(OK, async("delteAllMessage", json()));
        assertEquals(0, count("d2"));
        assertEquals("", one("selectOneDialog", json("userID", me, "dialogID", "d1")).getString("msgBody"));
        assertEquals("此为平台推送的的提醒", one("selectOneDialog", json("userID", me, "dialogID", KEFU)).getString("msgBody"));
    }

    @Test
    public void favorites() throws Exception {
        login("mm-fav");
        for (String fid : new String[] {"f1", "f2", "f3"}) {
            // Three favorites with the same addtime; the pages below return them in insertion
            // order.
            assertEquals(OK, async("addFavorites", json("userID", me, "fid", fid, "ftype", "1", "fname", "name " + fid, "addtime", "t")));
        }
        // allFavorites returns an array of JSON strings, not objects, so stringsToObjects parses
        // each one before ids().
        assertEquals("f1,f2", ids(stringsToObjects(list("allFavorites", json("userID", me, "pageNum", 1, "pageSize", 2))), "fid"));
        assertEquals("f3", ids(stringsToObjects(list("allFavorites", json("userID", me, "pageNum", 2, "pageSize", 2))), "fid"));
        assertEquals(OK, async("delFavorites", json("userID", me, "fid", "f1")));
        assertEquals("f2,f3", ids(stringsToObjects(list("allFavorites", json("userID", me, "pageNum", 1, "pageSize", 10))), "fid"));
    }

    /**
     * Parses each string element of the array as a JSON object, keeping the order.
     */
    private static JSONArray stringsToObjects(JSONArray strings) throws Exception {
        JSONArray objects = new JSONArray();
        for (int i = 0; i < strings.length(); i++) {
            objects.put(new JSONObject(strings.getString(i)));
        }
        return objects;
    }

    @Test
    public void customerService() throws Exception {
        login("mm-kefu");
        // No initDialogs is called here, yet the insert succeeds and both fixed dialogs exist
        // afterwards.
        assertEquals(OK, async("addkefuyouyou", json("msgID", "k1", "dialogID", KEFU, "userName", "A", "createDateTime", "2026-01-01")));
        assertEquals("the fixed dialogs are created when missing", OK, async("IsDialog", json("dialogID", KEFU)));
        assertEquals(OK, async("IsDialog", json("dialogID", NEWS)));
        assertEquals(OK, async("addkefuyouyou", json("msgID", "k2", "dialogID", KEFU, "userName", "B", "createDateTime", "2026-01-02")));

        // pageNum and pageSize are passed as strings here and are still accepted.
        JSONArray kefu = list("selectKefu", json("dialogID", KEFU, "pageNum", "1", "pageSize", "10"));
        // Newest createDateTime comes first, k2 then k1; stored rows carry status "0" though none
        // was passed.
        assertEquals("k2,k1", ids(kefu, "msgID"));
        assertEquals("0", kefu.getJSONObject(0).getString("status"));
        assertEquals(OK, async("deleteKefuyouyou", json("userID", me, "dialogID", KEFU)));
        assertEquals("[]", sync("selectKefu", json("dialogID", KEFU)));
    }

    @Test
    public void newsItems() throws Exception {
        login("mm-yoyo");
        for (String id : new String[] {"n1", "n2", "n3"}) {
            assertEquals(OK, async("addYoYoNews", json("newsID", id, "dialogID", NEWS, "newsType", "1", "newsTitle", "main " + id)));
        }
        for (String id : new String[] {"c1", "c2"}) {
            // Child items with newsType "2" point at n1 through mainNewsID and are left out of
            // selectYoYoNews.
            assertEquals(OK, async("addYoYoNews", json("newsID", id, "dialogID", NEWS, "newsType", "2", "mainNewsID", "n1")));
        }
        assertEquals(OK, async("IsDialog", json("dialogID", NEWS)));
        // Paged newest first, with each page in insertion order: three items with pageSize 2 give
        // n2,n3 on page 1 and n1 on page 2.
        assertEquals("n2,n3", ids(list("selectYoYoNews", json("dialogID", NEWS, "pageNum", 1, "pageSize", 2)), "newsID"));
        assertEquals("n1", ids(list("selectYoYoNews", json("dialogID", NEWS, "pageNum", 2, "pageSize", 2)), "newsID"));
        assertEquals("c1,c2", ids(list("selectYoYoNewsWithMain", json("mainNewsID", "n1")), "newsID"));

        // deleteYoYoNews on the dialog also removes the child items.
        assertEquals(OK, async("deleteYoYoNews", json("dialogID", NEWS)));
        assertEquals("[]", sync("selectYoYoNews", json("dialogID", NEWS, "pageNum", 1, "pageSize", 2)));
        assertEquals("[]", sync("selectYoYoNewsWithMain", json("mainNewsID", "n1")));
    }

    @Test
    public void noticesAndNews() throws Exception {
        login("mm-notice");
        for (String id : new String[] {"a1", "a2", "a3"}) {
            assertEquals(OK, async("addNotice", json("noticeID", id, "noticeTitle", "title " + id, "status", "0")));
        }
        assertEquals("title a2", one("selectNotice", json("noticeID", "a2")).getString("noticeTitle"));
        assertEquals("\"\"", sync("selectNotice", json("noticeID", "none")));
        // Paged as with the news items: the last two inserted on page 1, and a1 alone on page 2.
        assertEquals("a2,a3", ids(list("selectAllNotice", json("pageNum", 1, "pageSize", 2)), "noticeID"));
        assertEquals("a1", ids(list("selectAllNotice", json("pageNum", 2, "pageSize", 2)), "noticeID"));
        assertEquals("0", sync("isRead", json("upType", "notice", "upID", "a1")));
        // updateStatus reads "uptype" and "UPID", while isRead reads "upType" and "upID"; each key
        // must be spelled exactly as shown.
        assertEquals(OK, async("updateStatus", json("uptype", "notice", "UPID", "a1")));
        assertEquals("1", sync("isRead", json("upType", "notice", "upID", "a1")));
        assertEquals(OK, async("deleteNotice", json("noticeID", "a2")));
        assertEquals("a1,a3", ids(list("selectAllNotice", json("pageNum", 1, "pageSize", 5)), "noticeID"));

        assertEquals(OK, async("addNews", json("newsID", "n1", "newsTitle", "N1", "newsPic", "n1.png", "newsType", "1", "status", "0")));
        assertEquals(OK, async("addNews", json("newsID", "n2", "newsTitle", "N2", "newsPic", "n2.png", "newsType", "1", "status", "0")));
        assertEquals("n1.png", one("selectNews", json("newsID", "n1")).getString("newsPic"));
        JSONArray news = list("selectAllNews", json("newsType", "1", "pageNum", 1, "pageSize", 10));
        assertEquals("n1,n2", ids(news, "newsID"));
        assertEquals("n2.png", news.getJSONObject(1).getString("newsPic"));
        // Without newsType, selectAllNews answers "0" instead of a list.
        assertEquals("0", sync("selectAllNews", json("pageNum", 1, "pageSize", 10)));

        assertEquals(OK, async("updateStatus", json("uptype", "news", "UPID", "n1")));
        assertEquals("1", sync("isRead", json("upType", "news", "upID", "n1")));
        // While n2 is still unread the answer is "0"; once n2 is deleted, with n1 already read, it
        // turns to "1".
        assertEquals("0", sync("isHaveNoRead", json("upType", "news", "newsType", "1")));
        assertEquals(OK, async("deleteNews", json("newsID", "n2")));
        assertEquals("1", sync("isHaveNoRead", json("upType", "news", "newsType", "1")));
    }

    @Test
    public void circles() throws Exception {
        login("mm-circle");
        assertEquals(OK, async("addCircle", json("circleId", "c1", "circleName", "Circle 1", "dialogID", "dc", "circlepic", "c1.png")));
        assertEquals(OK, async("addCircle", json("circleId", "c2", "circleName", "Circle 2", "dialogID", "dc")));
        JSONArray circles = list("selectCircle", json());
        assertEquals("c1,c2", ids(circles, "circleId"));
        assertEquals("c1.png", circles.getJSONObject(0).getString("circlepic"));
        // selectCircleWithID reads the id under "QZID", while deleteCircle reads it under "QzID".
        assertEquals("Circle 2", one("selectCircleWithID", json("userID", me, "QZID", "c2")).getString("circleName"));
        assertEquals("\"\"", sync("selectCircleWithID", json("userID", me, "QZID", "none")));
        assertEquals(OK, async("deleteCircle", json("userID", me, "QzID", "c1")));
        assertEquals("c2", ids(list("selectCircle", json()), "circleId"));
    }

    @Test
    public void blacklist() throws Exception {
        login("mm-black");
        friend("b1", "Bad", "");
        friend("b2", "Good", "");
        // The blacklist row copies the friend's stored nickName; the nickName passed here is not
        // kept.
        assertEquals(OK, async("addBlackUser", json("userID", "b1", "nickName", "ignored")));
        assertEquals("b2", ids(list("selectAllFriends", json("userID", me)), "userID"));
        JSONArray black = list("selectAllBlackUser", json());
        assertEquals("b1", ids(black, "userID"));
        assertEquals("nick-b1", black.getJSONObject(0).getString("nickName"));

        assertEquals(OK, async("removeBlackUserWithID", json("userID", "b1")));
        assertEquals("[]", sync("selectAllBlackUser", json()));
        JSONArray friends = list("selectAllFriends", json("userID", me));
        // Removing b1 from the blacklist puts it back among the friends after b2, with its remark
        // replaced by a fixed text.
        assertEquals("b2,b1", ids(friends, "userID"));
        assertEquals("黑名单用户", friends.getJSONObject(1).getString("remark"));
    }

    @Test
    public void projectPackages() throws Exception {
        login("mm-project");
        assertEquals(OK, async("addMsgPackage", json("projectId", "p1", "projectTitle", "Plan", "projectInfo", "info")));
        assertEquals(OK, async("addMsgPackage", json("projectId", "p2", "projectTitle", "Other")));
        // Written under "projectId" but looked up under "projectID"; an unknown id answers "\"\"".
        assertEquals("Plan", one("selectMsgPackage", json("projectID", "p1")).getString("projectTitle"));
        assertEquals("\"\"", sync("selectMsgPackage", json("projectID", "none")));
    }
}
