// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served by the registry: only the members the app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told of a single tap on the photo itself; x and y are fractions (0 to 1) of the photo's width
 * and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
