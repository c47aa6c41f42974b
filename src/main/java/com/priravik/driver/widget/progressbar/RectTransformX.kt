/*
 * Holds a horizontal translation and scale pair, both starting at zero.
 */
package com.priravik.driver.widget.progressbar

data class RectTransformX(var translateX: Float = 0.toFloat(), var scaleX: Float = 0.toFloat())
