/*
 * Draws an eight-tile lottery wheel around a start button and animates a highlight that steps from
 * tile to tile. A tap on the button is reported to LotteryPanelStateListener, and spinning begins
 * with startGame. After tryToStop(index), the highlight slows and halts on that tile, then
 * onPanelStateStop fires. All stepping runs on MarqueeRunningHandler, which re-posts START_GAME
 * after a delay taken from getInterruptTime.
 */
package com.daltedex.smartdialer.lottery.panel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.matrix_archer.R;

import java.lang.ref.WeakReference;

public class LuckyMonkeyPanelView extends FrameLayout {

    private static final String TAG = "LuckyMonkeyPanelView";
    /**
     * Ring order of the tiles. Stepping through indexes 0 to 7 and wrapping visits item1, 2, 3, 6,
     * 9, 8, 7, 4 and back to item1. tryToStop indexes into this array, not into the item ids.
     */
    private ItemView[] itemViewArr = new ItemView[8];
    private LotteryPanelItemView itemView1, itemView2, itemView3, itemView4, itemView6, itemView7, itemView8, itemView9;

    private View mBtnAction;
    private TextView mTextAwardCount;

    private static final int MIN_SPEED = 50;

    /**
     * Delay in ms at the start of a spin and the ceiling while slowing. The stop check needs the
     * delay back at exactly this value.
     */
    private static final int DEFAULT_SPEED = 150;

    /**
     * Index of the highlighted tile. It is kept between spins, so a new spin starts where the last
     * one stopped.
     */
    private int currentIndex = 0;
    /**
     * Count of steps timed by getInterruptTime. Nothing resets it, so it keeps counting across
     * spins.
     */
    private int currentTotal = 0;
    private int stayIndex = 0;
    private boolean isMarqueeRunning = false;
    /**
     * Package-private so ActionClickListener can ignore taps during a spin. It is cleared when the
     * highlight halts or the view detaches.
     */
    boolean isGameRunning = false;
    private boolean isTryToStop = false;
    private boolean mReady = true;
    private boolean canWatchVideo = false;

    public static final int START_MARQUEE = 1001;
    public static final int START_GAME = 1002;
    public static final int RECOVER_IMG = 1003;


    private int currentSpeed = DEFAULT_SPEED;

