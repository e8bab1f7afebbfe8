/*
 * Pins down, under Robolectric with a plain Application, what the app's core helpers promise:
 * preference defaults and round trips, the saved server host, short count labels, MD5 request
 * signing, a once-per-interval gate run on the shadow clock, bitmap fitting, and emoji refusal.
 * Each test calls the helpers directly, with no activity or server.
 */
package com.baidu.dsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.dsocial.basicapi.bitmap.BitmapUtils;
import com.baidu.dsocial.basicapi.collection.CountFormatter;
import com.baidu.dsocial.basicapi.collection.DigestUtils;
import com.baidu.dsocial.basicapi.collection.IntervalTimer;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.text.EmojiChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The rules of the core helpers that the app's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreRulesTest {

    /**
     * ConfigPrefs and AppConfig both store through this application context, which is how a second
     * AppConfig built on it can read what the first one saved.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configPrefsRoundTripWithDefaults() {
        // Before anything is put, each getter hands back the default it was given.
        assertEquals(-1, ConfigPrefs.getInt(context, "is_register", -1));
        assertTrue(ConfigPrefs.getBoolean(context, "user_guide", true));
        assertEquals("back", ConfigPrefs.getString(context, "camera_facing", "back"));

        ConfigPrefs.putInt(context, "is_register", 1);
        ConfigPrefs.putBoolean(context, "user_guide", false);
        ConfigPrefs.putString(context, "camera_facing", "front");
        assertEquals(1, ConfigPrefs.getInt(context, "is_register", -1));
        assertFalse(ConfigPrefs.getBoolean(context, "user_guide", true));
        assertEquals("front", ConfigPrefs.getString(context, "camera_facing", "back"));

        // Once a key is removed, the getter falls back to the given default again.
        ConfigPrefs.remove(context, "is_register");
        assertEquals(-1, ConfigPrefs.getInt(context, "is_register", -1));
    }

    @Test
    public void hostDefaultsToStubServerAndIsKeptForTheNextStart() {
        AppConfig config = new AppConfig(context);
        assertEquals("localhost:8360", config.getHost());
        assertEquals("http://localhost:8360", config.getBaseUrl());

        config.setHost("localhost:9000");
        assertEquals("http://localhost:9000", config.getBaseUrl());
        // A fresh AppConfig on the same context reads the host set above, so setHost outlasts the
        // object that made it.
        assertEquals("localhost:9000", new AppConfig(context).getHost());
    }

    @Test
    public void countFormatterThresholds() {
        assertEquals("1", CountFormatter.formatCount(1));
        assertEquals("999", CountFormatter.formatCount(999));
        assertEquals("1k", CountFormatter.formatCount(1000));
        // The one decimal is cut, not rounded: 1299 is 1.299k and shows as 1.2k, just as 999999
        // stays 999.9k rather than becoming 1m.
        assertEquals("1.2k", CountFormatter.formatCount(1299));
        assertEquals("999.9k", CountFormatter.formatCount(999999));
        assertEquals("1m", CountFormatter.formatCount(1000000));
        assertEquals("12.3m", CountFormatter.formatCount(12345678));
    }

    @Test
    public void requestSignIsLowercaseMd5Hex() {
        // These are the standard MD5 results for the empty string and "abc", so toHex must give
        // plain MD5 in lowercase hex.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", DigestUtils.toHex(DigestUtils.digestString("", 0)));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.toHex(DigestUtils.digestString("abc", 0)));
    }

    @Test
    public void intervalTimerPassesOncePerInterval() {
        IntervalTimer timer = new IntervalTimer(2000L);
        assertTrue(timer.tick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        // At 1500 ms into the 2000 ms interval, the tick is refused.
        assertFalse(timer.tick());
        // a refused tick does not restart the interval
        assertEquals(500, timer.remainingMillis());
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // At 2000 ms after the first pass it passes again, and the full interval starts over.
        assertTrue(timer.tick());
        assertEquals(2000, timer.remainingMillis());
    }

    @Test
    public void portraitWiderThanItsTargetFitsByWidth() {
        // Wider than the target, though shorter, so the width decides the scale.
        Bitmap fitted = BitmapUtils.scaleAndRotate(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 200, 1000, 0);
        assertEquals(200, fitted.getWidth());
        // Scale is 200/300, so the height is 400 × 2/3 ≈ 266.7, cut to 266; the 1000 height limit
        // never binds.
        assertEquals(266, fitted.getHeight());
    }

    @Test
    public void emojiIsRefusedAndChineseTextAccepted() {
        assertTrue(EmojiChecker.isAllowed("医生"));
        assertTrue(EmojiChecker.isAllowed("ab"));
        // A character outside the Basic Multilingual Plane, written as a surrogate pair.
        assertFalse(EmojiChecker.isAllowed("\uD83D\uDE00"));
        // A single BMP symbol followed by a variation selector, so the check is not only about
        // surrogate pairs.
        assertFalse(EmojiChecker.isAllowed("\u2764\uFE0F"));
    }
}
