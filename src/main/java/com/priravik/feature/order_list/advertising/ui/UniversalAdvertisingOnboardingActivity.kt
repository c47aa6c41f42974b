package com.priravik.feature.order_list.advertising.ui

import com.priravik.driver.ui.activities.BaseActivity

/**
 * The order list's advertising onboarding. Only its class is named here (the order list opens it on
 * OrderListNews.OpenOnboarding, which nothing sends yet).
 */
class UniversalAdvertisingOnboardingActivity : BaseActivity()
