package com.priravik.driver.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One photo of a photo review: what the server asks for (type, size, camera, requirements) and
 * what the driver made of it on this device (the file, its rotation, the comment, the upload's
 * state). The list and the preview hand it to each other as the extra "item".
 */
// Parcelable written out as @Parcelize would generate it (the build has no parcelize plugin).
class PhotoResponse() : Parcelable {
    @JvmField @SerializedName("Id") var id: String? = null
    /** The file's code in the review; uploads are told apart by it. */
    @JvmField @SerializedName("Code") var code: String? = null
    /** The server's state of the photo ("InProgress" while it is checked), or the upload's state shown. */
    @JvmField @SerializedName("Status") var status: String? = null
    /** The address of the photo the server has. */
    @JvmField @SerializedName("Photo") var photo: String? = null
    @JvmField @SerializedName("TypeId") var typeId: String? = null
    @JvmField @SerializedName("TypeName") var typeName: String? = null
    @JvmField @SerializedName("PhotoWidth") var photoWidth: Int? = null
    @JvmField @SerializedName("PhotoHeight") var photoHeight: Int? = null
    /** Only the camera may take it, not the gallery. */
    @JvmField @SerializedName("CameraOnly") var cameraOnly: Boolean = false
    /** 1 takes the photo with the front camera. */
    @JvmField @SerializedName("Mask") var mask: Int = 0
    /** 1 asks for a landscape photo. */
    @JvmField @SerializedName("Orientation") var orientation: Int = 0
    @JvmField @SerializedName("Requirements") var requirements: String? = null
    @JvmField @SerializedName("FileComment") var fileComment: String? = null
    /** 1 lets the driver add a comment. */
    @JvmField @SerializedName("CommentMode") var commentMode: Int = 0
    @JvmField @SerializedName("Comment") var comment: String? = null
    @JvmField @SerializedName("Editable") var editable: Boolean = true
    /** The photo just taken or picked on this device. */
    @JvmField var path: String? = null
    /** The photo file being sent or sent. */
    @JvmField var filePath: String? = null
    @JvmField var rotation: Int = 0
    /** 0..100 while uploading, 101 once the upload ended. */
    @JvmField var progress: Int = 0
    /** 1 a row of a review, 2 the avatar's row. */
    @JvmField var viewType: Int = 1
    /** Set while the upload runs, so the row takes no tap. */
    @JvmField val locked = AtomicBoolean(false)
    /** The driver confirmed the photo to be sent. */
    @JvmField val confirmed = AtomicBoolean(false)

    /** The driver sent a new photo for it. */
    fun isChanged(): Boolean = confirmed.get()

    /** The screen orientation the camera asks for (ActivityInfo.SCREEN_ORIENTATION_...). */
    fun cameraMode(): Int = if (orientation == 1) 0 else 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(id, code, status, photo, typeId, typeName, requirements, fileComment, comment, path, filePath).forEach(dest::writeString)
        dest.writeValue(photoWidth)
        dest.writeValue(photoHeight)
        intArrayOf(if (cameraOnly) 1 else 0, mask, orientation, commentMode, if (editable) 1 else 0, rotation, progress, viewType,
            if (locked.get()) 1 else 0, if (confirmed.get()) 1 else 0).forEach(dest::writeInt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoResponse> {
            override fun createFromParcel(parcel: Parcel) = PhotoResponse().apply {
                id = parcel.readString()
                code = parcel.readString()
                status = parcel.readString()
                photo = parcel.readString()
                typeId = parcel.readString()
                typeName = parcel.readString()
                requirements = parcel.readString()
                fileComment = parcel.readString()
                comment = parcel.readString()
                path = parcel.readString()
                filePath = parcel.readString()
                photoWidth = parcel.readValue(Int::class.java.classLoader) as Int?
                photoHeight = parcel.readValue(Int::class.java.classLoader) as Int?
                cameraOnly = parcel.readInt() == 1
                mask = parcel.readInt()
                orientation = parcel.readInt()
                commentMode = parcel.readInt()
                editable = parcel.readInt() == 1
                rotation = parcel.readInt()
                progress = parcel.readInt()
                viewType = parcel.readInt()
                locked.set(parcel.readInt() == 1)
                confirmed.set(parcel.readInt() == 1)
            }

            override fun newArray(size: Int) = arrayOfNulls<PhotoResponse>(size)
        }
    }
}
