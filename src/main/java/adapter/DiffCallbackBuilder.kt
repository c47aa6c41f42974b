package adapter

/**
 * How a [DelegateAdapter] compares items when a new list comes: [itemsTheSame] tells two items stand for the same row,
 * [contentsTheSame] that the row need not be bound again (equals unless set).
 */
class DiffCallbackBuilder<T : Any> {
    @JvmField
    var itemsTheSame: (T, T) -> Boolean = { old, new -> old == new }

    @JvmField
    var contentsTheSame: (T, T) -> Boolean = { old, new -> old == new }

    fun areItemsTheSame(block: (T, T) -> Boolean) {
        itemsTheSame = block
    }

    fun areContentsTheSame(block: (T, T) -> Boolean) {
        contentsTheSame = block
    }

    fun build(): DiffCallback<T> = DiffCallback(this)
}
