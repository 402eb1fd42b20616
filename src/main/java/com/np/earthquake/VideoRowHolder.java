/*
 * Keeps a video row's title, date and thumbnail views together.
 */
package com.np.earthquake;

import android.widget.ImageView;
import android.widget.TextView;

class VideoRowHolder {
	TextView title;
	TextView date;
	ImageView thumbnail;
}
