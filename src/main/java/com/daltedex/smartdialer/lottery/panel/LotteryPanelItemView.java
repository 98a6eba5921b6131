/*
 * One prize tile of the lottery panel. It inflates its own layout into itself and shows an
 * optional image plus a label. It switches between a normal and a selected background as the
 * panel's highlight moves onto or off it.
 */
package com.daltedex.smartdialer.lottery.panel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.matrix_archer.R;

public class LotteryPanelItemView extends FrameLayout implements ItemView{
    private ImageView mImgAward;
    private TextView mTxtAward;

    public LotteryPanelItemView(Context context) {
        this(context,null);
    }

    public LotteryPanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryPanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_panel_item_ag,this);
        mImgAward = findViewById(R.id.img_award);
        mTxtAward = findViewById(R.id.txt_award);
    }

    public void bind(Object object) {
        setBackgroundResource(R.drawable.bg_lucky_view_ag);
    }

    /**
     * A resId of -1 means no image, so the image view is hidden and only the text shows. Any other
     * value is loaded as a drawable, so it must be a valid resource id. Both paths reset the tile
     * to the unselected background.
     */
    public void bind(int resId, String award){
        if(resId == -1){
            mImgAward.setVisibility(GONE);
            mTxtAward.setText(award);
            setBackgroundResource(R.drawable.bg_lucky_view_ag);
        } else {
            mImgAward.setVisibility(VISIBLE);
            mImgAward.setImageDrawable(getResources().getDrawable(resId));
            mTxtAward.setText(award);
            setBackgroundResource(R.drawable.bg_lucky_view_ag);
        }
    }

    @Override
    public void setFocus(boolean isFocus) {
        if (isFocus) {
            setBackgroundResource(R.drawable.bg_lucky_view_selected_ag);
        } else {
            setBackgroundResource(R.drawable.bg_lucky_view_ag);
        }
    }

}
