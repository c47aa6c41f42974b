package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a [DelegateAdapter] row; the row's delegate binds the item into [itemView]. */
open class DelegateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
