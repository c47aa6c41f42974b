package notices

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.announcements.OrganizationItem

/**
 * The driver's notices: how many announcements of his organizations he has not read yet
 * (GetAnnouncementOrganizations, their new counts added up). Loaded when made; a failed load leaves the count.
 */
class NoticeViewModel(context: Context) : ViewModel() {
    private val appContext = context.applicationContext
    private val _unreadCount = MutableLiveData(0)
    val unreadCount: LiveData<Int> = _unreadCount

    init {
        load()
    }

    fun load() {
        object : ApiRequest<Array<OrganizationItem>>("GetAnnouncementOrganizations") {
            override fun onResult(result: Array<OrganizationItem>?, args: CheckArgs) {
                if (args.success && result != null) {
                    _unreadCount.value = result.sumOf { it.newAnnouncementsCount.coerceAtLeast(0) }
                }
            }
        }.execute(appContext)
    }
}
