/*
 * Builds the non-cancelable About dialog. It logs a view event, fills in the version line, an
 * optional program-page link and a privacy policy link, and then hands the inflated layout to
 * AppDialog. Settings and the analytics tracker come from one lazily fetched core module. The
 * policy builder is created lazily from those settings and the context's link handler, so none of
 * them is touched before onCreateDialog runs with an attached context.
 */
package app.menu

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.analytics.AnalyticsTracker
import app.analytics.track
import app.base.BaseDialog
import app.component.StyleIds
import app.config.AppConfiguration
import app.profile.ProfileComponents
import app.databinding.AboutAppBinding
import app.di.LinkHandlerProvider
import dialogs.AppDialog
import app.links.PolicyTextBuilder
import app.resource.ids.StringIds
import app.widget.setLinkText
import kotlinx.coroutines.runBlocking

class AboutAppDialog : BaseDialog() {
    /**
     * Created on first use with LazyThreadSafetyMode.NONE, so the first read must happen on one
     * thread while the fragment is attached; requireContext throws otherwise.
     */
    private val infoProvider = lazy(LazyThreadSafetyMode.NONE) {
        ProfileComponents.getCoreModule(requireContext())
    }

    private val settings: AppConfiguration
        get() = infoProvider.value.appConfiguration

    private val linkHandler = lazy(LazyThreadSafetyMode.NONE) {
        PolicyTextBuilder(
            settings = settings,
            lhs = LinkHandlerProvider.from(requireContext()).linkHandler
        )
    }

    private val tracker: AnalyticsTracker
        get() = infoProvider.value.analyticsTracker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val aboutAppBinding = AboutAppBinding.inflate(LayoutInflater.from(requireContext()))
        tracker.track("wNotification") {
            put(key = "code", value = "ABOUT_APP")
            put(key = "channel", value = "LocalDialog")
        }

        // Example: version name 5.2.1 and code 512 give "5.2.1 (512)". The U+202A left-to-right
        // embedding mark put in front keeps the version laid out left to right.
        val version = (settings.getVersionName("")) + " (${settings.getVersionCode()})"
        aboutAppBinding.txvVersion.text = "\u202a$version"

        val programLinkText = buildProgramText()
        aboutAppBinding.programPageLink.apply {
            // Hidden when buildProgramText gives null, which happens when the configured format is
            // blank.
            isVisible = !programLinkText.isNullOrBlank()
            if (programLinkText != null) {
                setLinkText(programLinkText)
            }
            setOnClickListener {
                tracker.track("bNotification") {
                    put(key = "button", value = "GOOGLE_PLAY")
                    put(key = "code", value = "ABOUT_APP")
                    put(key = "channel", value = "LocalDialog")
                }
                tracker.openInfo(ref = "bInfoGP")
            }
        }

        // Blocks the calling thread until the suspend build returns the policy text.
        val policyText = runBlocking {
            linkHandler.value.build(
                context = requireContext(),
                text = StringIds.resIdPrivacyPolicy
            )
        }
        aboutAppBinding.policy.apply {
            // LinkMovementMethod lets taps on the link spans inside the policy text be handled.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkText(policyText)
            setOnClickListener {
                tracker.track("bNotification") {
                    put(key = "button", value = "PRIVACY_POLICY")
                    put(key = "code", value = "ABOUT_APP")
                    put(key = "channel", value = "LocalDialog")
                }
                tracker.openInfo(ref = "bInfoPolicy")
            }
        }

        // If AppDialog's createDialog yields null, the base class builds the dialog instead.
        return AppDialog.Builder(requireContext())
            .setView(aboutAppBinding.root)
            .setCancelable(false)
            .build()
            .createDialog()
            ?: return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Example: with format "Program %s" and a program id of 42, String.format gives "Program 42".
     * That text and the build info string fill the StyleIds.styleId template. Returns null when
     * the format is blank.
     */
    private fun buildProgramText(): String? {
        val driverPrograms = settings.driverProgramsFormat()
        return if (!driverPrograms.isBlank()) {
            getString(
                StyleIds.styleId,
                String.format(
                    driverPrograms,
                    runBlocking { settings.programId() }
                ),
                getString(StringIds.resIdBuildInfo, settings.buildInfo())
            )
        } else {
            null
        }
    }
}
