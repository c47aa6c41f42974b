/*
 * Holds one route waypoint as read by Gson from the JSON keys in its @SerializedName annotations,
 * with helpers that turn it into display text or an Android Location. Parcelable support lets it
 * travel in Intents and Bundles. The parcel is written and read field by field in one fixed order,
 * so writeToParcel and the private Parcel constructor must change together.
 */
package com.priravik.driver.responses;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import ru.priravik.tools.StringUtils;

public class WaypointResponse implements Parcelable {

    @SerializedName("Latitude")
    public Double latitude;
    @SerializedName("Longitude")
    public Double longitude;
    @SerializedName("MainAddress")
    public String mainAddress;
    @SerializedName("SubAddress")
    public String subAddress;
    @SerializedName("Hardway")
    public String hardway;
    @SerializedName("PlaceId")
    public long placeId;
    @SerializedName("PlaceName")
    public String placeName;
    @SerializedName("StreetId")
    public long streetId;
    @SerializedName("PointType")
    public int pointType;
    public String note;

    public boolean isEnteredManually;

    public WaypointResponse() {}

    /**
     * Coordinate points show their numbers, so 55.75 and 37.6 become "55.7500 / 37.6000", and
     * Locale.ENGLISH keeps a dot as the decimal separator. Manually entered points join subAddress
     * and placeName with ", ", and all others show subAddress alone.
     */
    public String getSubtitle() {
        // point type 4 is a raw coordinates point
        if (pointType == 4) {
            return String.format(Locale.ENGLISH, "%.04f / %.04f", latitude, longitude);
        }
        return isEnteredManually ? StringUtils.join(", ", subAddress, placeName) : subAddress;
    }

    /**
     * Returns null unless both coordinates are set, and leaves the provider name empty.
     */
    public Location getLocation() {
        Location location = new Location("");
        if (latitude != null && longitude != null) {
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            return location;
        }
        return null;
    }

    /**
     * Appends a comma and a space, so "Main St" gives "Main St, " ready for text that follows it.
     */
    public String getMainAddressLabel() {
        return String.format(Locale.getDefault(),
                "%s, ", mainAddress);
    }

    public boolean isCoordinatesPoint() {
        return pointType == 4;
    }

    @Override
    public String toString() {
        return hardway;
    }

    /*********************************
     *  Parcelable methods
     *********************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The boxed doubles go through writeSerializable so that a null coordinate survives the
        // round trip.
        parcel.writeSerializable(latitude);
        parcel.writeSerializable(longitude);
        parcel.writeString(mainAddress);
        parcel.writeString(subAddress);
        parcel.writeString(hardway);
        parcel.writeLong(placeId);
        parcel.writeString(placeName);
        parcel.writeLong(streetId);
        parcel.writeInt(pointType);
        parcel.writeString(note);
        parcel.writeInt(isEnteredManually ? 1 : 0);
    }

    public static final Parcelable.Creator<WaypointResponse> CREATOR = new Parcelable.Creator<WaypointResponse>() {
        @Override
        public WaypointResponse createFromParcel(Parcel in) {
            return new WaypointResponse(in);
        }

        @Override
        public WaypointResponse[] newArray(int size) {
            return new WaypointResponse[size];
        }
    };

    private WaypointResponse(Parcel parcel) {
        latitude = (Double) parcel.readSerializable();
        longitude = (Double) parcel.readSerializable();
        mainAddress = parcel.readString();
        subAddress = parcel.readString();
        hardway = parcel.readString();
        placeId = parcel.readLong();
        placeName = parcel.readString();
        streetId = parcel.readLong();
        pointType = parcel.readInt();
        note = parcel.readString();
        // The flag travels as 1 or 0, and any positive int reads back as true.
        isEnteredManually = parcel.readInt() > 0;
    }
}
