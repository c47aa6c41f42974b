package com.priravik.driver.widget.display

/** How a list of order options shows them: EDIT lets the driver change the values that are not read-only. */
enum class OptionsDisplayMode {
    EDIT
}
