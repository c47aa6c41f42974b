package app.commands.processors

import app.grouplist.model.GroupTab

/** What a list screen's store asks its processors to do. */
interface Command {

    /** The driver moved the items of [group]: [from] is their order before, [to] the new one. */
    data class ItemKeys(val group: GroupTab, val from: List<Item>, val to: List<Item>) : Command {
        /** An item of the list, known by its key [id]. */
        data class Item(val id: String)
    }

    /** Analytics the screen reports; they change nothing. */
    interface Analytics : Command {

        /** The driver sorted the items of [group]; [orderId] is reported as the sort's state. */
        data class Position(val group: GroupTab, val orderId: Long) : Analytics

        /** The driver moved an item of [group]; [orderId] is reported as the move's state. */
        data class MovePosition(val group: GroupTab, val orderId: Long) : Analytics
    }
}

/** The driver asked to reset the sort of [group]. */
data class ResetFunnel(val group: GroupTab) : Command.Analytics

/** The driver confirmed resetting the sort of [group]. */
data class ResetFunnelOk(val group: GroupTab) : Command.Analytics

/** The driver declined resetting the sort of [group]. */
data class ResetFunnelNo(val group: GroupTab) : Command.Analytics
