/*
 * Checks that NotificationProfitActivity builds one bottom tab and one ViewPager page for each
 * FragFactoryModel passed to start(). Tab selection and pager position follow each other both
 * ways, and the boolean start overload gives no tabs. Then checks that LoadingFragment runs its
 * GIF, picks its text and stat key from the page name, and clears the drawable on pause. Last,
 * AnimationUtil's loading view is added once and removed.
 */
package com.daltedex.dialer.commercial.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.AnimationUtil;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.fragments.LoadingFragment;
import com.daltedex.dialer.commercial.profit.model.FragFactoryModel;
import com.daltedex.testing.GameServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@RunWith(RobolectricTestRunner.class)
public class ProfitAndLoadingTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    /**
     * Fragment classes are created by reflection, so this page class must be public and static
     * with a no-argument constructor.
     */
    public static class PageFragment extends Fragment {
    }

    /**
     * The title is used both as the tab label and as the "page" argument, so the test can tell
     * which model a built page came from.
     */
    private static FragFactoryModel model(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("page", title);
        return new FragFactoryModel(title, PageFragment.class, bundle);
    }

    /** The intent the screen was started with, after a trip through a parcel as on a device. */
    private static Intent startedIntent() {
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 before reading, and recycled only after the copy is
        // made.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void theProfitScreenHasATabAndAPagePerModelAndFollowsTapsAndSwipes() {
        ArrayList<FragFactoryModel> models = new ArrayList<>();
        models.add(model("收益"));
        models.add(model("提现"));
        NotificationProfitActivity.start(RuntimeEnvironment.getApplication(), models);
        NotificationProfitActivity activity = Robolectric.buildActivity(NotificationProfitActivity.class, startedIntent()).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.bottom_layout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Two models give two tabs and two pages, and the first tab starts selected.
        assertEquals(2, tabs.getChildCount());
        assertEquals("提现", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // Tapping the second tab moves the pager to item 1 and selects that tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        // Idling lets the pager's fragment transactions run before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals("提现", page.getArguments().getString("page"));

        // Moving the pager the other way selects tab 0 and deselects tab 1.
        pager.setCurrentItem(0, true);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());

        // The boolean overload passes no models, so the bottom layout stays empty.
        NotificationProfitActivity.start(RuntimeEnvironment.getApplication(), true);
        NotificationProfitActivity empty = Robolectric.buildActivity(NotificationProfitActivity.class, startedIntent()).setup().get();
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.bottom_layout)).getChildCount());
    }

    @Test
    public void theLoadingFragmentAnimatesRecordsItsPageAndStopsOnPause() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The page name "NearbyPersonsActivity" selects the nearby-search text and the stat key
        // "show_page_loading_" followed by the name.
        LoadingFragment loading = LoadingFragment.newInstance("NearbyPersonsActivity");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, loading).commitNow();
        GifImageView gif = loading.getView().findViewById(R.id.frag_loading_gif);
        assertTrue(((GifDrawable) gif.getDrawable()).isRunning());
        assertEquals(loading.getString(R.string.base_nearby_person_searching),
                ((TextView) loading.getView().findViewById(R.id.frag_loading_text)).getText().toString());
        StatRecorder.realTimeSend();
        assertTrue(server.uploads(1).contains("show_page_loading_NearbyPersonsActivity"));
        // Pausing the host clears the GIF drawable.
        controller.pause();
        assertNull(gif.getDrawable());

        // An empty page name falls back to the base_loading text but still sets a GifDrawable.
        LoadingFragment plain = LoadingFragment.newInstance("");
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plain).commitNow();
        assertEquals(plain.getString(R.string.base_loading),
                ((TextView) plain.getView().findViewById(R.id.frag_loading_text)).getText().toString());
        assertTrue(plain.getView().<GifImageView>findViewById(R.id.frag_loading_gif).getDrawable() instanceof GifDrawable);
        // A fragment created without newInstance has no arguments and ends up with no GIF
        // drawable.
        LoadingFragment bare = new LoadingFragment();
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bare).commitNow();
        assertNull(bare.getView().<GifImageView>findViewById(R.id.frag_loading_gif).getDrawable());

        FrameLayout parent = new FrameLayout(other);
        // A second show call on the same parent adds no second view, and hide removes the one
        // view.
        AnimationUtil.showV6LoadingAnimation(parent);
        AnimationUtil.showV6LoadingAnimation(parent);
        assertEquals(1, parent.getChildCount());
        AnimationUtil.hideV6LoadingAnimation(parent);
        assertEquals(0, parent.getChildCount());
    }
}
