package com.priravik.driver.widget.edittext

import com.priravik.driver.domain.model.locale.LocaleSettings
import org.koin.dsl.module

/** What a FormatEditText asks Koin for while it is inflated. */
val formatModule = module {
    single { LocaleSettings() }
}
