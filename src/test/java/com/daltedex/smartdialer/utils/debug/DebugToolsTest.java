/*
 * Robolectric tests for four debug tools: the main-looper monitor, which times messages through
 * the looper's logging Printer; the crash writer, which saves a stack trace to external storage or
 * to preferences; the app's default uncaught-exception handler; and the telephony helper. Each
 * test runs under a GameServerRule, which points NetHandler.SERVER_SETTING at its server so that
 * stat uploads can be read back. Looper messages are faked by calling the installed Printer with
 * the dispatch and finish lines that Looper logs.
 */
package com.daltedex.smartdialer.utils.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Printer;

import com.daltedex.base.loopermonitor.LooperMonitor;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.smartdialer.tools.TPTelephonyManager;
import com.daltedex.testing.GameServerRule;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    /**
     * Holds each throwable passed to the handler from installPreviousHandler; it is static and
     * shared by every test, and anUncaughtCrashIsStoredAndHandedOn expects exactly its own crash
     * in it.
     */
    private static final List<Throwable> handedOn = new ArrayList<>();

    @BeforeClass
    public static void installPreviousHandler() {
        // Set once before any test, so this lambda is the default handler that the app's crash
        // handler is expected to pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
    }

    private static Printer printer() {
        // Looper.setMessageLogging stores the Printer in this private field; null means no monitor
        // is attached.
        return ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging");
    }

    /**
     * Looper logs a >>>>> line before a dispatch and a <<<<< line after it, and the monitor times
     * the gap between the two. The sleep runs inside this method, so a stack sampled during it
     * names DebugToolsTest.message.
     */
    private static void message(long millis) throws InterruptedException {
        printer().println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
        Thread.sleep(millis);
        printer().println("<<<<< Finished to Handler (android.os.Handler) {1} null");
    }

    @Test
    public void theMonitorTimesMainLooperMessagesAndWritesPendingPrefs() throws Exception {
        assertTrue(MonitorHandler.getInst().hasInitialized());
        // The write comes from a thread other than the main one, so PrefUtil returns it at once,
        // but it is absent from the preferences file until a main-looper message passes.
        Thread writer = new Thread(() -> PrefUtil.setKey("monitor_probe", 42));
        writer.start();
        writer.join();
        assertEquals(42, PrefUtil.getKeyInt("monitor_probe", 0));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE).contains("monitor_probe"));

        // A 400 ms message counts as a lag: the pending write lands, and looper_lag.log gets an
        // INAPP entry whose stack shows the sleeping frame.
        message(400);
        assertEquals(42, RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE).getInt("monitor_probe", 0));
        Object config = ReflectionHelpers.getStaticField(MonitorHandler.class, "sConfig");
        File lagLog = new File((String) ReflectionHelpers.getField(config, "mWorkspaceDirPath"), "looper_lag.log");
        String lags = new String(Files.readAllBytes(lagLog.toPath()), StandardCharsets.UTF_8);
        assertTrue(lags, lags.contains("INAPP lag of"));
        assertTrue(lags.contains("DebugToolsTest.message"));

        // Once the first dump exists, two short messages check that an already pending dump is not
        // scheduled again: mLastDumpMsgTime is unchanged 200 ms later.
        GameServerRule.until(() -> (long) ReflectionHelpers.getField(MonitorHandler.getInst(), "mFirstDumpTime") != 0);
        message(0);
        assertTrue(ReflectionHelpers.<Boolean>getField(MonitorHandler.getInst(), "mHasPendingDumpMsg"));
        long lastDump = ReflectionHelpers.getField(MonitorHandler.getInst(), "mLastDumpMsgTime");
        message(0);
        Thread.sleep(200);
        assertEquals(lastDump, (long) ReflectionHelpers.getField(MonitorHandler.getInst(), "mLastDumpMsgTime"));
    }

    @Test
    public void aPauseWaitsTenSecondsForAResume() {
        MonitorHandler monitor = MonitorHandler.getInst();
        // A pause detaches the Printer only if no resume follows within ten seconds: 9 s plus a
        // resume and 5 more seconds leave it attached, while 10 s detach it, and resume reattaches
        // it at once.
        monitor.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        monitor.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(printer());
        monitor.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(printer());
        monitor.resume();
        assertNotNull(printer());

        // A null frame counts as SYSTEM, a class in the app's package as INAPP, an rx class as
        // INAPP_WILDCARD, and android.os as SYSTEM.
        assertEquals(LooperMonitor.METHOD_TYPE.SYSTEM, monitor.getMethodType(null));
        assertEquals(LooperMonitor.METHOD_TYPE.INAPP, monitor.getMethodType(new StackTraceElement("com.daltedex.A", "a", null, 1)));
        assertEquals(LooperMonitor.METHOD_TYPE.INAPP_WILDCARD, monitor.getMethodType(new StackTraceElement("rx.Observable", "b", null, 1)));
        assertEquals(LooperMonitor.METHOD_TYPE.SYSTEM, monitor.getMethodType(new StackTraceElement("android.os.Looper", "c", null, 1)));
    }

    @Test
    public void aCrashIsWrittenWithItsCauseChainOrStoredAndRecorded() throws Exception {
        Throwable crash = new IllegalStateException("outer", new IllegalArgumentException("inner"));
        Thread thread = new Thread("worker");
        // The SD write needs the storage state reported as mounted and its directory present; the
        // file is named after the timestamp argument.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        assertTrue(TCrash.saveCrashStackToSD(thread, crash, 1234L));
        String text = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "TouchPal_1234.crashlog").toPath()), StandardCharsets.UTF_8);
        // The text is the timestamp, then the thread id and name, then a Cause and a Message line
        // for each link of the chain, with Cause: null for the innermost one.
        assertTrue(text.startsWith("TimeStamp = 1234\n\nThread: Id = " + thread.getId() + ". Name = worker\n\n"));
        assertTrue(text.contains("Cause: java.lang.IllegalArgumentException: inner\n\nMessage: outer\n\n"));
        assertTrue(text.contains("Cause: null\n\nMessage: inner\n\n"));
        assertTrue(text.contains("DebugToolsTest.aCrashIsWrittenWithItsCauseChainOrStoredAndRecorded"));

        // Two failing cases: storage unmounted, and a directory already at the path the 1236 file
        // would take.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(TCrash.saveCrashStackToSD(thread, crash, 1235L));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "TouchPal_1236.crashlog").mkdirs();
        assertFalse(TCrash.saveCrashStackToSD(thread, crash, 1236L));

        // The preference copy keeps both stack traces and sets HAS_CRASH_KEY, and the next
        // realTimeSend uploads a crash_message stat.
        TCrash.saveCrashStackToPref(thread, crash, 1237L);
        String stored = PrefUtil.getKeyString(TCrash.CRASH_LOG_KEY, "");
        assertTrue(stored.contains("java.lang.IllegalStateException: outer\n"));
        assertTrue(stored.contains("java.lang.IllegalArgumentException: inner\n"));
        assertTrue(PrefUtil.getKeyBoolean(TCrash.HAS_CRASH_KEY, false));
        StatRecorder.realTimeSend();
        assertTrue(server.uploads(1).contains("crash_message"));
        // A null thread gives an empty string.
        assertEquals("", TCrash.parseCrashContentToString(null, crash, 1L));
    }

    @Test
    public void anUncaughtCrashIsStoredAndHandedOn() {
        Throwable crash = new IllegalStateException("uncaught");
        // The app's handler must store the crash and then pass it on to the handler from
        // installPreviousHandler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), crash);
        assertTrue(PrefUtil.getKeyBoolean(TCrash.HAS_CRASH_KEY, false));
        assertTrue(PrefUtil.getKeyString(TCrash.CRASH_LOG_KEY, "").contains("java.lang.IllegalStateException: uncaught\n"));
        assertEquals(List.of(crash), handedOn);
    }

    @Test
    public void theTelephonyHelperAnswersFromItsFakesPerSlotAndTheDevice() {
        // getNetworkCountryIso returns CN here unless a slot's tel_network_fake flag is set, in
        // which case that slot's fake country is returned.
        TPTelephonyManager telephony = TPTelephonyManager.getInstance();
        assertSame(telephony, TPTelephonyManager.getInstance());
        assertEquals("CN", telephony.getNetworkCountryIso());
        PrefUtil.setKey("tel_network_fake", true);
        PrefUtil.setKey("tel_network_fake_country", "jp");
        PrefUtil.setKey("tel_network_fake_2", true);
        PrefUtil.setKey("tel_network_fake_country_2", "kr");
        assertEquals("jp", telephony.getNetworkCountryIso());
        assertEquals("kr", telephony.getNetworkCountryIso(TPTelephonyManager.SLOT_TWO));
        // SLOT_BOTH answers with the first slot's fake, jp.
        assertEquals("jp", telephony.getNetworkCountryIso(TPTelephonyManager.SLOT_BOTH));
        PrefUtil.setKey("tel_network_fake", false);
        assertEquals("CN", telephony.getNetworkCountryIso());

        // reset drops the singleton, so the next getInstance reads the shadowed device again;
        // without READ_PHONE_STATE the id is null.
        TPTelephonyManager.reset();
        TelephonyManager device = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(device).setDeviceId("861234567890123");
        assertEquals("861234567890123", TPTelephonyManager.getInstance().getDeviceId());
        shadowOf(device).setReadPhoneStatePermission(false);
        assertNull(TPTelephonyManager.getInstance().getDeviceId());
    }
}
