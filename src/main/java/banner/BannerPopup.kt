package banner

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.priravik.R

/** What a banner shows: its text, which banner ([id]) since when ([time]), and what a press does. */
class BannerData(val text: String, val id: Long, val time: Long, val onClick: () -> Unit)

/**
 * A banner over the bottom of the activity's content: the text and a Cancel action, a press anywhere on it runs
 * the banner's [BannerData.onClick]. Showing another banner replaces the shown one's text; [dismiss] takes it away.
 */
class BannerPopup(private val activity: Activity) {
    private var view: LinearLayout? = null
    private var text: TextView? = null

    fun show(data: BannerData) {
        val banner = view ?: LinearLayout(activity).also { row ->
            val padding = (16 * activity.resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding, padding, padding)
            row.setBackgroundColor(0xFF323232.toInt())
            row.gravity = Gravity.CENTER_VERTICAL
            val message = TextView(activity).apply { setTextColor(0xFFFFFFFF.toInt()) }
            row.addView(message, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(activity).apply {
                setText(R.string.Cancel)
                setTextColor(0xFFFFC107.toInt())
                setPadding(padding, 0, 0, 0)
            })
            activity.findViewById<ViewGroup>(android.R.id.content).addView(row, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            view = row
            text = message
        }
        text?.text = data.text
        banner.setOnClickListener { data.onClick() }
    }

    fun dismiss() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
        text = null
    }
}
