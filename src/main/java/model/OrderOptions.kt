package model

/** The options of an order (child seat, luggage, ...), by name. */
data class OrderOptions(val options: List<String>)
