/*
 * Wraps Glide loads into ImageViews, each method choosing a different mix of scaling, placeholder,
 * rounded corners and caching. The server-path methods first prefix relative paths with the API
 * base address from UrlUtils. Other methods pass their argument straight to Glide as a URL, file
 * path, URI string or drawable resource id. The wrapping try blocks catch only errors thrown while
 * the request is being built. A failed download shows the error image instead.
 */
package com.renmevex.healthy.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renmevex.healthy.R;
import com.renmevex.healthy.net.UrlUtils;
import com.renmevex.healthy.widget.CenterCropRoundCornerTransform;

public class MyImageLoader {
    /**
     * 通用加载图片方法
     */
    public static void loadHead(Context context, ImageView imageView, String url) {
        try {
            String API_HTTP = new UrlUtils().getAPIHTTP();
            // Any string containing "http" anywhere is treated as absolute and left alone. For
            // example, "/upload/a.jpg" becomes the base address followed by "/upload/a.jpg". Null
            // or empty values reach Glide unchanged.
            if (!TextUtils.isEmpty(url) && url != null && !url.contains("http")) {
                url = API_HTTP + url;
            }
            // centerCrop scales the image to fill the view and crops the overflow. The app logo is
            // used both while loading and on failure.
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.logo)
                    .error(R.mipmap.logo);
            Glide.with(context)
                    .load(url)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        try {
            String API_HTTP = new UrlUtils().getAPIHTTP();
            if (!TextUtils.isEmpty(url) && url != null && !url.contains("http")) {
                url = API_HTTP + url;
            }
            // Same request as loadHead, but with the photo image as placeholder and error image.
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.photo)
                    .error(R.mipmap.photo);
            Glide.with(context)
                    .load(url)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadImage2(Context context, ImageView imageView, String url) {
        try {
            String API_HTTP = new UrlUtils().getAPIHTTP();
            if (!TextUtils.isEmpty(url) && url != null && !url.contains("http")) {
                url = API_HTTP + url;
            }
            // With no centerCrop, scaling is left to the ImageView's scale type.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.photo)
                    .error(R.mipmap.photo);
            Glide.with(context)
                    .load(url)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadBackground(final Context context, final ImageView imageView, String url) {

        try {
            String API_HTTP = new UrlUtils().getAPIHTTP();
            if (!TextUtils.isEmpty(url) && url != null && !url.contains("http")) {
                url = API_HTTP + url;
            }
            // The request is identical to loadImage2.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.photo)
                    .error(R.mipmap.photo);
            Glide.with(context)
                    .load(url)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角大图
     */
    public static void loadRoundImgWithCache(Context context, ImageView imageView, String urlStr, int round) {
        // The transform crops to the view and rounds the corners by the given radius. Glide's
        // default caching applies because no cache option is set.
        CenterCropRoundCornerTransform centerCropRoundCornerTransform = new CenterCropRoundCornerTransform(round);
        // Only the bitmap transform is applied, with no placeholder or error image.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(centerCropRoundCornerTransform);
        // asBitmap decodes to a still bitmap, so animated images show a single frame. There is no
        // try block here, so a throw from Glide.with reaches the caller.
        Glide.with(context)
                .asBitmap()
                .load(urlStr)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载圆角大图
     */
    public static void loadRoundImg(Context context, ImageView imageView, String urlStr, int round) {
        CenterCropRoundCornerTransform centerCropRoundCornerTransform = new CenterCropRoundCornerTransform(round);
        // Same transform as loadRoundImgWithCache, with the photo image shown while loading and on
        // failure.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(centerCropRoundCornerTransform)
                .placeholder(R.mipmap.photo).error(R.mipmap.photo);
        Glide.with(context)
                .asBitmap()
                .load(urlStr)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * resId is loaded as a local drawable.
     */
    public static void loadRoundLocalImg(Context context, ImageView imageView, int resId, int round) {
        CenterCropRoundCornerTransform centerCropRoundCornerTransform = new CenterCropRoundCornerTransform(round);
        // Both caches are skipped, so every call decodes the resource again.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(centerCropRoundCornerTransform)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * resId is loaded as a resource id, not as a URL.
     */
    public static void loadLoacalImage(Context context, ImageView imageView, int resId) {

        try {
            // A resource id bypasses the server prefix entirely. Default caching applies.
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.photo)
                    .error(R.mipmap.photo);
            Glide.with(context)
                    .load(resId)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用加载图片方法
     */
    public static void loadHeadLocal(Context context, ImageView imageView, String url) {
        try {
            // Skipping both caches makes a changed file at the same path show its new content, at
            // the cost of reloading each time.
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.photo)
                    .skipMemoryCache(true)//不做内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.photo);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通用加载图片方法
     */
    public static void loadImageUri(Context context, ImageView imageView, String url) {
        try {
            // The request is identical to loadHeadLocal.
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.photo)
                    .skipMemoryCache(true)//不做内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.photo);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通用加载图片方法
     */
    public static void loadHeadDefault(Context context, ImageView imageView, String url, int defaultImg) {
        try {
            String API_HTTP = new UrlUtils().getAPIHTTP();
            if (!TextUtils.isEmpty(url) && url != null && !url.contains("http")) {
                url = API_HTTP + url;
            }
            // The caller's defaultImg serves as both placeholder and error image, so it must be a
            // valid drawable resource id.
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(defaultImg)
                    .error(defaultImg);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadImageFilePath(Context context, ImageView imageView, String path) {
        try {
            // The path is passed unchanged, with no cropping and default caching.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.photo)
                    .error(R.mipmap.photo);
            Glide.with(context)
                    .load(path)
                    .apply(mRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
