/*
 * Boots the app's launcher activity inside Robolectric and resolves it from the manifest the same
 * way the system does. It then lets the main looper run three seconds of simulated time so startup
 * work settles. Finally it dumps the visible view tree as indented text and renders the decor view
 * to a PNG under target.
 */
package com.daltedex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.testing.GameServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way Android does, under Robolectric, Android's host here: the launcher
 * activity from the manifest, with TPApplication, pointed at the game-server stand-in on 127.0.0.1
 * (GameServerRule), whose URL it prints. Prints what the screen shows and writes a screenshot.
 * Not part of the test run: mvn -B test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {
    /**
     * JUnit applies this rule around each test, so the server is already running when launch()
     * reads its URL.
     */
    @Rule
    public GameServerRule server = new GameServerRule();

    @Test
    public void launch() throws Exception {
        System.out.println("game server stand-in: " + server.server().url());
        Application app = RuntimeEnvironment.getApplication();
        // Restricting the intent to this app's package means only this app's own manifest entry
        // can match, not another installed launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // activityInfo.name is the fully qualified class name, which is why it can go straight
        // into Class.forName below.
        String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // asSubclass throws ClassCastException if the resolved class is not an Activity. setup()
        // takes it through create, start, resume and visible, and passing the launcher intent
        // gives the activity the same intent a home-screen tap would.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        // Robolectric's paused main looper does not run posted or delayed tasks by itself. Idling
        // for 3 seconds runs everything due in that window before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View root = activity.getWindow().getDecorView();
        System.out.println(app.getClass().getSimpleName() + " started " + name + ":");
        print(root, "  ");

        // EXACTLY specs at the display size make the decor view fill the screen whatever its own
        // layout params ask. Layout must follow measure, or getWidth() stays 0 and createBitmap
        // would throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a bitmap-backed Canvas yields real pixels only because the class runs in
        // NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File screenshot = new File("target/launch-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + screenshot.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, adding two spaces of indent per tree level and quoting the
     * text of TextViews. The early return on a non-VISIBLE view also skips its whole subtree, so
     * children of a GONE or INVISIBLE parent never print.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
