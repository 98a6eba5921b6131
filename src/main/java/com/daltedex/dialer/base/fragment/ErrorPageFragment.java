/*
 * Shows a full-page error view in a dark or light layout and forwards its retry and
 * network-setting buttons to an ErrorPageListener. newInstance stores the style in the arguments
 * and the listener in a field. onCreate reads the style back, and onCreateView picks the layout
 * and wires both buttons to this fragment. Each click goes through onClick to ClickAspect, and the
 * id checks in handleClick map it to retry or gotoSetting. The listener is kept only in memory, so
 * a fragment recreated from its arguments has none until setRetryListener is called.
 */
package com.daltedex.dialer.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.baseutil.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ErrorPageFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG_STYLE = "TAG_STYLE";
    /**
     * Built once in the static block below and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart sClickStaticPart = null;
    /**
     * The two styles are distinct bits, 1 and 2, and onCreateView accepts exactly one of them.
     */
    public static int PAGE_STYLE_LIGHT = 1;
    public static int PAGE_STYLE_DARK = 1 << 1;
    private int mStyle;
    private ErrorPageListener mListener;

    // Join point describing onClick, used to route clicks through ClickAspect
    static {
        Factory factory = new Factory("ErrorPageFragment.java", ErrorPageFragment.class);
        sClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.base.fragment.ErrorPageFragment",
                        "android.view.View", "v", "", "void"), 65);
    }

    public static ErrorPageFragment newInstance(int style, ErrorPageListener listener) {
        ErrorPageFragment fragment = new ErrorPageFragment();
        fragment.mListener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_STYLE, style);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Convenience form that always uses PAGE_STYLE_DARK.
     */
    public static ErrorPageFragment newInstance(ErrorPageListener listener) {
        return newInstance(PAGE_STYLE_DARK, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no stored style, the page falls back to dark, so only an explicit
        // style value can select light.
        if (getArguments() != null) {
            mStyle = getArguments().getInt(TAG_STYLE, PAGE_STYLE_DARK);
        } else {
            mStyle = PAGE_STYLE_DARK;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Both layouts must contain views with the retry and network-setting ids. Otherwise
        // findViewById returns null and setOnClickListener throws.
        if (mStyle == PAGE_STYLE_DARK) {
            view = inflater.inflate(R.layout.base_frag_error_dark, container, false);
            view.findViewById(R.id.base_frag_error_retry).setOnClickListener(this);
            view.findViewById(R.id.base_frag_error_network_setting).setOnClickListener(this);
            return view;
        } else if (mStyle == PAGE_STYLE_LIGHT) {
            view = inflater.inflate(R.layout.base_frag_error_light, container, false);
            view.findViewById(R.id.base_frag_error_retry).setOnClickListener(this);
            view.findViewById(R.id.base_frag_error_network_setting).setOnClickListener(this);
            return view;
        }else {
            // Any other value, such as 3 (both bits set) or 0, fails here when the view is
            // created, not when newInstance is called.
            throw new RuntimeException("please set style as dark or light");
        }
    }

    /**
     * Takes the same three values that the state array in onClick holds. Views with any other id
     * are ignored.
     */
    static final void handleClick(ErrorPageFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.base_frag_error_retry) {
            fragment.retry();
        } else if (id == R.id.base_frag_error_network_setting) {
            fragment.gotoSetting();
        }
    }

    @Override
    public void onClick(View v) {
        // Wraps this fragment, the clicked view and the static part into a join point, so
        // ClickAspect receives the click as an execution of onClick.
        JoinPoint joinPoint = Factory.makeJP(sClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aspectViewOnClick(new ErrorPageClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    public void setRetryListener(ErrorPageListener listener) {
        mListener = listener;
    }

    private void retry() {
        if (mListener != null) {
            mListener.onRetryClick();
        }
    }

    private void gotoSetting() {
        // The system settings screen opens only when a listener exists and its onSettingClick
        // returns false. With no listener, neither the retry button nor the setting button does
        // anything.
        if (mListener != null && !mListener.onSettingClick()) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public interface ErrorPageListener {
        void onRetryClick();

        /**
         * @return If this method return true, ErrorPageFragment will not call 'startActivity',
         *         you must open setting page yourself.
         */
        boolean onSettingClick();
    }
}
