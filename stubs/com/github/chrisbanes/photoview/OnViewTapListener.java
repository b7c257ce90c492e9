// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served by the registry: only the members the app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Told of a single tap anywhere on the view; x and y are in view pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
