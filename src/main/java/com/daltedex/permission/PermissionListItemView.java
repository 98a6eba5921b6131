package com.daltedex.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a permission list: the permission's name and a button that opens its page through
 * the owner's strategy.
 */
public class PermissionListItemView extends LinearLayout {
    final IPermissionGuideStrategy mStrategy;

    public PermissionListItemView(Context context, String permission, IPermissionGuideStrategy strategy) {
        super(context);
        mStrategy = strategy;
        LayoutInflater.from(context).inflate(R.layout.permission_list_item, this, true);
        ((TextView) findViewById(R.id.permission_item_title)).setText(PermissionGuideActivity.titleOf(context, permission));
        findViewById(R.id.permission_item_button).setOnClickListener(new PermissionItemClickListener(this, permission));
    }
}
