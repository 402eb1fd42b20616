/*
 * Gesture modes of a TouchImageView; listeners check them to block conflicting gestures.
 */
package com.np.earthquake.library;

enum TouchState{
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM;
}
