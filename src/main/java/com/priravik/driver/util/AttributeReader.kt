package com.priravik.driver.util

import android.content.Context
import android.util.AttributeSet

/** Reads one attribute of a view's styleable, or the default where the layout does not set it. */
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
}
