package com.daltedex.dialer.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.daltedex.dialer.base.baseutil.R;

/**
 * The app's own dialog: a card with a title, a message, a positive and a negative button and a
 * close icon, over a dim backdrop. The negative button shows once it is given a text. The
 * buttons do nothing until the caller gives them listeners; the close icon dismisses and a tap on
 * the backdrop acts as back.
 */
public class TDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final TextView mPositive;
    private final TextView mNegative;
    private final View mClose;

    public TDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_tdialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTitle = (TextView) findViewById(R.id.tdialog_title);
        mMessage = (TextView) findViewById(R.id.tdialog_message);
        mPositive = (TextView) findViewById(R.id.tdialog_positive);
        mNegative = (TextView) findViewById(R.id.tdialog_negative);
        mPositive.setOnClickListener(new PositiveClickListener(this));
        mNegative.setOnClickListener(new NegativeClickListener(this));
        mClose = findViewById(R.id.tdialog_close);
        mClose.setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.tdialog_root).setOnClickListener(new RootClickListener(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setMessage(CharSequence message) {
        mMessage.setText(message);
    }

    public void setPositiveBtnText(CharSequence text) {
        mPositive.setText(text);
    }

    public void setNegativeBtnText(CharSequence text) {
        mNegative.setText(text);
        mNegative.setVisibility(View.VISIBLE);
    }

    public void setOnPositiveBtnClickListener(View.OnClickListener listener) {
        mPositive.setOnClickListener(listener);
    }

    public void setOnNegativeBtnClickListener(View.OnClickListener listener) {
        mNegative.setOnClickListener(listener);
    }

    public void setOnCloseBtnClickListener(View.OnClickListener listener) {
        mClose.setOnClickListener(listener);
    }
}
