/*
 * Every public method ends in one of five Glide requests: a plain load, a resource-id load, a load
 * with a placeholder, a rounded centre-crop, or a video frame. The other methods only forward, so
 * each group of names behaves the same, and a change to a base method reaches all of its aliases.
 * Each request is tied to the view's context and targets the view itself, so a later request into
 * the same view replaces an earlier one.
 */
package app.util;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads for Java callers, under the names the screens use. A model may be a URL, a path,
 * a File, a Uri or a drawable resource id; the view's own scale type and shape apply.
 */
public final class ImageLoader {

    /**
     * Only static methods here, so no instances are made.
     */
    private ImageLoader() {
    }

    /**
     * Glide chooses how to fetch from the model's runtime type, so one method serves URLs, paths,
     * Files and Uris.
     */
    public static void load(ImageView view, Object model) {
        Glide.with(view.getContext()).load(model).into(view);
    }

    public static void loadImage(ImageView view, Object model) {
        load(view, model);
    }

    public static void loadUrl(ImageView view, Object model) {
        load(view, model);
    }

    public static void loadFile(ImageView view, Object model) {
        load(view, model);
    }

    public static void loadCover(ImageView view, Object model) {
        load(view, model);
    }

    public static void display(ImageView view, Object model) {
        load(view, model);
    }

    public static void displayImage(ImageView view, Object model) {
        load(view, model);
    }

    public static void loadAvatar(ImageView view, Object model) {
        load(view, model);
    }

    public static void loadHeadPortrait(ImageView view, Object model) {
        load(view, model);
    }

    public static void displayHeadPortrait(ImageView view, Object model) {
        load(view, model);
    }

    public static void loadResource(ImageView view, @DrawableRes int resId) {
        // The id is boxed so the call binds Glide's Integer overload, which reads the value as a
        // drawable resource id.
        Glide.with(view.getContext()).load(Integer.valueOf(resId)).into(view);
    }

    public static void loadDrawable(ImageView view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadImageRes(ImageView view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void setImageResource(ImageView view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    /**
     * The placeholder also shows when the load fails.
     */
    public static void loadUrlWithPlaceholder(ImageView view, Object model, @DrawableRes int placeholderRes) {
        // Using one id for both placeholder and error keeps that image in the view through loading
        // and after a failure.
        Glide.with(view.getContext())
                .load(model)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
    }

    /**
     * Center-cropped, with every corner rounded by radiusPx.
     */
    public static void loadRoundedImage(ImageView view, Object model, int radiusPx) {
        // Order matters: CenterCrop runs first so the bitmap already fills the view when
        // RoundedCorners cuts its corners; the other way round, a crop after rounding could cut
        // the rounded corners off.
        Glide.with(view.getContext())
                .load(model)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx)))
                .into(view);
    }

    /**
     * The frame of a video at frameTimeMicros.
     */
    public static void loadVideoFrame(ImageView view, Object videoModel, long frameTimeMicros) {
        // The time is in microseconds, so 1000000 asks for the frame at the one-second mark.
        Glide.with(view.getContext())
                .load(videoModel)
                .apply(RequestOptions.frameOf(frameTimeMicros))
                .into(view);
    }

    /**
     * An overload of loadImage: the extra long argument makes this a video-frame load rather than
     * a plain image load.
     */
    public static void loadImage(ImageView view, Object videoModel, long frameTimeMicros) {
        loadVideoFrame(view, videoModel, frameTimeMicros);
    }
}
