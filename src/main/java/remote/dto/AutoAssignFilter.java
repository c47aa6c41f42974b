/*
 * Holds one filter record (name, id, several flags, an optional colour and an option count) and
 * converts it to and from kotlinx.serialization form. The nested serializer's descriptor fixes
 * eight elements in a set order, and deserialize, writeSelf and childSerializers all address
 * fields by those indices. Decoding collects values plus a bit mask of which indices were seen,
 * then passes both to the mask-taking constructor, which requires Name and Id and falls back to 0,
 * null or false for the rest. Several flags are stored as ints and exposed as booleans that are
 * true only for the value 1.
 */
package remote.dto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Instances are immutable once built; equals, hashCode and toString cover all eight fields, so two
 * filters decoded from identical input compare equal.
 */
@Serializable
public final class AutoAssignFilter {

    /**
     * Single companion instance whose serializer() hands out the shared serializer singleton.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Raw int from the IsReadonly element; isReadOnly() treats only 1 as true, so 2 or -1 read as
     * false.
     */
    private final int isReadOnly;

    /**
     * Raw int from IsDefault; absent input leaves 0, which isDefault() reports as false.
     */
    private final int isDefault;

    private final String name;

    /**
     * Required on input together with name; the decoding constructor rejects data lacking either.
     */
    private final int id;

    /**
     * Filled from the wire element IsCurrent, not a field of the same name; isActive() maps
     * exactly 1 to true.
     */
    private final int isActive;

    /**
     * Nullable; null is also the value used when Color is absent, and writeSelf omits a null
     * colour unless the encoder asks for defaults.
     */
    private final String color;

    private final int optionsCount;

    /**
     * The only boolean element; absent input leaves it false.
     */
    private final boolean isAlongWayOrder;

    /**
     * Stateless singleton; INSTANCE and descriptor are set once in the static block, and the
     * element order registered there must match the indices used in deserialize, writeSelf and
     * childSerializers.
     */
    public static final class AutoAssignFilterSerializer implements GeneratedSerializer {

    public static final AutoAssignFilterSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
            AutoAssignFilterSerializer autoAssignFilterSerializer = new AutoAssignFilterSerializer();
            INSTANCE = autoAssignFilterSerializer;
            // The second argument of each addElement marks the element optional, so only Name and
            // Id are required on input.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.AutoAssignFilter", autoAssignFilterSerializer, 8);
            pluginDescriptor.addElement("Name", false);
            pluginDescriptor.addElement("Id", false);
            // Wire name IsCurrent feeds the isActive field at index 2.
            pluginDescriptor.addElement("IsCurrent", true);
            pluginDescriptor.addElement("IsReadonly", true);
            pluginDescriptor.addElement("Color", true);
            pluginDescriptor.addElement("OptionsCount", true);
            pluginDescriptor.addElement("IsDefault", true);
            pluginDescriptor.addElement("IsAlongWayOrder", true);
            descriptor = pluginDescriptor;
        }

        private AutoAssignFilterSerializer() {
        }

