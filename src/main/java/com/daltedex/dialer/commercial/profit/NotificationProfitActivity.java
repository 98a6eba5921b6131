/*
 * Hosts a set of fragments in a pager, with a bottom navigation bar kept in step with it. Callers
 * pass a serializable list of FragFactoryModel entries. onCreate reads that list from the intent,
 * lets the bottom bar build one item per model, then creates one fragment per model and sets the
 * pager adapter over them. Taps on the bar reach setItem and move the pager, and page changes call
 * back into the bar through onPageSelected.
 */
package com.daltedex.dialer.commercial.profit;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.profit.interfaces.IActRend;
import com.daltedex.dialer.commercial.profit.interfaces.IBottomCall;
import com.daltedex.dialer.commercial.profit.model.FragFactoryModel;
import com.daltedex.dialer.commercial.profit.widget.BottomNaviLayout;
import com.daltedex.dialer.commercial.widget.CustomViewPager;

import java.util.ArrayList;

public class NotificationProfitActivity extends AppCompatActivity
        implements IActRend, IBottomCall, ViewPager.OnPageChangeListener {

    private static final String NOTIFY = "notice";
    private static final String FACTORY_MODEL_LIST = "factory_model_list";

    private CustomViewPager mCustomViewPager;
    private BottomNaviLayout mBottomNaviLayout;

    private ArrayList<Fragment> mFragments;
    private ArrayList<FragFactoryModel> mFactoryModelList;

    public static void start(Context mContext, boolean notice) {
        Intent intent = new Intent(mContext, NotificationProfitActivity.class);
        // An application context, for example, gets FLAG_ACTIVITY_NEW_TASK, while an activity or
        // service context starts the activity without it.
        if (!(mContext instanceof Activity) && !(mContext instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(NotificationProfitActivity.NOTIFY, notice);
        mContext.startActivity(intent);
    }

    public static void start(Context context, ArrayList<FragFactoryModel> modelList) {
        Intent intent = new Intent(context, NotificationProfitActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle mBundle = new Bundle();
        // The list travels as a Serializable, so FragFactoryModel and what it holds must serialize
        // for the intent to carry it.
        mBundle.putSerializable(FACTORY_MODEL_LIST, modelList);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_notification_profit_layout);
        // Order matters: the fragment list must exist, and the model list must be read, before
        // initView hands it to the bottom bar and setViewPager iterates it.
        initData();
        parseIntent(getIntent());
        initView();
        setViewPager();
    }

    @Override
    public void initData() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        mCustomViewPager = (CustomViewPager) findViewById(R.id.viewPager);
        mBottomNaviLayout = (BottomNaviLayout) findViewById(R.id.bottom_layout);

        mBottomNaviLayout.addItemViews(mFactoryModelList, this);
        mCustomViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void parseIntent(Intent intent) {
        mFactoryModelList = (ArrayList<FragFactoryModel>) intent.getExtras().getSerializable(FACTORY_MODEL_LIST);
    }

    private void setViewPager() {
        try {
            for (FragFactoryModel model : mFactoryModelList) {

                // Each model names a fragment class that is created reflectively and given that
                // model's bundle. Fragments are added in list order, so pager position i matches
                // model i. A failure ends the loop and keeps only the fragments made before it.
                Fragment fragmet = (Fragment) model.mFragment.newInstance();
                fragmet.setArguments(model.mBundle);

                mFragments.add(fragmet);
            }
        } catch (Exception e) {
            TLog.printStackTrace(e);
        }

        // The adapter returns the stored instances, so the pager shows the same fragments that
        // received arguments above.
        mCustomViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // Marks the first bar item as chosen, to match the pager's starting page 0.
        mBottomNaviLayout.onPageChoose(0);
    }

    @Override
    public void setItem(int position) {
        // Passing false switches pages without the scroll animation; the bar is then updated
        // through onPageSelected.
        mCustomViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mBottomNaviLayout.onPageChoose(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
