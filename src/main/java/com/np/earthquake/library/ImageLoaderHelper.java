/*
 * Configures the shared Universal Image Loader singleton and shows remote images in ImageViews,
 * using one drawable as placeholder both while loading and on failure. Images are cached in memory
 * and on disk.
 */
package com.np.earthquake.library;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.np.earthquake.R;

public class ImageLoaderHelper {
   Context context;
   ImageLoader imageLoader;
   DisplayImageOptions displayOptions;
   
   public ImageLoaderHelper(Context context){
	   this.context = context;
	   initImageLoader(R.drawable.splash);
   }
   
   /**
    * Every helper uses the same process-wide ImageLoader, so the configuration is global while the
    * display options belong to this helper; resId becomes the loading and failure image.
    */
   public void initImageLoader(int resId){
	    imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(resId)
		.showImageOnFail(resId)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		
		L.disableLogging();

   }
   
   public void displayImage(String url, ImageView view){
	   // A null view is ignored, so callers may pass a view that is not present.
	   if (view != null)
       imageLoader.displayImage(url, view, displayOptions);
   }
   
}
