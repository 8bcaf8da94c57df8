/*
 * Loads images into ImageViews with Glide and rewrites image URLs to a requested size. The load
 * methods share placeholder and error drawables and differ in how the decoded bitmap is drawn. The
 * URL helpers either fill {width} and {height} placeholders or replace a w/N/h/N segment.
 * changeSize picks between the two, and getSquareImageUrl and getNewImageUrl derive the size from
 * the screen before calling it.
 */
package com.dorrorix.tos.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dorrorix.lib.utils.ScreenUtils;
import com.dorrorix.tos.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {

    /**
     * 加载Circle图片
     *
     * @param img
     * @param imgPath
     */
    public static void loadCircleImage(final ImageView img, String imgPath) {
        // Decodes as a Bitmap so setResource gets raw pixels to wrap in a circular
        // RoundedBitmapDrawable instead of Glide's own drawable. default_avatar shows while
        // loading and on failure.
        Glide.with(img.getContext()).load(imgPath).asBitmap()
                .error(R.drawable.default_avatar)//加载失败图
                .placeholder(R.drawable.default_avatar)//加载中占位图
                .centerCrop()
                .into(new BitmapImageViewTarget(img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(img.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        img.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载方形图片
     *
     * @param img
     * @param imgPath
     */
    public static void loadSquareImage(final ImageView img, String imgPath) {
        Glide.with(img.getContext()).load(imgPath).asBitmap()
                .error(R.drawable.default_avatar)//加载失败图
                .placeholder(R.drawable.default_avatar)//加载中占位图
                .centerCrop()
                .into(new BitmapImageViewTarget(img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Same pipeline as loadCircleImage, but setCircular is not called, so the
                        // bitmap is not clipped to a circle.
                        RoundedBitmapDrawable squareBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(img.getContext().getResources(), resource);
                        img.setImageDrawable(squareBitmapDrawable);
                    }
                });
    }

    /**
     * 加载普通图片
     *
     * @param img
     * @param imgPath
     */
    public static void load(ImageView img, String imgPath, int picWidth, int picHeigh) {
        Glide.with(img.getContext()).load(imgPath)
                .placeholder(R.drawable.default_error)// 加载中占位图
                .centerCrop()
                .override(picWidth, picHeigh)
                .into(img);
    }


    public static String replaceSize(String src, String width, String height) {
        // Every {width} and {height} occurrence is replaced; a URL without them comes back
        // unchanged.
        return src.replace("{width}", width).replace("{height}", height);
    }

    public static String replaceSize(String src, int width, int height) {
        return src.replace("{width}", String.valueOf(width)).replace("{height}", String.valueOf(height));
    }


    public static String getTranImageUrl(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        // Reads the size from the text after the first underscore. For example,
        // "a_640x480?w={width}&h={height}" yields 640 and 480 and becomes "a_640x480?w=640&h=480".
        String[] firstArray = src.split("_");
        if (firstArray.length >= 2) {
            String[] secondArray = firstArray[1].split("\\?");
            if (secondArray.length >= 2) {
                // <width>x<height>
                String[] thirdArray = secondArray[0].split("x");
                if (thirdArray.length >= 2) {
                    // 高度超过9999时改为5000
                    if (Integer.parseInt(thirdArray[1]) > 9999) {
                        thirdArray[1] = "5000";
                    }
                    return src.replace("{width}", thirdArray[0]).replace("{height}", thirdArray[1]);
                }
            }
        }

        // Anything not matching that shape gets 1024 by 1024.
        return src.replace("{width}", "1024").replace("{height}", "1024");

    }

    /**
     * 改变图片大小的
     *
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static String changeImageUrlSize(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String pxString = "w/" + width + "/h/" + height;


        // Only the first match is looked up, but String.replace then swaps every copy of that
        // exact text. For example, ".../w/100/h/200" with 300 and 400 becomes ".../w/300/h/400".
        String regex = "w/[0-9]+/h/[0-9]+";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            url = url.replace(matcher.group(), pxString);
        }

        return url;
    }

    public static String getSquareImageUrl(Context context, String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return "";
        }

        // Uses the screen width for both sides, giving a square request.
        int screenWidth = ScreenUtils.getScreenSize(context).x;


        return changeSize(picUrl, screenWidth, screenWidth);
    }

    public static String getNewImageUrl(Context context, String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return "";
        }

        int screenWidth = ScreenUtils.getScreenSize(context).x;

        String regex = "[0-9]+x[0-9]+";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(picUrl);
        if (matcher.find()) {
            String sizeStr = matcher.group();
            String[] sizeStrs = sizeStr.split("x");
            int picWidth = Integer.parseInt(sizeStrs[0]);
            int picHeight = Integer.parseInt(sizeStrs[1]);
            // Keeps the aspect ratio at screen width: a 640x480 URL on a 1080 px screen asks for
            // 1080 by 480*1080/640 = 810. A width of 0 would divide by zero.
            int needHeight = picHeight * screenWidth / picWidth;
            if (needHeight > 9999) {
                needHeight = 5000;
            }

            return changeSize(picUrl, screenWidth, needHeight);
        } else {
            // Without an NxM size in the URL, the full screen size is requested.
            int screenHeight = ScreenUtils.getScreenSize(context).y;
            return changeSize(picUrl, screenWidth, screenHeight);
        }
    }

    public static String changeSize(String picUrl, int width, int height) {
        String pxString = "w/" + width + "/h/" + height;

        String regex = "w/[0-9]+/h/[0-9]+";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(picUrl);
        // A w/N/h/N segment is rewritten; otherwise the {width} and {height} placeholders are
        // filled.
        if (matcher.find()) {
            return changeImageUrlSize(picUrl, width, height);
        } else {
            return replaceSize(picUrl, String.valueOf(width), String.valueOf(height));
        }

    }
}
