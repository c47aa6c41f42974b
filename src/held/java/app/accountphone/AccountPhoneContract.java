/*
 * Defines the messages of the account phone screen as two families: AccountPhoneIntent values
 * describe what the user did, and AccountPhoneResult values describe how the work for those
 * actions ended. Messages without data are single shared instances, so they can be matched with ==
 * as well as with instanceof. Messages with data keep their fields final, reject null wherever a
 * field is required, and build equals, hashCode and toString from all of their fields. No message
 * holds behaviour beyond its getters and these three methods, and no call order is needed to use
 * them.
 */
package app.accountphone;

import com.priravik.model.avatar.Avatar;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ls.ConfirmPhoneResult;
import ls.PhoneNumberHelper;
import ls.ProfileResult;

import vx.ProfileListModel.ListItem;

/**
 * Messages of the account phone screen. Intents are user actions fed in, and results are the
 * outcomes of work done for them. Both nested interfaces extend this one, so a message of either
 * kind is also an AccountPhoneContract.
 */
public interface AccountPhoneContract {
    /**
     * User actions. Actions without data are singletons reached through INSTANCE. Actions with
     * data are immutable value classes whose equals, hashCode and toString cover every field.
     */
    interface AccountPhoneIntent extends AccountPhoneContract {
        /**
         * Has no data. The private constructor makes INSTANCE the only object, so equality by type
         * and equality by reference give the same answer.
         */
        final class ResetLogin implements AccountPhoneIntent {
            /**
             * The one shared instance. A receiver can test for this action with instanceof or with
             * == against INSTANCE and get the same answer, because no other instance can be made.
             */
            public static final AccountPhoneIntent.ResetLogin INSTANCE = new AccountPhoneIntent.ResetLogin();

            /**
             * Private so that no second instance can exist. If it were opened, copies would still
             * compare equal through equals, but checks written as == INSTANCE would start to miss
             * them.
             */
            private ResetLogin() {
            }

            /**
             * Any object of this class equals any other. With a single instance this matches
             * identity.
             */
            @Override
            public boolean equals(Object other) {
                // Fast path for the common case of the shared instance being compared with itself.
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ResetLogin)) {
                    // Any object of another type gives false, and so does null, because instanceof
                    // is false for null.
                    return false;
                } else {
                    // Only another ResetLogin reaches this branch, and that can only be INSTANCE
                    // itself.
                    return true;
                }
            }

            /**
             * Any fixed value keeps the equals and hashCode contract, because all instances are
             * equal.
             */
            @Override
            public int hashCode() {
                // A fixed constant, so the hash is the same on every call and in every run; only
                // its being constant matters for the equals and hashCode contract.
                return 822502209;
            }

