/*
 * Wraps organization ids as a LongArray under "organizations"; equals and hashCode are overridden
 * to compare array contents, because a data class would otherwise compare array references.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class PriorityOrganizations(@SerializedName("organizations") val list: LongArray) {

    companion object {
        fun create(list: List<Long>) = PriorityOrganizations(list.toLongArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class.
        if (javaClass != other?.javaClass) return false

        other as PriorityOrganizations

        if (!list.contentEquals(other.list)) return false

        return true
    }

    override fun hashCode(): Int {
        return list.contentHashCode()
    }
}
