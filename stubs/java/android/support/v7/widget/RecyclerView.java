package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's RecyclerView, which is not served here: it creates and
 * binds a holder for each item of its adapter and shows them in a vertical list.
 */
public class RecyclerView extends LinearLayout {

	Adapter adapter;

	public RecyclerView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.recyclerView = this;
		populate();
	}

	void populate() {
		removeAllViews();
		// Makes a holder for every item; RecyclerView makes them only for visible rows.
		for (int i = 0; i < adapter.getItemCount(); i++) {
			ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			holder.position = i;
			adapter.onBindViewHolder(holder, i);
			addView(holder.itemView);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		RecyclerView recyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void notifyDataSetChanged() {
			if (recyclerView != null)
				recyclerView.populate();
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getLayoutPosition() {
			return position;
		}
	}
}
