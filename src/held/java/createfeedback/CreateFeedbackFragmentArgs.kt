/*
 * Converts the create-feedback screen's arguments to and from an Android Bundle, using string keys
 * that toBundle and fromBundle must keep identical. toBundle writes every field. fromBundle
 * requires entry, organizationId and typeId and throws IllegalArgumentException if any is missing.
 * The optional keys fall back to the same defaults as the constructor: baseId 0, canAttachOrder
 * true and null strings. Whether entry is stored as Parcelable or Serializable is chosen at
 * runtime by checking which interface FeedbackEntry implements.
 */
package createfeedback

import android.os.Bundle
import android.os.Parcelable

import com.priravik.model.feedbacks.FeedbackEntry

import androidx.navigation.NavArgs

import java.io.Serializable

public data class CreateFeedbackFragmentArgs(
    public val entry: FeedbackEntry,
    public val organizationId: Long,
    public val typeId: Long,
    public val baseId: Long = 0,
    public val organizationName: String? = null,
    public val canAttachOrder: Boolean = true,
    public val title: String? = null,
    public val message: String? = null,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is written with putParcelable.
        // An enum satisfies the Serializable branch because Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(FeedbackEntry::class.java)) {
            result.putParcelable("entry", this.entry as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedbackEntry::class.java)) {
            result.putSerializable("entry", this.entry as Serializable)
        } else {
            throw UnsupportedOperationException(FeedbackEntry::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("baseId", this.baseId)
        result.putLong("organizationId", this.organizationId)
        // Null strings are still written, so the key exists and fromBundle reads null back through
        // getString rather than taking the default branch.
        result.putString("organizationName", this.organizationName)
        result.putLong("typeId", this.typeId)
        result.putBoolean("canAttachOrder", this.canAttachOrder)
        result.putString("title", this.title)
        result.putString("message", this.message)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CreateFeedbackFragmentArgs {
            // Lets the bundle unparcel entry with this app's class loader instead of the
            // framework's.
            bundle.setClassLoader(CreateFeedbackFragmentArgs::class.java.classLoader)
            val __entry : FeedbackEntry?
            if (bundle.containsKey("entry")) {
                if (Parcelable::class.java.isAssignableFrom(FeedbackEntry::class.java) ||
                        Serializable::class.java.isAssignableFrom(FeedbackEntry::class.java)) {
                    // The untyped get reads back the value whichever of the two put methods stored
                    // it.
                    __entry = bundle.get("entry") as FeedbackEntry?
                } else {
                    throw UnsupportedOperationException(FeedbackEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key, only
                // with a different message.
                if (__entry == null) {
                    throw IllegalArgumentException("Argument \"entry\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entry\" is missing and does not have an android:defaultValue")
            }
            val __baseId : Long
            if (bundle.containsKey("baseId")) {
                // getLong also yields 0 for a missing key. The explicit branch keeps the default
                // visible and matching the constructor.
                __baseId = bundle.getLong("baseId")
            } else {
                __baseId = 0
            }
            val __organizationId : Long
            if (bundle.containsKey("organizationId")) {
                __organizationId = bundle.getLong("organizationId")
            } else {
                throw IllegalArgumentException("Required argument \"organizationId\" is missing and does not have an android:defaultValue")
            }
            val __organizationName : String?
            if (bundle.containsKey("organizationName")) {
                __organizationName = bundle.getString("organizationName")
            } else {
                __organizationName = null
            }
            val __typeId : Long
            if (bundle.containsKey("typeId")) {
                __typeId = bundle.getLong("typeId")
            } else {
                throw IllegalArgumentException("Required argument \"typeId\" is missing and does not have an android:defaultValue")
            }
            val __canAttachOrder : Boolean
            if (bundle.containsKey("canAttachOrder")) {
                __canAttachOrder = bundle.getBoolean("canAttachOrder")
            } else {
                // Absent means true, matching the constructor default. An explicit false must be
                // written to the bundle to disable order attachment.
                __canAttachOrder = true
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            val __message : String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
            } else {
                __message = null
            }
            // Values are passed positionally in constructor order (entry, organizationId, typeId,
            // baseId, …), which differs from the order they were read, so reordering the
            // constructor's parameters requires updating this call.
            return CreateFeedbackFragmentArgs(__entry, __organizationId, __typeId,
                    __baseId, __organizationName, __canAttachOrder, __title, __message)
        }
    }
}
