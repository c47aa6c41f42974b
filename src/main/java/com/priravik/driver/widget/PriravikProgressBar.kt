/*
 * Shows a full-cover loading overlay: a solid background with a spinning gradient arc and a round
 * logo badge centred on top of each other. The colours and the logo come from styled attributes.
 * They are read once in init, before any child view is built, because addProgressBar and
 * addLogoView read those fields. The arc is a private animated drawable given to a ProgressBar as
 * its indeterminate drawable. fadeIn and fadeOut animate the whole overlay's alpha, and they call
 * show when a fade-in starts and hide when a fade-out ends.
 */
package com.priravik.driver.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.priravik.R
import com.priravik.driver.util.applyPadding
import com.priravik.driver.util.dpToPx
import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import kotlin.math.roundToInt

class PriravikProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Side of the logo badge in dp; it rounds to 36.
         */
        private val iconSize = 36f.roundToInt()
    }

    private var logoIcon: Drawable? = null
    private var progressBackground = Color.BLACK
    private var iconBackgroundColor = Color.BLUE
    private var progressStartColor = Color.BLUE
    private var progressEndColor = Color.BLUE
    /**
     * Kept so that fadeIn can cancel a fade-out that is still running.
     */
    private var fadeOutAnimator: Animator? = null

    init {
        applyStyleAttributes(context, attrs, defStyleAttr)

        // Being clickable lets the overlay take touches itself rather than letting them reach the
        // views behind it.
        isClickable = true
        isFocusable = true
        setBackgroundColor(progressBackground)

        // The spinner is added first and the logo second, so the logo draws over the arc's centre;
        // setSquareSize centres both, at 60dp and 36dp.
        addProgressBar(context)
        addLogoView(context)
    }

    private fun addProgressBar(context: Context) {
        ProgressBar(context).apply {
            setSquareSize(this, dpToPx(context, 60))
            isIndeterminate = true
            indeterminateDrawable =
                    ArcSpinnerDrawable(progressStartColor, progressEndColor, dpToPx(context, 4))
        }.also(this::addView)
    }

    private fun addLogoView(context: Context) {
        AppCompatImageView(context).apply {
            ViewCompat.setBackground(this, getIconBackground())
            setImageDrawable(logoIcon)
            setSquareSize(this, dpToPx(context, iconSize))
            applyPadding(this, dpToPx(context, 7))
        }.also(this::addView)
    }

    /**
     * An oval shape tinted with iconBackgroundColor, so the logo sits on a filled circle.
     */
    private fun getIconBackground(): Drawable =
            DrawableCompat.wrap(ShapeDrawable(OvalShape())).apply {
                DrawableCompat.setTintList(this, ColorStateList.valueOf(iconBackgroundColor))
            }

    /**
     * When an attribute is absent, the background falls back to black, every other colour to blue
     * and the icon to R.drawable.ic_logo.
     */
    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PriravikProgressBar,
                defStyleAttr,
                0
        )
            .useTypedArray {
                progressBackground = getColor(R.styleable.PriravikProgressBar_progressBackground, Color.BLACK)
                progressStartColor = getColor(R.styleable.PriravikProgressBar_progressStartColor, Color.BLUE)
                progressEndColor = getColor(R.styleable.PriravikProgressBar_progressEndColor, Color.BLUE)
                logoIcon = ContextCompat.getDrawable(
                        context,
                        getResourceId(R.styleable.PriravikProgressBar_logoIcon, R.drawable.ic_logo)
                )
                iconBackgroundColor = getColor(R.styleable.PriravikProgressBar_logoIconBackground, Color.BLUE)
            }
    }

    /**
     * recycle runs in finally, so the array is released even when the block throws.
     */
    private fun TypedArray.useTypedArray(block: TypedArray.() -> Unit) {
        try {
            block()
        } finally {
            recycle()
        }
    }

    private fun setSquareSize(view: View, size: Int) {
        view.layoutParams = FrameLayout.LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }
    }

    /**
     * Draws a 350-degree arc whose colour runs from nearly transparent at its tail to startColor
     * at its head, and spins it by redrawing from startAngle on each animation frame.
     */
    private class ArcSpinnerDrawable(
            startColor: Int,
            endColor: Int,
            strokeWidthPx: Int
    ) : Drawable(), Animatable {
        private val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = strokeWidthPx.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        private val colors = intArrayOf(
                Color.TRANSPARENT,
                endColor,
                startColor
        )

        /**
         * Gradient stops as fractions of a full turn: transparent at 0, endColor at 0.4 and
         * startColor at 1.
         */
        private val positions = floatArrayOf(
                0f,
                0.4f,
                1f
        )

        private val arcBounds = RectF()

        private var startAngle = 0f
        /**
         * One full turn every 800 ms at constant speed, repeating without end; each update stores
         * the angle and asks for a redraw.
         */
        private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            addUpdateListener {
                startAngle = it.animatedValue as Float
                invalidateSelf()
            }
        }
        private var running = false

        // Turns the gradient along with the arc, starting slightly behind its start angle.
        private fun createRotationMatrix(centerX: Float, centerY: Float) =
                Matrix().apply {
                    // The gradient's 0 lands at startAngle - 5, so the arc's start lies 5 degrees
                    // into it (about 0.014, near transparent) and its end lies at 355 degrees
                    // (about 0.986, near startColor).
                    preRotate(startAngle - 5, centerX, centerY)
                }

        private fun createSweepShader(): Shader =
                with(arcBounds) {
                    SweepGradient(
                            centerX(),
                            centerY(),
                            colors,
                            positions
                    ).apply {
                        setLocalMatrix(createRotationMatrix(centerX(), centerY()))
                    }
                }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity() = PixelFormat.TRANSLUCENT

        /**
         * Insets by half the stroke width plus half a pixel, so the stroked arc stays inside the
         * bounds; with a 4px stroke and bounds 0..100, the arc box is 2.5..97.5.
         */
        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)

            arcBounds.apply {
                left = bounds.left.toFloat() + paint.strokeWidth / 2 + .5f
                right = bounds.right.toFloat() - paint.strokeWidth / 2 - .5f
                top = bounds.top.toFloat() + paint.strokeWidth / 2 + .5f
                bottom = bounds.bottom.toFloat() - paint.strokeWidth / 2 - .5f
            }
        }

        override fun draw(canvas: Canvas) {
            // A new shader is built for every frame, because its rotation depends on the current
            // startAngle.
            paint.shader = createSweepShader()

            // Sweeping 350 degrees instead of 360 leaves a 10-degree gap between the head and the
            // tail.
            canvas.drawArc(
                    arcBounds,
                    startAngle,
                    350f,
                    false,
                    paint
            )
        }

        override fun isRunning() = running

        /**
         * The running flag is set here and cleared in stop, and isRunning reports it.
         */
        override fun start() {
            running = true
            animator.start()
        }

        override fun stop() {
            running = false
            animator.cancel()
        }
    }

    /**
     * Fades alpha from 1 to 0 over 200 ms and calls hide only when the animation ends, so the
     * overlay stays visible while it fades.
     */
    fun fadeOut() {
        fadeOutAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
            duration = 200
            interpolator = FastOutSlowInInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    this@PriravikProgressBar.hide()
                }
            })
        }.also { it.start() }
    }

    fun fadeIn() {
        // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
        // would otherwise hide the overlay that is being shown.
        fadeOutAnimator?.removeAllListeners()
        fadeOutAnimator?.cancel()
        // Always starts from alpha 0, and calls show as the fade begins, so the view is visible
        // for the whole fade.
        ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
            duration = 200
            interpolator = FastOutSlowInInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    this@PriravikProgressBar.show()
                }
            })
        }.start()
    }
}
