/*
 * Shows one organization's details and cars in an expandable list and lets the driver join or
 * leave it, one car at a time or all at once. The organization id comes in as an intent extra.
 * onPostCreate sets up the toolbar menu and asks the presenter to load the organization, and the
 * presenter calls back showOrganization, which stores it, updates the toolbar and rebuilds the
 * list. Row clicks read the clicked view's tag to pick an action, and join or leave calls to the
 * presenter run only after a confirm dialog. Any error the presenter reports closes the screen.
 */
package com.priravik.driver.feature.organization

import com.priravik.driver.util.dpToPx
import com.priravik.driver.util.hide

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.priravik.R
import com.priravik.driver.common.ui.ToastUtils
import com.priravik.driver.domain.model.Car
import com.priravik.driver.domain.model.CarInOrganization
import com.priravik.driver.domain.model.CarStatusCode
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.domain.model.StatusResponse
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.feature.funds.ReplenishActivity
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.ui.activities.WebViewActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.widget.adapter.ExpandableAdapter
import com.priravik.driver.widget.holder.HeaderViewHolder
import com.priravik.driver.widget.holder.ItemViewHolder
import com.priravik.driver.widget.holder.SectionViewHolder
import com.priravik.driver.widget.model.HeaderTag
import com.priravik.driver.widget.model.SectionBuilder
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.priravik.tools.ui.SpaceItemDecoration

class OrganizationActivity : BaseActivity(), OrganizationView {

    companion object Starter {

        /**
         * The id is stored under the "ID_ORGANIZATION" key, which getOrganizationId reads back.
         */
        fun launch(context: Context, organizationId: Long) {
            ActivityLauncher.start(context, OrganizationActivity::class.java, *arrayOf("ID_ORGANIZATION" to organizationId))
        }
    }

    /**
     * Koin hands this activity to the presenter as its view, and the lazy inject resolves it on
     * first use, the load in onPostCreate.
     */
    private val presenter by inject<OrganizationPresenter2> { parametersOf(this) }

    /**
     * This stays null until showOrganization runs, so before then the confirm messages get an
     * empty name and the replenish screen gets -1.
     */
    private var organization: Organization? = null

    private val adapter = ExpandableAdapter<HeaderTag, SimpleListItem, Pair<CarInOrganization, Car>, HeaderViewHolder, SectionViewHolder, ItemViewHolder>()

    override fun getOrganizationId(): Long {
        // Returns 0 when the extra is missing.
        return intent.getLongExtra("ID_ORGANIZATION", 0)
    }

