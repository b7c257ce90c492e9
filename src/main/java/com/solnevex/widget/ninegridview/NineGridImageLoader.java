package com.solnevex.widget.ninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.ninegrid.NineGridView;
import com.solnevex.R;

/**
 * The image loader of every nine-image grid and preview: Glide loads the image, and a copy of each
 * loaded bitmap stays in a small memory cache, so getCacheImage can show it at once (for example
 * as a preview page's thumbnail while the full image loads).
 */
public class NineGridImageLoader implements NineGridView.ImageLoader {
    /**
     * Sized in KB: one sixteenth of the heap.
     */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.shape_nine_grid_view_image_view_default_color)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        // A copy, because Glide may recycle its own bitmap once the view is reused.
                        if (url != null && resource.getConfig() != null) {
                            cache.put(url, resource.copy(resource.getConfig(), false));
                        }
                    }
                });
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return url == null ? null : cache.get(url);
    }
}
