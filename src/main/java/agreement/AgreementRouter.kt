package agreement

import android.content.Context
import android.content.Intent

/** Opens the user agreement for acceptance; [intent] is the login's, handed on afterwards. */
interface AgreementRouter {
    fun openAgreement(context: Context, intent: Intent?, agreementUrl: String)
}
