/*
 * Holds an administration message that Gson fills from the ID, Text and Date keys, and packs it
 * into a Parcel to pass it between screens.
 */
package com.priravik.driver.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A message of the administration to the driver: its id, text and date; passed between screens as a Parcelable. */
public class AdmMessage implements Parcelable {
    @SerializedName("ID")
    public String id;
    @SerializedName("Text")
    public String text;
    @SerializedName("Date")
    public String date;

    public AdmMessage() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; changing one order without
     * the other swaps the fields.
     */
    protected AdmMessage(Parcel in) {
        id = in.readString();
        text = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdmMessage> CREATOR = new Creator<AdmMessage>() {
        @Override
        public AdmMessage createFromParcel(Parcel in) {
            return new AdmMessage(in);
        }

        @Override
        public AdmMessage[] newArray(int size) {
            return new AdmMessage[size];
        }
    };
}