            @Override
            public String toString() {
                // Log label, the same as the class name.
                return "ResetLogin";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class Resume implements AccountPhoneIntent {
            /**
             * Shared instance of the resume action; match it with == or instanceof.
             */
            public static final AccountPhoneIntent.Resume INSTANCE = new AccountPhoneIntent.Resume();

            /**
             * Private so that INSTANCE stays the only object and == checks stay valid.
             */
            private Resume() {
            }

            /**
             * Any Resume equals any other Resume, which with a single instance is the same as
             * identity.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.Resume)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash; any constant keeps the contract, since all instances are equal.
                return 472144788;
            }

            @Override
            public String toString() {
                return "Resume";
            }
        }

        /**
         * The avatar is not null-checked, so a click without an avatar is accepted. Two such
         * clicks are equal, and each hashes to 0.
         */
        final class AvatarClick implements AccountPhoneIntent {
            /**
             * May hold null. Unlike the item and text fields of the other intents, nothing here
             * rejects it.
             */
            private final Avatar avatar;

            /**
             * Stores the given reference without a null check; the Avatar is not copied here.
             */
            public AvatarClick(Avatar avatar) {
                this.avatar = avatar;
            }

            /**
             * Can return null, so callers must handle a click that carries no avatar.
             */
            public final Avatar getAvatar() {
                return this.avatar;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.AvatarClick)) {
                    return false;
                } else {
                    var that = (AccountPhoneIntent.AvatarClick) other;
                    // Intrinsics.areEqual is a null-safe equals: two nulls are equal, a null and a
                    // non-null are not, and otherwise Avatar.equals decides. The other value
                    // classes below compare their fields the same way.
                    if (!Intrinsics.areEqual(this.avatar, that.avatar)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                var avatar = this.avatar;
                // The null guard is needed because the constructor accepts null; calling hashCode
                // directly on a missing avatar would throw NullPointerException.
                return avatar == null ? 0 : avatar.hashCode();
            }

            @Override
            public String toString() {
                var avatar = this.avatar;
                // String concatenation prints a missing avatar as the word null, so toString works
                // for every instance.
                return "AvatarClick(avatar=" + avatar + ")";
            }
        }

        /**
         * Carries the tapped list item. The constructor rejects a null item, which lets hashCode
         * call item.hashCode() without a guard.
         */
        final class ItemClick implements AccountPhoneIntent {
            /**
             * Never null once the constructor has returned.
             */
            private final ListItem item;

            public ItemClick(ListItem item) {
                // Throws when item is null and names the parameter item in the message. Because of
                // this check, getItem, equals and hashCode need no null handling.
                Intrinsics.checkNotNullParameter(item, "item");
                this.item = item;
            }

            /**
             * Returns the same ListItem object that was passed to the constructor.
             */
            public final ListItem getItem() {
                return this.item;
            }

            /**
             * Equality rests on ListItem.equals, so how ListItem defines equality decides whether
             * two clicks made on distinct item objects count as the same action.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ItemClick)) {
                    return false;
                } else {
                    var that = (AccountPhoneIntent.ItemClick) other;
                    if (!Intrinsics.areEqual(this.item, that.item)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            public int hashCode() {
                // Uses the item's own hash, so a click hashes the same as its item, which matches
                // equals comparing only the item.
                return this.item.hashCode();
            }

            @Override
            public String toString() {
                var item = this.item;
                // The item is printed through its own toString.
                return "ItemClick(item=" + item + ")";
            }
        }

        /**
         * Long-press counterpart of ItemClick, with the same non-null rule for the item.
         */
        final class ItemLongClick implements AccountPhoneIntent {
            /**
             * Never null, enforced by the constructor below.
             */
            private final ListItem item;

            public ItemLongClick(ListItem item) {
                // Same non-null check as ItemClick, naming the parameter item when it fails.
                Intrinsics.checkNotNullParameter(item, "item");
                this.item = item;
            }

            public final ListItem getItem() {
                return this.item;
            }

            /**
             * An ItemLongClick never equals an ItemClick for the same item, because the instanceof
             * test keeps the two kinds apart.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ItemLongClick)) {
                    return false;
                } else {
                    var that = (AccountPhoneIntent.ItemLongClick) other;
                    if (!Intrinsics.areEqual(this.item, that.item)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            public int hashCode() {
                // An ItemClick and an ItemLongClick for the same item have the same hash code. The
                // contract allows this, since equals still tells them apart; they simply share a
                // hash bucket.
                return this.item.hashCode();
            }

            @Override
            public String toString() {
                var item = this.item;
                return "ItemLongClick(item=" + item + ")";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class ResetLoginDialogNoClick implements AccountPhoneIntent {
            /**
             * Shared instance for declining the reset login dialog; match it with == or
             * instanceof.
             */
            public static final AccountPhoneIntent.ResetLoginDialogNoClick INSTANCE = new AccountPhoneIntent.ResetLoginDialogNoClick();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private ResetLoginDialogNoClick() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ResetLoginDialogNoClick)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal.
                return 940093470;
            }

            @Override
            public String toString() {
                return "ResetLoginDialogNoClick";
            }
        }

        /**
         * Change request for a phone of the given type. The type may be null, but the phone may
         * not.
         */
        final class ChangePhoneNumber implements AccountPhoneIntent {
            /**
             * May be null, since no check is made on it.
             */
            private final ListItem.ChangePhoneType type;
            /**
             * Non-null, but its content is not validated here, so any string, including malformed
             * text, is accepted.
             */
            private final String phone;

            public ChangePhoneNumber(ListItem.ChangePhoneType type, String phone) {
                // Only the phone is checked; a null type passes.
                Intrinsics.checkNotNullParameter(phone, "phone");
                this.type = type;
                this.phone = phone;
            }

            /**
             * Can return null, matching the unchecked field.
             */
            public final ListItem.ChangePhoneType getType() {
                return this.type;
            }

            public final String getPhone() {
                return this.phone;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ChangePhoneNumber)) {
                    return false;
                } else {
                    var that = (AccountPhoneIntent.ChangePhoneNumber) other;
                    // The type is compared first with the null-safe comparison, and then the
                    // phone; both must match for the intents to be equal.
                    if (!Intrinsics.areEqual(this.type, that.type)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.phone, that.phone)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Combines the two field hashes with the usual multiplier of 31. Int overflow
                // simply wraps, which does no harm to a hash.
                var type = this.type;
                var phone = this.phone;
                // Example: a null type and phone "12" give 0 * 31 + 1569 = 1569.
                return (type == null ? 0 : type.hashCode()) * 31 + phone.hashCode();
            }

            @Override
            public String toString() {
                var type = this.type;
                var phone = this.phone;
                // Prints both fields; a missing type shows as null.
                return "ChangePhoneNumber(type=" + type + ", phone=" + phone + ")";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class ChangePhoneNumberCancelClicked implements AccountPhoneIntent {
            /**
             * Shared instance for cancelling the phone change; match it with == or instanceof.
             */
            public static final AccountPhoneIntent.ChangePhoneNumberCancelClicked INSTANCE = new AccountPhoneIntent.ChangePhoneNumberCancelClicked();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private ChangePhoneNumberCancelClicked() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ChangePhoneNumberCancelClicked)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal.
                return 1615760749;
            }

            @Override
            public String toString() {
                return "ChangePhoneNumberCancelClicked";
            }
        }

