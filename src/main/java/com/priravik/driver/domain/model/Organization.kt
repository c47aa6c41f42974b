/*
 * Holds an organization read from JSON with its car links (Autos), and derives status checks from
 * the links' status codes. Cars are attached in a separate step: cars starts empty until bindCars
 * is called with the known Car list. Balance formatting goes through the shared AppState.
 */
package com.priravik.driver.domain.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.priravik.driver.common.AppState
import java.util.Locale

data class Organization(
        @SerializedName("Id") val id: Long = -1,
        @SerializedName("Name") val name: String? = null,
        @SerializedName("Balance") val balance: String? = "0",
        @SerializedName("Account") val accountId: Long? = null,
        @SerializedName("AddFunds") private val addFunds: Int = 0,
        @SerializedName("Description") val description: String? = null,
        @SerializedName("AdditionalInfo") val additionalItems: List<SimpleListItem> = emptyList(),
        @SerializedName("Autos") val carInOrganization: List<CarInOrganization>? = null
) {
    /**
     * Filled only by bindCars. Each pair joins a link with the Car whose autoId equals its carId.
     */
    var cars: MutableList<Pair<CarInOrganization, Car>> = mutableListOf()

    private fun getAccountNumber() = additionalItems.firstOrNull(SimpleListItem::isAccountNumber)

    fun bindCars(value: List<Car>) {
        // When carInOrganization is null the let block is skipped, and cars keeps its previous
        // contents.
        carInOrganization?.map {
            Pair(it, value.firstOrNull { carItem -> carItem.autoId == it.carId })
        }?.let {
            cars.clear()
            // Links without a matching car are dropped, so every kept pair has a non-null Car. For
            // example, links for cars 1 and 2 with only car 2 known leave one pair.
            cars.addAll(it.filter { pair -> pair.second != null } as List<Pair<CarInOrganization, Car>>)
        }
    }

    fun getBalanceFormatted(context: Context) = AppState.formatBalance(context, balance ?: "")

    /**
     * Gives the bundle of the first ACTIVE link, or -1 when there is none or no link list.
     */
    fun getBundle() = carInOrganization?.firstOrNull { it.statusCode == CarStatusCode.ACTIVE }?.autoBundle ?: -1L

    /**
     * Parses the account item's title as a whole number and prints it back in the default locale.
     * A title that is not a number makes toLong throw.
     */
    fun getFormattedAccountNumber() = getAccountNumber()?.title?.let { String.format(Locale.getDefault(), "%d", it.toLong()) }

    fun hasAccountId(): Boolean {
        return accountId != null
    }

    fun hasMoreActions(): Boolean {
        // Elvis binds tighter than >, so a null link list counts as zero and gives false.
        return carInOrganization?.count(CarInOrganization::isNotReadOnly) ?: 0 > 0
    }

    fun isActive(): Boolean {
        return carInOrganization?.count { it.statusCode == CarStatusCode.ACTIVE } ?: 0 > 0
    }

    fun isAddFunds() = addFunds == 1

    /**
     * True when at least one link is IN_WORK or ACTIVE.
     */
    fun isAllAbandon(): Boolean {
        return carInOrganization?.count {
            it.statusCode == CarStatusCode.IN_WORK || it.statusCode == CarStatusCode.ACTIVE
        } ?: 0 > 0
    }

    /**
     * True when at least one link is FREE_RIDE. Null links give false.
     */
    fun isAllJoin(): Boolean {
        return carInOrganization?.count { it.statusCode == CarStatusCode.FREE_RIDE } ?: 0 > 0
    }
}
