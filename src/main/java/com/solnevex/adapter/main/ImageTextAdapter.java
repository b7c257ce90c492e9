/*
 * Pages through image-text entries and shows only the first image of each entry in a zoomable
 * view. A page first shows a cached bitmap or a placeholder via loadThumbnail, then asks the
 * NineGridView image loader for the full image. Taps post to the "showOrHideLayout" channel. Long
 * presses read the page index stored as the view's tag and ask the hosting
 * ImageTextDetailsActivity to show its download popup.
 */
package com.solnevex.adapter.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.main.ImageTextData;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

public class ImageTextAdapter extends PagerAdapter implements OnPhotoTapListener, View.OnLongClickListener {
    public final Context context;
    public final List<ImageTextData> imageTextList;

    public ImageTextAdapter(Context context, List<ImageTextData> imageTextList) {
        this.context = context;
        this.imageTextList = imageTextList;
    }

    @Override
    public int getCount() {
        return imageTextList == null ? 0 : imageTextList.size();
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
        // The position is boxed to an Integer here, which is the type onLongClick checks for
        // before casting back.
        photoView.setTag(position);
        photoView.setOnLongClickListener(this);
        List<String> imgList = imageTextList.get(position).getImgList();
        // An entry with a null or empty image list gets a page with no image set.
        if (imgList != null && !imgList.isEmpty()) {
            String originalImage = imgList.get(0);
            loadThumbnail(originalImage, photoView);
            NineGridView.getImageLoader().onDisplayImage(view.getContext(), photoView, originalImage);
        }
        container.addView(view);
        return view;
    }

    /**
     * 加载缩略图
     *
     * @param originalImage 原图
     * @param photoView     图片视图
     */
    public final void loadThumbnail(String originalImage, PhotoView photoView) {
        // The cache is looked up by the full image URL. On a miss a placeholder drawable is shown
        // instead, and instantiateItem then starts the full load either way.
        Bitmap cachedBitmap = NineGridView.getImageLoader().getCacheImage(originalImage);
        if (cachedBitmap == null) {
            photoView.setImageResource(R.drawable.shape_nine_grid_view_image_view_default_color);
        } else {
            photoView.setImageBitmap(cachedBitmap);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPhotoTap(ImageView view, float v, float v1) {
        LiveEventBus.get("showOrHideLayout").post(null);
    }

    @Override
    public boolean onLongClick(View v) {
        // This returns true, consuming the long press, only when the popup is shown. Any other
        // host context, or a missing or non-Integer tag, returns false and lets the event pass on.
        if (context instanceof ImageTextDetailsActivity) {
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                ((ImageTextDetailsActivity) context).showDownloadPopup(position);
                return true;
            }
        }
        return false;
    }
}
