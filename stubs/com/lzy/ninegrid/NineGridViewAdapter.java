// Stand-in for NineGridView (com.lzy.ninegrid, jeasonlzy), not served by the registry: only the members the app calls.
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

/** Supplies a NineGridView's images and handles taps on them. */
public abstract class NineGridViewAdapter {
    protected Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
