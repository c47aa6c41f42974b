package com.priravik.driver.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Reads one attribute of a view's styleable or of the theme, or the default where neither sets it. */
object AttributeReader {

    @JvmStatic
    fun readInt(context: Context, attrs: AttributeSet?, styleable: IntArray, index: Int, default: Int): Int {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return array.getInt(index, default)
        } finally {
            array.recycle()
        }
    }

    @JvmStatic
    fun readBoolean(context: Context, attrs: AttributeSet?, styleable: IntArray, index: Int, default: Boolean): Boolean {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return array.getBoolean(index, default)
        } finally {
            array.recycle()
        }
    }

    /** The theme's colour of that attribute, or the default where the theme has none. */
    @JvmStatic
    fun getColor(context: Context, attr: Int, default: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else default
    }

    /** The theme's colour of that attribute; none where the theme has none. */
    @JvmStatic
    fun colorOf(context: Context, attr: Int): Int = getColor(context, attr, 0)

    /** The drawable tinted with the colour. */
    @JvmStatic
    fun getTintedDrawable(context: Context, drawable: Int, color: Int): Drawable? {
        val result = ContextCompat.getDrawable(context, drawable)?.mutate() ?: return null
        DrawableCompat.setTint(result, color)
        return result
    }

    /** The system status bar's height in pixels (0 where the system names none). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
