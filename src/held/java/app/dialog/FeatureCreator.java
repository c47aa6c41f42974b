/*
 * Rebuilds a Feature from a parcel: ParcelReader finds where the object ends, then each field
 * header is read and dispatched by its id until that position, and checkEnd confirms that reading
 * stopped exactly at the end.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import parcel.ParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String name = null;
        boolean flag = false;
        // Fields absent from the parcel keep these defaults, so a parcel carrying only ids 1 and 2
        // yields a long version of -1 and a false flag; unknown ids are skipped.
        long longVersion = -1;
        int intVersion = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.fieldId(header);
            if (fieldId == 1) {
                name = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                intVersion = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                longVersion = ParcelReader.readLong(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipField(parcel, header);
            } else {
                flag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new Feature(name, intVersion, longVersion, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
