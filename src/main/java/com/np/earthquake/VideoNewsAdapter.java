/*
 * Builds each row of the video news list from the fragment's items. The first row gets a larger
 * layout and a medium-quality thumbnail, and later rows get a compact layout. Images go through
 * the fragment's imageLoader.
 */
package com.np.earthquake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.np.earthquake.library.VideoItem;

import java.util.List;

class VideoNewsAdapter extends ArrayAdapter
{
	final VideoListFragment fragment;
	VideoNewsAdapter(VideoListFragment fragment,Context context, int textViewResourceId,List items)
	{
		super(context, textViewResourceId, items);
		this.fragment=fragment;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A fresh row view and holder are built on every call, and the holder is stored as the
		// view's tag.
		final VideoRowHolder holder = new VideoRowHolder();
		View rowView;
		
		if(position==0)
			rowView = fragment.inflater.inflate(R.layout.videonews_row, null);
		else
			rowView = fragment.inflater.inflate(R.layout.videonews_row_small, null);
		
		holder.title = (TextView) rowView.findViewById(R.id.videonews_txt_title);
		holder.date = (TextView) rowView.findViewById(R.id.videonews_txt_date);
		holder.thumbnail = (ImageView) rowView.findViewById(R.id.videonews_img_thumbnail);
		rowView.setTag(holder);

		// Row data is read from fragment.items by position, so that list must hold the same
		// entries in the same order as the adapter.
		VideoItem videoItem = fragment.items.get(position);
	
		holder.title.setText(videoItem.getName());
		holder.date.setText(videoItem.getPublishedDate());
		
		// the first, larger row uses the medium quality thumbnail
		String thumbPath = position==0 ? videoItem.getThumbnail().replace("/default.jpg", "/mqdefault.jpg") : videoItem.getThumbnail();
		// For example, a path ending in /default.jpg becomes /mqdefault.jpg for row 0. A path
		// without that segment stays as it is.
		fragment.imageLoader.displayImage(thumbPath, holder.thumbnail);
		
		return rowView;
	}
	
	
}
