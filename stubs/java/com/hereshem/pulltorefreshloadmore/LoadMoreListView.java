package com.hereshem.pulltorefreshloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the load-more list library's ListView: once its last row is shown it asks its
 * listener for more, and asks again only after b() ends that load.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	a listener;
	boolean loadingMore;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(a listener) {
		this.listener = listener;
	}

	public void b() {
		loadingMore = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (listener != null && !loadingMore && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadingMore = true;
			listener.a();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
