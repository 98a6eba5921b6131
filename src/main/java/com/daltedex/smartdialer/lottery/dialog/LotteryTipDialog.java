/*
 * Shows a small tip dialog with a close button and an action button whose visibility depends on a
 * progress value and the enableNext flag. Both buttons get listeners that hold this dialog, and a
 * callback can be stored for them through setCallBack. The views are built and a show event is
 * logged inside the constructor, so the count is taken even if show() is never called.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.game.matrix_archer.R;

public class LotteryTipDialog extends Dialog {
    private View mMore;
    private Context mContext;
    private boolean mEnableNext;

    /**
     * The int passed as txt is used as the progress value for updateActionButton.
     */
    public LotteryTipDialog(@NonNull Context context, int txt, boolean enableNext) {
        super(context, R.style.dialog_ad);
        mContext = context;
        mEnableNext = enableNext;
        initDialog(context, txt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Fixed 280 by 180 dp window, centred.
        p.height = DimentionUtil.dp2px(180);
        p.width = DimentionUtil.dp2px(280);

        getWindow().setAttributes(p);
    }

    /**
     * The action button is shown unless progress is 0 and next is disabled: progress 0 with
     * enableNext false hides it, while any other progress value, or enableNext true, shows it. It
     * can be called again to update the button.
     */
    public void updateActionButton(int progress) {
        mMore.setVisibility(View.VISIBLE);
        if (progress == 0) {
            if (!mEnableNext) {
                mMore.setVisibility(View.GONE);
            }
        }
    }

    private void initDialog(Context context, int progress) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_tip_ag, null);
        setContentView(view);
        // Back presses and outside touches are ignored; only the two buttons react.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView close = view.findViewById(R.id.close);
        mMore = view.findViewById(R.id.btn_act);
        //手机抽额提示
        updateActionButton(progress);

        mMore.setOnClickListener(new TipActionClickListener(this));
        close.setOnClickListener(new TipCloseClickListener(this));
        StatRecorder.recordEvent("path_lottery", "lottery_tip_show");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface callback {
        void onAction();

        void onClose();
    }

    /**
     * Package-private and null until setCallBack is called.
     */
    callback mCallback;

    public void setCallBack(callback cb) {
        mCallback = cb;
    }
}
