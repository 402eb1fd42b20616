package com.np.earthquake.library;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.b.DisplayImageOptions;
import com.a.a.b.ImageLoader;
import com.a.a.b.ImageLoaderConfiguration;
import com.a.a.b.f;
import com.a.a.c.d;
import com.np.earthquake.R;

public class ImageLoaderHelper {
   Context context;
   ImageLoader imageLoader;
   DisplayImageOptions displayOptions;
   
   public ImageLoaderHelper(Context context){
	   this.context = context;
	   // Every helper starts with the splash drawable; call initImageLoader again to use a
	   // different resource.
	   initImageLoader(R.drawable.splash);
   }
   
   public void initImageLoader(int resId){
	    imageLoader = ImageLoader.a();
		imageLoader.a(ImageLoaderConfiguration.a(context));
		displayOptions = new f()
		.a(resId)
		.b(resId)
		.a(true)
		.b(true)
		.a();
		
		d.a();

   }
   
   public void displayImage(String url, ImageView view){
	   // A null view is skipped silently.
	   if (view != null)
       imageLoader.a(url, view, displayOptions);
   }
   
}