    LotteryPanelStateListener panelStateListener;

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    public LuckyMonkeyPanelView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_lucky_mokey_panel_ag, this);
        setupView();
        setAwardAllConfig();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startMarquee();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flags first ends both handler loops at their next message, since each loop
        // reschedules only while its flag is set.
        stopMarquee();
        super.onDetachedFromWindow();
    }

    private void setupView(){
        itemView1 = findViewById(R.id.item1);
        itemView2 = findViewById(R.id.item2);
        itemView3 = findViewById(R.id.item3);
        itemView4 = findViewById(R.id.item4);
        itemView6 = findViewById(R.id.item6);
        itemView7 = findViewById(R.id.item7);
        itemView8 = findViewById(R.id.item8);
        itemView9 = findViewById(R.id.item9);
        mBtnAction = findViewById(R.id.btn_action);
        mTextAwardCount = findViewById(R.id.txt_award_count);
        itemViewArr[0] = itemView1;
        itemViewArr[1] = itemView2;
        itemViewArr[2] = itemView3;
        itemViewArr[3] = itemView6;
        itemViewArr[4] = itemView9;
        itemViewArr[5] = itemView8;
        itemViewArr[6] = itemView7;
        itemViewArr[7] = itemView4;

        mBtnAction.setOnClickListener(new ActionClickListener(this));

        runScaleAnimation();
    }

    public void performAction() {
        mBtnAction.performClick();
    }

    private void runScaleAnimation() {
        // 呼吸
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mBtnAction, "scaleX", 1f, 1.05f, 0.9f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mBtnAction, "scaleY", 1f, 1.05f, 0.9f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        mAnimatorSet.setDuration(800);
        BraetheInterpolator braetheInterpolator = new BraetheInterpolator();
        mAnimatorSet.setInterpolator(braetheInterpolator);
        mAnimatorSet.start();
    }

    public void cancelAnimation() {
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
    }

    private void stopMarquee() {
        isMarqueeRunning = false;
        isGameRunning = false;
        isTryToStop = false;
    }

    public void setAwardAllConfig(){
        itemView1.bind(R.drawable.lottery_xscj_coin_ag, "500金币");
        itemView2.bind(R.drawable.lottery_xscj_coin_ag, "800金币");
        itemView3.bind(R.drawable.lottery_xscj_coin_ag, "1000金币");
        itemView4.bind(R.drawable.lottery_xscj_coin_ag, "2000金币");
        itemView6.bind(R.drawable.lottery_xscj_coin_ag, "3000金币");
        itemView7.bind(R.drawable.lottery_xscj_coin_ag, "4000金币");
        itemView8.bind(R.drawable.lottery_xscj_coin_ag, "5000金币");
        itemView9.bind(R.drawable.lottery_xscj_empty_ag, "再接再厉");
        updateActionButton(30);
    }

    public void updateActionButton(int count){
        updateActionButton(count, false);
    }

    public void updateActionButton(int count, boolean mustTimesFull){
        mTextAwardCount.setVisibility(VISIBLE);
        // -1 means no count to show, and mustTimesFull picks between the 'do other tasks' and
        // 'watch a video for one draw' texts. Any other count, including 0, shows 'N chances
        // left'.
        if(count == -1){
            if (mustTimesFull) {
                mTextAwardCount.setText("去完成其他任务");
            } else {
                mTextAwardCount.setText("看视频抽1次");
            }
            mTextAwardCount.setVisibility(VISIBLE);
        } else {
            mTextAwardCount.setVisibility(VISIBLE);
            mTextAwardCount.setText("剩余" + count + "次机会");
        }
    }

    public void changeStartBtnStatus(boolean status){
        mBtnAction.setClickable(status);
        if (status){
            runScaleAnimation();
        }
    }

    private void startMarquee(){
        isMarqueeRunning = true;
        mHandler.sendEmptyMessageDelayed(START_MARQUEE, 250);
    }

    private MarqueeRunningHandler mHandler = new MarqueeRunningHandler(this);

    /**
     * Returns the next step delay in ms and counts the step. From startGame, currentTotal values 1
     * to 7 keep the delay at 150, since currentTotal/8 is 0. From the 8th step, each call drops it
     * by 10 (140, 130, …) until it reaches 50 at step 17. After tryToStop, each call adds 10, so
     * climbing from 50 back to 150 takes ten steps.
     */
    private long getInterruptTime() {
        currentTotal++;
        if (isTryToStop) {
            currentSpeed += 10;
            if (currentSpeed > DEFAULT_SPEED) {
                currentSpeed = DEFAULT_SPEED;
            }
        } else {
            if (currentTotal/itemViewArr.length > 0) {
                currentSpeed -= 10;
            }
            if (currentSpeed < MIN_SPEED) {
                currentSpeed = MIN_SPEED;
            }
        }
        return currentSpeed;
    }

    public void startGame(){
        cancelAnimation();
        mBtnAction.setScaleX(1.05f);
        mBtnAction.setScaleY(1.05f);
        mHandler.sendEmptyMessage(RECOVER_IMG);
        isGameRunning = true;
        isTryToStop = false;
        currentSpeed = DEFAULT_SPEED;
        mHandler.sendEmptyMessageDelayed(START_GAME, getInterruptTime());
    }

    /**
     * Only records the target and sets isTryToStop; the handler does the slowing and the halt.
     * ranId must be 0 to 7, or no step ever matches it and the spin keeps going.
     */
    public void tryToStop(int ranId){
        stayIndex = ranId;
        Log.e(TAG, "====stayIndex===" + stayIndex);
        isTryToStop = true;
    }

    public void setPanelStateListener(LotteryPanelStateListener listener){
        panelStateListener = listener;
    }

    private void setActionButtonText(boolean isWatchVideo){
    }


    private static class MarqueeRunningHandler extends Handler {

        /**
         * Weak so that queued messages do not keep a detached panel alive. Every case checks for
         * null before use.
         */
        private WeakReference<LuckyMonkeyPanelView> panelView;

        public MarqueeRunningHandler(LuckyMonkeyPanelView view){
            panelView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Idle loop that re-posts itself every 250 ms while isMarqueeRunning is set.
                case START_MARQUEE:
                    LuckyMonkeyPanelView v = panelView.get();
                    if(v != null && v.isMarqueeRunning) {
                        v.mHandler.sendEmptyMessageDelayed(START_MARQUEE, 250);
                    }
                    break;
                case START_GAME:
                    LuckyMonkeyPanelView v2 = panelView.get();
                    if(v2 != null) {
                        int tempIndex = v2.currentIndex;
                        v2.currentIndex++;
                        if(v2.currentIndex >= v2.itemViewArr.length){
                            v2.currentIndex = 0;
                        }
                        v2.itemViewArr[tempIndex].setFocus(false);
                        v2.itemViewArr[v2.currentIndex].setFocus(true);
                        // Halts only when all three conditions hold, so the wheel keeps circling
                        // until it has fully slowed and then lands on stayIndex. For example,
                        // tryToStop(4) stops on item9, the empty prize.
                        if(v2.isTryToStop && v2.currentSpeed == DEFAULT_SPEED && v2.stayIndex == v2.currentIndex){
                            v2.isGameRunning = false;
                            if(v2.panelStateListener != null){
                                v2.panelStateListener.onPanelStateStop();
                            }
                        }
                        // Checked after the stop test, so the halting step posts nothing more and
                        // focus stays on the target tile.
                        if (v2.isGameRunning) {
                            v2.mHandler.sendEmptyMessageDelayed(START_GAME, v2.getInterruptTime());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
