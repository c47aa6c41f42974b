/*
 * Turns a stream of profile actions into analytics events and sends nothing back downstream.
 * process keeps only ProfileAction.Action values and, for each one, runs trackState inside a flow
 * that never emits, so the returned Flow yields no elements and exists only for its side effects.
 * trackState picks one branch per action subtype and calls analyticsTracker.track with an event
 * name and, for some branches, a block of parameters. Several branches send two events in a fixed
 * order: a dialog notification event first, then the screen event. No state is kept between
 * actions.
 */
package app.accountphone

import app.analytics.AnalyticsTracker
import app.analytics.track
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import vx.PhotoControls.ListItem

/**
 * Holds only the tracker passed in, and each event depends on the current action alone.
 */
class ProfileAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) : ProfileEffect {

    /**
     * Commands that are not ProfileAction.Action are dropped here. flatMapLatest cancels a running
     * inner flow when the next action arrives, but trackState never suspends, so a later action
     * has no point at which to interrupt it.
     */
    override fun process(commands: Flow<ProfileAction>): Flow<Any?> =
        commands
            .filterIsInstance<ProfileAction.Action>()
            .flatMapLatest { action ->
                flow { trackState(action) }
            }

    // Reports the analytics events that belong to a single profile action.
    private fun trackState(action: ProfileAction.Action) {
        when (action) {
            is ProfileAction.Action.ProfileActionReset -> analyticsTracker.track("pProfile")
            is ProfileAction.Action.PhoneChanged -> {
                val phone = action.phone
                // st is sent as a Boolean here, not as "1"/"0" as in other branches; a null, empty
                // or whitespace-only phone such as "  " gives false.
                val isOk = !phone.isNullOrBlank()
                analyticsTracker.track("bProfilePhone") {
                    put("st", isOk)
                }
            }
            is ProfileAction.Action.BankSave -> {
                // A blank value such as "" or " " sends st "0"; any other text sends "1".
                val isOk = action.value.isNotBlank()
                analyticsTracker.track("cProfileBankSave") {
                    put("st", if (isOk) "1" else "0")
                }
            }
            is ProfileAction.Action.BankOpen -> analyticsTracker.track("cProfileBank")
            is ProfileAction.Action.CarOpen -> analyticsTracker.track("bProfileCar")
            is ProfileAction.Action.EmailChanged -> {
                // The PROFILE_ENTER_EMAIL dialog event is sent before bProfileEmail, so both
                // arrive for every email change.
                analyticsTracker.track("wNotification") {
                    put("code", "PROFILE_ENTER_EMAIL")
                    put("channel", "LocalDialog")
                }
                // The whole email must match z1.e_2.j, because matches() needs a full match; text
                // that matches only in part gives "0".
                val isOk = z1.e_2.j.matcher(action.email).matches()
                analyticsTracker.track("bProfileEmail") {
                    put("st", if (isOk) "1" else "0")
                }
            }
            is ProfileAction.Action.EmailFail -> analyticsTracker.track("sProfileEmailFail") {
                put("st", "0")
            }
            is ProfileAction.Action.EmailSave -> analyticsTracker.track("sProfileEmailSave") {
                put("st", "1")
            }
            is ProfileAction.Action.SelfOpen -> analyticsTracker.track("bProfileSelf")
            is ProfileAction.Action.LoginOpen -> {
                // The PROFILE_LOGOUT dialog is reported here before bLogin; LoginOk and
                // NotificationOpen below report its YES and NO buttons under the same code.
                analyticsTracker.track("wNotification") {
                    put("code", "PROFILE_LOGOUT")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.track("bLogin")
            }
            is ProfileAction.Action.LoginOk -> {
                analyticsTracker.track("bNotification") {
                    put("button", "YES")
                    put("code", "PROFILE_LOGOUT")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.track("bLoginOk")
            }
            is ProfileAction.Action.NotificationOpen -> analyticsTracker.track("bNotification") {
                put("button", "NO")
                put("code", "PROFILE_LOGOUT")
                put("channel", "LocalDialog")
            }
            is ProfileAction.Action.PhoneOpen -> analyticsTracker.track("bProfilePhone")
            is ProfileAction.Action.PhoneCodeOpen -> {
                // Reports the CONFIRM tap for PROFILE_CONFIRM_PHONE; NotificationCancel below
                // reports the CANCEL tap for the same dialog.
                analyticsTracker.track("bNotification") {
                    put("button", "CONFIRM")
                    put("code", "PROFILE_CONFIRM_PHONE")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.track("cProfilePhoneCode")
            }
            is ProfileAction.Action.NotificationCancel -> analyticsTracker.track("bNotification") {
                put("button", "CANCEL")
                put("code", "PROFILE_CONFIRM_PHONE")
                put("channel", "LocalDialog")
            }
            is ProfileAction.Action.PhoneFail -> analyticsTracker.track("cProfilePhoneFail")
            is ProfileAction.Action.PhoneSave -> analyticsTracker.track("cProfilePhoneSave")
            is ProfileAction.Action.PhotoOpen -> {
                // A null avatar counts as having no image, so st is "0", the same as when
                // hasImage() returns false.
                val isOk = action.avatar?.hasImage() ?: false
                analyticsTracker.track("bProfilePhoto") {
                    put("st", if (isOk) "1" else "0")
                }
            }
            is ProfileAction.Action.PhotoChange -> {
                val isOk = action.avatar?.hasImage() ?: false
                analyticsTracker.track("bProfilePhotoChge") {
                    put("st", if (isOk) "1" else "0")
                    // type records whether isPhoto was set: "photo" when true, "btn" otherwise.
                    put("type", if (action.isPhoto) "photo" else "btn")
                }
            }
            is ProfileAction.Action.PhotoControl -> {
                // Counts only entries whose type is PhotoType, and null items gives 0; for
                // example, three items with two PhotoType entries give cnt 2. cnt is sent as an
                // Int, while type is a String.
                val count = action.items?.count { it.type is ListItem.ChangePhoneType.PhotoType } ?: 0
                // A null info.value is sent as an empty string rather than being left out.
                val type = action.info.value ?: ""
                analyticsTracker.track("bProfilePhotoctrl") {
                    put("type", type)
                    put("cnt", count)
                }
            }
            is ProfileAction.Action.PromoClientOpen -> {
                analyticsTracker.track("bLinkPromoClient")
            }
            is ProfileAction.Action.PromoDriverOpen -> {
                analyticsTracker.track("bLinkPromoDriver")
            }
            is ProfileAction.Action.RatingOpen -> {
                analyticsTracker.track("bProfileRating")
            }
            is ProfileAction.Action.PhonePersist -> analyticsTracker.track("bProfilePhoneSave")
            is ProfileAction.Action.PhoneCodeWait -> {
                // PhoneCodeWait sends the PROFILE_CONFIRM_PHONE dialog event first and then
                // wProfilePhoneCode.
                analyticsTracker.track("wNotification") {
                    put("code", "PROFILE_CONFIRM_PHONE")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.track("wProfilePhoneCode")
            }
            is ProfileAction.Action.EmailSaveTap -> analyticsTracker.track("bNotification") {
                put("button", "SAVE")
                put("code", "PROFILE_ENTER_EMAIL")
                put("channel", "LocalDialog")
            }
            is ProfileAction.Action.EmailCancelTap -> analyticsTracker.track("bNotification") {
                put("button", "CANCEL")
                put("code", "PROFILE_ENTER_EMAIL")
                put("channel", "LocalDialog")
            }
            is ProfileAction.Action.PhoneEnterShown -> analyticsTracker.track("wNotification") {
                put("code", "PROFILE_ENTER_PHONE")
                put("channel", "LocalDialog")
            }
            is ProfileAction.Action.PhoneCancelTap -> analyticsTracker.track("bNotification") {
                put("button", "CANCEL")
                put("code", "PROFILE_ENTER_PHONE")
                put("channel", "LocalDialog")
            }
            is ProfileAction.Action.PhoneSaveTap -> analyticsTracker.track("bNotification") {
                put("button", "SAVE")
                put("code", "PROFILE_ENTER_PHONE")
                put("channel", "LocalDialog")
            }
        }
    }
}
