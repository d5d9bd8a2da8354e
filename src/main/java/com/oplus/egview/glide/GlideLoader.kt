/*
 * Loads images into an ImageView with Glide from a Uri, a string URL or a drawable resource,
 * optionally center-cropped with per-corner rounding. Every request skips the memory cache, and
 * only the Uri and resource requests also turn off disk caching. The plain load calls add a
 * Display P3 or SRGB preference chosen through isSupportWCG, and the generic entry points route
 * one string to the URL, file or drawable-name variant.
 */
package com.oplus.egview.glide

import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.PreferredColorSpace
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.util.Locale

private const val FEATURE_WCG = "oplus.software.display.wcg_2.0_support"
/**
 * With neither memory nor disk caching, each call decodes the Uri afresh.
 */
fun load(context: Context, uri: Uri, target: ImageView) {
    Glide.with(context).load(uri).skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .apply(getGlideColorSpace(context))
        .into(target)
}

/**
 * Corner variants apply CenterCrop first and then the given corners, so rounding is cut from the
 * cropped bitmap; they set no color-space option.
 */
fun loadCorner(context: Context, uri: Uri, corners: GranularRoundedCorners, target: ImageView) {
    Glide.with(context).load(uri).skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .apply(RequestOptions().transform(CenterCrop(), corners))
        .into(target)
}

fun loadCorner(context: Context, url: String, corners: GranularRoundedCorners, target: ImageView) {
    Glide.with(context).load(url).skipMemoryCache(true)
        .apply(RequestOptions().transform(CenterCrop(), corners))
        .into(target)
}

fun loadCorner(context: Context, @DrawableRes drawInt: Int, corners: GranularRoundedCorners, target: ImageView) {
    Glide.with(context).load(drawInt).skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .apply(RequestOptions().transform(CenterCrop(), corners))
        .into(target)
}

fun load(context: Context, @DrawableRes int: Int, target: ImageView) {
    Glide.with(context).load(int).skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .apply(getGlideColorSpace(context))
        .into(target)
}

fun load(context: Context, url: String, target: ImageView) {
    Glide.with(context).load(url).skipMemoryCache(true)
        .apply(getGlideColorSpace(context))
        .into(target)
}

/**
 * A null context counts as no wide-color support and yields the SRGB option.
 */
fun getGlideColorSpace(context: Context?): RequestOptions {
    val requestOptions = RequestOptions()
    if (isSupportWCG(context)) {
        requestOptions.set(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.DISPLAY_P3)
    } else {
        requestOptions.set(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.SRGB)
    }
    return requestOptions
}

/**
 * Returns 0 when no drawable of that name exists in the app package, and also when the lookup
 * throws, since the empty catch keeps the initial 0.
 */
@DrawableRes
fun getImageResourceId(context: Context, imageName: String?): Int {
    var drawableId = 0
    try {
        drawableId = context.resources.getIdentifier(
            imageName, "drawable", context.packageName
        )
    } catch (e: Exception) {
    }
    return drawableId
}

fun isSupportWCG(context: Context?): Boolean {
    return context != null && context.packageManager.hasSystemFeature(FEATURE_WCG) && context.resources.configuration.isScreenWideColorGamut
}

fun loadCornerGeneric(generic: String, corners: GranularRoundedCorners, target: ImageView) {
    //判断属于网络url还是本地文件。
    val mPictureUrl = generic.lowercase(Locale.ENGLISH)
    if (mPictureUrl.startsWith("http")) {
        loadCorner(target.context, generic, corners, target)
    } else {
        //判断本地文件是否存在
        val fileTmp = File(generic)
        if (fileTmp.exists()) {
            // Clears the previous image so it is not shown while the file loads.
            target.setImageDrawable(null)
            loadCorner(target.context, Uri.fromFile(fileTmp), corners, target)
        } else if (!TextUtils.isEmpty(generic)) {
            loadCorner(
                target.context, getImageResourceId(target.context, generic), corners, target
            )
        }
    }
}

/**
 * Same URL, file and drawable-name routing as loadCornerGeneric, but through the plain load
 * overloads, which add the color-space option instead of cropping and rounding.
 */
fun loadGeneric(generic: String, target: ImageView) {
    //判断属于网络url还是本地文件。
    val mPictureUrl = generic.lowercase(Locale.ENGLISH)
    if (mPictureUrl.startsWith("http")) {
        load(target.context, generic, target)
    } else {
        //判断本地文件是否存在
        val fileTmp = File(generic)
        if (fileTmp.exists()) {
            target.setImageDrawable(null)
            load(target.context, Uri.fromFile(fileTmp), target)
        } else if (!TextUtils.isEmpty(generic)) {
            load(
                target.context,
                getImageResourceId(target.context, generic),
                target
            )
        }
    }
}
