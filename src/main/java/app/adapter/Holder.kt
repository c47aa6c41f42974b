package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row's holder, made by a [ViewHolderBuilder]; it keeps the builder whose callbacks its row runs. */
internal class Holder(view: View) : RecyclerView.ViewHolder(view) {
    private var builder: ViewHolderBuilder? = null

    fun setBuilder(builder: ViewHolderBuilder) {
        this.builder = builder
    }
}
