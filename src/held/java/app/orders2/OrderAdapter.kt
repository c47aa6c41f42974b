/*
 * Builds a list adapter over ListItem that sends warning entries, icon entries and order entries
 * to separate layouts, and splits order entries further through canBind predicates on their layout
 * variant. Each holder's content block fills views through a generated binding class, and each
 * attached block except the warning one reports the item to onOrderItemShown. The three order
 * binders share helpers that derive background colour and alpha from availability, paint the
 * colour markers, rebuild the price icon row and tag route stops as first, middle or last. The
 * icon holder keeps one piece of state: the image request Disposable from its latest bind, which
 * it disposes on detach.
 */
package app.orders2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.adapter.ItemHolder
import app.adapter.asAdapter
import app.domain.PriceIcon
import app.domain.StopInfo
import app.resource.Colors
import app.resource.Drawables
import app.resource.ids.ResIdGroupOne
import app.resource.ids.ResIdGroupThree
import app.text.Plurals
import app.ui.binding.CompactItemBinding
import app.ui.binding.IconItemBinding
import app.ui.binding.ImageCardBinding
import app.ui.binding.OrderItemBinding
import app.ui.binding.ReceiptCardBinding
import app.ui.resolveSystemLocale
import app.util.dpToPx
import coil.load
import coil.request.Disposable
import java.util.Locale

/** Builds the adapter for the orders list: warning row, icon rows and the three order item layouts. */
fun buildAdapter(
    onOrderItemShown: (ListItem) -> Unit = {},
    onOrderItemClicked: (ListItem) -> Unit,
    onHiddenPriceClicked: (PriceAction?) -> Unit,
) = emptyList<ListItem>().asAdapter {
    // Only two OrderItems compared by their details count as the same item, so any other pair,
    // including two icon or two warning entries, is reported as different items on every list
    // update.
    diffCallback {
        areItemsSame { item1, item2 ->
            if (item1 is OrderItem && item2 is OrderItem) {
                item1.details == item2.details
            } else false
        }
    }
    // The warning holder registers no attached block, so showing it never triggers
    // onOrderItemShown.
    addViewHolder<SoundSource> {
        layoutRes = CoreResMap.warningLayout
        content { item -> bindWarningItem(onOrderItemClicked, item) }
    }
    addViewHolder<IconItem> {
        // The variable lives once per holder, not per item; each bind replaces it with the newest
        // image request.
        var disposable: Disposable? = null
        layoutRes = CoreResMap.iconItemLayout
        content { item -> disposable = bindIconItemHolder(onOrderItemClicked, item) }
        attached { item -> onIconItemAttached(onOrderItemShown, item) }
        // The safe call covers a detach before any bind; dispose cancels the image request if it
        // is still running.
        detached { disposable?.dispose() }
    }
    addViewHolder<OrderItem> {
        // Three holders accept OrderItem, and these predicates choose among them by the concrete
        // type of item.layout.
        canBind = { isIconItem(it) }
        layoutRes = CoreResMap.iconOrderLayout
        content { item ->
            bindDetailedItemCallback(onOrderItemClicked, onHiddenPriceClicked, item)
        }
        attached { item -> onDetailedItemAttached(onOrderItemShown, item) }
    }
    addViewHolder<OrderItem> {
        canBind = { isCompactItem(it) }
        layoutRes = CoreResMap.compactLayout
        content { item ->
            bindCompactItemCallback(onOrderItemClicked, onHiddenPriceClicked, item)
        }
        attached { item -> onCompactItemAttached(onOrderItemShown, item) }
    }
    addViewHolder<OrderItem> {
        canBind = { isExpandedItem(it) }
        layoutRes = CoreResMap.expandedLayout
        content { item ->
            bindExpandedItemCallback(onOrderItemClicked, onHiddenPriceClicked, item)
        }
        attached { item -> onExpandedItemAttached(onOrderItemShown, item) }
    }
}

private fun onIconItemAttached(onShown: (ListItem) -> Unit, item: IconItem) = onShown(item)

private fun onDetailedItemAttached(onShown: (ListItem) -> Unit, item: OrderItem) = onShown(item)

private fun onCompactItemAttached(onShown: (ListItem) -> Unit, item: OrderItem) = onShown(item)

private fun onExpandedItemAttached(onShown: (ListItem) -> Unit, item: OrderItem) = onShown(item)

