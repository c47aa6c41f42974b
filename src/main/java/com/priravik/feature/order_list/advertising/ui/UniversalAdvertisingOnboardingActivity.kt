package com.priravik.feature.order_list.advertising.ui

import com.priravik.driver.ui.activities.BaseActivity

/**
 * The order list's advertising onboarding (job P2.10). Only its class is named here (the order list opens it on
 * OrderListNews.OpenOnboarding, which nothing sends yet); its screen waits for P2.10.
 */
class UniversalAdvertisingOnboardingActivity : BaseActivity()