        /**
         * An entered code plus an optional long code. The code is required; longCode may be null,
         * and then it counts as 0 in hashCode.
         */
        final class ConfirmPhoneNumber implements AccountPhoneIntent {
            /**
             * Required; the constructor rejects null.
             */
            private final String code;
            /**
             * Optional; null means no long code was given.
             */
            private final String longCode;

            public ConfirmPhoneNumber(String code, String longCode) {
                // Only code is checked, so longCode may be null.
                Intrinsics.checkNotNullParameter(code, "code");
                this.code = code;
                this.longCode = longCode;
            }

            public final String getCode() {
                return this.code;
            }

            /**
             * Can return null; callers must handle a confirmation without a long code.
             */
            public final String getLongCode() {
                return this.longCode;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ConfirmPhoneNumber)) {
                    return false;
                } else {
                    var that = (AccountPhoneIntent.ConfirmPhoneNumber) other;
                    // The code is compared first and the long code second, both with the null-safe
                    // comparison, so a null longCode equals only another null longCode.
                    if (!Intrinsics.areEqual(this.code, that.code)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.longCode, that.longCode)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Example: code "1" (hash 49) and a null longCode give 49 * 31 + 0 = 1519.
                int codeHash = this.code.hashCode() * 31;
                var longCode = this.longCode;
                // The null guard mirrors the nullable field; calling hashCode on a missing long
                // code would throw.
                return codeHash + (longCode == null ? 0 : longCode.hashCode());
            }

            @Override
            public String toString() {
                var code = this.code;
                var longCode = this.longCode;
                // A missing long code prints as null.
                return "ConfirmPhoneNumber(code=" + code + ", longCode=" + longCode + ")";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class BankPhoneEntered implements AccountPhoneIntent {
            /**
             * Shared instance signalling that the bank phone was entered; match it with == or
             * instanceof.
             */
            public static final AccountPhoneIntent.BankPhoneEntered INSTANCE = new AccountPhoneIntent.BankPhoneEntered();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private BankPhoneEntered() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.BankPhoneEntered)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal.
                return -454992084;
            }

