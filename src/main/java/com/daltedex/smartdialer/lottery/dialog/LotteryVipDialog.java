/*
 * Full-screen dialog that offers a VIP or a normal lottery choice. Each of its three tappable
 * views gets a listener that dismisses the dialog, and the two choice listeners first report
 * through OnLotteryClickListener. The constructor builds the layout, and onCreate then stretches
 * the window to the display's size. Back presses and outside touches do not close the dialog, and
 * the normal-choice view starts hidden and appears after a delay.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.game.matrix_archer.R;

public class LotteryVipDialog extends Dialog{

    /**
     * Package-private so the click listeners can read it. It may be null, in which case a tap only
     * dismisses the dialog.
     */
    OnLotteryClickListener mListener;
    private ImageView mLotteryVip;
    private TextView mLotteryNormal;
    private View mLotteryClose;

    public LotteryVipDialog(@NonNull Context context) {
        super(context, R.style.popupFullscreenDialog);
        initViewNew(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Copies the display's pixel size into the window attributes; setAttributes is what
        // applies them.
        p.height = d.getHeight();
        p.width = d.getWidth();
        getWindow().setAttributes(p);     //设置生效
    }

    public void initViewNew(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_vip_new_ag, null);
        setContentView(v);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mLotteryNormal = v.findViewById(R.id.lottery_normal);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLotteryNormal.setVisibility(View.VISIBLE);
            }
        }, 1000);
        mLotteryVip = v.findViewById(R.id.lottery_vip);
        mLotteryClose = v.findViewById(R.id.lottery_close);

        mLotteryNormal.setOnClickListener(new CancelClickListener(this));

        mLotteryVip.setOnClickListener(new GotoClickListener(this));

        mLotteryClose.setOnClickListener(new CloseClickListener(this));

        // Hidden right after the listeners are set. The delayed tasks above and below make it
        // visible again, at about 1 and 2 seconds.
        mLotteryNormal.setVisibility(View.GONE);
        UiThreadExecutor.execute(new Runnable() {
            @Override public void run() {
                mLotteryNormal.setVisibility(View.VISIBLE);
            }
        },2000);
    }


    public void setOnLotteryClickListener(OnLotteryClickListener listener){
        mListener = listener;
    }

    public interface OnLotteryClickListener{
        void onLotteryNormal();

        void onLotteryVip();
    }
}
