/*
 * Lists seven named flags, each holding a fixed text value set at declaration, and offers helpers
 * that read that text as validity, as a number or as on/off. The enum is serialized by constant
 * name through a lazily built serializer, except the last constant, which uses a shorter serial
 * name.
 */
package remote.dto;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum StateFlag {
    MTDD("0"),
    AF("0"),
    MLCM("2"),
    MTV("90"),
    MMRZ("21"),
    UPTA("-1"),
    SelectMapAfterOrderAccept("0");


    public static final Companion Companion = new Companion(null);
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Built on first request; PUBLICATION mode lets racing threads each build one, but only one
     * value is kept.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    private String stateValue;

    StateFlag(String stateValue) {
        this.stateValue = stateValue;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }

        public final KSerializer serializer() {
            return $cachedSerializer();
        }


        private final KSerializer $cachedSerializer() {
            return (KSerializer) StateFlag.getCachedSerializer().getValue();
        }

        private Companion() {}
    }


    private static final KSerializer createSerializer() {
        // The serial names line up with values() by position, so the last constant is written and
        // read as "SMAA"; reordering the constants without reordering this array would map names
        // to the wrong constants.
        return EnumsKt.createAnnotatedEnumSerializer("com.priravik.remote.dto.StateFlag", values(), new String[]{"MTDD", "AF", "MLCM", "MTV", "MMRZ", "UPTA", "SMAA"}, new Annotation[][]{null, null, null, null, null, null, null}, null);
    }

    public static final Lazy getCachedSerializer() {
        return cachedSerializerDelegate;
    }


    public final boolean isValid() {
        // False only when the stored text is exactly "-1", which among the declared values is
        // UPTA; every other constant counts as valid.
        return Intrinsics.areEqual(this.stateValue, "-1") ^ true;
    }

    public final long getNumericValue() {
        // Parses the stored text: MTV gives 90 and MLCM gives 2. Text that is not a whole number
        // gives -1, which is indistinguishable from UPTA's own "-1".
        Long numericValue = StringsKt.toLongOrNull(this.stateValue);
        if (numericValue != null) {
            return numericValue;
        }
        return -1L;
    }

    public final boolean isEnabled() {
        // True only for the exact text "1": "0", "2" and "90" all give false.
        return Intrinsics.areEqual(this.stateValue, "1");
    }
}
