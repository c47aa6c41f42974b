/*
 * Mutable pair of a URL and a selection flag, unselected by default.
 */
package com.priravik.driver.domain.model

data class ServiceModel(var url: String, var selected: Boolean = false)
