package com.tortevo.mobile.core.dynamic_branding

import android.content.Context
import android.util.TypedValue

object BrandingColorFactory {
    /** The accent colour of the context's active theme, so a change of theme applies at once. */
    fun getActiveDynamicColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return value.data
    }
}
