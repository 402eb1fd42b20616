package com.np.earthquake.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its drawable into the view and lets the user zoom it by pinch or
 * double tap and move it by drag or fling, within the image's bounds.
 */
public class TouchImageView extends ImageView {
	/**
	 * Zoom is relative to the fitted size: zoom 3 shows the drawable at three times fitWidth.
	 */
	Context context;
	Matrix matrix = new Matrix();
	float[] matrixValues = new float[9];
	int viewWidth;
	int viewHeight;
	TouchState state = TouchState.NONE;
	float currentZoom = 1f;
	float minZoom = 1f;
	float maxZoom = 3f;
	// the drawable's size when fitted, at zoom 1
	float fitWidth;
	float fitHeight;
	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;
	FlingAnimation fling;
	MatrixChangeListener matrixChangeListener;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	/**
	 * Listeners set from outside are kept here, since the view's own touch listener must stay
	 * installed to drive the gestures.
	 */
	OnTouchListener userTouchListener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		// Without the MATRIX scale type the image matrix would not be used.
		setScaleType(ScaleType.MATRIX);
		// super is called because this class's setOnTouchListener only stores the listener.
		super.setOnTouchListener(new TouchListener(this));
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		userTouchListener = listener;
	}

	void setState(TouchState state) {
		this.state = state;
	}

	float getImageWidth() {
		return fitWidth * currentZoom;
	}

	float getImageHeight() {
		return fitHeight * currentZoom;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every measure refits the drawable and resets the zoom to minZoom. With no drawable, or
		// none with a size, only the view size is kept.
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0)
			return;
		// Fit inside: drawable 80 x 60 in a 320 x 480 view gives scale min(4, 8) = 4, fitted 320 x
		// 240, moved down (480 - 240) / 2 = 120.
		float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
				(float) viewHeight / drawable.getIntrinsicHeight());
		fitWidth = scale * drawable.getIntrinsicWidth();
		fitHeight = scale * drawable.getIntrinsicHeight();
		currentZoom = minZoom;
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
		setImageMatrix(matrix);
	}

	/**
	 * Moves the image back so that it covers the view where it is larger than the view and
	 * stays inside it where it is smaller.
	 */
	void fixTranslation() {
		matrix.getValues(matrixValues);
		float fixX = fixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float fixY = fixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		matrix.postTranslate(fixX, fixY);
	}

	/**
	 * Returns the shift that brings trans into [min, max]. View 300, content 600: range [-300, 0],
	 * trans 50 gives -50. Content 200: range [0, 100], trans 150 gives -50.
	 */
	private float fixTrans(float trans, float viewSize, float contentSize) {
		float min = Math.min(0, viewSize - contentSize);
		float max = Math.max(0, viewSize - contentSize);
		if (trans < min)
			return min - trans;
		if (trans > max)
			return max - trans;
		return 0;
	}

	/**
	 * As fixTranslation, and centres the image on each axis where it is smaller than the view.
	 */
	void fixScaleTranslation() {
		fixTranslation();
		// fixTranslation has just changed the matrix, so its values are read again.
		matrix.getValues(matrixValues);
		if (getImageWidth() < viewWidth)
			matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
		if (getImageHeight() < viewHeight)
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
		matrix.setValues(matrixValues);
	}

	/**
	 * An image that fits inside the view on this axis is not dragged along it.
	 */
	float limitDragTranslation(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	/**
	 * Scales by deltaScale around the focus; stretch lets a pinch go a quarter past the limits
	 * until ScaleListener animates it back.
	 */
	void onZoom(double deltaScale, float focusX, float focusY, boolean stretch) {
		// With stretch the bounds are 0.75 and 3.75.
		float lower = stretch ? minZoom * .75f : minZoom;
		float upper = stretch ? maxZoom * 1.25f : maxZoom;
		float zoom = (float) Math.min(upper, Math.max(lower, currentZoom * deltaScale));
		// postScale multiplies the matrix, so it takes the ratio, not the zoom. From zoom 2,
		// deltaScale 2 clamps to 3 and scales by 1.5.
		float scale = zoom / currentZoom;
		currentZoom = zoom;
		matrix.postScale(scale, scale, focusX, focusY);
		fixScaleTranslation();
	}

	/**
	 * Maps a point of the view to the drawable's own coordinates, clipped to the drawable when
	 * clip is set.
	 */
	PointF getFixedDragTrans(float x, float y, boolean clip) {
		// If the matrix can't be inverted, inverse stays identity and the point comes back
		// unmapped.
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		Drawable drawable = getDrawable();
		if (clip && drawable != null) {
			point[0] = Math.min(Math.max(point[0], 0), drawable.getIntrinsicWidth());
			point[1] = Math.min(Math.max(point[1], 0), drawable.getIntrinsicHeight());
		}
		return new PointF(point[0], point[1]);
	}

	/**
	 * Maps a point of the drawable to the view.
	 */
	PointF mapToView(float x, float y) {
		float[] point = { x, y };
		matrix.mapPoints(point);
		return new PointF(point[0], point[1]);
	}

	void compatPostOnAnimation(Runnable runnable) {
		postOnAnimation(runnable);
	}
}
