package com.priravik.driver.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The taximeter's price of the current order for the distances and idle time given, and whether the driver may
 * change the price and the distances ("0": may, else locked); passed to the completion screen as a Parcelable.
 */
public class TaximeterPricesResponse implements Parcelable {
    @SerializedName("Price")
    public String price;
    @SerializedName("PriceLock")
    public String priceLock;
    @SerializedName("DistanceLock")
    public String distanceLock;

    public TaximeterPricesResponse() {
    }

    protected TaximeterPricesResponse(Parcel in) {
        price = in.readString();
        priceLock = in.readString();
        distanceLock = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(priceLock);
        dest.writeString(distanceLock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaximeterPricesResponse> CREATOR = new Creator<TaximeterPricesResponse>() {
        @Override
        public TaximeterPricesResponse createFromParcel(Parcel in) {
            return new TaximeterPricesResponse(in);
        }

        @Override
        public TaximeterPricesResponse[] newArray(int size) {
            return new TaximeterPricesResponse[size];
        }
    };
}
