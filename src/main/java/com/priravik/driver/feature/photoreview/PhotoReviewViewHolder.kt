/*
 * Holder for ItemAdapter lists, built through FACTORY. bind fills the row from one photo. A locked
 * photo disables the row and, with progress, shows the upload bar. The picture is requested
 * through the adapter's image loader.
 */
package com.priravik.driver.feature.photoreview

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import coil.request.ImageRequest
import com.priravik.R
import com.priravik.driver.responses.PhotoResponse
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory
import java.io.File

/**
 * A photo of the review: its type, its state, the upload's progress while it runs, and the photo
 * (the file sent from this device, else the server's) through the list's image loader.
 */
class PhotoReviewViewHolder(view: View) : ItemViewHolder<PhotoResponse>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)
    private val photo: ImageView = view.findViewById(R.id.photo)
    private val progress: ProgressBar = view.findViewById(R.id.progress_upload)

    override fun bind(item: PhotoResponse) {
        // The tag holds the item, so click handlers can read it from the View.
        itemView.tag = item
        // A locked photo cannot be tapped while locked.
        itemView.isEnabled = !item.locked.get()
        title.text = item.typeName
        subtitle.text = item.status
        // The bar shows only while the photo is locked and progress is between 1 and 100: locked
        // at 40 shows the bar at 40, while progress 0 or an unlocked photo hides it.
        val uploading = item.progress in 1..100 && item.locked.get()
        progress.visibility = if (uploading) View.VISIBLE else View.GONE
        progress.progress = item.progress
        // A non-empty filePath becomes a File and wins; otherwise a non-empty photo string is
        // used; if both are empty, source is null.
        val source: Any? = item.filePath?.takeIf { it.isNotEmpty() }?.let(::File) ?: item.photo?.takeIf { it.isNotEmpty() }
        // The loader comes from the adapter this holder is bound to; no adapter, or one that is
        // not an ItemAdapter, gives null.
        val loader = (bindingAdapter as? ItemAdapter<*, *>)?.imageLoader
        if (source != null && loader != null) {
            loader.enqueue(ImageRequest.Builder(itemView.context).data(source).target(photo).build())
        } else {
            // Clears the image, so a recycled row does not keep the previous photo.
            photo.setImageDrawable(null)
        }
    }

    companion object {
        /**
         * Exposed as a static field, so Java code reads FACTORY directly.
         */
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            PhotoReviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_review, parent, false))
        }
    }
}
