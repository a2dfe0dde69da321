package com.tortevo.mobile.core.util

import android.content.Context
import android.content.res.Resources

object UIUtils {
    /** The display's width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Converts dp to pixels by the display density. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
