/*
 * Wraps Scroller or OverScroller behind one interface, choosing once by platform level: Scroller
 * below API 9, OverScroller from 9 on. Every method forwards to whichever instance was created, so
 * the other field stays null and useLegacy must not change after construction.
 */
package com.np.earthquake.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * TargetApi(9) silences lint about OverScroller, which exists only from API 9; the runtime check
 * in the constructor keeps older devices on Scroller.
 */
@TargetApi(9)
class FlingScroller {
    boolean useLegacy;
    Scroller scroller;
    OverScroller overScroller;
    final TouchImageView view;

    public FlingScroller(TouchImageView v, Context context){
        view = v;
        if (Build.VERSION.SDK_INT < 9){
            useLegacy = true;
            scroller =  new Scroller(context);
        }else{
            useLegacy = false;
            overScroller =  new OverScroller(context);
        }
    }


    /**
     * Bounds use the same units as the start position; passing min equal to max on an axis pins
     * that axis.
     */
    public void fling( int startX,  int startY,  int velocityX,  int velocityY,
       int minX,  int maxX,  int minY,  int maxY){
          if (useLegacy)
              scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
          else
              overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

  public void forceFinished(boolean finished){
         if (useLegacy)
             scroller.forceFinished(finished);
         else
             overScroller.forceFinished(finished);
  }

   public boolean isFinished(){
           if (useLegacy)
			     return scroller.isFinished();
		   else
		         return overScroller.isFinished();
      }

  /**
   * Returns true while the fling is still moving, updating the position that getCurrX and getCurrY
   * report for the current time.
   */
  public boolean computeScrollOffset(){
      if (useLegacy)
			return scroller.computeScrollOffset();
      else{
          overScroller.computeScrollOffset();
          return overScroller.computeScrollOffset();
      }
  }

  /**
   * Meaningful after computeScrollOffset has updated the position.
   */
  public int getCurrX(){
      if (useLegacy)
		  return scroller.getCurrX();
	  else
	      return overScroller.getCurrX();
  }

 public int getCurrY(){
     if (useLegacy)
		  return scroller.getCurrY();
	 else
	     return overScroller.getCurrY();
  }


}
