/*
 * Tests NetHandler against the local GameServer from GameServerRule. It covers services built by
 * createService, the raw postRequest call, a user agent read from preferences, and the ad-duration
 * call, which runs after a login. It also checks that a build without the debuggable flag logs
 * nothing that contains the login token, and that UnwrapTransformer turns an answer without
 * success into a NetworkRequestError.
 */
package com.daltedex.smartdialer.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.ConfigInfo;
import com.daltedex.smartdialer.retrofit.model.NetworkRequestError;
import com.daltedex.smartdialer.retrofit.model.UnwrapTransformer;
import com.daltedex.smartdialer.retrofit.service.TreasureService;
import com.daltedex.testing.GameServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import gameserver.GameServer;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class NetHandlerTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    @Test
    public void servicesPostsUserAgentAndAdDurationReachTheServer() {
        // toBlocking().single() waits for the one response. A result code of 2000 is what the
        // server returns for success, and the JSON URL points back at the test server, which shows
        // that requests went there.
        BaseResponse<ConfigInfo> config = NetHandler.createService(TreasureService.class)
                .getTreasureConfig("token", 0, "sheshou_zhuanpan").toBlocking().single();
        assertEquals(2000, config.resultCode);
        assertEquals(server.server().url() + GameServer.TREASURE_CONFIG_PATH, config.result.getJsonUrl());

        // The answer is also passed as the assertion message, so a failure prints the server's
        // body.
        String answer = NetHandler.postRequest(server.server().url() + "/yellowpage_v3/usage/upload", "{\"records\":[]}");
        assertTrue(answer, answer.contains("2000"));
        assertEquals(1, server.server().usageUploads().size());

        // With no webview_user_agent preference stored, the user agent is the empty string; once
        // stored, it is returned unchanged.
        assertEquals("", NetHandler.getUserAgent());
        PrefUtil.setKey("webview_user_agent", "MatrixArcher/1.0");
        assertEquals("MatrixArcher/1.0", NetHandler.getUserAgent());

        AccountUtil.login("token-1", "archer");
        BaseResponse<JsonObject> duration = NetHandler.getInst().fetchAdDuration().toBlocking().single();
        assertEquals(2000, duration.resultCode);
        assertEquals(30, duration.result.get("duration").getAsInt());
    }

    @Test
    public void aReleaseBuildLogsNoAdRequest() {
        List<String> logged = new ArrayList<>();
        // Collects every message logged to the logger named after OkHttpClient.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        try {
            // The debuggable flag is cleared before the stored instance is reset, so the next
            // getInst builds its client under release settings rather than reusing one built
            // earlier.
            RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
            ReflectionHelpers.setStaticField(NetHandler.class, "sInst", null);
            AccountUtil.login("token-1", "archer");
            assertEquals(2000, NetHandler.getInst().fetchAdDuration().toBlocking().single().resultCode);
        } finally {
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        }
        // No logged message may contain the login token; the whole log is used as the failure
        // message.
        assertFalse(logged.toString(), logged.toString().contains("token-1"));
    }

    @Test
    public void anAnswerWithoutSuccessIsUnwrappedIntoAnError() {
        Throwable error = NetHandler.createService(TreasureService.class)
                .getTreasureConfig("token", 0, null)
                .compose(new UnwrapTransformer<ConfigInfo>())
                .materialize().toBlocking().single().getThrowable();
        assertEquals(GameServer.BAD_REQUEST, ((NetworkRequestError) error).code);
    }
}
