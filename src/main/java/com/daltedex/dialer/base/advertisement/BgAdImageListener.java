/*
 * Watches the Glide load of a background ad image and tells the owner whether the ad was fetched.
 * A failed load reports false through checkIFetchAdSuccess. A ready image reports true only while
 * the owner's context is non-null. In that case it also shows the ad tag and the close icon, and
 * wires the close icon to a BgAdCloseClickListener that hides tuView.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.R;

public class BgAdImageListener implements RequestListener<String, GlideDrawable> {
	final AdViewShowHelper owner;
	public final View tuView;
	BgAdImageListener(final AdViewShowHelper owner, final View tuView) {
		super();
		this.owner = owner;
		this.tuView = tuView;
	}
	@Override
	public boolean onException(final Exception e, final String s, final Target<GlideDrawable> target, final boolean b) {
		TLog.i("ADLOG", "onException");
		this.owner.checkIFetchAdSuccess(false,this.owner.iFetchAd);
		// Returning false leaves it to Glide to update the target itself, as it would with no
		// listener.
		return false;
	}
	@Override
	public boolean onResourceReady(final GlideDrawable glideDrawable, final String s, final Target<GlideDrawable> target, final boolean b, final boolean b2) {
		TLog.i("ADLOG ", "onResourceReady");
		// With a null context, nothing is reported on success, and the tag and close icon stay as
		// they were.
		if (this.owner.context != null) {
			this.owner.checkIFetchAdSuccess(true,this.owner.iFetchAd);
			this.tuView.findViewById(R.id.tv_tag).setVisibility(View.VISIBLE);
			this.tuView.findViewById(R.id.ad_close_iv).setVisibility(View.VISIBLE);
			// The close listener is given this object so it can reach tuView and hide the whole
			// ad.
			this.tuView.findViewById(R.id.ad_close_iv).setOnClickListener(new BgAdCloseClickListener(this));
		}
		// False here as well, so Glide still puts the loaded drawable into its target.
		return false;
	}
}
