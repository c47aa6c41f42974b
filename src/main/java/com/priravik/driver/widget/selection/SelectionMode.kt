package com.priravik.driver.widget.selection

/** How many rows of a list may show as chosen at once. */
interface SelectionMode

/** One row chosen at a time. */
object SingleSelectionMode : SelectionMode
