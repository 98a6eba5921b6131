/*
 * Stand-in for android-gif-drawable's GifDrawableBuilder (see GifDrawable): builds the drawable
 * from a raw resource.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawableBuilder {
    private Resources mResources;
    private int mRawId;

    /**
     * Throws FileNotFoundException when there is no such resource.
     */
    public GifDrawableBuilder from(Resources resources, int rawId) throws FileNotFoundException {
        try {
            resources.openRawResource(rawId).close();
        } catch (Resources.NotFoundException | IOException e) {
            throw new FileNotFoundException("no GIF resource " + rawId);
        }
        mResources = resources;
        mRawId = rawId;
        return this;
    }

    /**
     * Throws IOException when the resource is not a GIF that can be read.
     */
    public GifDrawable build() throws IOException {
        try (InputStream in = mResources.openRawResource(mRawId)) {
            Bitmap firstFrame = BitmapFactory.decodeStream(in);
            if (firstFrame == null) {
                throw new IOException("not a GIF: " + mRawId);
            }
            return new GifDrawable(mResources, firstFrame);
        }
    }
}
