package com.priravik.driver.widget.item

/** How a list shows its rows: one under the other, or as tiles. */
enum class ViewType {
    LIST,
    GRID
}
