/*
 * Shows a list of image URLs as swipeable, zoomable pages. Each page inflates one photo layout and
 * loads its URL through ImageLoader. The page is returned as its own key, so isViewFromObject
 * matches it by identity. Any tap on a photo posts a null event on the "onPhotoTap" LiveEventBus
 * channel, so whoever observes that channel can react without holding the adapter.
 */
package com.solnevex.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;

import java.util.List;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import app.util.ImageLoader;

public class ImageBrowseAdapter extends PagerAdapter implements OnPhotoTapListener {
    public final Context context;
    public final List<String> imageUrls;

    public ImageBrowseAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem for a
        // position.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.preview_photoview_item_layout, container, false);
        PhotoView photoView = view.findViewById(R.id.pv);
        photoView.setOnPhotoTapListener(this);
        ImageLoader.displayImage(photoView, imageUrls.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPhotoTap(ImageView view, float v, float v1) {
        // The tap coordinates are ignored; only the fact that a tap happened is broadcast.
        LiveEventBus.get("onPhotoTap").post(null);
    }
}