    /**
     * Before the first load, the presenter gets a default-constructed Organization instead of
     * null.
     */
    override fun getOrganizationOrDefault(): Organization {
        return organization ?: Organization()
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // Every reported error runs the base handling and then closes the screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the layout fails to set up, the adapter and list are never wired.
        if (!initLayoutWithOptions(R.layout.activity_organization, true, true)) {
            finish()
            return
        }

        // Each row kind gets its own view holder factory and click handler, and each handler casts
        // the clicked view's tag to that row's data type.
        adapter.setHeaderFactory(HeaderViewHolder.FACTORY)
        adapter.setOnHeaderClick(::clickOnHeader)

        adapter.setSectionFactory(SectionViewHolder.FACTORY)
        adapter.setOnInfoClick(::clickOnInfo)
        adapter.setItemFactory(ItemViewHolder.FACTORY)
        adapter.setOnCarClick(::clickOnCar)

        findViewById<RecyclerView>(R.id.organization_info_list).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.addItemDecoration(SpaceItemDecoration(0, dpToPx(this, 0), dpToPx(this, 16)))
        }
    }

    private fun clickOnHeader(view: View) {
        // The cast allows null, so a header with no tag matches no branch and nothing happens.
        val headerTag = view.tag as HeaderTag?
        // 0 joins all cars to the organization, 1 takes all cars out of it
        when (headerTag?.actionType()) {
            0 -> {
                showConfirm(getString(R.string.actionAllJoinMessage, organization?.name ?: "")) {
                    presenter.joinAll()
                }
            }
            1 -> {
                showConfirm(getString(R.string.actionAllAbandonMessage, organization?.name ?: "")) {
                    presenter.abandonAll()
                }
            }
        }
    }

    private fun clickOnInfo(view: View) {
        val item = view.tag as SimpleListItem

        // Account numbers are copied to the clipboard from the item's title. Any other item opens
        // its value as a web page under request code 207.
        if (item.isAccountNumber) {
            // If the clipboard service is unavailable, the click does nothing and shows no toast.
            val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                    ?: return

            val clip: ClipData = ClipData.newPlainText("ACCOUNT_NUMBER", item.title)
            clipboard.setPrimaryClip(clip)
            ToastUtils.show(this, R.string.account_number_in_clipboard, false)
        } else {
            ActivityLauncher.startForResult(
                    this,
                    WebViewActivity::class.java,
                    207,
                    *arrayOf("web_url" to item.value, "web_tittle" to item.title)
            )
        }
    }

    private fun clickOnCar(view: View) {
        val pair = view.tag as Pair<CarInOrganization, Car>
        val (organizationInfo, car) = pair
        // FREE_RIDE cars are offered joining. IN_WORK and ACTIVE cars are offered leaving, which
        // passes the membership record rather than the car. Every other status is ignored.
        when (organizationInfo.statusCode) {
            CarStatusCode.FREE_RIDE -> {
                showConfirm(getString(R.string.joinTheOrganization, "${car.autoName}", organization?.name ?: "")) {
                    presenter.joinOrganization(car)
                }
            }
            CarStatusCode.IN_WORK,
            CarStatusCode.ACTIVE -> {
                showConfirm(getString(R.string.abandonTheOrganization, "${car.autoName}", organization?.name ?: "")) {
                    presenter.abandonCar(organizationInfo)
                }
            }
            else -> {
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        toolbar.inflateMenu(R.menu.menu_organization)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_replenish) {
                // If the organization has not loaded yet, -1 is passed as the id.
                ReplenishActivity.start(this@OrganizationActivity, organization?.id ?: -1L)
                true
            } else {
                false
            }
        }

        // The load starts only after the menu is inflated, so showOrganization can find the
        // replenish item and set its visibility.
        presenter.loadOrganization()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            // A return from the web page reloads the organization whatever the result code, and
            // all other requests go to the base handler.
            207 -> presenter.loadOrganization()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showStatusMessage(status: StatusResponse) {
        ToastUtils.show(this, status.message, false)
    }

    override fun showOrganization(organization: Organization) {
        this.organization = organization
        findViewById<ProgressBar>(R.id.progress_bar_loading).hide()
        // For example, the title reads as the name followed by the formatted balance in brackets.
        toolbar.setTitle("${organization.name} (${organization.getBalanceFormatted(this)})")
        findViewById<MaterialToolbar>(R.id.toolbar).let {
            it.menu.findItem(R.id.action_replenish)?.let {
                // The replenish item is visible only when the organization allows adding funds.
                it.isVisible = organization.isAddFunds()
            }
        }

        val information = getString(R.string.Information)
        val cars = getString(R.string.Cars)

        // Each load rebuilds the sections from scratch with the localized section titles and
        // replaces all items in the adapter.
        val sections = SectionBuilder.build(organization, information, cars)
        adapter.setItems(sections)
    }

    private fun showConfirm(message: String, action: () -> Unit) {
        Dialog.DialogBuilder(this)
                .run {
                    setTitle(R.string.ConfirmAction)
                    setMessage(message)
                    setPositiveButton(R.string.AcceptCaps)
                    // The action runs only on the positive button, and cancelling does nothing.
                    setPositiveAction { action()}
                    setNegativeButton(R.string.CancelCaps)
                    show()
                }
    }
}
