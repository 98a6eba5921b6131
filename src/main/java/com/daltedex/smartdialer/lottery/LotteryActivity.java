/*
 * The lottery screen: a full-screen page whose panel and task sections are handled by two view
 * managers. Those managers reach it as an IView and look each other up by tag through
 * getPresenter. The activity creates both managers in onCreate and destroys them in onDestroy. Two
 * click listeners are attached in onCreate: one records a stat event and opens the rules page, and
 * one finishes the screen and resumes the game.
 */
package com.daltedex.smartdialer.lottery;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltedex.dialer.base.activity.BaseAppCompatActivity;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.smartdialer.lottery.viewmanager.AbsViewManager;
import com.daltedex.smartdialer.lottery.viewmanager.PanelViewManager;
import com.daltedex.smartdialer.lottery.viewmanager.TaskViewManager;
import com.game.matrix_archer.R;

public class LotteryActivity extends BaseAppCompatActivity implements IView {
    public static final String TAG = "LotteryActivity";

    public static final String TAG_PANEL = "panel";
    public static final String TAG_TASK  = "task";

    public static final String TAG_SUIPIAN = "suipian";

    private PanelViewManager mPanelViewManager;
    private TaskViewManager  mTaskViewManager;

    private View mGuizeView;

    /**
     * Opening an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
     * Here the flag is added only when the context is neither an Activity nor a Service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LotteryActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lottery_ag);

        initView();

        StatRecorder.recordEvent("path_lottery", "lottery_page_entry");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // These flags are applied again on each focus gain, so the system bars are hidden
            // again whenever the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void initView() {
        // The activity is passed as both constructor arguments, and getPresenter later returns
        // these same instances.
        mPanelViewManager = new PanelViewManager(this, this);
        mTaskViewManager = new TaskViewManager(this, this);

        mGuizeView = (View) findViewById(R.id.lottery_guize);
        mGuizeView.setOnClickListener(new RuleClickListener(this));

        View backView = (View) findViewById(R.id.lottery_close);
        backView.setOnClickListener(new CloseClickListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Relies on initView having run in onCreate; otherwise these fields are still null here.
        mPanelViewManager.onDestroy();
        mTaskViewManager.onDestroy();
    }

    @Override
    public AbsViewManager getPresenter(String tag) {
        // Any other tag, such as TAG_SUIPIAN, returns null. A null tag throws a
        // NullPointerException from the string switch.
        switch (tag) {
        case TAG_PANEL:
            return mPanelViewManager;
        case TAG_TASK:
            return mTaskViewManager;
        default:
            return null;
        }
    }
}
