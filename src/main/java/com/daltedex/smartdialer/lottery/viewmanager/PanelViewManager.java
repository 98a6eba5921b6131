/*
 * Runs the lottery wheel screen. It keeps the remaining draw count in preferences, spends one draw
 * per spin, picks a random cell, and then either credits coins or offers a retry. A start click
 * calls getLotteryProbability, which stores the chosen cell in mCurrentResultPrize and schedules
 * tryToStop three seconds later. The stop callback reads that same field to pick the prize.
 * updateLotteryResult and updateRewardCount use views that init looks up, so init has to run
 * first.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.smartdialer.lottery.IView;
import com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialog;
import com.daltedex.smartdialer.lottery.dialog.LotteryTipDialog;
import com.daltedex.smartdialer.lottery.panel.LotteryPanelStateListener;
import com.daltedex.smartdialer.lottery.panel.LuckyMonkeyPanelView;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.smartdialer.utils.UnityUtil;
import com.game.matrix_archer.R;

import java.util.Random;

public class PanelViewManager extends AbsViewManager {


    public static final String KEY_HAVEEXCHANGE_COUNT = "have_exchange_count";
    private LuckyMonkeyPanelView mLuckPan;
    private int mExchangeCount;
    /**
     * The chosen cell, 0 to 7, or -1 for no result. The stop callback returns without a reward or
     * dialog when the value is negative.
     */
    private int mCurrentResultPrize;
    private boolean mResponseCon = true;
    private TextView mCountTxt;

    public PanelViewManager(Activity activity, IView callback) {
        super(activity, callback);

    }

    @Override
    public void init() {
        mCountTxt = (TextView) mActivity.findViewById(R.id.panel_count);
        mLuckPan= (LuckyMonkeyPanelView) mActivity.findViewById(R.id.luckpan);

        mLuckPan.setPanelStateListener(new LotteryPanelStateListener() {

            @Override
            public void onPanelStateStart(View is_connect_net) {
                StatRecorder.recordEvent("path_lottery", "lottery_draw_button_click");

                // A draw is spent only while the count is positive; at zero only a toast appears.
                if (mExchangeCount > 0) {
                    getLotteryProbability();
                } else {
                    ToastUtil.showMessage(mActivity, "您的抽奖次数已用完");
                }

            }

            @Override
            public void onPanelStateStop() {
                if (mActivity == null) {
                    return;
                }
                // The start button is re-enabled before the negative-result return, so the wheel
                // can be spun again even when no cell was chosen.
                mLuckPan.changeStartBtnStatus(true);

                String sub_coin = "";

                if (mCurrentResultPrize < 0) {
                    return;
                }

                // Results come from nextInt(8), one of the eight cells. Index 4 has no case,
                // leaves sub_coin empty and takes the no-prize dialog path.
                switch (mCurrentResultPrize) {
                    case 0:
                        sub_coin = "500";
                        break;
                    case 1:
                        sub_coin = "800";
                        break;
                    case 2:
                        sub_coin = "1000";
                        break;
                    case 3:
                        sub_coin = "3000";
                        break;
                    case 6:
                        sub_coin = "4000";
                        break;
                    case 5:
                        sub_coin = "5000";
                        break;
                    case 7:
                        sub_coin = "2000";
                        break;

                }

                // A non-empty amount means a coin cell. For example, cell 3 credits "3000" through
                // UnityUtil and names it in the prize dialog.
                if (!TextUtils.isEmpty(sub_coin)) {

                    UnityUtil.rewardCoin(sub_coin);
                    new LotteryPrizeDialog(mActivity, R.drawable.lottery_xscj_coin_more, "恭喜抽到金币" + sub_coin, 6).show();
                    StatRecorder.record("path_lottery", "lottery_dialog_show_coin_3", 6);

                } else {

                    // 抽到空奖，未抽到任何结果
                    LotteryTipDialog tipDilaog = new LotteryTipDialog(mActivity, mExchangeCount, !mResponseCon);
                    // Retrying from the tip dialog follows the same rule as the start button.
                    tipDilaog.setCallBack(new LotteryTipDialog.callback() {

                        @Override
                        public void onAction() {

                            if (mExchangeCount > 0) {
                                getLotteryProbability();
                            } else {
                                ToastUtil.showMessage(mActivity, "您的抽奖次数已用完");
                            }

                        }

                        @Override
                        public void onClose() {

                        }

                    });
                    tipDilaog.show();
                    StatRecorder.record("path_lottery", "lottery_dialog_show_failed", 7);

                }
            }
        });

        // With no stored value, the first run starts with one draw.
        mExchangeCount = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
        updateLotteryResult();
    }

    public void updateLotteryResult() {

        // At zero the button gets -1 through the two-argument overload; otherwise it gets the
        // count. The label shows the number either way.
        if (mExchangeCount == 0) {
            mLuckPan.updateActionButton(-1, true);
        } else {
            mLuckPan.updateActionButton(mExchangeCount);
        }
        mCountTxt.setText(mExchangeCount+"");

    }

    /**
     * Adds granted draws and persists them. A level_80 claim passes 2 and other claims pass 1, so
     * a count of 0 becomes 2 after a level_80 claim.
     */
    public void updateRewardCount(int num){
        mExchangeCount += num;
        PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT , mExchangeCount );
        mLuckPan.updateActionButton(mExchangeCount);
        mCountTxt.setText(mExchangeCount+"");
    }

    /**
     * The draw is spent and saved before the cell is picked and the spin starts, so it stays spent
     * whatever happens to the spin.
     */
    private void getLotteryProbability() {

        mCurrentResultPrize = -1;
        mExchangeCount -= 1;
        PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, mExchangeCount);
        updateLotteryResult();
        // Uniform over 0..7, the eight wheel cells.
        mCurrentResultPrize = new Random().nextInt(8);

        mLuckPan.startGame();
        final Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    mLuckPan.tryToStop(mCurrentResultPrize);
                }

            }
        };

        // The wheel spins for three seconds before being told which cell to stop on. The runnable
        // skips the stop if mActivity is null.
        mHandler.postDelayed(mRunnable, 3000);

    }

    @Override
    protected void destroy() {

    }
}
