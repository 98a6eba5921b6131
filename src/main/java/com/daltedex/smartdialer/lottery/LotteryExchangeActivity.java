/*
 * A prize-delivery form with four fields: name, phone, address and ID number. One TextWatcher on
 * every field enables the submit button only when the form looks complete. PostClickListener then
 * calls postPrizeInfo, which checks the fields again, posts them as JSON with the auth token, and
 * handles the reply on the main thread. A valid reply is broadcast on RxBus as a LotteryEvent and
 * closes the screen. Errors show a toast and leave the form open.
 */
package com.daltedex.smartdialer.lottery;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.activity.BaseAppCompatActivity;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.PrizeInfo;
import com.daltedex.smartdialer.retrofit.service.LotteryService;
import com.daltedex.smartdialer.tools.RxBus;
import com.daltedex.smartdialer.utils.IdCardUtil;
import com.game.matrix_archer.R;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LotteryExchangeActivity extends BaseAppCompatActivity {
    private View btnBack;
    private EditText mUserName;
    private EditText mUserPhone;
    private EditText mUserAddress;
    private EditText mUserIdentifier;
    private TextView btnPost;

    /**
     * One shared watcher means an edit to any field re-checks all four fields. Phone length is not
     * checked here.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only if name, phone and address are non-empty and the ID text
            // passes IdCardUtil.isIdCard.
            if(!TextUtils.isEmpty(mUserName.getText().toString())
                    && !TextUtils.isEmpty(mUserPhone.getText().toString())
                    && !TextUtils.isEmpty(mUserAddress.getText().toString())
                    && IdCardUtil.isIdCard(mUserIdentifier.getText().toString())){
                btnPost.setEnabled(true);
            }
            else{
                btnPost.setEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard hidden on entry, and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_lottery_exchange);

        setupViews();
    }

    private void setupViews() {
        btnBack = (View) findViewById(R.id.btn_back);

        mUserName = (EditText) findViewById(R.id.username);
        mUserPhone = (EditText) findViewById(R.id.userphone);
        mUserAddress = (EditText) findViewById(R.id.useraddress);
        mUserIdentifier = (EditText) findViewById(R.id.useridentifier);
        mUserIdentifier.addTextChangedListener(mTextWatcher);
        mUserAddress.addTextChangedListener(mTextWatcher);
        mUserPhone.addTextChangedListener(mTextWatcher);
        mUserName.addTextChangedListener(mTextWatcher);

        btnPost = (TextView) findViewById(R.id.btnpost);
        btnPost.setOnClickListener(new PostClickListener(this));

        btnBack.setOnClickListener(new BackClickListener(this));

        // The watcher runs only after an edit, so the button's starting state has to be set here.
        btnPost.setEnabled(false);
    }


    /**
     * Called by PostClickListener, which needs this package-level access. The checks run in order:
     * name, phone present, phone length, address, ID. The first failure shows its toast and
     * returns, so nothing is sent.
     */
    final void postPrizeInfo() {
        String name = mUserName.getText().toString();
        String phone = mUserPhone.getText().toString();
        String address = mUserAddress.getText().toString();
        String identifier = mUserIdentifier.getText().toString();

        if (name == null || "".equals(name)) {
            ToastUtil.showMessage(this, "请输入用户名");
            return;
        }

        if (phone == null || "".equals(phone)) {
            ToastUtil.showMessage(this, "请输入用户手机号");
            return;
        }

        // Only the length is checked. For example, "1234567890" has 10 characters and is rejected,
        // while any 11-character text passes.
        if (phone.length() != 11) {
            ToastUtil.showMessage(this, "手机号有误，请重新输入");
            return;
        }

        if (address == null || "".equals(address)) {
            ToastUtil.showMessage(this, "请输入收货地址");
            return;
        }

        if (!IdCardUtil.isIdCard(identifier)) {
            ToastUtil.showMessage(this, "请输入正确的身份证信息");
            return;
        }

        // The request body uses the keys name, phone, addr and identify_card, and is sent as the
        // string form of this object.
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("phone", phone);
            object.put("addr", address);
            object.put("identify_card", identifier);
        } catch (Exception e) {

        }

        // The request runs on the io scheduler. Results are delivered on the main thread, so the
        // toasts and finish() run on the UI thread.
        NetHandler.createService(LotteryService.class)
                .postPrizeInfo(AccountUtil.getAuthToken(), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PrizeInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessage(LotteryExchangeActivity.this, "网络异常，请重试!");
                    }

                    @Override
                    public void onNext(BaseResponse<PrizeInfo> response) {
                        // A reply counts only if it is non-null, has resultCode 2000 and a
                        // non-null result. Anything else shows a retry toast and keeps the form
                        // open.
                        if (response == null || response.resultCode != 2000 || response.result == null) {
                            ToastUtil.showMessage(LotteryExchangeActivity.this, "网络异常，请稍候重试!", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Subscribers receive the server's isOk flag. The form closes after any
                        // accepted reply, whether isOk is true or false.
                        RxBus.getIns().post(new LotteryEvent(response.result.isOk));
                        finish();
                    }
                });
    }
}
