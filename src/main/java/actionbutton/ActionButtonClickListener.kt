package actionbutton

import android.view.View
import androidx.fragment.app.FragmentManager
import mapscreen.MapFollowing

/** The map's action button: the map follows the driver again (as it does until the camera is moved away). */
class ActionButtonClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        MapFollowing.of(FragmentManager.findFragment(v)).setFollowEnabled(true)
    }
}
