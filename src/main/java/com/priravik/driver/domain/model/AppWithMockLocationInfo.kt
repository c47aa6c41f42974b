/*
 * Holds an app's package name together with its display name.
 */
package com.priravik.driver.domain.model

data class AppWithMockLocationInfo(
        val packageName: String,
        val appName: String) {

}
