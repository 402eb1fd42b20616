/*
 * Turns pinch gestures into zoom on a TouchImageView. Scale begin sets ZOOM, each scale step zooms
 * around the pinch focus, and scale end returns to NONE and, if the zoom went past maxZoom or
 * minZoom, animates it back to that limit around the view centre.
 */
package com.np.earthquake.library;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
      final TouchImageView view;

	   ScaleListener( TouchImageView v) {
	 	view = v;
	}

	/*
	  * Responds to pinch operations
	  * @see
	  * android.view.ScaleGestureDetector.SimpleOnScaleGestureListener#onScale
	  * (android.view.ScaleGestureDetector)
	  */
	    @Override
	    public boolean onScale(ScaleGestureDetector detector) {
	     // The scale factor is relative to the previous event, e.g. 1.05 grows the current zoom by
	     // 5% about the fingers' midpoint.
	     view.onZoom(detector.getScaleFactor(),detector.getFocusX(),
	    		 detector.getFocusY(), true);

	     if(view.matrixChangeListener != null)
	          view.matrixChangeListener.onMatrixChanged();
	     return true;
		}

		@Override
	    public boolean onScaleBegin(ScaleGestureDetector detector){
	      view.setState(TouchState.ZOOM);
	       return true;
		}

		@Override
	    public void onScaleEnd(ScaleGestureDetector detector){
	    	super.onScaleEnd(detector);
	        view.setState(TouchState.NONE);
	        boolean animateFlag = false; // set when the zoom is outside the allowed range
		  
	        // Example: with maxZoom 3 a pinch ending at 3.4 animates back to 3; a zoom inside the
	        // range starts no animation.
	        float targetZoom = view.currentZoom;
		 
	        if (view.currentZoom > view.maxZoom){
	    	   targetZoom = view.maxZoom;
	    	   animateFlag = true;
	         } else if (view.currentZoom < view.minZoom) {
	    	   targetZoom = view.minZoom;
	    	   animateFlag = true;
	         }
		  
	           // Animate the zoom back into the allowed range
	           if (animateFlag) { 
	        	     ZoomAnimation anim = new ZoomAnimation(view,targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
	        	     view.compatPostOnAnimation(anim);
	           }
		}
}
