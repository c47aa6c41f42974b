package validation

/** Hands the location validation its on/off check. */
class ValidateLocationDi {
    val validationCheck: Lazy<ValidationCheck> = lazy { ValidationCheck() }
}
