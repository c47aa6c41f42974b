package com.priravik.driver.feature.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.MenuExtensionResponse
import com.priravik.driver.domain.model.MenuGroup
import com.priravik.driver.domain.model.SimpleListItem

/**
 * Loads the menu group of its screen (api/v3/menu/{groupCode}, answered as {s, m, Groups}) and
 * keeps the groups shown, with the items the driver selects or checks.
 */
class MenuPresenter(private val view: AddressSearchPresenter, private val context: Context) {

    private var groups: List<MenuGroup> = emptyList()

    /** Loads the menu with the loading bar shown. */
    fun refresh() {
        reload(true)
    }

    /**
     * Asks the server for the screen's group. Groups without items are not shown; a failed answer
     * leaves the shown menu as it was and reports the server's message.
     */
    fun reload(showProgress: Boolean) {
        if (showProgress) view.showProgress(true)
        object : ApiRequest<MenuExtensionResponse>("api/v3/menu/" + view.getScreenName()) {
            override fun readData(envelope: JsonObject): JsonElement = envelope

            override fun onResult(result: MenuExtensionResponse?, args: CheckArgs) {
                view.showProgress(false)
                if (!args.success || result == null) {
                    view.showError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                    return
                }
                groups = result.groups.orEmpty().filter { !it.items.isNullOrEmpty() }
                view.showMenuGroups(groups)
            }
        }.execute(context)
    }

    /** Opens the link in the browser of the device; without one the driver is told so. */
    fun openExternalLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            view.showMessage(context.getString(R.string.ErrorExcl))
        }
    }

    /**
     * A CanBeChecked item switches between "1" and "0", a CanBeSelected item becomes "1". In a
     * SingleCheck group the other items of the same type are cleared first.
     */
    fun onItemSelected(item: SimpleListItem) {
        val group = groups.firstOrNull { g -> g.items?.any { it === item } == true } ?: return
        val checked = item.type != "CanBeChecked" || !item.isActiveOption
        if (checked && group.singleCheck == true) {
            group.items?.filter { it.type == item.type }?.forEach { it.value = "0" }
        }
        item.value = if (checked) "1" else "0"
        view.showMenuGroups(groups)
    }

    /** The virtual card's phone item: the first VCARD_PHONE or VCARD_INFO item of the card's group. */
    fun requestVirtualCardPhone() {
        val item = groups.firstOrNull { it.code == "VIRTUAL_CARD_SECTION" }
            ?.items
            ?.firstOrNull { it.type == "VCARD_PHONE" || it.type == "VCARD_INFO" }
            ?: SimpleListItem(id = "VCARD_PHONE", type = "VCARD_PHONE")
        view.showVirtualCardConfirmation(item)
    }

    /** The card's information was accepted: the code confirming its phone is asked for next. */
    fun onVirtualCardConfirmed() {
        requestVirtualCardPhone()
    }

    /** An empty code asks again; otherwise the menu is loaded anew to show the card's state. */
    fun submitVirtualCardCode(code: String) {
        if (code.isBlank()) {
            requestVirtualCardPhone()
            return
        }
        reload(true)
    }
}
