/*
 * Non-cancelable 280 by 180 dp dialog that shows one of two fixed messages and button labels,
 * chosen by the success flag. The constructor inflates the layout, wires the action button to an
 * ActionClickListener and wires the close icon to a CloseClickListener. Each listener records its
 * event and dismisses the dialog. If setCallBack supplied a callback, the listener then calls
 * onAction or onClose.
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
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.game.matrix_archer.R;

public class LotteryExchangeTipDialog extends Dialog {

    private boolean mSuccess;

    private TextView mText;

    private TextView mAct;

    /**
     * Package-private so the click listeners can read it; it stays null until setCallBack, and
     * until then the listeners skip the notification.
     */
    callback mCallback;

    public LotteryExchangeTipDialog(@NonNull Context context, boolean success) {
        super(context, R.style.dialog_ad);

        // mSuccess must be set before initDialog runs, because initDialog reads it to pick the
        // texts.
        mSuccess = success;
        initDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = DimentionUtil.dp2px(180);
        attributes.width = DimentionUtil.dp2px(280);
        getWindow().setAttributes(attributes);
    }

    private void initDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_exchange_tip, null);
        setContentView(contentView);

        // Back presses and outside touches do not close the dialog; its action and close buttons
        // do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView close = contentView.findViewById(R.id.close);
        mAct = contentView.findViewById(R.id.btn_act);
        mText = contentView.findViewById(com.compat.R.id.text);

        if (mSuccess) {
            mText.setText("提交成功\n工作人员会在3天内联系你");
            mAct.setText("我知道了");
        } else {
            mText.setText("提交失败\n请尝试再提交一次吧");
            mAct.setText("重新提交");
        }

        mAct.setOnClickListener(new ActionClickListener(this));
        close.setOnClickListener(new CloseClickListener(this));

        // The show event is recorded at construction, whether or not show() is ever called.
        StatRecorder.recordEvent("path_lottery", "lottery_tip_show");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setCallBack(callback callback) {
        mCallback = callback;
    }

    public interface callback{
        void onClose();
        void onAction();
    }
}
