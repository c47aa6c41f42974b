package com.priravik.driver.feature.photoreview.preview

import android.graphics.Bitmap

/** The photo on the preview: its picture and the quarter turns the driver gave it. */
class PreviewData(val bitmap: Bitmap, rotation: Int = 0) {
    var rotation: Int = normalize(rotation)
        private set

    /** Whether the picture is wider than high. */
    val isLandscape: Boolean
        get() = bitmap.width > bitmap.height

    fun rotateRight() {
        rotation = normalize(rotation + 90)
    }

    fun rotateLeft() {
        rotation = normalize(rotation - 90)
    }

    private fun normalize(angle: Int) = ((angle % 360) + 360) % 360
}
