/*
 * Static helpers that load an image URL or a drawable resource id into an ImageView through Glide.
 * Each variant picks its own mix of error or placeholder drawable, disk caching and shape
 * transformation. Every URL variant does nothing when the URL is null or empty. One variant also
 * posts the loaded image's height on the default EventBus. The helpers share no state, and no call
 * order is required.
 */
package com.torsavan.provider.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsavan.provider.been.bus.HeightBus;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class PictureUtil {

    /**
     * A null or empty URL starts no load, so imageView keeps whatever it showed before. Passing the
     * Activity ties the request to that activity's lifecycle.
     */
    public static void loadImg(ImageView imageView, String absoluteURL, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .error(com.torsavan.provider.R.drawable.loadmore)
                    .into(imageView);
        }
    }

    /**
     * Same as the Activity overload, but accepts any Context for callers that have no Activity at
     * hand.
     */
    public static void loadImg(ImageView imageView, String absoluteURL, Context context){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .error(com.torsavan.provider.R.drawable.loadmore)
                    .into(imageView);
        }
    }


    /**
     * CustomTarget ignores load failures, so the error drawable never reaches imageView, and a failed
     * load posts no HeightBus.
     */
    public static void loadImgAndNotice(ImageView imageView, String absoluteURL, Context context){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .error(com.torsavan.provider.R.drawable.loadmore)
                    .into(new CustomTarget<Drawable>() {
                // The no-argument CustomTarget requests the original size, so the drawable and the
                // height posted below are not scaled to imageView's bounds.
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                    // Broadcast the loaded image's height to listeners
                    Integer height = resource.getIntrinsicHeight();
                    // A Drawable with no intrinsic height reports -1, and that value is posted
                    // unchanged.
                    EventBus.getDefault().post(new HeightBus(height));
                }

                // The empty body leaves imageView untouched when Glide clears this target.
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    /**
     * icon is a drawable resource id shown only on failure. ALL caches both the fetched data and
     * the decoded result, so repeat loads skip the network.
     */
    public static void loadDefaultImg(ImageView imageView, String absoluteURL,int icon, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .error(icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * The id variant has no emptiness check; Glide resolves the resource id itself.
     */
    public static void loadImg(ImageView imageView, int id, Activity activity){

        Glide.with(activity)
                .load(id)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    /**
     * No rounding transformation is applied here. Only the placeholder and full disk caching
     * differ from loadImg, and the placeholder shows while the load is in flight.
     */
    public static void loadRoundImg(ImageView imageView, String absoluteURL, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .into(imageView);
        }
    }

    /**
     * The body matches loadRoundImg exactly: no grayscale or rounding step is applied.
     */
    public static void loadRoundGrayImg(ImageView imageView, String absoluteURL, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .into(imageView);
        }
    }

    /**
     * GlideRoundTransform receives the context and 10, and transform() makes it the request's only
     * transformation.
     */
    public static void load10Round(ImageView imageView, String absoluteURL, Context context){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .transform(new GlideRoundTransform(context,10))
                    .into(imageView);
        }
    }

    public static void loadCommissionImg(ImageView imageView, String absoluteURL, Context context){
        // Center-crop, then round only the two top corners
        RoundedCornersTransformation topLeftCorner = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        // Radius 20 with margin 0; the wasabeef transformation measures both in pixels.
        RoundedCornersTransformation topRightCorner = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        // MultiTransformation runs its steps in order, so cropping happens first and the corners
        // are rounded on the cropped bitmap; cropping last could cut the rounded corners away.
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), topLeftCorner, topRightCorner);

        // The transformations are built even when the URL is empty and then discarded unused.
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(imageView);
        }
    }


}
