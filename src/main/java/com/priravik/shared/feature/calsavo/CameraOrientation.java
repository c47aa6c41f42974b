/*
 * Defines three interchangeable camera orientation values, Any, Landscape and Portrait, each a
 * stateless singleton that can travel in a Parcel. Writing a value puts one int into the parcel,
 * and its creator reads that int back and hands out the shared INSTANCE, so a round trip through a
 * Parcel returns the very object that was written. Equality depends on the class alone and each
 * class has a fixed hash, so the values can also be compared and used as map keys.
 */
package com.priravik.shared.feature.calsavo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callers tell the variants apart with instanceof checks or equals, since none of the three
 * classes carries any fields.
 */
public interface CameraOrientation extends Parcelable {
    final class Any implements CameraOrientation {
        /**
         * This is the only instance built here, because the constructor is private and the creator
         * returns this object instead of making a new one.
         */
        public static final CameraOrientation.Any INSTANCE = new CameraOrientation.Any();
        /**
         * Android finds the creator through this static field named CREATOR when it rebuilds the
         * value from a parcel.
         */
        public static final Parcelable.Creator<CameraOrientation.Any> CREATOR = new ObjectCreator();

        private Any() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Equality rests on the class alone, since there are no fields to compare.
            if (!(o instanceof CameraOrientation.Any)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value keeps the hash consistent with equals, which treats every instance of
            // this class alike.
            return 1501633587;
        }

        @Override
        public String toString() {
            return "Any";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // One int is written even though there is no state, and createFromParcel reads exactly
            // one int back.
            dest.writeInt(1);
        }

        public static final class ObjectCreator implements Parcelable.Creator {
            @Override
            public final CameraOrientation.Any createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The value is discarded, but reading it keeps the parcel position aligned for
                // whatever is read after this object.
                parcel.readInt();
                return CameraOrientation.Any.INSTANCE;
            }

            @Override
            public final CameraOrientation.Any[] newArray(int size) {
                return new CameraOrientation.Any[size];
            }
        }
    }

    final class Landscape implements CameraOrientation {
        public static final CameraOrientation.Landscape INSTANCE = new CameraOrientation.Landscape();
        public static final Parcelable.Creator<CameraOrientation.Landscape> CREATOR = new ObjectCreator();

        private Landscape() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CameraOrientation.Landscape)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is fixed per class, as in the other variants, so it agrees with the
            // class-only equals.
            return -1327594558;
        }

        @Override
        public String toString() {
            return "Landscape";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }

        public static final class ObjectCreator implements Parcelable.Creator {
            @Override
            public final CameraOrientation.Landscape createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the int written by writeToParcel before returning the singleton.
                parcel.readInt();
                return CameraOrientation.Landscape.INSTANCE;
            }

            @Override
            public final CameraOrientation.Landscape[] newArray(int size) {
                return new CameraOrientation.Landscape[size];
            }
        }
    }

    final class Portrait implements CameraOrientation {
        public static final CameraOrientation.Portrait INSTANCE = new CameraOrientation.Portrait();
        public static final Parcelable.Creator<CameraOrientation.Portrait> CREATOR = new ObjectCreator();

        private Portrait() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CameraOrientation.Portrait)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -745181772;
        }

        @Override
        public String toString() {
            return "Portrait";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }

        public static final class ObjectCreator implements Parcelable.Creator {
            @Override
            public final CameraOrientation.Portrait createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the single int written by writeToParcel, and its value is not checked.
                parcel.readInt();
                return CameraOrientation.Portrait.INSTANCE;
            }

            @Override
            public final CameraOrientation.Portrait[] newArray(int size) {
                return new CameraOrientation.Portrait[size];
            }
        }
    }
}
