/*
 * Passes DiffUtil's two questions to the builder's lambdas, read at each call, so lambdas changed
 * on the builder after build still apply.
 */
package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** The item callback a [DiffCallbackBuilder] describes. */
class DiffCallback<T : Any>(private val builder: DiffCallbackBuilder<T>) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = builder.itemsTheSame(oldItem, newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = builder.contentsTheSame(oldItem, newItem)
}