/**
 * Each of these three checks tests one Layout subtype and nothing else.
 */
private fun isIconItem(item: OrderItem): Boolean {
    return item.layout is OrderItem.Layout.Icon
}

private fun isCompactItem(item: OrderItem): Boolean {
    return item.layout is OrderItem.Layout.Compact
}

private fun isExpandedItem(item: OrderItem): Boolean {
    return item.layout is OrderItem.Layout.Expanded
}

private fun ItemHolder.bindIconItemHolder(onClick: (ListItem) -> Unit, item: IconItem): Disposable {
    return bindIconItem(itemView, item, onClick)
}

private fun ItemHolder.bindDetailedItemCallback(onClick: (ListItem) -> Unit,
                                                onHiddenPriceClick: (PriceAction?) -> Unit,
                                                item: OrderItem) {
    bindDetailedItem(itemView, item, onClick, onHiddenPriceClick)
}

private fun ItemHolder.bindCompactItemCallback(onClick: (ListItem) -> Unit,
                                               onHiddenPriceClick: (PriceAction?) -> Unit,
                                               item: OrderItem) {
    bindCompactItem(itemView, item, onClick, onHiddenPriceClick)
}

private fun ItemHolder.bindExpandedItemCallback(onClick: (ListItem) -> Unit,
                                                onHiddenPriceClick: (PriceAction?) -> Unit,
                                                item: OrderItem) {
    bindExpandedItem(itemView, item, onClick, onHiddenPriceClick)
}

private fun ItemHolder.bindWarningItem(onClick: (ListItem) -> Unit, item: SoundSource) {
    bindWarning(itemView, item, onClick)
}

/**
 * Only IconItem.Loaded shows real title, subtitle and image; any other item gets the loading
 * strings and the placeholder image. The returned Disposable is the Coil request, which the holder
 * keeps so it can cancel it on detach.
 */
private fun bindIconItem(view: View, item: ListItem, onClick: (ListItem) -> Unit): Disposable {
    val binding = IconItemBinding.bind(view)
    binding.root.setOnClickListener { onClick(item) }
    return when (item) {
        is IconItem.Loaded -> {
            val info = item.info
            binding.titleText.text = info.title
            binding.subtitleText.text = info.subtitle
            // The icon is shown again on every bind because an earlier failed load may have hidden
            // this reused view.
            binding.ivIcon.isVisible = true
            binding.ivIcon.load(info.image.url) {
                listener(onError = { _, _ -> binding.ivIcon.isVisible = false })
            }
        }
        else -> {
            binding.titleText.text = view.context.getString(ResIdGroupThree.orderLoadingTitle)
            binding.subtitleText.text = view.context.getString(ResIdGroupThree.orderLoadingSubtitle)
            binding.ivIcon.isVisible = true
            binding.ivIcon.load(Placeholders.image)
        }
    }
}

/**
 * Fills the compact layout with start date, price or hidden-price prompt, and only the first and
 * last stop titles. stops must not be empty: stops[0] and last() both throw on an empty list. With
 * one stop, the start and final addresses show the same title.
 */
private fun bindCompactItem(
    view: View,
    item: OrderItem,
    onClick: (ListItem) -> Unit,
    onHiddenPriceClick: (PriceAction?) -> Unit,
) {
    val binding = CompactItemBinding.bind(view)
    binding.root.setOnClickListener { onClick(item) }
    // first is the background colour and second the alpha, which the markers reuse so they fade
    // together with the row.
    val statusColors = resolveStatusColors(view.context, item.availability)
    binding.container.setBackgroundColor(statusColors.first)
    binding.container.alpha = statusColors.second
    binding.leftMarker.bindMarker(item.details.markers.leftColor, statusColors.second, item.isDisabled)
    binding.rightMarker.bindMarker(item.details.markers.rightColor, statusColors.second, item.isDisabled)
    binding.ivPin.isVisible = item.isPinned
    binding.priceIconsContainer.bindPriceIcons(item.details.priceIcons)
    // A non-null price text is shown directly; otherwise the hidden-price block shows the label,
    // and its button passes price.action, which may be null, to the callback. The unused view's
    // text is cleared in each branch because holders are reused.
    if (item.details.price.text != null) {
        binding.tvPrice.text = item.details.price.text
        binding.tvPrice.isVisible = true
        binding.hiddenPrice.root.isVisible = false
        binding.hiddenPrice.text.text = ""
    } else {
        binding.hiddenPrice.text.text = item.details.price.hiddenLabel
        binding.hiddenPrice.button.setOnClickListener { onHiddenPriceClick(item.details.price.action) }
        binding.hiddenPrice.root.isVisible = true
        binding.tvPrice.isVisible = false
        binding.tvPrice.text = ""
    }
    binding.tvStartDate.text = item.details.dates.startDate
    binding.tvStartDate.isVisible = !item.details.dates.startDate.isNullOrBlank()
    binding.tvStartAddress.text = item.details.stops[0].title
    binding.startAddressContainer.isVisible = true
    binding.tvFinalAddress.text = item.details.stops.last().title
    binding.finalAddressContainer.isVisible = true
}

