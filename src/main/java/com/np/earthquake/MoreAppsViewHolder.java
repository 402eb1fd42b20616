/*
 * Row holder for the more-apps list: it caches the title and thumbnail views and opens the entry's
 * link when the row is tapped.
 */
package com.np.earthquake;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MoreAppsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	final MoreAppsActivity activity;
	TextView titleView;
	ImageView thumbView;

	public MoreAppsViewHolder(MoreAppsActivity activity, View view) {
		super(view);
		this.activity = activity;
		titleView = (TextView) view.findViewById(R.id.tv_moreapps);
		thumbView = (ImageView) view.findViewById(R.id.iv_thumbnail);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The row's current layout position is used, so the link matches the entry shown in that
		// row right now.
		int i = getLayoutPosition();
		System.out.println(activity.apps.optJSONObject(i).optString("link"));
		// The entry's "link" value is parsed as a URI and passed to whichever app handles viewing
		// it.
		activity.startActivity(
				new Intent(Intent.ACTION_VIEW,
						Uri.parse(activity.apps.optJSONObject(i).optString(
								"link"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
