/*
 * Recycler adapter for the more-apps list that reads its entries directly from the activity's apps
 * JSON array. onCreateViewHolder and onBindViewHolder only delegate to createHolder and
 * bindHolder.
 */
package com.np.earthquake;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.json.JSONObject;

class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsViewHolder> {

	final MoreAppsActivity activity;

	MoreAppsAdapter(MoreAppsActivity activity) {
		this.activity = activity;
	}

	public MoreAppsViewHolder createHolder(ViewGroup viewGroup, int i) {
		return new MoreAppsViewHolder(activity, activity.getLayoutInflater()
				.inflate(R.layout.item_moreapps, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(MoreAppsViewHolder viewHolder, int position) {
		bindHolder(viewHolder, position);
	}

	@Override
	public MoreAppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public void bindHolder(MoreAppsViewHolder viewHolder, int i) {
		try {
			// Each entry supplies a name for the title and an image URL for the thumbnail.
			// optString returns an empty string for a missing key.
			JSONObject json = activity.apps.getJSONObject(i);
			viewHolder.titleView.setText(json.optString("name"));
			activity.imageLoader.displayImage(json.optString("image"),
					viewHolder.thumbView);
		} catch (Exception exception) {
			// If an entry is not a JSON object, the error is logged and the row keeps whatever the
			// recycled holder showed before.
			exception.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		// The row count follows the array length, so apps must be set before the list asks for it.
		return activity.apps.length();
	}
}