            @Override
            public String toString() {
                return "BankPhoneEntered";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class ConfirmPhoneNumberCancelled implements AccountPhoneIntent {
            /**
             * Shared instance for cancelling phone confirmation; match it with == or instanceof.
             */
            public static final AccountPhoneIntent.ConfirmPhoneNumberCancelled INSTANCE = new AccountPhoneIntent.ConfirmPhoneNumberCancelled();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private ConfirmPhoneNumberCancelled() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ConfirmPhoneNumberCancelled)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal.
                return 1614601875;
            }

            @Override
            public String toString() {
                return "ConfirmPhoneNumberCancelled";
            }
        }

        /**
         * The email as given. Only non-null is enforced here, and the text itself is not checked.
         */
        final class ChangeEmailAddress implements AccountPhoneIntent {
            /**
             * Never null once constructed.
             */
            private final String email;

            public ChangeEmailAddress(String email) {
                // Throws on null and names the parameter email in the message.
                Intrinsics.checkNotNullParameter(email, "email");
                this.email = email;
            }

            public final String getEmail() {
                return this.email;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ChangeEmailAddress)) {
                    return false;
                } else {
                    var that = (AccountPhoneIntent.ChangeEmailAddress) other;
                    // String.equals is exact and case-sensitive, so addresses that differ only in
                    // letter case make different intents.
                    if (!Intrinsics.areEqual(this.email, that.email)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // String hash of the address, consistent with the exact comparison above.
                return this.email.hashCode();
            }

            @Override
            public String toString() {
                var email = this.email;
                // The address is printed as given.
                return "ChangeEmailAddress(email=" + email + ")";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class ChangeEmailCancelClick implements AccountPhoneIntent {
            /**
             * Shared instance for cancelling the email change; match it with == or instanceof.
             */
            public static final AccountPhoneIntent.ChangeEmailCancelClick INSTANCE = new AccountPhoneIntent.ChangeEmailCancelClick();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private ChangeEmailCancelClick() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneIntent.ChangeEmailCancelClick)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal.
                return 184380991;
            }

            @Override
            public String toString() {
                // The label includes Address and so differs from the class name; log searches must
                // use this label, not the class name.
                return "ChangeEmailAddressCancelClick";
            }
        }
    }

    /**
     * Outcomes of work started by intents. Failures wrap the caught Exception and successes wrap
     * the returned data; no failure class accepts a null error. The toString labels use
     * ...CaughtError, ...Finished and ...Received forms instead of the class names, so log
     * searches must use those labels.
     */
    interface AccountPhoneResult extends AccountPhoneContract {
        /**
         * Exception does not override equals. Unless a subclass does, two of these are equal only
         * when they hold the same exception object, and the same holds for every error result
         * below.
         */
        final class ResetLoginError implements AccountPhoneResult {
            /**
             * Never null, enforced by the constructor.
             */
            private final Exception error;

            public ResetLoginError(Exception error) {
                // Throws on null and names the parameter error; this lets hashCode and toString
                // use the exception without a guard.
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            /**
             * Returns the same exception object that was caught and passed in.
             */
            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ResetLoginError)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ResetLoginError) other;
                    // Both sides are non-null here because of the constructor check, so this
                    // reduces to Exception.equals.
                    if (!Intrinsics.areEqual(this.error, that.error)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Matches equals: Exception keeps the identity hash of Object unless a subclass
                // overrides it.
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                var error = this.error;
                // Throwable.toString gives the exception class name followed by its message when
                // there is one, so the log line shows which error was caught.
                return "ResetLoginCaughtError(error=" + error + ")";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class ResetLoginSuccess implements AccountPhoneResult {
            /**
             * Shared instance for a successful reset; match it with == or instanceof.
             */
            public static final AccountPhoneResult.ResetLoginSuccess INSTANCE = new AccountPhoneResult.ResetLoginSuccess();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private ResetLoginSuccess() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ResetLoginSuccess)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal.
                return 1629412503;
            }

            @Override
            public String toString() {
                return "ResetLoginSuccess";
            }
        }

        /**
         * Holds the loaded list items. The list is stored as given, not copied here, so later
         * changes to it show through getItems, equals and hashCode. By the List contract, equality
         * compares elements in order. An empty list is allowed; null is not.
         */
        final class DriverInfoLoaded implements AccountPhoneResult {
            /**
             * A raw List, so the element type is not checked at compile time; readers of getItems
             * must cast the elements themselves.
             */
            private final List items;

            public DriverInfoLoaded(List items) {
                // Throws on null and names the parameter items; an empty list passes.
                Intrinsics.checkNotNullParameter(items, "items");
                this.items = items;
            }

            /**
             * Returns the stored list itself, so a caller that changes it changes this result as
             * well.
             */
            public final List getItems() {
                return this.items;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.DriverInfoLoaded)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.DriverInfoLoaded) other;
                    // Two results built from distinct list objects are equal when the lists are
                    // equal.
                    if (!Intrinsics.areEqual(this.items, that.items)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // List.hashCode is computed from the current elements, so changing the list after
                // this result has been put into a HashSet or used as a HashMap key can leave it
                // unreachable there.
                return this.items.hashCode();
            }

            @Override
            public String toString() {
                var items = this.items;
                // Prints every element through List.toString, so a long list produces a long log
                // line.
                return "DriverInfoReceived(items=" + items + ")";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class InvalidateStarted implements AccountPhoneResult {
            /**
             * Shared instance marking the start of invalidation; match it with == or instanceof.
             */
            public static final AccountPhoneResult.InvalidateStarted INSTANCE = new AccountPhoneResult.InvalidateStarted();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private InvalidateStarted() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.InvalidateStarted)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal.
                return 18438164;
            }

            @Override
            public String toString() {
                return "InvalidateStarted";
            }
        }

        /**
         * Same reference-based error equality as ResetLoginError.
         */
        final class InvalidateError implements AccountPhoneResult {
            /**
             * Never null, enforced by the constructor.
             */
            private final Exception error;

            public InvalidateError(Exception error) {
                // Throws on null and names the parameter error.
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.InvalidateError)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.InvalidateError) other;
                    // Reduces to Exception.equals, because both errors are non-null.
                    if (!Intrinsics.areEqual(this.error, that.error)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Consistent with equals, because both rely on the exception's own methods.
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                var error = this.error;
                // Logged as InvalidateCaughtError, not under the class name.
                return "InvalidateCaughtError(error=" + error + ")";
            }
        }

        /**
         * Singleton without data, same pattern as ResetLogin.
         */
        final class InvalidateFinished implements AccountPhoneResult {
            /**
             * Shared instance marking the end of invalidation; match it with == or instanceof.
             */
            public static final AccountPhoneResult.InvalidateFinished INSTANCE = new AccountPhoneResult.InvalidateFinished();

            /**
             * Private so that INSTANCE stays the only object.
             */
            private InvalidateFinished() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.InvalidateFinished)) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Fixed hash, valid because all instances are equal; a negative value is as valid
                // as any other.
                return -1418880193;
            }

            @Override
            public String toString() {
                return "InvalidateFinished";
            }
        }

        /**
         * Same reference-based error equality as ResetLoginError.
         */
        final class ChangeAccountPhoneError implements AccountPhoneResult {
            /**
             * Never null, enforced by the constructor.
             */
            private final Exception error;

            public ChangeAccountPhoneError(Exception error) {
                // Throws on null and names the parameter error.
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ChangeAccountPhoneError)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ChangeAccountPhoneError) other;
                    // Reduces to Exception.equals, because both errors are non-null.
                    if (!Intrinsics.areEqual(this.error, that.error)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Consistent with equals through the exception's own methods.
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                var error = this.error;
                // Logged as ChangeAccountPhoneCaughtError, not under the class name.
                return "ChangeAccountPhoneCaughtError(error=" + error + ")";
            }
        }

        /**
         * Wraps a non-null ProfileResult. Equality and hash come from ProfileResult itself.
         */
        final class ChangeAccountPhoneSuccess implements AccountPhoneResult {
            /**
             * Never null once constructed.
             */
            private final ProfileResult result;

            public ChangeAccountPhoneSuccess(ProfileResult result) {
                // Throws on null and names the parameter result.
                Intrinsics.checkNotNullParameter(result, "result");
                this.result = result;
            }

            public final ProfileResult getResult() {
                return this.result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ChangeAccountPhoneSuccess)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ChangeAccountPhoneSuccess) other;
                    // ProfileResult.equals decides; if that class keeps the equals of Object, two
                    // successes are equal only when they wrap the same object.
                    if (!Intrinsics.areEqual(this.result, that.result)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Delegates to the wrapped result, in step with equals.
                return this.result.hashCode();
            }

            @Override
            public String toString() {
                var result = this.result;
                // Logged as ChangeAccountPhoneFinished, with the result printed by its own
                // toString.
                return "ChangeAccountPhoneFinished(result=" + result + ")";
            }
        }

        /**
         * Same reference-based error equality as ResetLoginError.
         */
        final class ChangeBankPhoneError implements AccountPhoneResult {
            /**
             * Never null, enforced by the constructor.
             */
            private final Exception error;

            public ChangeBankPhoneError(Exception error) {
                // Throws on null and names the parameter error.
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ChangeBankPhoneError)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ChangeBankPhoneError) other;
                    // Reduces to Exception.equals, because both errors are non-null.
                    if (!Intrinsics.areEqual(this.error, that.error)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Consistent with equals through the exception's own methods.
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                var error = this.error;
                // Logged as ChangeBankPhoneCaughtError, not under the class name.
                return "ChangeBankPhoneCaughtError(error=" + error + ")";
            }
        }

        /**
         * Pairs the phone with a wrapped result value. Outside code must use the public
         * constructor, and the private one holds the null checks.
         */
        final class ChangeBankPhoneSuccess implements AccountPhoneResult {
            /**
             * The phone is required and is compared with plain String equality.
             */
            private final String phone;
            // Wrapped value; compared, hashed and printed through PhoneNumberHelper.
            private final String result;

            /**
             * Holds both null checks, so every instance, however it was built, has a non-null
             * phone and result.
             */
            private ChangeBankPhoneSuccess(String phone, String result) {
                // Throws when phone is null and names the parameter.
                Intrinsics.checkNotNullParameter(phone, "phone");
                // Throws when result is null and names the parameter.
                Intrinsics.checkNotNullParameter(result, "result");
                this.phone = phone;
                this.result = result;
            }

            /**
             * The marker argument is ignored and may be null. It only gives this constructor a
             * signature distinct from the private one.
             */
            public ChangeBankPhoneSuccess(String phone, String result, DefaultConstructorMarker marker) {
                // Delegates to the private constructor, so both null checks still run for outside
                // callers.
                this(phone, result);
            }

            public final String getPhone() {
                // Returns the stored phone as given.
                return this.phone;
            }

            public final String getResult() {
                // Returns the wrapped value as stored; equality on it must go through
                // PhoneNumberHelper, just as equals below does.
                return this.result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ChangeBankPhoneSuccess)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ChangeBankPhoneSuccess) other;
                    // The phone is compared first with plain string equality; the result is
                    // checked only when the phones match.
                    if (!Intrinsics.areEqual(this.phone, that.phone)) {
                        return false;
                    } else if (!PhoneNumberHelper.isEqual(this.result, that.result)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                var phoneHash = this.phone.hashCode();
                // The hash goes through the same helper as equals. If hashCode used
                // String.hashCode instead, two results that the helper treats as equal could get
                // different hashes and break hash-based collections.
                var resultHash = PhoneNumberHelper.hashOf(this.result);
                // Example: a phone hash of 1569 and a result hash of 7 give 1569 * 31 + 7 = 48646.
                return phoneHash * 31 + resultHash;
            }

            @Override
            public String toString() {
                var phone = this.phone;
                // The result is printed through the helper's describe method rather than as the
                // raw string.
                var resultText = PhoneNumberHelper.describe(this.result);
                return "ChangeBankPhoneFinished(phone=" + phone + ", result=" + resultText + ")";
            }
        }

        /**
         * Same reference-based error equality as ResetLoginError.
         */
        final class ConfirmPhoneNumberError implements AccountPhoneResult {
            /**
             * Never null, enforced by the constructor.
             */
            private final Exception error;

            public ConfirmPhoneNumberError(Exception error) {
                // Throws on null and names the parameter error.
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ConfirmPhoneNumberError)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ConfirmPhoneNumberError) other;
                    // Reduces to Exception.equals, because both errors are non-null.
                    if (!Intrinsics.areEqual(this.error, that.error)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Consistent with equals through the exception's own methods.
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                var error = this.error;
                // Logged as ConfirmPhoneNumberCaughtError, not under the class name.
                return "ConfirmPhoneNumberCaughtError(error=" + error + ")";
            }
        }

        /**
         * Wraps a non-null ConfirmPhoneResult. Equality and hash come from that object.
         */
        final class ConfirmPhoneNumberSuccess implements AccountPhoneResult {
            /**
             * Never null once constructed.
             */
            private final ConfirmPhoneResult result;

            public ConfirmPhoneNumberSuccess(ConfirmPhoneResult result) {
                // Throws on null and names the parameter result.
                Intrinsics.checkNotNullParameter(result, "result");
                this.result = result;
            }

            public final ConfirmPhoneResult getResult() {
                return this.result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ConfirmPhoneNumberSuccess)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ConfirmPhoneNumberSuccess) other;
                    // ConfirmPhoneResult.equals decides; without an override there, only the same
                    // object is equal.
                    if (!Intrinsics.areEqual(this.result, that.result)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Delegates to the wrapped result, in step with equals.
                return this.result.hashCode();
            }

            @Override
            public String toString() {
                var result = this.result;
                // Logged as ConfirmPhoneNumberFinished, with the result printed by its own
                // toString.
                return "ConfirmPhoneNumberFinished(result=" + result + ")";
            }
        }

        /**
         * Same reference-based error equality as ResetLoginError.
         */
        final class ChangeEmailError implements AccountPhoneResult {
            /**
             * Never null, enforced by the constructor.
             */
            private final Exception error;

            public ChangeEmailError(Exception error) {
                // Throws on null and names the parameter error.
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ChangeEmailError)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ChangeEmailError) other;
                    // Reduces to Exception.equals, because both errors are non-null.
                    if (!Intrinsics.areEqual(this.error, that.error)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Consistent with equals through the exception's own methods.
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                var error = this.error;
                // Logged as ChangeEmailCaughtError, not under the class name.
                return "ChangeEmailCaughtError(error=" + error + ")";
            }
        }

        /**
         * Carries a non-null message. Equality is plain string equality.
         */
        final class ChangeEmailSuccess implements AccountPhoneResult {
            /**
             * Never null; an empty message passes the check.
             */
            private final String message;

            public ChangeEmailSuccess(String message) {
                // Throws on null and names the parameter message.
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
            }

            public final String getMessage() {
                return this.message;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountPhoneResult.ChangeEmailSuccess)) {
                    return false;
                } else {
                    var that = (AccountPhoneResult.ChangeEmailSuccess) other;
                    // Exact, case-sensitive comparison, so messages that differ only in letter
                    // case or spacing are different results.
                    if (!Intrinsics.areEqual(this.message, that.message)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public int hashCode() {
                // String hash of the message, consistent with the exact comparison above.
                return this.message.hashCode();
            }

            @Override
            public String toString() {
                var message = this.message;
                // Logged as ChangeEmailFinished, with the message printed as given.
                return "ChangeEmailFinished(message=" + message + ")";
            }
        }
    }
}
