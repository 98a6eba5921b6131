/*
 * Robolectric tests of ErrorPageFragment's two buttons and its page styles. The shared listener
 * counts retries and setting clicks and answers onSettingClick with mSettingHandled: when it
 * returns false the fragment opens the system settings itself, when true nothing opens. A style
 * value other than exactly light or dark makes showing the fragment throw.
 */
package com.daltedex.dialer.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.daltedex.dialer.base.baseutil.R;
import com.daltedex.dialer.base.fragment.ErrorPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorPageFragmentTest {
    /**
     * What onSettingClick answers; the test sets it before each setting click.
     */
    private boolean mSettingHandled;
    private int mRetries;
    private int mSettingClicks;

    private final ErrorPageFragment.ErrorPageListener mListener = new ErrorPageFragment.ErrorPageListener() {
        @Override
        public void onRetryClick() {
            mRetries++;
        }

        @Override
        public boolean onSettingClick() {
            mSettingClicks++;
            return mSettingHandled;
        }
    };

    /**
     * commitNow attaches the fragment at once, so its view exists when show returns.
     */
    private FragmentActivity show(ErrorPageFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void retryAndSettingButtonsReachTheListener() {
        ErrorPageFragment fragment = ErrorPageFragment.newInstance(mListener);
        FragmentActivity activity = show(fragment);
        // The fragment made without a style has the opaque 0xFF202124 background.
        assertEquals(0xFF202124, ((ColorDrawable) fragment.getView().getBackground()).getColor());

        fragment.getView().findViewById(R.id.base_frag_error_retry).performClick();
        assertEquals(1, mRetries);

        mSettingHandled = true;
        fragment.getView().findViewById(R.id.base_frag_error_network_setting).performClick();
        // A true answer means the listener handled it, so no activity starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        mSettingHandled = false;
        fragment.getView().findViewById(R.id.base_frag_error_network_setting).performClick();
        // Both setting clicks reached the listener, though only the second opened the settings.
        assertEquals(2, mSettingClicks);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theLightStyleShowsTheLightPageAndAnyOtherStyleThrows() {
        ErrorPageFragment light = ErrorPageFragment.newInstance(ErrorPageFragment.PAGE_STYLE_LIGHT, mListener);
        show(light);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) light.getView().getBackground()).getColor());

        try {
            // Light and dark combined is rejected; the message is accepted on the exception or on
            // its cause, so the test passes whether or not the throw arrives wrapped.
            show(ErrorPageFragment.newInstance(ErrorPageFragment.PAGE_STYLE_LIGHT | ErrorPageFragment.PAGE_STYLE_DARK, mListener));
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getMessage()).contains("please set style as dark or light")
                    || String.valueOf(e.getCause()).contains("please set style as dark or light"));
        }
    }
}
