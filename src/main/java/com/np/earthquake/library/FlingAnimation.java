/*
 * Runs one fling of a TouchImageView's image as a frame-by-frame Runnable. The constructor sets
 * the FLING state and starts a FlingScroller from the matrix's current translation, bounded so
 * image edges cannot pass view edges. Each run() reads the scroller's new position, applies the
 * difference to the view's matrix, re-clamps it and posts itself again until the scroller
 * finishes.
 */
package com.np.earthquake.library;

import android.graphics.Matrix;

class FlingAnimation implements Runnable{
	final TouchImageView view;
	FlingScroller scroller;
	int lastX;
	int lastY;


	FlingAnimation( TouchImageView v ,int velocityX, int velocityY){
			view = v;
			view.setState(TouchState.FLING);
			scroller = new FlingScroller(view,view.context);
			view.matrix.getValues(view.matrixValues);

			int startX = (int) view.matrixValues[Matrix.MTRANS_X];
			int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
			int minX, maxX, minY, maxY;

	// Wider image: translation may range from viewWidth - imageWidth (right edges flush) to 0
	// (left edges flush), e.g. a 1000px image in a 400px view gives [-600, 0]. Narrower image: min
	// equals max equals start, so there is no horizontal fling.
	if (view.getImageWidth() > view.viewWidth ) {
					minX =  view.viewWidth - (int)view.getImageWidth();
					maxX = 0;
	    } else {
					maxX = startX;
					minX = startX;
	    }

    // Same bounds rule applied vertically.
    if (view.getImageHeight() > view.viewHeight) {
				minY =  view.viewHeight - (int)view.getImageHeight();
				maxY = 0;
	} else {
				maxY = startY;
				minY = startY;
			}

 scroller.fling(startX, startY, velocityX, velocityY, minX,
	            maxX, minY, maxY);

	            // lastX/lastY hold the scroller position already applied, so each frame translates
	            // only by the change since the previous frame.
	            lastX = startX;
	            lastY = startY;
	}

	 /**
	  * Forcing the scroller finished makes the next run() stop reposting; the view goes back to
	  * NONE.
	  */
	 public void cancel(){
			        if (scroller != null){
			        		  view.setState(TouchState.NONE);
			        	      scroller.forceFinished(true);
			        }
	  }

	  @Override
	  public void run(){
	      if (view.matrixChangeListener != null)
			view.matrixChangeListener.onMatrixChanged();

	      // Clearing the scroller turns any later cancel() into a no-op.
	      if (scroller.isFinished()) {
			  scroller = null;
			  return;
          }

	     if (scroller.computeScrollOffset()){
	         int newX = scroller.getCurrX();
	         int newY = scroller.getCurrY();
	         int transX = newX - lastX;
	         int transY = newY - lastY;
	         lastX = newX;
	         lastY = newY;
	         view.matrix.postTranslate(transX, transY);
	         view.fixTranslation();
	         view.setImageMatrix(view.matrix);
	         view.compatPostOnAnimation(this);
	       }

	 }
}
