/*
 * Kinds of inspection photo, modelled as a closed set of singleton subclasses.
 * Companion.fromString maps a server type string to the matching INSTANCE, falling back to Other
 * for anything it does not recognise, so a caller can test the kind by identity or instanceof.
 */
package com.priravik.driver.domain.model;

public abstract class PhotoInspectionType {
    public static final Companion Companion = new Companion();

    /**
     * Private, so only the nested classes can extend it; each keeps a single INSTANCE built when
     * its class loads.
     */
    private PhotoInspectionType() {}

    public static final class CarBack extends PhotoInspectionType {
        public static final CarBack INSTANCE = new CarBack();

        private CarBack() {
            super();
        }
    }

    public static final class CarBackLeft extends PhotoInspectionType {
        public static final CarBackLeft INSTANCE = new CarBackLeft();

        private CarBackLeft() {
            super();
        }
    }

    public static final class CarFront extends PhotoInspectionType {
        public static final CarFront INSTANCE = new CarFront();

        private CarFront() {
            super();
        }
    }

    public static final class CarFrontRight extends PhotoInspectionType {
        public static final CarFrontRight INSTANCE = new CarFrontRight();

        private CarFrontRight() {
            super();
        }
    }

    public static final class CarLeft extends PhotoInspectionType {
        public static final CarLeft INSTANCE = new CarLeft();

        private CarLeft() {
            super();
        }
    }

    public static final class CarRight extends PhotoInspectionType {
        public static final CarRight INSTANCE = new CarRight();

        private CarRight() {
            super();
        }
    }

    public static final class DriverPhoto extends PhotoInspectionType {
        public static final DriverPhoto INSTANCE = new DriverPhoto();

        private DriverPhoto() {
            super();
        }
    }

    public static final class Other extends PhotoInspectionType {
        public static final Other INSTANCE = new Other();

        private Other() {
            super();
        }
    }

    public static final class Companion {
        private Companion() {}

        public final PhotoInspectionType fromString(String typeStr) {
            // A switch on a String throws NullPointerException when typeStr is null, so callers
            // must pass a non-null value; matching is exact and case-sensitive.
            switch (typeStr) {
                case "AUTO_FRONT_VIEW":
                    return CarFront.INSTANCE;
                // The numbered review shots map to diagonal views: AUTO_REVIEW1 to CarFrontRight
                // and, below, AUTO_REVIEW2 to CarBackLeft.
                case "AUTO_REVIEW1":
                    return CarFrontRight.INSTANCE;
                case "AUTO_RIGHT_SIDE":
                    return CarRight.INSTANCE;
                case "AUTO_REVIEW2":
                    return CarBackLeft.INSTANCE;
                case "AUTO_BACK_VIEW":
                    return CarBack.INSTANCE;
                case "AUTO_LEFT_SIDE":
                    return CarLeft.INSTANCE;
                case "DRIVER_PHOTO":
                    return DriverPhoto.INSTANCE;
                // Any unlisted string, including a different case such as "auto_back_view",
                // becomes Other rather than an error.
                default:
                    return Other.INSTANCE;
            }
        }
    }
}
