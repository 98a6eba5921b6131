/*
 * Shows a fixed game-rule dialog that only its close button can dismiss. It is centred and sized
 * against the display when created, and a show event is recorded.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.game.matrix_archer.R;

public class LotteryRuleDialog extends Dialog {
    private ImageView close;

    public LotteryRuleDialog(@NonNull Context context) {
        // Passes theme 0, but the two-argument constructor applies dialog_ad whatever theme id it
        // gets.
        this(context, 0);
    }

    public LotteryRuleDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_ad);
        initDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) DimentionUtil.dp2px(350);
        // Width is 7/9 of the display width in integer math, for example 1080 px gives 7560 / 9 =
        // 840 px; height is a fixed 350 dp.
        p.width = (int) (display.getWidth() * 7 / 9);
        getWindow().setAttributes(p);
        // Recorded from onCreate, which runs on the first show of each instance.
        StatRecorder.recordEvent("path_lottery", "lottery_rule_show");
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_rule_ag, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        close = view.findViewById(R.id.close);
        // The listener is given this dialog so its click can act on it.
        close.setOnClickListener(new RuleCloseClickListener(this));
    }
}
