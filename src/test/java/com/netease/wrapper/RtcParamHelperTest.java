/*
 * Checks that each RtcParamHelper setter stores its typed value under the key in RtcParameters,
 * and that its support checks answer for a key in RtcParameters' table and one outside it.
 */
package com.netease.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.engine.rawapi.RtcParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtcParamHelperTest {
    private final RtcParamHelper helper = new RtcParamHelper();

    @Test
    public void settersPutTypedValues() {
        RtcParameters params = new RtcParameters();
        Object object = new Object();
        helper.setInt(params, "i", 5);
        helper.setFloat(params, "f", 1.5f);
        helper.setString(params, "s", "text");
        helper.setBoolean(params, "b", true);
        helper.setObject(params, "o", object);
        // assertEquals uses equals, so a value boxed as Long or another type would fail even if it
        // equals 5.
        assertEquals(Integer.valueOf(5), params.get("i"));
        assertEquals(Float.valueOf(1.5f), params.get("f"));
        assertEquals("text", params.get("s"));
        assertEquals(Boolean.TRUE, params.get("b"));
        // assertSame shows the object itself is stored, not a copy.
        assertSame(object, params.get("o"));
    }

    @Test
    public void supportChecksAnswerForKnownAndUnknownKeys() {
        // audio.quality is writable but not changeable during a call; an unknown key gets false
        // from both checks rather than an exception.
        assertTrue(helper.writeSupported("audio.quality"));
        assertFalse(helper.runTimeSupported("audio.quality"));
        assertFalse(helper.writeSupported("no.such.key"));
        assertFalse(helper.runTimeSupported("no.such.key"));
    }
}
