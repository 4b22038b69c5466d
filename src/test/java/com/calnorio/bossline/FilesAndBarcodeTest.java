/*
 * Checks the FileManager, BarcodeManager and MsgManager plugins against real files under
 * SDCardUtils.filePath. They are called through Page the way the page would call them, and
 * downloads come from a local WebServer that setUp starts for each test and tearDown closes.
 * Asynchronous calls are expected to answer "1:1" where they succeed and "2:0" where they are
 * refused. Synchronous calls return JSON text, so an empty answer reads as "\"\"". Downloads are
 * checked with a polling helper, and QR images are read back with ZXing to compare both the
 * encoded text and the centre pixel colour.
 */
package com.calnorio.bossline;

import static com.calnorio.bossline.Page.json;
import static com.calnorio.bossline.Page.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnorio.bossline.plugin.BarcodeManager;
import com.calnorio.bossline.plugin.FileManager;
import com.calnorio.bossline.plugin.MsgManager;
import com.calnorio.bossline.plugin.UserManager;
import com.calnorio.bossline.utils.SDCardUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilesAndBarcodeTest {
    private static final byte[] BODY = "downloaded body".getBytes(StandardCharsets.UTF_8);
    private final Page page = new Page();
    private final FileManager files = new FileManager();
    private WebServer web;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server that serves BODY at /files/a.bin; a request for another
        // path, such as /files/none, is expected to fail.
        web = new WebServer("/files/a.bin", BODY);
    }

    @After
    public void tearDown() {
        web.close();
    }

    /**
     * java.io.File drops the trailing separator, so user("u", "") is the user's folder itself and
     * matches the path getRootFile returns.
     */
    private static File user(String userID, String path) {
        return new File(SDCardUtils.filePath + File.separator + userID + File.separator + path);
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, so a file still being written when the
     * call answered still passes.
     */
    private static boolean holds(File file, byte[] body) throws Exception {
        for (int i = 0; i < 250; i++) {
            if (file.isFile() && java.util.Arrays.equals(body, Files.readAllBytes(file.toPath()))) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Builds a dataType 0 request, in which the plugin handles a file by folder name, file name
     * and download URL.
     */
    private JSONObject file(String userID, String textName, String fileName, String url) throws Exception {
        return json("userID", userID, "dataType", 0, "textName", textName, "data", json("fileName", fileName, "url", url));
    }

    @Test
    public void userFoldersAndFiles() throws Exception {
        String url = web.url("/files/a.bin");
        assertEquals("1:1", page.async(files, "createFile", json("userID", "fm-user")));
        assertTrue(user("fm-user", "").isDirectory());
        assertEquals(user("fm-user", "").getPath(), text(page.sync(files, "getRootFile", json("userID", "fm-user"))));

        assertEquals("1:1", page.async(files, "createFileText", file("fm-user", "a.png", "img", url)));
        assertTrue(holds(user("fm-user", "pic/img/a.png"), BODY));
        // The stored text is the file's path relative to the user's folder, starting with a slash.
        assertEquals("/pic/img/a.png", text(page.sync(files, "getFileText", file("fm-user", "a.png", "img", ""))));

        // Read at once without holds, so this expects updateFileText to have finished the download
        // before it answers.
        assertEquals("1:1", page.async(files, "updateFileText", file("fm-user", "b.png", "icon", url)));
        assertArrayEquals(BODY, Files.readAllBytes(user("fm-user", "pic/icon/b.png").toPath()));
        // Unlike img and icon, the docs folder is placed straight under the user folder, not under
        // pic.
        assertEquals("1:1", page.async(files, "updateFileText", file("fm-user", "c.txt", "docs", url)));
        assertEquals("/docs/c.txt", text(page.sync(files, "getFileText", file("fm-user", "c.txt", "docs", ""))));
        // A download that gets no file answers "2:0" rather than "1:1".
        assertEquals("a missing download fails", "2:0", page.async(files, "updateFileText", file("fm-user", "d.txt", "docs", web.url("/files/none"))));

        assertEquals("1:1", page.async(files, "delFileText", file("fm-user", "c.txt", "docs", "")));
        assertFalse(user("fm-user", "docs/c.txt").exists());
        // After the delete, the stored text for the name is empty.
        assertEquals("\"\"", page.sync(files, "getFileText", file("fm-user", "c.txt", "docs", "")));
    }

    @Test
    public void namesThatClimbOutOfTheRootAreRefused() throws Exception {
        String url = web.url("/files/a.bin");
        // Sits beside the root folder, which is where each climbing name below would lead.
        File outside = new File(new File(SDCardUtils.filePath).getParentFile(), "escaped.txt");
        assertEquals("2:0", page.async(files, "createFile", json("userID", "..")));
        assertEquals("2:0", page.async(files, "createFileText", file("fm-climb", "../../../escaped.txt", "docs", url)));
        assertEquals("2:0", page.async(files, "updateFileText", file("fm-climb", "escaped.txt", "../..", url)));
        assertFalse(outside.exists());
        // The test makes the file itself so the refused delete has something to leave in place;
        // the final delete both cleans up and proves it survived.
        assertTrue(outside.createNewFile());
        assertEquals("2:0", page.async(files, "delFileText", file("fm-climb", "escaped.txt", "../..", "")));
        assertEquals("\"\"", page.sync(files, "getFileText", file("fm-climb", "escaped.txt", "../..", "")));
        assertTrue(outside.delete());
    }

    @Test
    public void configFiles() throws Exception {
        // dataType 1 stores the dataDic entries as key-value pairs in the named config file.
        assertEquals("1:1", page.async(files, "createFileText", json("userID", "fm-conf", "dataType", 1, "textName", "config.plist",
                "data", json("dataDic", json("isNotice", "0", "theme", "dark")))));
        assertEquals("1:1", page.async(files, "updateFileText", json("userID", "fm-conf", "dataType", 1, "textName", "user.plist",
                "data", json("dataDic", json("nickName", "Li")))));
        JSONObject config = new JSONObject(page.sync(files, "getFileText", json("userID", "fm-conf", "dataType", 1, "textName", "config.plist", "data", json())));
        assertEquals("0", config.getString("isNotice"));
        assertEquals("dark", config.getString("theme"));
        // Exactly two keys means the write added nothing beyond the given entries.
        assertEquals(2, config.length());
        assertEquals("\"Li\"", page.sync(files, "getFileTextOneValue", json("userID", "fm-conf", "textName", "user.plist", "valueName", "nickName", "data", json())));
        // A user with no config file gets an empty answer.
        assertEquals("\"\"", page.sync(files, "getFileText", json("userID", "fm-none", "dataType", 1, "textName", "config.plist", "data", json())));

        // After login, initConfig is expected to set isNotice, isShake, isVoice and phoneMode to
        // their defaults while theme keeps the earlier "dark".
        assertEquals("1:1", page.async(new UserManager(), "userLogin", json("userID", "fm-conf", "sessionID", "s")));
        assertEquals("1:1", page.async(new MsgManager(), "initConfig", json()));
        JSONObject defaults = new JSONObject(page.sync(files, "getFileText", json("userID", "fm-conf", "dataType", 1, "textName", "config.plist", "data", json())));
        assertEquals("1 1 1 0 dark", defaults.getString("isNotice") + " " + defaults.getString("isShake") + " " + defaults.getString("isVoice")
                + " " + defaults.getString("phoneMode") + " " + defaults.getString("theme"));
    }

    /**
     * Reads the PNG as ARGB ints and hands them to ZXing's QR reader, which throws if no code is
     * found.
     */
    private static String decode(File png) throws Exception {
        BufferedImage image = ImageIO.read(png);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /** Whether the middle of the saved code shows the picture's own middle colour (the icon's orange). */
    private static boolean showsPicture(File png, File picture) throws Exception {
        BufferedImage image = ImageIO.read(png);
        BufferedImage icon = ImageIO.read(picture);
        int got = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        int want = icon.getRGB(icon.getWidth() / 2, icon.getHeight() / 2);
        // Shifts 0, 8 and 16 pick blue, green and red, and alpha is not compared. A red of 250
        // against 255 differs by 5 and passes, while a difference of 9 fails.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((got >> shift & 0xff) - (want >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void qrCodesWithALocalOrDownloadedPicture() throws Exception {
        assertEquals("1:1", page.async(new UserManager(), "userLogin", json("userID", "fm-qr", "sessionID", "s")));
        BarcodeManager barcodes = new BarcodeManager();
        // The app's own icon serves both as the local picture and, later, as the downloaded one.
        String icon = new File("src/main/res/drawable/icon.png").getAbsolutePath();
        // imageDataType 0 takes imageData as a local file path.
        assertEquals("1:1", page.async(barcodes, "createBarcode", json("str", "https://example.com/u/fm-qr", "imageData", icon, "imageDataType", 0, "barcodeName", "me.png")));
        String path = text(page.sync(barcodes, "getBarcode", json("userID", "fm-qr", "barcodeName", "me.png")));
        assertEquals(user("fm-qr", "pic/barcode/me.png").getPath(), path);
        assertEquals("https://example.com/u/fm-qr", decode(user("fm-qr", "pic/barcode/me.png")));
        assertTrue("the picture in the middle", showsPicture(user("fm-qr", "pic/barcode/me.png"), new File(icon)));

        try (WebServer pictures = new WebServer("/icon.png", Files.readAllBytes(new File(icon).toPath()))) {
            // imageDataType 1 downloads the picture from a URL. The text is non-ASCII, so decoding
            // it checks the UTF-8 encoding.
            assertEquals("1:1", page.async(barcodes, "createBarcode", json("str", "群 g1", "imageData", pictures.url("/icon.png"), "imageDataType", 1, "barcodeName", "group.png")));
        }
        // The server is closed by now, so this expects the picture to have been fetched before the
        // call answered.
        assertEquals("群 g1", decode(user("fm-qr", "pic/barcode/group.png")));
        assertTrue("the downloaded picture in the middle", showsPicture(user("fm-qr", "pic/barcode/group.png"), new File(icon)));
        // A barcode name that climbs out of the user folder is refused.
        assertEquals("2:0", page.async(barcodes, "createBarcode", json("str", "x", "barcodeName", "../../../../escaped.png")));
    }

    @Test
    public void picturesAndVoiceFromOthersAreDownloaded() throws Exception {
        assertEquals("1:1", page.async(new UserManager(), "userLogin", json("userID", "fm-media", "sessionID", "s")));
        MsgManager msg = new MsgManager();
        String url = web.url("/files/a.bin");
        // A type 2 message from another user is expected to be saved under pic/img as <msgId>.png.
        assertEquals("1:1", page.async(msg, "insertOneData", json("userID", "fm-media", "msgData",
                json("dialogID", "dm", "userID", "other", "msgId", "p1", "msgType", "2", "msgBody", url))));
        // A type 3 message is expected to be saved under audio as <msgId>.amr.
        assertEquals("1:1", page.async(msg, "insertOneData", json("userID", "fm-media", "msgData",
                json("dialogID", "dm", "userID", "other", "msgId", "v1", "msgType", "3", "msgBody", url))));
        assertTrue(holds(user("fm-media", "pic/img/p1.png"), BODY));
        assertTrue(holds(user("fm-media", "audio/v1.amr"), BODY));
        // Both messages are stored in dialog dm, so its count is "2".
        assertEquals("2", page.sync(msg, "searchDataCount", json("dialogID", "dm")));
    }
}
