/*
 * Shows a modal lottery prize dialog, either as a plain prize with caller text or as a
 * phone-fragment award with its amount and a running total toward 10. initDialog builds and wires
 * every view inside the constructor, picks the single-button or double-button row, and creates a
 * reward-ad presenter. Clicks go through onClick, which passes them to ClickAspect in a closure;
 * onClick_aroundBody0 holds the per-button handling. Watching the ad to completion calls
 * getDoublePatch, which posts the award request and, on an ok result, notifies the
 * DoublePatchCallback and closes. dismiss also destroys the ad presenter.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.base.advertisement.util.MD5Util;
import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.smartdialer.TPApplication;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;
import com.daltedex.smartdialer.lottery.LotteryExchangeActivity;
import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.ResultInfo;
import com.daltedex.dialer.commercial.util.LottieAnimUtils;
import com.game.matrix_archer.R;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LotteryPrizeDialogExp extends Dialog implements View.OnClickListener {
    /**
     * Static description of onClick, filled once by ajc$preClinit in the static initializer and
     * reused by every onClick call to build its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private TextView mPatchNumView, mPrizeView;
    private ImageView img;
    private LottieAnimationView mAnimView;
    private LinearLayout mDoubleBtnsll;
    private TextView mDNormalView, mNormalBtn;
    private int mDrawable;
    private View mClose;
    /**
     * Fragment amounts always get exactly one decimal, so 2 is shown as "2.0".
     */
    private DecimalFormat df = new DecimalFormat("0.0");
    private String mPatchNum, mPatchNumCode;
    /**
     * Running fragment total; 10 or more means a phone can be exchanged. It stays 0 with the text
     * constructors, so those always take the not-yet-collected path.
     */
    private float mTotalPatchNum;
    private boolean mIsDouble;
    private DoublePatchCallback mDoublePatchCallback;
    private RewardAdPresenter doubleAdPresenter;
    private String mText;
    private String mType;
    private String mPriceId;
    private Context mContext;
    private String md5Price;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryPrizeDialogExp.java", LotteryPrizeDialogExp.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialogExp",
                        "android.view.View", "v", "", "void"), 195);
    }

    /**
     * Text-only prize dialog: mPatchNum stays null, so the count line is blank, and mText is kept
     * as the prize line.
     */
    public LotteryPrizeDialogExp(@NonNull Context context, int patchType, int drawable, String txt) {
        super(context, R.style.dialog_ad);
        mContext = context;
        mDrawable = drawable;
        mText = txt;
        initDialog(context);
    }

    public LotteryPrizeDialogExp(@NonNull Context context, int drawable, String txt) {
        this(context, 0, drawable, txt);
    }

    /**
     * Fragment award dialog: mText stays null, so initDialog writes a "fragments remaining" line
     * unless the total already reaches 10.
     */
    public LotteryPrizeDialogExp(Context context, float patchNum, String patchCode, float totalPatchNum, int drawable, boolean isDouble) {
        super(context, R.style.dialog_ad);
        mContext = context;
        mPatchNum = df.format(patchNum);
        mPatchNumCode = patchCode;
        mTotalPatchNum = totalPatchNum;
        mDrawable = drawable;
        mIsDouble = isDouble;
        initDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centres the window at a fixed 352 by 510 dp, after super.onCreate.
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = DimentionUtil.dp2px(510);
        p.width = DimentionUtil.dp2px(352);

        getWindow().setAttributes(p);
    }

    private void initDialog(Context context) {
        // Inflated without a parent and run from the constructor, so every view exists before
        // show().
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_prize_exp_ag, null);
        setContentView(view);
        // Back presses and outside touches are ignored; only the buttons can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        img = view.findViewById(R.id.img);
        mPatchNumView = view.findViewById(R.id.patch_num);
        mPrizeView = view.findViewById(R.id.tv_prize);
        mDoubleBtnsll = view.findViewById(R.id.double_ll);
        mAnimView = view.findViewById(R.id.double_btn);
        mDNormalView = view.findViewById(R.id.double_normal_btn);
        mNormalBtn = view.findViewById(R.id.normal_btn);
        mClose = view.findViewById(R.id.close);
        // Underlines the text of the decline link in the double row.
        mDNormalView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //广告部分
        ImageView adImg = findViewById(R.id.adimage);
        // Looked up through the dialog after setContentView; the ad container is hidden here.
        FrameLayout adView = findViewById(R.id.adview);
        RelativeLayout rl = findViewById(R.id.adviewcontainer);
        rl.setVisibility(View.GONE);
        ImageView lottieImg = view.findViewById(R.id.ad_lottie);
        // Same id as mClose, so this is the same view; it is made visible once all fragments are
        // collected.
        View closeView = view.findViewById(R.id.close);

        mPrizeView.setText(mText);
        img.setImageDrawable(getContext().getResources().getDrawable(mDrawable));
        mPatchNumView.setText(mPatchNum == null ? "" : "手机碎片*" + mPatchNum);
        // Fragments still needed for a phone; for example, a total of 7.5 leaves 2.5, and a total
        // of 10 or more leaves 0 or less.
        float distance = 10 - mTotalPatchNum;
        if (distance <= 0) {
            mPrizeView.setText("已集齐手机碎片，立即兑换手机");
            closeView.setVisibility(View.VISIBLE);
            mNormalBtn.setText("立即兑换");
        } else if (mText == null) {
            DecimalFormat dfFrame = new DecimalFormat("#.#");
            mPrizeView.setText("还差" + dfFrame.format(distance) + "个碎片即可兑换手机");
        }
        LottieAnimUtils.startLottieAnim(mAnimView, "lottie_animations/fb_json", true);
        // Double mode shows the animated ad button plus the underlined decline link; otherwise
        // only the single normal button is shown.
        if (mIsDouble) {
            mDoubleBtnsll.setVisibility(View.VISIBLE);
            mNormalBtn.setVisibility(View.GONE);
        } else {
            mDoubleBtnsll.setVisibility(View.GONE);
            mNormalBtn.setVisibility(View.VISIBLE);
        }
        // The presenter is created up front, so a tap on the animated button only has to call
        // fetchIfNeeded.
        lotteryDouble();
        mAnimView.setOnClickListener(this);
        mDNormalView.setOnClickListener(this);
        mNormalBtn.setOnClickListener(this);
        if (mClose != null) {
            mClose.setOnClickListener(this);
        }
        closeView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // The presenter is destroyed on every dismissal path, including after a confirmed double
        // award and after the normal buttons.
        super.dismiss();
        if (doubleAdPresenter != null) {
            doubleAdPresenter.destroy();
        }
    }

    /**
     * normal_btn goes to lotteryNormal; double_normal_btn records a stat, tells the callback the
     * user declined, and closes; double_btn starts the reward ad; close only closes.
     * setmDoublePatchCallback must have been called before the decline link is tapped, since the
     * callback is dereferenced without a check.
     */
    static final void onClick_aroundBody0(LotteryPrizeDialogExp dialog, View view, JoinPoint joinPoint) {
        if (R.id.normal_btn == view.getId()) {
            dialog.lotteryNormal();
        } else if (R.id.double_normal_btn == view.getId()) {
            StatRecorder.recordEvent("archer_client", "lottery_double_patch_dialog_normal_click");
            dialog.mDoublePatchCallback.normalCallback();
            dialog.dismiss();
        } else if (R.id.double_btn == view.getId()) {
            StatRecorder.recordEvent("archer_client", "lottery_double_patch_dialog_click");
            if (dialog.doubleAdPresenter != null) {
                dialog.doubleAdPresenter.fetchIfNeeded();
            }
        } else if (R.id.close == view.getId()) {
            dialog.dismiss();
        }
    }

    // Click handling is routed through ClickAspect for auto tracking
    @Override
    public void onClick(View view) {
        // Builds the join point with this dialog as both this and target and the view as its
        // argument, then hands dialog, view and join point to ClickAspect inside
        // PrizeDialogClickClosure.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.aspectViewOnClick(new PrizeDialogClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    private void lotteryNormal() {
        // At 10 or more fragments, opens the exchange screen from the application context, which
        // needs FLAG_ACTIVITY_NEW_TASK because that context is not an Activity; otherwise it only
        // records a stat. The dialog closes in both cases.
        if(mTotalPatchNum >= 10){
            Intent intent =  new Intent(BaseUtil.getAppContext(), LotteryExchangeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseUtil.getAppContext().startActivity(intent);
        }else{
            StatRecorder.recordEvent("archer_client", "lottery_double_patch_dialog_get_click");
        }
        dismiss();
    }

    private void lotteryDouble() {
        // mContext must be an Activity because of this cast. Only onVideoError and onVideoComplete
        // act, and a completed video is the only path to getDoublePatch.
        doubleAdPresenter = new RewardAdPresenter((Activity) mContext, AdConstants.AD_LOTTERY_DOUBLE_TU, false, false, new IRwardAdListener() {
            @Override
            public void onVideoError() {
                ToastUtil.showMessageInCenter(TPApplication.getAppContext(), "网络错误，请检查网络后再试");
            }

            @Override
            public void onVideoComplete() {
                getDoublePatch();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
    }


    private void getDoublePatch() {
        // s_price is the first 10 hex characters of the MD5 of the fragment code with a fixed
        // prefix, sent together with the raw code in price and the type double_kill.
        md5Price = MD5Util.getMD5("pixel_paint_" + mPatchNumCode);
        md5Price = md5Price.substring(0, 10);
        HashMap<String, String> body = new HashMap<>();
        body.put("s_price", md5Price);
        body.put("price", mPatchNumCode);
        body.put("type", "double_kill");
        TLog.e("lottery_log", body.toString());
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the toasts and dismiss run on the UI thread.
        NetHandler.createService(com.daltedex.smartdialer.retrofit.service.LotteryService.class).getLotteryAward(AccountUtil.getAuthToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResultInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessageInCenter(TPApplication.getAppContext(), "网络错误，请检查网络后再试");
                    }

                    @Override
                    public void onNext(BaseResponse<ResultInfo> intBaseResponse) {
                        // Only the exact string "true" counts as success; any other value leaves
                        // the dialog open with no message.
                        if (intBaseResponse.result.is_ok.equals("true")) {
                            mDoublePatchCallback.getDoublePatchCallback();
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Must be set before the user can tap the decline link or finish the ad, since both paths call
     * it without a null check.
     */
    public void setmDoublePatchCallback(DoublePatchCallback mDoublePatchCallback) {
        this.mDoublePatchCallback = mDoublePatchCallback;
    }

    /**
     * normalCallback runs when the user declines the double; getDoublePatchCallback runs only
     * after the server confirms it.
     */
    public interface DoublePatchCallback {
        void normalCallback();

        void getDoublePatchCallback();
    }
}
