package com.daltedex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltedex.dialer.base.baseutil.net.NetHandler;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/** Runs the game-server stand-in for a test, with the app pointed at it. */
public class GameServerRule extends ExternalResource {
    private GameServer server;

    @Override
    protected void before() throws IOException {
        server = GameServer.start();
        System.setProperty(NetHandler.SERVER_SETTING, server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(NetHandler.SERVER_SETTING);
    }

    public GameServer server() {
        return server;
    }

    /** Waits, running the main looper 20 ms at a time, until condition holds; fails after 250 rounds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    /** The usage uploads received so far, joined, once there are count of them. */
    public String uploads(int count) {
        until(() -> server.usageUploads().size() >= count);
        List<String> uploads = server.usageUploads();
        return String.join("\n", uploads);
    }
}
