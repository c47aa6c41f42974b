package adapter

/**
 * Collects what a [DelegateAdapter] is made of: its first items, how it diffs them and its row types.
 */
class AdapterBuilder<T : Any>(@JvmField val items: List<T>) {
    @JvmField
    var diffCallback: DiffCallback<T> = DiffCallbackBuilder<T>().build()

    internal val delegates = mutableListOf<DelegateBuilder<out T>>()

    internal var listsChanged: ((List<T>, List<T>) -> Unit)? = null

    fun diffCallback(diffCallback: DiffCallback<T>) {
        this.diffCallback = diffCallback
    }

    fun addDelegate(delegate: DelegateBuilder<out T>) {
        delegates += delegate
    }

    /** Runs after each new list is committed, with the previous and the current list. */
    fun onListsChanged(block: (List<T>, List<T>) -> Unit) {
        listsChanged = block
    }

    fun build(): DelegateAdapter<T> = DelegateAdapter(this)
}
