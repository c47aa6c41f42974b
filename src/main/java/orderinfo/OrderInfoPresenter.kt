/*
 * Keeps the sheet's binding between bind and unbind, and rebuilds the sheet's text lines on each
 * render; a render before bind or after unbind does nothing.
 */
package orderinfo

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import databinding.LayoutNavigatorOrderInfoBinding
import navigator.OrderInfoViewModel

/**
 * Shows the current order's info in the sheet's layout: its addresses and its price, each on a line,
 * above the peek anchor (vPeekBottom) that stays last. Unbound, it lets the layout go.
 */
class OrderInfoPresenter internal constructor(private val context: Context) {

    private var binding: LayoutNavigatorOrderInfoBinding? = null
    private val lines = mutableListOf<TextView>()

    @Suppress("UNUSED_PARAMETER")
    fun bind(fragment: Fragment, owner: LifecycleOwner, binding: LayoutNavigatorOrderInfoBinding) {
        this.binding = binding
    }

    fun render(info: OrderInfoViewModel.Info) {
        val root = binding?.root ?: return
        // Removes the lines the last render added, so each render starts from the layout's own
        // children; unbind only forgets these lines.
        lines.forEach(root::removeView)
        lines.clear()
        val texts = info.addresses + listOfNotNull(info.price)
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        texts.filter { it.isNotBlank() }.forEach { value ->
            val line = TextView(context)
            line.text = value
            line.setPadding(padding * 2, padding, padding * 2, padding)
            lines += line
            // Each line goes at childCount − 1, just before the last child, so the peek anchor
            // stays last. With the anchor alone, the first line goes at 0 and the second at 1.
            root.addView(line, root.childCount - 1, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        binding?.vPeekBottom?.visibility = View.VISIBLE
    }

    fun unbind() {
        lines.clear()
        binding = null
    }
}

fun createOrderInfoPresenter(context: Context): OrderInfoPresenter = OrderInfoPresenter(context)
