package com.priravik.feature.self_employment.enter_phone.ui;

import androidx.lifecycle.ViewModel;

/** The phone step's view model; the step's work is in its store. */
public final class SelfEmploymentEnterPhoneViewModel extends ViewModel {
}
