package validation

/**
 * Whether fixes are checked at all (mock, accuracy, age) before they count for the trip. The app
 * keeps no setting that turns the checks off, so they are on.
 */
class ValidationCheck {
    fun isEnabled(): Boolean = true
}
