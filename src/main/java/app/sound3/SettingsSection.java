/*
 * Declares the sections of the settings as a marker interface with one nested final singleton per
 * section, built the same way as the FeatureKey classes. Each class has an eager INSTANCE, an
 * equals based on its class, a fixed hash literal and a toString that gives the section name. The
 * interface is not sealed, so code that branches over sections needs a fallback case.
 */
package app.sound3;

/**
 * Sections of the settings screen. Every section is a singleton; two sections are equal when they are of the same type.
 */
public interface SettingsSection {

    /**
     * Private constructor plus INSTANCE: normal code can reach only one General object, and equals
     * treats any General as equal to it.
     */
    final class General implements SettingsSection {
        public static final SettingsSection.General INSTANCE = new SettingsSection.General();

        private General() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof rejects null and every other section class, for example
            // General.INSTANCE.equals(Sound.INSTANCE) is false.
            if (!(o instanceof SettingsSection.General)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1876756617;
        }

        @Override
        public String toString() {
            return "General";
        }
    }

    final class WorkWithOrders implements SettingsSection {
        public static final SettingsSection.WorkWithOrders INSTANCE = new SettingsSection.WorkWithOrders();

        private WorkWithOrders() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsSection.WorkWithOrders)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 619509709;
        }

        @Override
        public String toString() {
            return "WorkWithOrders";
        }
    }

    final class Additional implements SettingsSection {
        public static final SettingsSection.Additional INSTANCE = new SettingsSection.Additional();

        private Additional() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsSection.Additional)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -808891592;
        }

        @Override
        public String toString() {
            return "Additional";
        }
    }

    final class Display implements SettingsSection {
        public static final SettingsSection.Display INSTANCE = new SettingsSection.Display();

        private Display() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsSection.Display)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -124844207;
        }

        @Override
        public String toString() {
            return "Display";
        }
    }

    /**
     * Inside SettingsSection, the simple name Map means this class, so code here that needs
     * java.util.Map must write the full name.
     */
    final class Map implements SettingsSection {
        public static final SettingsSection.Map INSTANCE = new SettingsSection.Map();

        private Map() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsSection.Map)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed literal that keeps hashCode consistent with equals and unchanged across
            // runs.
            return 1368339307;
        }

        @Override
        public String toString() {
            return "Map";
        }
    }

    /**
     * Follows the same pattern as the other sections. A new section must add its own equals,
     * hashCode and toString, or it falls back to identity equality and the default Object text.
     */
    final class Sound implements SettingsSection {
        public static final SettingsSection.Sound INSTANCE = new SettingsSection.Sound();

        private Sound() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsSection.Sound)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 720047966;
        }

        @Override
        public String toString() {
            return "Sound";
        }
    }

}
