/*
 * Builds one equal-width text tab per FragFactoryModel and keeps the tab colours in step with the
 * chosen page. addItemViews rebuilds the whole row. A tap reports its index to the IBottomCall and
 * then highlights its own tab through onPageChoose. Callers can also call onPageChoose directly
 * when the page changes some other way.
 */
package com.daltedex.dialer.commercial.profit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.autotrack.tracer.aspect.ClickMgr;
import com.daltedex.dialer.commercial.profit.interfaces.IBottomCall;
import com.daltedex.dialer.commercial.profit.model.FragFactoryModel;

import java.util.List;

/**
 * The profit screen's bottom tabs, one per page; the chosen tab is marked in red.
 */
public class BottomNaviLayout extends LinearLayout {
    private static final int CHOSEN = Color.rgb(0xFD, 0x49, 0x5B);
    private static final int OTHER = Color.rgb(0x66, 0x66, 0x66);

    public BottomNaviLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItemViews(List<FragFactoryModel> models, final IBottomCall call) {
        // Old tabs go first, so a second call replaces the row instead of adding to it; a null
        // list leaves the row empty.
        removeAllViews();
        if (models == null) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            // Each listener captures its own copy of the index, not the loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(models.get(i).mTitle);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(OTHER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickMgr.Companion.getInstance().onViewClick(v);
                    // The callback runs before the tabs are recoloured.
                    call.setItem(position);
                    onPageChoose(position);
                }
            });
            // Zero width with weight 1 splits the row evenly, so three tabs each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void onPageChoose(int position) {
        // Every child is cast to TextView; a position outside 0 to count minus 1 leaves all tabs
        // unselected and grey.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? CHOSEN : OTHER);
        }
    }
}
