package branding

import android.widget.ImageView

/** The brand's logo on the sign-in screens. */
object ImageViewOfferBranding {
    fun hide(logo: ImageView) {
        logo.visibility = android.view.View.GONE
    }
}
