package com.np.earthquake;

class LoadMoreListener implements com.hereshem.pulltorefreshloadmore.a
{
	final VideoListFragment fragment;
	LoadMoreListener(VideoListFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void a()
	{
		// The loading flag stops repeated scroll callbacks from requesting the same page twice.
		if (!fragment.loading) 
		{
			fragment.loading = true;
			// start is a row offset: 0, 20, 40, matching the 20-row window of getNewsVideos.
			fragment.start += 20;
			fragment.loader.loadTable("newsvideo", fragment.start);
		}
	}
}
