package referral

import android.content.Context

/** Handed out by the application (or the context itself) through [ReferralComponentProvider]. */
interface ReferralComponent {
    fun referralData(): ReferralData
}

interface ReferralComponentProvider {
    fun referralComponent(): ReferralComponent
}

/** The referral the app was installed through. */
interface ReferralData

/** The context's own [ReferralComponentProvider] first, else its application's. */
fun Context.referralComponent(): ReferralComponent {
    val provider = this as? ReferralComponentProvider
        ?: applicationContext as? ReferralComponentProvider
        ?: throw Exception("not found ${ReferralComponentProvider::class.java}")
    return provider.referralComponent()
}
