package com.daltedex.dialer.base.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.baseutil.R;
import com.daltedex.testing.GameServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewShowHelperTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity, container and
     * result list.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout mContainer = new FrameLayout(mActivity);
    /**
     * The presenter's ad callback does nothing; the tests use only its click and exposure records.
     */
    private final AdPresenter mPresenter = new AdPresenter(mActivity, 103802, ads -> { });
    private final List<Boolean> mResults = new ArrayList<>();

    {
        // Puts the container in the activity's window so added items are attached to it.
        mActivity.setContentView(mContainer);
    }

    private AdViewShowHelper show(int tu, AD... ads) {
        // mResults::add is the result callback; doShowAdView returns the helper itself so a test
        // can destroy it.
        return AdViewShowHelper.getInst(mPresenter, mActivity, mContainer, tu, List.of(ads), mResults::add).doShowAdView();
    }

    private static String imageFile() throws Exception {
        File file = File.createTempFile("adimage", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 68 by 32 PNG in a temp file gives the image loader a local path to read.
            Bitmap.createBitmap(68, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private String ratioOfLastItem() {
        ConstraintLayout item = (ConstraintLayout) mContainer.getChildAt(mContainer.getChildCount() - 1);
        // The ratio string, width:height, that the helper set on the ad image of the newest item.
        return ((ConstraintLayout.LayoutParams) item.findViewById(R.id.tv_ad).getLayoutParams()).dimensionRatio;
    }

    @Test
    public void anImageAdShowsInItsRatioAndReportsTheImageLoad() throws Exception {
        AD ad = new AD("image", imageFile());
        show(103802, ad);
        // The load reports later, so the test waits on mResults before checking the item.
        GameServerRule.until(() -> mResults.equals(List.of(true)));
        View item = mContainer.getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_tag).getVisibility());
        ((ImageView) item.findViewById(R.id.tv_ad)).performClick();
        assertTrue(AdPresenter.getClicked().contains(ad));
        assertTrue(AdPresenter.getExposed().contains(ad));

        show(103803, new AD("broken", "http://127.0.0.1:1/none.png"));
        GameServerRule.until(() -> mResults.equals(List.of(true, false)));
        assertEquals(View.GONE, mContainer.getChildAt(1).getVisibility());
        // An empty image address reports false at once and adds no item, so the container still
        // has two children.
        show(103805, new AD("no image", ""));
        assertEquals(List.of(true, false, false), mResults);
        assertEquals(2, mContainer.getChildCount());
    }

    @Test
    public void theRatiosFollowTheAdSpace() throws Exception {
        show(103802, new AD("a", "http://127.0.0.1:1/a.png"));
        // 103802 must use 340:160, while 103803 and 103805 both use 340:140.
        assertEquals("340:160", ratioOfLastItem());
        show(103803, new AD("b", "http://127.0.0.1:1/b.png"));
        assertEquals("340:140", ratioOfLastItem());
        show(103805, new AD("c", "http://127.0.0.1:1/c.png"));
        assertEquals("340:140", ratioOfLastItem());
    }

    @Test
    public void theThreePictureRowShowsOneTwoOrThreeAds() {
        AD first = new AD("1", "http://127.0.0.1:1/1.png");
        AD second = new AD("2", "http://127.0.0.1:1/2.png");
        AD third = new AD("3", "http://127.0.0.1:1/3.png");
        int[] slots = {R.id.ad_image_1, R.id.ad_image_2, R.id.ad_image_3};
        int[][] expected = {{View.VISIBLE, View.INVISIBLE, View.INVISIBLE}, {View.VISIBLE, View.VISIBLE, View.INVISIBLE},
                {View.VISIBLE, View.VISIBLE, View.VISIBLE}};
        AD[][] lists = {{first}, {first, second}, {first, second, third}};
        for (int i = 0; i < 3; i++) {
            show(103804, lists[i]);
            // Each 103804 show leaves a single row; slots without an ad turn INVISIBLE, not GONE.
            assertEquals(1, mContainer.getChildCount());
            for (int slot = 0; slot < 3; slot++) {
                assertEquals(expected[i][slot], mContainer.findViewById(slots[slot]).getVisibility());
            }
        }
        // After the last loop the row holds three ads, so slot 3 is the third ad.
        mContainer.findViewById(R.id.ad_image_3).performClick();
        assertTrue(AdPresenter.getClicked().contains(third));

        // An empty ad list hides the whole container.
        AdViewShowHelper.getInst(mPresenter, mActivity, mContainer, 103804, new ArrayList<AD>(), mResults::add).doShowAdView();
        assertEquals(View.GONE, mContainer.getVisibility());
    }

    @Test
    public void afterDestroyALateImageLoadReportsNothing() throws Exception {
        AdViewShowHelper helper = show(103802, new AD("late", imageFile()));
        // Destroyed before the image is set, so the load still finishes but must report nothing.
        helper.destroy();
        ImageView image = mContainer.getChildAt(0).findViewById(R.id.tv_ad);
        // Waits for the drawable so the empty check comes after the load would have reported.
        GameServerRule.until(() -> image.getDrawable() != null);
        assertTrue(mResults.isEmpty());
    }
}
