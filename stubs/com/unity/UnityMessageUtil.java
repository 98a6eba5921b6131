/*
 * Stand-in for the Unity engine's message bridge to the game. The game is not part of this build,
 * so each message that the app sends to a game object is kept, in order, and logged.
 */
package com.unity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityMessageUtil {
    private static final List<String> sMessages = new ArrayList<>();

    public static void sendMessage(String gameObject, String method, String arg) {
        String message = gameObject + "." + method + "(" + arg + ")";
        synchronized (sMessages) {
            sMessages.add(message);
        }
        Log.i("UnityMessageUtil", message);
    }

    /**
     * The messages sent so far as "object.method(arg)", oldest first.
     */
    public static List<String> getMessages() {
        synchronized (sMessages) {
            return new ArrayList<>(sMessages);
        }
    }
}
