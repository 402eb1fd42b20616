/*
 * Animates a TouchImageView's zoom from its current level to a target over 500 ms, one frame per
 * run(). The constructor fixes the start zoom, the focus point and that point's start position on
 * screen. Each frame sets the zoom for the interpolated progress around the focus, then translates
 * so the focus moves from its start position toward the view centre. It reposts itself until
 * progress reaches 1 and then returns the view to NONE.
 */
package com.np.earthquake.library;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimation implements Runnable{
    final TouchImageView touchImage;
    private long startTime;
    private float startZoom;
    private PointF startTouch;
    private float targetZoom;
    private PointF endTouch;
    private float focusX;
    private float focusY;
    private AccelerateDecelerateInterpolator interpolator;
    private boolean stretchToFullZoom;


 ZoomAnimation( TouchImageView v, float targetZoom, float focusX,
                        float focusY, boolean stretchToFullZoom){
               touchImage = v;
               interpolator = new AccelerateDecelerateInterpolator();
               touchImage.setState(TouchState.ANIMATE_ZOOM);
               startTime = System.currentTimeMillis();
               startZoom = touchImage.currentZoom;
               this.targetZoom = targetZoom;
               this.stretchToFullZoom = stretchToFullZoom;
               // focusX/focusY keep the point returned by getFixedDragTrans, and startTouch is
               // that point mapped back to view coordinates by mapToView.
               PointF p = touchImage.getFixedDragTrans(focusX,focusY,false);
               this.focusX = p.x;
               this.focusY = p.y;
               startTouch = touchImage.mapToView(this.focusX,this.focusY);
               // The focus point is pulled toward the view centre over the course of the
               // animation.
               endTouch = new PointF(touchImage.viewWidth/2, touchImage.viewHeight/2);
          }

          private float interpolatedProgress(){
               // Time fraction capped at 1: e.g. 250 ms gives 0.5, which the accelerate-decelerate
               // curve also maps to 0.5, and 600 ms gives 1.
               float elapsed = Math.min(1f, (System.currentTimeMillis()-startTime)/(float)500);
               return interpolator.getInterpolation(elapsed);
          }

          private void applyTranslation(float interpolation){
             // Linear blend of the target screen position, e.g. start x 100 and centre 300 at
             // interpolation 0.5 gives 200; the matrix moves by the gap between that and where the
             // focus maps now.
             float xc = startTouch.x + (endTouch.x - startTouch.x)*interpolation;
             float yc = startTouch.y + (endTouch.y - startTouch.y)*interpolation;

             PointF current = touchImage.mapToView(focusX,focusY);

             touchImage.matrix.postTranslate(xc-current.x , yc-current.y);
          }

          private double computeZoom(float interpolation){
             // Returns the factor that takes the current zoom to the interpolated level, e.g.
             // start 1, target 3, interpolation 0.5 wants 2, so at current 1.5 the factor is 2 /
             // 1.5, about 1.33.
             return (double) (startZoom + interpolation * (targetZoom - startZoom))/touchImage.currentZoom;
          }

          @Override
          public void run(){
            float interpolation = interpolatedProgress();
            double deltaScale = computeZoom(interpolation);
            // Zoom goes first because the translation is measured from where the focus maps after
            // zooming.
            touchImage.onZoom(deltaScale, focusX, focusY, stretchToFullZoom);
            applyTranslation(interpolation);
            touchImage.fixScaleTranslation();
            touchImage.setImageMatrix(touchImage.matrix);
            if (touchImage.matrixChangeListener != null)
                     touchImage.matrixChangeListener.onMatrixChanged();

             // Once interpolation reaches 1 the animation stops reposting.
             if (interpolation < 1f){
                   touchImage.compatPostOnAnimation(this);
             }else{
                   touchImage.setState(TouchState.NONE);
             }
           }

      }
