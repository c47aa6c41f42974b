/*
 * Shows the agreement page from the URL extra in a WebView and sends the acceptance from a
 * coroutine tied to the activity's lifecycle when the accept button is tapped. A failed request
 * shows an error dialog and leaves the screen open, so accept can be tapped again. On success the
 * server's message shows, and its OK button opens the permissions step with the login intent from
 * the extras, then finishes. start packs both extras.
 */
package com.priravik.shared.feature.agreement.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.agreement.AgreementRepository
import app.profile.ProfileComponents
import com.priravik.R
import dialogs.AppDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import loginapi.LoginNavigator

/**
 * The user agreement to accept before work: its page, and the accept button. Once the server has
 * taken the acceptance, its message shows and the driver goes on with the login's intent.
 */
class AgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<WebView>(R.id.wvAgreement)!!.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
        findViewById<android.view.View>(R.id.btnAccept)!!.setOnClickListener { accept() }
    }

    private fun accept() {
        // A new repository is made on each tap, and each tap launches its own request.
        val repository = AgreementRepository(ProfileComponents.getCoreModule(this).httpClient)
        lifecycleScope.launch {
            val message = try {
                repository.acceptAgreement().message
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppDialog.Builder(this@AgreementActivity)
                    .setTitle(R.string.login_error_title)
                    .setMessage(e.message ?: getString(R.string.login_error_unknown))
                    .setPositiveButton(R.string.login_ok)
                    .show()
                return@launch
            }
            AppDialog.Builder(this@AgreementActivity)
                .setTitle(R.string.agreement_title)
                .setMessage(message)
                .setPositiveButton(R.string.login_ok)
                .setOnPositiveClick {
                    // When start was given a null intent, the extra is absent and null is passed
                    // on as is.
                    LoginNavigator().openPermissions(this@AgreementActivity, intent.getParcelableExtra(EXTRA_LOGIN_INTENT))
                    finish()
                }
                .show()
        }
    }

    companion object {
        private const val EXTRA_URL = "agreement_url"
        private const val EXTRA_LOGIN_INTENT = "login_intent"

        fun start(context: Context, intent: Intent?, agreementUrl: String) {
            context.startActivity(
                Intent(context, AgreementActivity::class.java)
                    .putExtra(EXTRA_URL, agreementUrl)
                    .putExtra(EXTRA_LOGIN_INTENT, intent)
            )
        }
    }
}
