/*
 * Calls HttpRequest and AppParamsUtil directly, with no activity, against the shared
 * BackendServer. Each asynchronous call writes its reply into a one-element array through
 * Backend.callback, and await polls until that slot is filled. Before and after every test, the
 * server's app version goes back to 1.0.0 and preferences are cleared. As a result no token
 * carries over, and the user-info call goes out logged out.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belvonia.http.HttpRequest;
import com.belvonia.model.AppVersion;
import com.belvonia.model.BaseData;
import com.belvonia.model.CarListBean;
import com.belvonia.model.LoginData;
import com.belvonia.model.UserInfo;
import com.belvonia.utils.AppParamsUtil;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/** The library calls (AppParamsUtil, getPhone, getCarDetailInfo) and the reply check isDataOK. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * Kept from start() so the tests can reset its app version and read its state JSON.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @Before
    @After
    public void reset() {
        server.setAppVersion("1.0.0", null);
        SPUtils.getInstance().clear();
    }

    /**
     * The slot must be null before the call, or the wait ends at once with an older reply.
     */
    private static String await(String what, String[] reply) throws Exception {
        Backend.waitUntil(what, () -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void signIsMd5OfTheValuesSortedByKeyAndAesRoundTrips() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("time", "3c");
        params.put("m", "2b");
        params.put("appid", "1a");
        // Keys inserted as time, m, appid still sign in key order appid, m, time. Their values
        // joined give 1a2b3c, and the lowercase MD5 hex of that is the expected sign.
        assertEquals(EncryptUtils.encryptMD5ToString("1a2b3c").toLowerCase(), AppParamsUtil.getEncryptSign(params));

        // A 16-character key, 128 bits as ASCII. The text includes Chinese characters, so the
        // round trip covers non-ASCII bytes.
        String key = "0123456789abcdef";
        String secret = AppParamsUtil.aesEncrypt("13800000000 张三", key);
        assertNotEquals("13800000000 张三", secret);
        assertEquals("13800000000 张三", AppParamsUtil.aesDecrypt(secret, key));
    }

    @Test
    public void getPhonePostsTheParamsToTheGivenUrl() throws Exception {
        Backend.register("13900002201", "pass1234");
        // The common parameter map for these two arguments; the login credentials are added on
        // top.
        HashMap<String, String> params = HttpRequest.getCommonalityP("auth", "login");
        params.put("mobile", "13900002201");
        params.put("password", "pass1234");
        String[] reply = new String[1];
        HttpRequest.getPhone(Config.url, params, Backend.callback(reply));
        LoginData login = GsonUtils.fromJson(await("the login", reply), LoginData.class);
        assertTrue(login.getMsg(), login.isDataOK());
        // The returned authkey must be a key of the server's tokens map, so it was issued by this
        // server.
        assertTrue("the server issued that token", JsonParser.parseString(server.stateJson()).getAsJsonObject()
                .getAsJsonObject("tokens").has(login.getData().getAuthkey()));
    }

    @Test
    public void carDetailReplyParsesIntoTheCarBean() throws Exception {
        String[] reply = new String[1];
        HttpRequest.getCarDetailInfo("1", Backend.callback(reply));
        String json = await("the car", reply);
        assertTrue(GsonUtils.fromJson(json, BaseData.class).isDataOK());
        // The data object is parsed on its own into CarListBean, apart from the reply envelope
        // checked just above.
        CarListBean car = GsonUtils.fromJson(new JSONObject(json).getJSONObject("data").toString(), CarListBean.class);
        assertEquals("1", car.getId());
        assertEquals("8.28", car.getPrice());
        assertEquals("0859-3217455", car.getPhone());
        assertFalse(car.getAllname().trim().isEmpty());
        assertEquals("急售", car.getTags().get(0).getName());
        assertEquals(3, car.getTags().size());
    }

    @Test
    public void isDataOkOnAnOkAndARefusedReply() throws Exception {
        String[] reply = new String[1];
        HttpRequest.updataApp(Backend.callback(reply));
        AppVersion version = GsonUtils.fromJson(await("the version", reply), AppVersion.class);
        assertTrue(version.isDataOK());
        assertEquals("1.0.0", version.getData().getVersion());

        // Clear the slot so await waits for the user-info reply instead of returning the version
        // reply.
        reply[0] = null;
        HttpRequest.getUserInfo(Backend.callback(reply));
        // reset cleared the token, so the server refuses this call, and isDataOK reports the
        // refusal as false.
        UserInfo refused = GsonUtils.fromJson(await("the user info", reply), UserInfo.class);
        assertFalse(refused.isDataOK());
        assertEquals("请先登录", refused.getMsg());
    }
}
