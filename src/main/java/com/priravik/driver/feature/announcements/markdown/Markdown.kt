package com.priravik.driver.feature.announcements.markdown

import android.content.Context
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.table.TableEntryPlugin
import io.noties.markwon.recycler.SimpleEntry

/** A markdown block shown in a text view: the layout's root (id 0) or the view of that id. */
class TextEntry(layoutRes: Int, textViewId: Int) : SimpleEntry(layoutRes, textViewId)

/** Markdown with tables, as announcements are written. */
fun createMarkwon(context: Context): Markwon =
    Markwon.builder(context)
        .usePlugin(TableEntryPlugin.create(context))
        .build()
