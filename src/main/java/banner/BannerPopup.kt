package banner

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** What a banner shows: its text, which banner ([id]) since when ([time]), and what a press does. */
class BannerData(val text: String, val id: Long, val time: Long, val onClick: () -> Unit)

/**
 * A banner over the bottom of the activity's content. Showing another banner replaces the text of the shown one;
 * [dismiss] takes it away.
 */
class BannerPopup(private val activity: Activity) {
    private var view: TextView? = null
    private var shownId: Long? = null
    private var shownTime: Long? = null

    fun show(data: BannerData) {
        val banner = view ?: TextView(activity).also { text ->
            val density = activity.resources.displayMetrics.density
            val padding = (16 * density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.setBackgroundColor(0xFF323232.toInt())
            text.setTextColor(0xFFFFFFFF.toInt())
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            content.addView(text, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            view = text
        }
        if (shownId != data.id || shownTime != data.time || banner.text != data.text) {
            banner.text = data.text
            shownId = data.id
            shownTime = data.time
        }
        banner.setOnClickListener { data.onClick() }
    }

    fun dismiss() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }
}
