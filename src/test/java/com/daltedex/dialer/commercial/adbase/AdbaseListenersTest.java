/*
 * Clicks each adbase click listener built on an AdViewShowHelper that wraps one banner AD, then
 * checks the container's visibility and AdPresenter's click and exposure lists. The two image
 * listeners record a click and leave the container visible. AdClickListener records a click and
 * hides it. HideViewOnClickListener hides it without exposing the ad.
 */
package com.daltedex.dialer.commercial.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.advertisement.AdPresenter;
import com.daltedex.dialer.base.advertisement.AdViewShowHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdbaseListenersTest {

    @Test
    public void theListenersReportClicksAndHideWhatTheirBodiesSay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AD ad = new AD("banner", "http://127.0.0.1:1/x.png");
        // The presenter's ad callback does nothing here, so only the listeners' own effects are
        // checked.
        AdPresenter presenter = new AdPresenter(activity, 103801, ads -> { });
        AdViewShowHelper helper = AdViewShowHelper.getInst(presenter, activity, container, 103801, List.of(ad), null);
        ImageView image = new ImageView(activity);

        new ImageAdClickListener(helper, image, ad).onClick(image);
        new ImageAdClickListenerSecond(helper, image, ad).onClick(image);
        assertEquals(View.VISIBLE, container.getVisibility());
        new AdClickListener(helper, image, ad).onClick(image);
        assertEquals(View.GONE, container.getVisibility());
        // The two image listeners and AdClickListener each add one click for this ad. The count is
        // taken before the hide listener runs.
        assertEquals(3, AdPresenter.getClicked().stream().filter(clicked -> clicked == ad).count());

        container.setVisibility(View.VISIBLE);
        new HideViewOnClickListener(helper).onClick(container);
        assertEquals(View.GONE, container.getVisibility());
        // Hiding must not mark the ad as exposed: the exposed list is either empty or does not
        // hold it.
        assertTrue(AdPresenter.getExposed().isEmpty() || !AdPresenter.getExposed().contains(ad));
    }
}
