package featureflags

/**
 * Whether the phone field offers the system's phone number hint. The hint picker (Play services'
 * sign-in API) is not part of this build, so the flag is off.
 */
class PhoneNumberHintFeatureFlag {
    operator fun invoke(): Boolean = false
}