/**
 * Fills the expanded layout. amountText receives the first stop title, dateText the middle-stop
 * text and statusText the last stop title. As in the compact binder, an empty stop list makes
 * stops[0] throw.
 */
private fun bindExpandedItem(
    view: View,
    item: OrderItem,
    onClick: (ListItem) -> Unit,
    onHiddenPriceClick: (PriceAction?) -> Unit,
) {
    val binding = OrderItemBinding.bind(view)
    binding.root.setOnClickListener { onClick(item) }
    val statusColors = resolveStatusColors(view.context, item.availability)
    binding.container.setBackgroundColor(statusColors.first)
    binding.container.alpha = statusColors.second
    binding.leftMarker.bindMarker(item.details.markers.leftColor, statusColors.second, item.isDisabled)
    binding.rightMarker.bindMarker(item.details.markers.rightColor, statusColors.second, item.isDisabled)
    binding.ivPin.isVisible = item.isPinned
    binding.priceIconsContainer.bindPriceIcons(item.details.priceIcons)
    if (item.details.price.text != null) {
        binding.tvPrice.text = item.details.price.text
        binding.tvPrice.isVisible = true
        binding.header.root.isVisible = false
        binding.header.text.text = ""
    } else {
        binding.header.text.text = item.details.price.hiddenLabel
        binding.header.button.setOnClickListener { onHiddenPriceClick(item.details.price.action) }
        binding.header.root.isVisible = true
        binding.tvPrice.isVisible = false
        binding.tvPrice.text = ""
    }
    binding.subtitleText.text = item.details.subtitle
    binding.tvDateStart.text = item.details.dates.startDate
    binding.tvDateStart.isVisible = !item.details.dates.startDate.isNullOrBlank()
    binding.amountText.text = item.details.stops[0].title
    binding.startAddressContainer.isVisible = true

    // Index 0 becomes First, lastIndex becomes Last, and every other index becomes Middle. With a
    // single stop, index 0 is also lastIndex, but the first branch wins, so the result is
    // First(isSingle = true) and no Last. Example: 4 stops give First(false), Middle, Middle,
    // Last.
    val processedStops = item.details.stops.mapIndexed { index, stop ->
        StopRow(
                stop = stop,
                position = when (index) {
                    0 -> StopRow.Position.First(item.details.stops.size == 1)
                    item.details.stops.lastIndex -> StopRow.Position.Last
                    else -> StopRow.Position.Middle
                }
        )
    }
    val stopCount = processedStops.count { it.position is StopRow.Position.Middle }
    // With no middle stop the row is hidden. With exactly one, it can only be at index 1, so
    // processedStops[1] is that stop. With more, a plural text shows the count: 5 stops give 3
    // middles and pluralForm(3, array) formatted with 3.
    when (stopCount) {
        0 -> binding.intermediateAddressContainer.isGone = true
        1 -> {
            binding.dateText.text = processedStops[1].stop.title
            binding.intermediateAddressContainer.isVisible = true
        }
        else -> {
            // Despite its name, resId holds the string array itself. pluralForm picks a format
            // string from it, which String.format fills with the count.
            val resId = binding.root.context.resources.getStringArray(ResIdGroupOne.intermediateStops)
            val stopText = String.format(Locale.getDefault().resolveSystemLocale(), Plurals.pluralForm(stopCount, resId), stopCount)
            binding.dateText.text = stopText
            binding.intermediateAddressContainer.isVisible = true
        }
    }
    binding.statusText.text = item.details.stops.last().title
    binding.finalAddressContainer.isVisible = true
}

