package com.priravik.driver.presentation.snackbar

/**
 * The button of a snackbar: its text and what a tap on it does.
 */
class SnackbarAction(val text: String, val action: () -> Unit)
