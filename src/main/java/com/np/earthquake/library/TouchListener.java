/*
 * Main touch handler of a TouchImageView: every event goes first to the view's scale and gesture
 * detectors, then drives one-finger dragging of the image matrix. Down stops any fling and starts
 * a drag, moves translate by the finger's delta within the image bounds, and up ends the drag.
 * After each event the matrix is applied and the external touch and matrix listeners are called.
 */
package com.np.earthquake.library;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final TouchImageView view;
	private PointF lastTouch;

	 TouchListener(TouchImageView v) {
		 view = v;
		 lastTouch = new PointF();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		      // Perform Touch Image View's internal gesture responses
		   view.scaleDetector.onTouchEvent(event);
		   view.gestureDetector.onTouchEvent(event);

		   // Both detectors have already seen the event, so a pinch may have set ZOOM, which keeps
		   // this event out of the drag switch below.
		   PointF curr = new PointF(event.getX(), event.getY());

		    // During ZOOM or ANIMATE_ZOOM the drag logic is skipped, but the matrix is still
		    // applied and listeners are still called.
		    if (view.state == TouchState.NONE || view.state == TouchState.DRAG || view.state == TouchState.FLING) {

					  switch (event.getAction()) {
					         case MotionEvent.ACTION_DOWN:
					            // Recorded so the first move's delta is measured from the
					            // touch-down point.
					            lastTouch.set(curr);
					            if (view.fling != null) {
					                view.fling.cancel();
					            }
					            view.setState(TouchState.DRAG);
					            break;
					         case MotionEvent.ACTION_MOVE: {
					            // Moves count only in DRAG, which ACTION_DOWN sets and a pinch or
					            // an up replaces.
					            if (view.state == TouchState.DRAG){
							           // Perform regular image translation
							           float deltaX = curr.x - lastTouch.x;
							           float deltaY = curr.y - lastTouch.y;
							           // The raw delta passes through limitDragTranslation with
							           // that axis's view and image size before the matrix is
							           // moved and re-clamped by fixTranslation.
							           float fixTransX = view.limitDragTranslation(deltaX, view.viewWidth,view.getImageWidth());
							           float fixTransY = view.limitDragTranslation(deltaY, view.viewHeight,view.getImageHeight());
							           view.matrix.postTranslate(fixTransX, fixTransY);
							           view.fixTranslation();
							           // lastTouch advances on each move, so deltas are per event
							           // rather than from the start of the drag.
							           lastTouch.set(curr.x, curr.y);
					    }
					    break;
					 }
					    case MotionEvent.ACTION_UP:
					    case MotionEvent.ACTION_POINTER_UP:
					      view.setState(TouchState.NONE);
					      break;
					      }
					}
					  // Perform the transformation
					  view.setImageMatrix(view.matrix);
					  // Call the external listener
					  if (view.userTouchListener != null)
					     view.userTouchListener.onTouch(v, event);
					  if (view.matrixChangeListener != null)
				          view.matrixChangeListener.onMatrixChanged();

					 // Always consumes the event so the rest of the gesture keeps arriving here.
					 return true;
					}    

}