        /**
         * Reads one object either in one fixed-order pass, when the decoder supports sequential
         * decoding, or by looping over element indices in whatever order the input gives them.
         * Both paths track in mask which indices were read; the sequential path sets all eight
         * bits (255). Example: input with only Name and Id yields mask 3, so the constructor keeps
         * those two and defaults the others.
         */
        @Override
    public final AutoAssignFilter deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        int mask = 0;
        String name;
        int id;
        int isActive;
        int isReadOnly;
        String color;
        int optionsCount;
        int isDefault;
        boolean isAlongWayOrder;
        if (input.decodeSequentially()) {
            name = input.decodeStringElement(serialDesc, 0);
            id = input.decodeIntElement(serialDesc, 1);
            isActive = input.decodeIntElement(serialDesc, 2);
            isReadOnly = input.decodeIntElement(serialDesc, 3);
            color = (String) input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, null);
            optionsCount = input.decodeIntElement(serialDesc, 5);
            isDefault = input.decodeIntElement(serialDesc, 6);
            isAlongWayOrder = input.decodeBooleanElement(serialDesc, 7);
            mask = 255;
        } else {
            // Locals start at the same defaults the constructor applies, so an element never seen
            // stays 0, null or false; the constructor still decides from the mask.
            boolean decoding = true;
            isAlongWayOrder = false;
            optionsCount = 0;
            isReadOnly = 0;
            isActive = 0;
            id = 0;
            color = null;
            name = null;
            isDefault = 0;
            while (decoding) {
                // -1 marks the end of the object; any index outside 0..7 is rejected with
                // UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        name = input.decodeStringElement(serialDesc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        id = input.decodeIntElement(serialDesc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        isActive = input.decodeIntElement(serialDesc, 2);
                        mask |= 4;
                        break;
                    case 3:
                        isReadOnly = input.decodeIntElement(serialDesc, 3);
                        mask |= 8;
                        break;
                    case 4:
                        // The current colour is passed as the previous value, which only matters
                        // if Color appears more than once.
                        color = (String) input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, color);
                        mask |= 16;
                        break;
                    case 5:
                        optionsCount = input.decodeIntElement(serialDesc, 5);
                        mask |= 32;
                        break;
                    case 6:
                        isDefault = input.decodeIntElement(serialDesc, 6);
                        mask |= 64;
                        break;
                    case 7:
                        isAlongWayOrder = input.decodeBooleanElement(serialDesc, 7);
                        mask |= 128;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        // endStructure must follow the last element read so the decoder can close the object; the
        // instance is built only after that.
        input.endStructure(serialDesc);
        return new AutoAssignFilter(mask, name, id, isActive, isReadOnly, color, optionsCount, isDefault, isAlongWayOrder, (SerializationConstructorMarker) null);
    }

    /**
     * Writes through writeSelf between beginStructure and endStructure; the Object overload below
     * casts to this type, so a value of another class fails with ClassCastException.
     */
    public final void serialize(Encoder encoder, AutoAssignFilter value) {
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        AutoAssignFilter.writeSelf(value, output, serialDesc);
        output.endStructure(serialDesc);
    }

        @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (AutoAssignFilter) value);
    }

        @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

        /**
         * One serializer per element in descriptor order: String for Name, nullable String only
         * for Color, Int for the six int elements and Boolean last; this array must stay aligned
         * with the descriptor indices.
         */
        @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, intSerializer, intSerializer, intSerializer, nullableString, intSerializer, intSerializer, BooleanSerializer.INSTANCE};
    }

        @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.super.typeParametersSerializers();
    }
    }

    public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final KSerializer serializer() {
        return AutoAssignFilterSerializer.INSTANCE;
    }
    }

    /**
     * Stores the arguments unchanged, with no checks on name or the flag values.
     */
    public AutoAssignFilter(String name, int id, int isActive, int isReadOnly, String color, int optionsCount, int isDefault, boolean isAlongWayOrder) {
        this.name = name;
        this.id = id;
        this.isActive = isActive;
        this.isReadOnly = isReadOnly;
        this.color = color;
        this.optionsCount = optionsCount;
        this.isDefault = isDefault;
        this.isAlongWayOrder = isAlongWayOrder;
    }

    // Arguments whose bit is set in mask are replaced by their default value.
    public AutoAssignFilter(String name, int id, int isActive, int isReadOnly, String color, int optionsCount, int isDefault, boolean isAlongWayOrder, int mask, DefaultConstructorMarker marker) {
        // Name and id have no bit and always pass through. Example: mask 20 (bits 4 and 16)
        // replaces isActive with 0 and color with null while the other values pass unchanged.
        this(name, id, (mask & 4) != 0 ? 0 : isActive, (mask & 8) != 0 ? 0 : isReadOnly, (mask & 16) != 0 ? null : color, (mask & 32) != 0 ? 0 : optionsCount, (mask & 64) != 0 ? 0 : isDefault, (mask & 128) != 0 ? false : isAlongWayOrder);
    }

    /**
     * Name and Id are always written; every other element is written only when it differs from its
     * default (0, null, false) or the encoder asks for defaults. Example: isActive 0 is skipped by
     * default, isActive 1 is written.
     */
    public static final void writeSelf(AutoAssignFilter autoAssignFilter, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, autoAssignFilter.name);
        output.encodeIntElement(serialDesc, 1, autoAssignFilter.id);
        if (output.shouldEncodeElementDefault(serialDesc, 2) || autoAssignFilter.isActive != 0) {
            output.encodeIntElement(serialDesc, 2, autoAssignFilter.isActive);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || autoAssignFilter.isReadOnly != 0) {
            output.encodeIntElement(serialDesc, 3, autoAssignFilter.isReadOnly);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || autoAssignFilter.color != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, autoAssignFilter.color);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || autoAssignFilter.optionsCount != 0) {
            output.encodeIntElement(serialDesc, 5, autoAssignFilter.optionsCount);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || autoAssignFilter.isDefault != 0) {
            output.encodeIntElement(serialDesc, 6, autoAssignFilter.isDefault);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || autoAssignFilter.isAlongWayOrder) {
            output.encodeBooleanElement(serialDesc, 7, autoAssignFilter.isAlongWayOrder);
        }
    }

    public final String getColor() {
        return this.color;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOptionsCount() {
        return this.optionsCount;
    }

    /**
     * True only for the stored value 1; 0 and any other number give false.
     */
    public final boolean isActive() {
        return this.isActive == 1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoAssignFilter)) {
            return false;
        }
        AutoAssignFilter autoAssignFilter = (AutoAssignFilter) other;
        // Compares all eight fields, using null-tolerant comparison for name and color.
        return Intrinsics.areEqual(this.name, autoAssignFilter.name) && this.id == autoAssignFilter.id && this.isActive == autoAssignFilter.isActive && this.isReadOnly == autoAssignFilter.isReadOnly && Intrinsics.areEqual(this.color, autoAssignFilter.color) && this.optionsCount == autoAssignFilter.optionsCount && this.isDefault == autoAssignFilter.isDefault && this.isAlongWayOrder == autoAssignFilter.isAlongWayOrder;
    }

    public final boolean isAlongWayOrder() {
        return this.isAlongWayOrder;
    }

    public final boolean isDefault() {
        return this.isDefault == 1;
    }

    public final boolean isReadOnly() {
        return this.isReadOnly == 1;
    }

    @Override
    public int hashCode() {
        // Folds fields with multiplier 31 in the same order as equals; name is dereferenced
        // directly, while a null color contributes 0.
        int iHashCode = ((((((this.name.hashCode() * 31) + Integer.hashCode(this.id)) * 31) + Integer.hashCode(this.isActive)) * 31) + Integer.hashCode(this.isReadOnly)) * 31;
        String str = this.color;
        return ((((((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + Integer.hashCode(this.optionsCount)) * 31) + Integer.hashCode(this.isDefault)) * 31) + Boolean.hashCode(this.isAlongWayOrder);
    }

    @Override
    public String toString() {
        return "AutoAssignFilter(name=" + this.name + ", id=" + this.id + ", _isActive=" + this.isActive + ", _isReadOnly=" + this.isReadOnly + ", color=" + this.color + ", optionsCount=" + this.optionsCount + ", _isDefault=" + this.isDefault + ", isAlongWayOrder=" + this.isAlongWayOrder + ")";
    }

    // Used by the serializer; bit i of mask is set when element i was decoded. Name and Id are required.
    public AutoAssignFilter(int mask, String name, int id, int isActive, int isReadOnly, String color, int optionsCount, int isDefault, boolean isAlongWayOrder, SerializationConstructorMarker marker) {
        // 3 covers the bits for Name (1) and Id (2); if either is missing, e.g. mask 5, a
        // missing-field exception carrying the descriptor is thrown before any field is set.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, AutoAssignFilterSerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        this.id = id;
        // For each optional element a clear bit means it was absent, so the default is stored
        // instead of the passed value.
        if ((mask & 4) == 0) {
            this.isActive = 0;
        } else {
            this.isActive = isActive;
        }
        if ((mask & 8) == 0) {
            this.isReadOnly = 0;
        } else {
            this.isReadOnly = isReadOnly;
        }
        if ((mask & 16) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }
        if ((mask & 32) == 0) {
            this.optionsCount = 0;
        } else {
            this.optionsCount = optionsCount;
        }
        if ((mask & 64) == 0) {
            this.isDefault = 0;
        } else {
            this.isDefault = isDefault;
        }
        if ((mask & 128) == 0) {
            this.isAlongWayOrder = false;
        } else {
            this.isAlongWayOrder = isAlongWayOrder;
        }
    }
}
