@file:JvmName("IntentFactory")

package intents

import android.content.Intent
import androidx.core.os.bundleOf

/** An intent the caller then points at its screen, carrying the given name-value pairs as extras. */
fun intentOf(vararg pairs: Pair<String, Any?>): Intent = Intent().putExtras(bundleOf(*pairs))
