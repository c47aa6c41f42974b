package com.priravik.driver.core

/** A screen that follows the app's day/night theme (AppSoundSettings.themeId). */
interface ThemeAware
