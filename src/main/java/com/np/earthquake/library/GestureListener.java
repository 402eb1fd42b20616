/*
 * Maps taps, double taps, flings and long presses on a TouchImageView to actions: a double tap
 * toggles zoom with a ZoomAnimation, a fling starts a FlingAnimation, and taps are first offered
 * to the view's doubleTapListener. It reads and writes the view's state, fling and zoom fields
 * directly.
 */
package com.np.earthquake.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	  final TouchImageView view;
	  
	   GestureListener(TouchImageView v) {
		     view = v;
	     }
		   
		@Override
		public boolean onDoubleTap(MotionEvent e) {
		   boolean consumed = false;
	       if (view.doubleTapListener != null)
	          consumed = view.doubleTapListener.onDoubleTap(e);
	
	       // Zooms only when no other gesture is active; goes to maxZoom when exactly at minZoom
	       // and otherwise back to minZoom, so a partly zoomed image returns to the minimum, using
	       // the tap point as focus.
	       if (view.state == TouchState.NONE){
	    	     float targetZoom = (view.currentZoom == view.minZoom) ? view.maxZoom : view.minZoom;
	    	     ZoomAnimation anim = new ZoomAnimation(view, targetZoom, e.getX(), 
	    	    		 e.getY(), false);
	    	      view.compatPostOnAnimation(anim);
	    	      consumed = true;
	        }
	      return consumed;
		}
		 
		 @Override 
		 public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	               float velocityY) {
	        // Cancels any running fling first so two flings never move the matrix at once.
	        if (view.fling != null)
	             view.fling.cancel();
	
	        view.fling = new FlingAnimation(view, (int)velocityX, (int)velocityY);
	        view.compatPostOnAnimation(view.fling);
	        
	        // The superclass returns false, so the fling is reported as not consumed.
	        return super.onFling(e1, e2, velocityX, velocityY);
		 }
	
		 @Override 
		 public void onLongPress(MotionEvent e) {
	        view.performLongClick();
	     }
	
	     @Override
	     public boolean onSingleTapConfirmed(MotionEvent e) {
	         // Without an external listener a confirmed single tap becomes an ordinary click on
	         // the view.
	         return (view.doubleTapListener != null) ? view.doubleTapListener.onSingleTapConfirmed(e)
	                                     : view.performClick();
	      }
		 
		 @Override
		 public boolean onDoubleTapEvent(MotionEvent e){
		    return (view.doubleTapListener != null) ? view.doubleTapListener.onDoubleTapEvent(e) : false;
		 }
}
