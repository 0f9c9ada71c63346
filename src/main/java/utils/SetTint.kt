/*
 * Tint helpers that each build a one-colour ColorStateList from a colour resource resolved for the
 * receiver's context. ImageView.setTint goes through Context.setTint, and colorStatus goes through
 * ImageView.setTint, so all image tinting ends at the same call.
 */
package utils

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.navigation.NavigationBarView

/**
 * Tints the image of the view with the given colour resource of this context.
 */
fun Context.setTint(@ColorRes color: Int, view: ImageView) {
    // ImageViewCompat sets the tint list of the image, not of the background, and also applies it
    // below API 21.
    ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(this, color)))
}

/**
 * Tints this image with the given colour resource.
 */
fun ImageView.setTint(@ColorRes color: Int) = context.setTint(color, this)

/**
 * Tints the icons and titles of this bar with the given colour resource.
 */
fun NavigationBarView.setTint(@ColorRes color: Int) {
    val tint = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    itemIconTintList = tint
    itemTextColor = tint
}

/**
 * The player's name for [setTint].
 */
fun ImageView.colorStatus(@ColorRes color: Int) = setTint(color)
