package com.priravik.driver.feature.order

/** Where the order presenter's outcomes go: what the screen shows (view), and the screens it opens (actions). */
class OrderRouter(val view: OrderView, val actions: ActionCallbacks) {

    constructor(activity: OrderActivity) : this(activity, activity)
}