/**
 * The warning icon follows item.isVisible, while the whole card stays clickable either way.
 */
private fun bindWarning(view: View, item: SoundSource, onClick: (ListItem) -> Unit) {
    val binding = ImageCardBinding.bind(view)
    binding.ivWarning.isVisible = item.isVisible
    binding.root.setOnClickListener { onClick(item) }
}

/**
 * The marker is visible when it has a colour or the row is disabled. A disabled row always uses
 * the disabled colour and ignores the given one. A blank colour on an enabled row returns early,
 * leaving the view hidden and its alpha as it was. Otherwise toColorInt parses the string, which
 * throws IllegalArgumentException if the string is not a valid colour.
 */
private fun View.bindMarker(color: String?, alpha: Float, isDisabled: Boolean) {
    isVisible = !color.isNullOrBlank() || isDisabled
    when {
        isDisabled -> setBackgroundColor(context.getColor(Colors.disabledMarker))
        color.isNullOrBlank() -> return
        else -> setBackgroundColor(color.toColorInt())
    }
    this.alpha = alpha
}

private fun LinearLayout.bindPriceIcons(list: List<PriceIcon>) {
    // Clearing first keeps rebinds of a reused row from piling up icons; an empty list leaves the
    // container empty.
    removeAllViews()
    list.forEach { icon ->
        val imageView = AppCompatImageView(context)
        imageView.setImageResource(
                when (icon) {
                    PriceIcon.First -> Drawables.priceIconFirst
                    PriceIcon.Second -> Drawables.priceIconSecond
                    PriceIcon.Third -> Drawables.priceIconThird
                    PriceIcon.Fourth -> Drawables.priceIconFourth
                    PriceIcon.Hidden -> Drawables.priceIconHidden
                }
        )
        imageView.imageTintList = ColorStateList.valueOf(context.getColor(OrderColors.priceIconTint))
        addView(imageView)
        // Margins are set after addView because the view has no layout params until LinearLayout
        // gives it defaults, which are MarginLayoutParams, so the cast holds. The params are
        // assigned back so the 4 dp end margin takes effect.
        with(imageView.layoutParams as ViewGroup.MarginLayoutParams) {
            marginEnd = context.dpToPx(4)
            imageView.layoutParams = this
        }
    }
}

/**
 * Available gives the available background at alpha 1, Unavailable gives the unavailable
 * background at alpha 0.38, and None gives a transparent background at alpha 1.
 */
private fun resolveStatusColors(context: Context, availability: OrderItem.Availability): Pair<Int, Float> {
    val backgroundColor = when (availability) {
        is OrderItem.Availability.Available -> ContextCompat.getColor(context, OrderColors.availableBackground)
        is OrderItem.Availability.Unavailable -> context.getColor(OrderColors.unavailableBackground)
        is OrderItem.Availability.None -> Color.TRANSPARENT
    }
    val alpha = if (availability is OrderItem.Availability.Unavailable) 0.38f else 1f
    return backgroundColor to alpha
}

/** A route stop together with its place in the route (first, last or in between). */
private data class StopRow(val stop: StopInfo, val position: Position) {
    /**
     * isSingle is true only when the route has one stop; then no Last row exists.
     */
    sealed interface Position {
        data class First(val isSingle: Boolean) : Position
        data object Last : Position
        data object Middle : Position
    }
}

/**
 * Fills the receipt card, the only layout that also shows the completion date and the stop
 * subtitles and meeting place. An empty stop list skips the stop loop and only hides the
 * middle-stop row.
 */
