/*
 * Formats a thrown exception and every cause below it as text, with one of two outputs. The first
 * writes a file to external storage. The second stores the text in preferences with a crash flag
 * and also records it as a stat. Both outputs start with the timestamp and the thread's id and
 * name, then list each level of the cause chain with its stack frames.
 */
package com.daltedex.smartdialer.utils.debug;

import android.os.Environment;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class TCrash {

    /**
     * Preference keys written by saveCrashStackToPref.
     */
    public final static String CRASH_LOG_KEY = "touchpal_crashlog";
    public final static String HAS_CRASH_KEY = "touchpal_hascrash";
    public final static String CRASH_TIMER_START_POINT = "crash_timer_start_point";

    /**
     * Returns false if storage is not mounted or if opening, writing or closing fails. Otherwise
     * it returns true. The file is named from the timestamp, so 1000 gives
     * "TouchPal_1000.crashlog" in the storage root.
     */
    public static boolean saveCrashStackToSD(Thread t, Throwable e, long timeStamp) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File crashFile = new File(sdCardDir, "TouchPal_" + timeStamp + ".crashlog");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(crashFile);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return false;
            }
            OutputStreamWriter osw = null;
            try {
                osw = new OutputStreamWriter(fos, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                return false;
            }
            try {
                osw.write("TimeStamp = " + timeStamp + "\n\n");

                if (t != null) {
                    osw.write("Thread: Id = " + t.getId() + ". Name = " + t.getName() + "\n\n");
                }

                // Each pass writes the current level's cause and message, then its frames. It then
                // moves down to the cause until there is none.
                do {
                    osw.write("Cause: " + e.getCause() + "\n\n");
                    osw.write("Message: " + e.getMessage() + "\n\n");
                    StackTraceElement[] trace = e.getStackTrace();
                    for (StackTraceElement traceElement : trace) {
                        // Null frames in the array are skipped.
                        if (traceElement != null) {
                            osw.write(traceElement.toString() + "\n");
                        }
                    }
                    e = e.getCause();
                } while (e != null);

            } catch (IOException e1) {
                e1.printStackTrace();
                return false;
            } finally {
                try {
                    // Closing runs on both success and write failure. An error while closing also
                    // makes the method return false.
                    osw.close();
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Does nothing unless both the thread and the throwable are non-null. The flag, log text and
     * timer reset are written before the stat is recorded.
     */
    static void saveCrashStackToPref(Thread t, Throwable e, long timeStamp) {
        if (t != null && e != null) {
            String crashContent = parseCrashContentToString(t, e, timeStamp);
            PrefUtil.setKey(HAS_CRASH_KEY, true);
            PrefUtil.setKey(CRASH_LOG_KEY, crashContent);
            PrefUtil.setKey(CRASH_TIMER_START_POINT, 0L);
            StatRecorder.record("path_crash", "crash_message", crashContent);
        }
    }

    static String parseCrashContentToString(Thread t, Throwable e, long timeStamp) {
        // Returns an empty string when either input is null, matching the guard in
        // saveCrashStackToPref.
        if (t == null || e == null) return "";

        StringBuffer buf = new StringBuffer();
        buf.append("TimeStamp = " + timeStamp + "\n\n");
        buf.append("Thread: Id = " + t.getId() + ". Name = " + t.getName() + "\n\n");

        do {
            // toString gives the class name, followed by the message when there is one, as the
            // header for each level.
            buf.append(e.toString() + "\n");
            StackTraceElement[] trace = e.getStackTrace();
            for (StackTraceElement traceElement : trace) {
                if (traceElement != null) {
                    buf.append(traceElement.toString() + "\n");
                }
            }
            // A blank line separates one cause level from the next.
            buf.append("\n");
            e = e.getCause();
        } while (e != null);

        return buf.toString();
    }

}
