package coreui

import android.content.Context
import app.ui.PersianDigitsKt
import java.util.Locale

/** The text with its ASCII digits written as Persian digits. */
fun String.toPersianDigits(): String = PersianDigitsKt.toPersianDigits(this)

/** The locale to format the app's texts in: this one, or the device's when it names no language. */
fun Locale.resolveAppLocale(): Locale = if (language.isNullOrEmpty()) Locale.getDefault() else this