private fun bindDetailedItem(
    view: View,
    item: OrderItem,
    onClick: (ListItem) -> Unit,
    onHiddenPriceClick: (PriceAction?) -> Unit,
) {
    val binding = ReceiptCardBinding.bind(view)
    binding.root.setOnClickListener { onClick(item) }
    val statusColors = resolveStatusColors(view.context, item.availability)
    binding.leftColumn.setBackgroundColor(statusColors.first)
    binding.leftColumn.alpha = statusColors.second
    binding.leftMarker.bindMarker(item.details.markers.leftColor, statusColors.second, item.isDisabled)
    binding.rightMarker.bindMarker(item.details.markers.rightColor, statusColors.second, item.isDisabled)

    // A hidden price adds the Hidden icon after the item's own icons and shows priceLabel in
    // tvPrice. Otherwise the same text-or-prompt choice as in the other binders applies.
    if (item.details.isPriceHidden) {
        binding.priceIconsContainer.bindPriceIcons(item.details.priceIcons + PriceIcon.Hidden)
        binding.tvPrice.text = item.details.priceLabel
        binding.tvPrice.isVisible = true
        binding.headerBinding.root.isVisible = false
        binding.headerBinding.text.text = ""
    } else {
        binding.priceIconsContainer.bindPriceIcons(item.details.priceIcons)
        if (item.details.price.text != null) {
            binding.tvPrice.text = item.details.price.text
            binding.tvPrice.isVisible = true
            binding.headerBinding.root.isVisible = false
            binding.headerBinding.text.text = ""
        } else {
            binding.headerBinding.text.text = item.details.price.hiddenLabel
            binding.headerBinding.button.setOnClickListener { onHiddenPriceClick(item.details.price.action) }
            binding.headerBinding.root.isVisible = true
            binding.tvPrice.isVisible = false
            binding.tvPrice.text = ""
        }
    }
    binding.tvSubtitle.text = item.details.subtitle
    binding.tvStartDate.text = item.details.dates.startDate
    binding.tvStartDate.isVisible = !item.details.dates.startDate.isNullOrBlank()
    binding.tvCompleteDate.text = item.details.dates.completeDate
    binding.tvCompleteDate.isVisible = !item.details.dates.completeDate.isNullOrBlank()
    binding.ivPin.isVisible = item.isPinned

    val processedStops = item.details.stops
            .mapIndexed { index, stop ->
                StopRow(
                        stop = stop,
                        position = when (index) {
                            0 -> StopRow.Position.First(item.details.stops.size == 1)
                            item.details.stops.lastIndex -> StopRow.Position.Last
                            else -> StopRow.Position.Middle
                        }
                )
            }
    // List order runs First before Last. With several stops, First makes the final container
    // visible and Last fills it. With a single stop, First hides the divider and the final
    // container, and no Last row shows them again.
    processedStops
            .forEach { (stop, position) ->
                when (position) {
                    is StopRow.Position.First -> {
                        binding.firstDivider.isVisible = position.isSingle.not()
                        binding.finalAddressContainer.isVisible = position.isSingle.not()
                        binding.tvStartAddress.text = stop.title
                        binding.tvSubtitleStartAddress.text = stop.subtitle
                        binding.tvSubtitleStartAddress.isVisible = stop.subtitle.isNullOrBlank().not()
                        binding.tvMeetingPlaceStartAddress.text = stop.place
                        binding.tvMeetingPlaceStartAddress.isVisible = stop.place.isNullOrBlank().not()
                        binding.startAddressContainer.isVisible = true
                    }

                    StopRow.Position.Last -> {
                        binding.tvFinalAddress.text = stop.title
                        binding.tvSubtitleFinalAddress.text = stop.subtitle
                        binding.tvSubtitleFinalAddress.isVisible = stop.subtitle.isNullOrBlank().not()
                        binding.finalAddressContainer.isVisible = true
                    }

                    StopRow.Position.Middle -> Unit
                }
            }

    // A single middle stop is always stops[1] and is shown with its subtitle. For more, stops.size
    // - 2 equals the middle count: 6 stops give 4. The subtitle is hidden because the count text
    // stands in for any one address.
    when (processedStops.count { it.position is StopRow.Position.Middle }) {
        0 -> binding.intermediateAddressContainer.isGone = true
        1 -> {
            val intermediateStop = item.details.stops[1]
            binding.tvIntermediateAddress.text = intermediateStop.title
            binding.tvSubtitleIntermediateAddress.text = intermediateStop.subtitle
            binding.tvSubtitleIntermediateAddress.isVisible = intermediateStop.subtitle.isNullOrBlank().not()
            binding.intermediateAddressContainer.isVisible = true
        }

        else -> {
            val resId = binding.root.context.resources.getStringArray(ResIdGroupOne.intermediateStops)
            val stopText = String.format(
                    Locale.getDefault().resolveSystemLocale(),
                    Plurals.pluralForm(item.details.stops.size - 2, resId),
                    item.details.stops.size - 2
            )
            binding.tvIntermediateAddress.text = stopText
            binding.tvSubtitleIntermediateAddress.isVisible = false
            binding.intermediateAddressContainer.isVisible = true
        }
    }
}
