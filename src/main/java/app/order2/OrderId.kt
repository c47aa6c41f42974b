package app.order2

/** An order's id as the order requests send it. */
typealias OrderId = Long
