package coreui

import android.content.Context
import app.ui.LocaleKt
import app.ui.PersianDigitsKt
import domain.LocaleProvider
import java.util.Locale

/** The text with its ASCII digits written as Persian digits. */
fun String.toPersianDigits(): String = PersianDigitsKt.toPersianDigits(this)

/** The locale to format the app's texts in (app.ui.LocaleKt: English for ar-SA and bn-BD). */
fun Locale.resolveAppLocale(): Locale = LocaleKt.resolveAppLocale(LocaleProvider(this))
