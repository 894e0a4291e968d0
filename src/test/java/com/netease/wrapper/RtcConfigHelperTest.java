/*
 * Checks RtcConfigHelper: the permission list it returns as JSON array text, and how it maps an
 * object with cid and a nested dispatch string onto RtcConfig fields. The last case covers a
 * dispatch that does not parse.
 */
package com.netease.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.netease.nrtc.engine.rawapi.RtcConfig;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtcConfigHelperTest {
    @Test
    public void checkPermissionListsWhatIsStillToGrant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONArray missing = new JSONArray(RtcConfigHelper.CheckPermission(app));
        // Order follows IRtcEngine's permission list: record audio first, then camera.
        assertEquals(2, missing.length());
        assertEquals(Manifest.permission.RECORD_AUDIO, missing.getString(0));
        assertEquals(Manifest.permission.CAMERA, missing.getString(1));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // With both granted, nothing is missing and the text is the empty array.
        assertEquals("[]", RtcConfigHelper.CheckPermission(app));
    }

    @Test
    public void fullJsonFillsEveryField() {
        RtcConfig config = new RtcConfig();
        // turnaddrs [[t1,t2],[],[t3]] yields turn [[t1,t2],[t3]], with the empty group dropped;
        // proxyaddrs is copied as it stands.
        RtcConfigHelper.SetRtcConfigByJson(config, "{\"cid\":123,\"dispatch\":"
                + "\"{\\\"turnaddrs\\\":[[\\\"t1\\\",\\\"t2\\\"],[],[\\\"t3\\\"]],"
                + "\\\"proxyaddrs\\\":[\\\"p1\\\",\\\"p2\\\"]}\"}");
        assertEquals(123L, config.channel);
        // The token is the cid's decimal text as bytes: 123 gives "123".
        assertArrayEquals("123".getBytes(), config.encryptToken);
        // None of these three come from the JSON; the helper sets encrypt_type 0 and both user
        // types 2 on its own.
        assertEquals(0, config.encrypt_type);
        assertEquals(2, config.userType);
        assertEquals(2, config.peerUserType);
        assertEquals(List.of(List.of("t1", "t2"), List.of("t3")), config.turn);
        assertEquals(List.of("p1", "p2"), config.proxy);
    }

    @Test
    public void dispatchThatIsNoJsonLeavesTurnAndProxyEmpty() {
        RtcConfig config = new RtcConfig();
        // The cid is still applied when dispatch is not JSON.
        RtcConfigHelper.SetRtcConfigByJson(config, "{\"cid\":7,\"dispatch\":\"not json\"}");
        assertEquals(7L, config.channel);
        assertArrayEquals("7".getBytes(), config.encryptToken);
        // turn and proxy become empty lists, not null, else isEmpty would throw.
        assertTrue(config.turn.isEmpty());
        assertTrue(config.proxy.isEmpty());
    }
}
