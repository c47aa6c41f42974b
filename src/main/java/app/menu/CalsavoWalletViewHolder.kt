/*
 * Binds a Calsavo wallet menu item to its card. bindSection picks the item out of the group, sets
 * the title and its colour from the active flag, and builds the amount text with an inline icon.
 * The bind helpers then set the upgrade button, the status rows, the support button and the action
 * buttons. Each tap goes to onItemClick with the item tagged by a key string that differs per
 * action, such as "refreshCalsavo" or "cashOutCalsavo". The lazily kept binding and icon height
 * are shared by every bind of this holder.
 */
package app.menu

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.databinding.CalsavoWalletBinding
import app.design.R
import app.resource.ids.StringIds
import app.wallet.CalsavoWallet
import com.priravik.driver.domain.model.CalsavoWalletMenuItem
import remote.dto.MenuItem
import remote.dto.MenuGroup

/**
 * Shows the first Calsavo wallet item of a MenuGroup. The view binding and the icon height are
 * created lazily and then kept for the life of this holder.
 */
internal class CalsavoWalletViewHolder(
    containerView: View
) : SectionViewHolder(containerView) {

    private val walletBinding = lazy { createBinding() }
    private val binding: CalsavoWalletBinding
        get() = walletBinding.value

    /**
     * Cached on first read. It keeps the height that tvCalsavoSum had at that moment, even after
     * later binds change its text.
     */
    private val measuredHeight = lazy { measureHeight() }
    private val height: Int
        get() = measuredHeight.value

    override fun bind(item: Any) {
        bindSection(item as MenuGroup)
    }

    override fun bindSection(calsavoGroup: MenuGroup) {

        // Throws if the group has no item for which isCalsavoWallet is true, because the null from
        // firstOrNull is cast to a non-null type.
        val menuItem = calsavoGroup.items
            .firstOrNull { (it as MenuItem).isCalsavoWallet() } as CalsavoWalletMenuItem

        with(binding) {
            tvCalsavoTitle.text = menuItem.state.title
            tvCalsavoTitle.isEnabled = menuItem.state.isActive
            itemCalsavo.setOnClickListener { idClick(menuItem) }
            ivRefresh.setOnClickListener { refreshClick(menuItem) }

            // Active wallets get the active text colour and a visible refresh icon; inactive ones
            // get the inactive colour and no refresh icon.
            if (menuItem.state.isActive) {
                tvCalsavoTitle.setTextColor(itemView.context.getColor(R.color.text_active))
                ivRefresh.isVisible = true
            } else {
                tvCalsavoTitle.setTextColor(itemView.context.getColor(R.color.text_inactive))
                ivRefresh.isVisible = false
            }

            tvCalsavoSum.apply {
                // Measuring with 0, 0 (unspecified size) must come before the height is read. The
                // first read caches the height for good, so it must get a real measured value
                // rather than 0.
                measure(0, 0)

                // Passes state.isActive as the isInActive argument, so the icon is tinted with the
                // inactive colour when the wallet is inactive.
                text = buildStatusText(
                    itemView.context,
                    menuItem.state.amountText,
                    this@CalsavoWalletViewHolder.height,
                    menuItem.state.isActive
                )
            }
            bindUpgradeButton(menuItem)
            bindStatus(menuItem)
            bindSupport(menuItem)
            bindButtons(menuItem)

        }
    }

    /**
     * Parses the HTML and replaces the "#Calsavo#" marker with the icon, scaled to textHeight with
     * its aspect ratio kept. Example: a 24×48 drawable (height×width) with textHeight 36 gets
     * bounds 72 wide and 36 high. The icon is tinted only when isInActive is false.
     */
    private fun buildStatusText(
        context: Context,
        string: String?,
        textHeight: Int,
        isInActive: Boolean
    ): SpannableStringBuilder {
        // A null amount becomes empty text.
        val fromHtml = HtmlCompat.fromHtml(string ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        val text = SpannableStringBuilder(fromHtml)
        try {
            ContextCompat.getDrawable(context, R.drawable.ic_calsavo)?.mutate()?.let { original ->
                if (!isInActive) {
                    original.setTint(itemView.context.getColor(R.color.text_inactive))
                }
                original.setBounds(
                    0,
                    0,
                    (textHeight.toFloat() / original.intrinsicHeight * original.intrinsicWidth).toInt(),
                    textHeight
                )
                val comparingText = fromHtml.toString()
                // Only the first marker gets the icon. The span end adds 9, the length of
                // "#Calsavo#". The search runs on the HTML-parsed text, so its offsets match the
                // spannable built from it.
                val startSpan = comparingText.indexOf("#Calsavo#")
                if (startSpan != -1) {
                    text.setSpan(
                        ImageSpan(original),
                        startSpan,
                        startSpan + 9,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (ignore: Throwable) {
            // при ошибке текст показывается без иконки
        }

        return text
    }

    private fun CalsavoWalletBinding.bindButtons(menuItem: CalsavoWalletMenuItem) {
        with(containerButtonsWallet) {
            root.isVisible = menuItem.state.isActive
            // Withdraw buttons need the wallet to be both active and enabled, while refill and
            // delegate stay enabled. The whole row is hidden for inactive wallets.
            val isActiveWallet = menuItem.state.isActive && menuItem.state.isEnabled
            btnWithdraw.setOnClickListener { withdrawClick(menuItem) }
            btnWithdraw.isEnabled = isActiveWallet
            btnWithdrawAll.isEnabled = isActiveWallet
            btnRefill.setOnClickListener { refillClick(menuItem) }
            btnRefill.isEnabled = true
            btnDelegate.isEnabled = true
        }
    }

    private fun CalsavoWalletBinding.withdrawClick(menuItem: CalsavoWalletMenuItem) {
        onItemClick?.invoke(view.withTag(menuItem.withTag(key = "cashOutCalsavo")))
    }

    private fun CalsavoWalletBinding.refillClick(menuItem: CalsavoWalletMenuItem) {
        onItemClick?.invoke(view.withTag(menuItem.withTag(key = "topUpCalsavo")))
    }

    private fun CalsavoWalletBinding.bindUpgradeButton(menuItem: CalsavoWalletMenuItem) {
        // Both visible cases need an active but not enabled wallet. Unverified shows the plain
        // upgrade, Blocked, Rejected or Expired shows the promotion upgrade, and every other case
        // hides the button.
        when {
            menuItem.state.isActive
                    && !menuItem.state.isEnabled
                    && menuItem.state.status is CalsavoWallet.WalletStatus.Unverified -> {
                bUpgrade.isVisible = true
                bUpgrade.setText(StringIds.resIdUpgrade)
                bUpgrade.setOnClickListener { upgradeClick(menuItem) }
            }
            menuItem.state.isActive
                    && !menuItem.state.isEnabled
                    && (menuItem.state.status is CalsavoWallet.WalletStatus.Blocked ||
                    menuItem.state.status is CalsavoWallet.WalletStatus.Rejected ||
                    menuItem.state.status is CalsavoWallet.WalletStatus.Expired) -> {
                bUpgrade.setText(StringIds.resIdUpgradePromotion)
                bUpgrade.isVisible = true
                bUpgrade.setOnClickListener { promotionUpgradeClick(menuItem) }
            }
            else -> bUpgrade.isVisible = false
        }
    }

    private fun CalsavoWalletBinding.upgradeClick(menuItem: CalsavoWalletMenuItem) {
        onItemClick?.invoke(
            view.withTag(menuItem.withTag(key = "upgradeCalsavo"))
        )
    }

    private fun CalsavoWalletBinding.promotionUpgradeClick(menuItem: CalsavoWalletMenuItem) {
        onItemClick?.invoke(
            view.withTag(
                menuItem.withTag(
                    key = "upgradeCalsavo;promotion=${menuItem.state.status}"
                )
            )
        )
    }

    private fun CalsavoWalletBinding.bindStatus(menuItem: CalsavoWalletMenuItem) {
        // True for an inactive wallet or for a Blocked, Rejected or Expired one. In that case the
        // status text shows in the error style with an info icon; otherwise it shows in the plain
        // style. Example: an active, Unverified wallet with text "Pending" shows only
        // tvStatusText.
        val showGroupStatus = !menuItem.state.isActive || (
                (menuItem.state.status is CalsavoWallet.WalletStatus.Blocked ||
                        menuItem.state.status is CalsavoWallet.WalletStatus.Rejected ||
                        menuItem.state.status is CalsavoWallet.WalletStatus.Expired))
        containerStatusCalsavo.apply {
            tvStatusText.text = menuItem.state.statusText
            tvStatusText.isVisible =
                !showGroupStatus && menuItem.state.statusText.isNotEmpty()

            tvErrorStatusText.text =
                menuItem.state.statusText
            tvErrorStatusText.isVisible =
                showGroupStatus && menuItem.state.statusText.isNotEmpty()
            ivErrorInfo.isVisible =
                showGroupStatus && menuItem.state.statusText.isNotEmpty()

            // Empty status text hides both rows, and so the whole container.
            root.isVisible =
                tvStatusText.isVisible || tvErrorStatusText.isVisible
        }
    }

    private fun CalsavoWalletBinding.bindSupport(menuItem: CalsavoWalletMenuItem) {
        // Support is offered only while the wallet is inactive.
        bSupport.isVisible = !menuItem.state.isActive
        bSupport.setOnClickListener { supportClick(menuItem) }
    }

    private fun CalsavoWalletBinding.supportClick(menuItem: CalsavoWalletMenuItem) {
        onItemClick?.invoke(view.withTag(menuItem.withTag(key = "supportCalsavo")))
    }

    private fun CalsavoWalletBinding.idClick(menuItem: CalsavoWalletMenuItem) {
        onItemClick?.invoke(view.withTag(menuItem.withTag(key = "idCalsavo")))
    }

    private fun CalsavoWalletBinding.refreshClick(menuItem: CalsavoWalletMenuItem) {
        onItemClick?.invoke(view.withTag(menuItem.withTag(key = "refreshCalsavo")))
    }

    private fun measureHeight(): Int {
        // Read once through the lazy height, after bindSection has measured tvCalsavoSum.
        return binding.tvCalsavoSum.measuredHeight
    }

    /**
     * Binds to the holder's existing itemView rather than inflating a new layout.
     */
    private fun createBinding() =
        CalsavoWalletBinding.bind(itemView)
}
