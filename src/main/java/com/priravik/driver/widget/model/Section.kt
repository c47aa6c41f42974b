package com.priravik.driver.widget.model

/** A part of an expandable list: its header, then its information rows, then its item rows. */
data class Section<H, S, I>(val header: H, val infos: List<S> = emptyList(), val items: List<I> = emptyList())
