/*
 * Loads a Lottie animation from an asset folder and starts it on the given view. The folder's
 * data.json is read as UTF-8, parsed into a JSONObject and handed to the view, which is then set
 * to loop or not and played. An image delegate is then installed that decodes each image asset on
 * demand from the folder's images subfolder. Read and parse failures are logged, and the animation
 * is not started, but the delegate is still installed.
 */
package com.daltedex.dialer.commercial.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.CommercialManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieAnimUtils {
    private static final String TAG = "LottieAnimUtils";

    public static void startLottieAnim(final LottieAnimationView lottieAnimationView, String filePathInAsset, boolean loop) {
        try {


            StringBuilder jsonSb = new StringBuilder();
            InputStream is = CommercialManager.CommercialWrapper.getApplication().getAssets().open(filePathInAsset + "/data.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON allows since they only
                // separate tokens.
                jsonSb.append(line);
            }
            reader.close();

            String jsonStr = jsonSb.toString();

            JSONObject json = new JSONObject(jsonStr);

            lottieAnimationView.setAnimation(json);
            lottieAnimationView.loop(loop);
            lottieAnimationView.playAnimation();

        } catch (IOException e) {
            TLog.e(TAG, "load animation json error: " + e.getMessage());
            TLog.printStackTrace(e);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The delegate is installed whether or not the JSON loaded, so later image lookups still
        // resolve against the same folder.
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {

                try {
                    TLog.i(TAG, "fetchBitmap in thread : " + Thread.currentThread().getName());
                    // For folder "anim/gift" and asset "img_0.png" this opens
                    // "anim/gift/images/img_0.png"; try-with-resources closes the stream after
                    // decoding, and a missing file falls to the catch and yields null.
                    try (InputStream stream = CommercialManager.CommercialWrapper.getApplication().getAssets().open(filePathInAsset + "/images/" + asset.getFileName())) {
                        return BitmapFactory.decodeStream(stream);
                    }
                } catch (Exception e) {
                    TLog.e(TAG, "fetchBitmap error : " + e.getMessage());
                    TLog.printStackTrace(e);
                }

                return null;

            }
        });


    }

    /**
     * Plays the animation once, with no looping.
     */
    public static void startLottieAnim(final LottieAnimationView lottieAnimationView, String filePathInAsset) {
        startLottieAnim(lottieAnimationView, filePathInAsset, false);
    }
}
