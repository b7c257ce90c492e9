/*
 * Gives PictureSelector its image loading through Glide. Plain loads go straight into the
 * ImageView, and folder and grid thumbnails are center-cropped, the folder one decoded as a
 * bitmap. Preview loads decode a bitmap into a custom target. That target reports the loading
 * state to the callback, checks the bitmap's size, and then shows it either in the ImageView or in
 * the zoomable long-image view, hiding the other one.
 */
package engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import app.util.ImageUtils;

/**
 * The PictureSelector image engine, loading through Glide. One instance serves every screen; the
 * four getters are the names the screens use for it.
 */
public final class GlideEngineProvider implements ImageEngine {
    /**
     * Created when the class loads, so all four getters return the same object without any
     * locking.
     */
    private static final GlideEngineProvider INSTANCE = new GlideEngineProvider();

    /**
     * Private, so code outside the class gets the engine only through the getters.
     */
    private GlideEngineProvider() {
    }

    public static GlideEngineProvider getInstance() {
        return INSTANCE;
    }

    public static GlideEngineProvider getEngine() {
        return INSTANCE;
    }

    public static GlideEngineProvider createEngine() {
        return INSTANCE;
    }

    public static GlideEngineProvider createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a long image goes to the zoomable long-image view, any other to imageView; the
     * callback brackets the load with the loading indicator.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.onHideLoading();
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // The indicator is hidden before the null check, so a null result still clears it.
                if (callback != null) callback.onHideLoading();
                if (resource == null) return;
                // Without a long-image view every bitmap counts as normal and goes to imageView,
                // so longImageView is used below only when it is non-null.
                boolean longImage = longImageView != null
                        && ImageUtils.isLongImage(resource.getWidth(), resource.getHeight());
                // Both views get their visibility set on each result, so a view reused for another
                // image does not keep the earlier choice.
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImageView != null) {
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                }
                if (longImage) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }
}
