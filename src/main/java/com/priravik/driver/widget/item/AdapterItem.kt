package com.priravik.driver.widget.item

/** One row of a TwoTypesAdapter: the value shown and the row type (1 the first kind, 2 the second). */
class AdapterItem(val value: Any, val type: Int = 1)
