/*
 * Stand-in for android-gif-drawable's GifDrawable. Its GIF decoder is a native library built for
 * Android, which cannot load on the JVM: this drawable shows the GIF's first frame, decoded by
 * BitmapFactory, and is running from when it is made until stop().
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean mRunning = true;

    GifDrawable(Resources resources, Bitmap firstFrame) {
        super(resources, firstFrame);
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }
}
