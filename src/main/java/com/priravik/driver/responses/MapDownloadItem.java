package com.priravik.driver.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city map the downloader fetches: where it comes from (url), what it must hash to (md5), where
 * it goes (directory, on plain storage or, storageType 1, through the granted document tree) and
 * how far it got.
 */
public class MapDownloadItem implements Parcelable {
    public String name;
    public String displayName;
    public String url;
    public String md5;
    public String directory;
    public int storageType;
    public long downloadedSize;
    public long totalSize;
    public boolean stopped;

    public MapDownloadItem() {
    }

    protected MapDownloadItem(Parcel in) {
        name = in.readString();
        displayName = in.readString();
        url = in.readString();
        md5 = in.readString();
        directory = in.readString();
        storageType = in.readInt();
        downloadedSize = in.readLong();
        totalSize = in.readLong();
        stopped = in.readByte() != 0;
    }

    /** The map's file in its directory, named as the server names the map. */
    public String getFileName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(url);
        dest.writeString(md5);
        dest.writeString(directory);
        dest.writeInt(storageType);
        dest.writeLong(downloadedSize);
        dest.writeLong(totalSize);
        dest.writeByte((byte) (stopped ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapDownloadItem> CREATOR = new Creator<MapDownloadItem>() {
        @Override
        public MapDownloadItem createFromParcel(Parcel in) {
            return new MapDownloadItem(in);
        }

        @Override
        public MapDownloadItem[] newArray(int size) {
            return new MapDownloadItem[size];
        }
    };
}
