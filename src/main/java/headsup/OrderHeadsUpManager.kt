package headsup

/** The heads-up notifications of orders; the push display holds one while it shows pushes. */
class OrderHeadsUpManager
