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
     * A null or empty URL starts no load, so msgIv keeps whatever it showed before. Passing the
     * Activity ties the request to that activity's lifecycle.
     */
    public static void loadImg(ImageView msgIv, String absoluteURL, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .error(com.torsavan.provider.R.drawable.loadmore)
                    .into(msgIv);
        }
    }

    public static void loadImg(ImageView msgIv, String absoluteURL, Context context){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .error(com.torsavan.provider.R.drawable.loadmore)
                    .into(msgIv);
        }
    }


    /**
     * CustomTarget ignores load failures, so the error drawable never reaches msgIv, and a failed
     * load posts no HeightBus.
     */
    public static void loadImgAndNotice(ImageView msgIv, String absoluteURL, Context context){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .error(com.torsavan.provider.R.drawable.loadmore)
                    .into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    msgIv.setImageDrawable(resource);
                    // Broadcast the loaded image's height to listeners
                    Integer height = resource.getIntrinsicHeight();
                    // CustomTarget with no size given loads at the image's original size, so this
                    // is the image's own height, not the ImageView's laid-out height.
                    EventBus.getDefault().post(new HeightBus(height));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    public static void loadDefaultImg(ImageView msgIv, String absoluteURL,int icon, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .error(icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(msgIv);
        }
    }

    /**
     * There is no emptiness check here, so the resource id is always loaded.
     */
    public static void loadImg(ImageView msgIv, int id, Activity activity){

        Glide.with(activity)
                .load(id)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(msgIv);

    }

    /**
     * Applies no transformation and makes the same request as loadRoundGrayImg. It shows loadmore
     * only while loading and nothing on failure.
     */
    public static void loadRoundImg(ImageView msgIv, String absoluteURL, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .into(msgIv);
        }
    }

    public static void loadRoundGrayImg(ImageView msgIv, String absoluteURL, Activity activity){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(activity)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .into(msgIv);
        }
    }

    public static void load10Round(ImageView msgIv, String absoluteURL, Context context){
        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .transform(new GlideRoundTransform(context,10))
                    .into(msgIv);
        }
    }

    public static void loadCommissionImg(ImageView msgIv, String absoluteURL, Context context){
        // Center-crop, then round only the two top corners
        RoundedCornersTransformation observerTransformation1 = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation observerTransformation2 = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        // CenterCrop must run first so the corners are rounded on the final cropped bitmap.
        // Cropping afterwards could cut the rounded corners away. The radius is 20 and the margin
        // is 0.
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), observerTransformation1, observerTransformation2);

        if (!TextUtils.isEmpty(absoluteURL)){
            Glide.with(context)
                    .load(absoluteURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.torsavan.provider.R.drawable.loadmore)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(msgIv);
        }
    }


}
