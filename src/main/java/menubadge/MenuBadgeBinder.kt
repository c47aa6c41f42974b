package menubadge

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import driver.R
import notices.NoticeViewModel
import viewmodel.ViewModelFactory

/** Shows on [item] how many notices the driver has not read (the activity's [NoticeViewModel]); hidden at none. */
object MenuBadgeBinder {

    fun bind(fragment: Fragment, item: MenuItem) {
        val context = fragment.requireContext()
        val viewModel = ViewModelProvider(
            fragment.requireActivity(),
            ViewModelFactory { NoticeViewModel(context) }
        ).get(NoticeViewModel::class.java)
        viewModel.unreadCount.observe(fragment.viewLifecycleOwner) { count ->
            item.isVisible = count > 0
            item.title = fragment.getString(R.string.navigator_badge_count, count)
        }
    }
}
