package com.priravik.driver.widget.model

import com.priravik.driver.domain.model.Car
import com.priravik.driver.domain.model.CarInOrganization
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.SimpleListItem

/**
 * The sections of an organization's screen: its information rows, then the driver's cars with
 * their state in it. The cars' header offers to join them all while one is free, else to take
 * them all out while one works there.
 */
object SectionBuilder {

    @JvmStatic
    fun build(organization: Organization, information: String, cars: String): List<Section<HeaderTag, SimpleListItem, Pair<CarInOrganization, Car>>> {
        val sections = ArrayList<Section<HeaderTag, SimpleListItem, Pair<CarInOrganization, Car>>>()
        val infos = ArrayList<SimpleListItem>()
        organization.description?.takeIf { it.isNotBlank() }?.let { infos.add(SimpleListItem(title = it, type = "Description")) }
        infos.addAll(organization.additionalItems)
        if (infos.isNotEmpty()) sections.add(Section(HeaderTag(information), infos))
        if (organization.cars.isNotEmpty()) {
            val action = when {
                !organization.hasMoreActions() -> HeaderTag.NO_ACTION
                organization.isAllJoin() -> HeaderTag.JOIN_ALL
                organization.isAllAbandon() -> HeaderTag.ABANDON_ALL
                else -> HeaderTag.NO_ACTION
            }
            sections.add(Section(HeaderTag(cars, action), items = organization.cars))
        }
        return sections
    }
}
