/*
 * Models one order option (a code, a nullable value, a name, an integer data type and a dimension)
 * for kotlinx.serialization under capitalized names. Every element is optional, with defaults ""
 * for the strings, null for the value and 2 for the data type. The marker constructor applies
 * those defaults for elements missing from input, and writeSelf skips elements still at their
 * default. The value is the only mutable field: setValue changes it, and getDisplayValue derives a
 * text form from it and the data type. The nested serializer ties these together through a
 * five-bit presence mask.
 */
package order.complete.dto;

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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CompleteOrderOption {

    public static final Companion Companion = new Companion(null);
    private final String code;
    private final int dataType;
    private final String dimension;
    private final String name;
    /**
     * The only non-final field; since equals and hashCode include it, changing it on an option
     * held in a hashed collection changes that option's hash.
     */
    private String value;

    /**
     * Deserialization path: each bit of i marks one element as read, and each clear bit selects
     * that field's default. For example, i = 3 keeps the decoded code and value but sets name to
     * "", dataType to 2 and dimension to "".
     */
    public CompleteOrderOption(int i, String code, String value, String name, int dataType, String dimension, SerializationConstructorMarker marker) {
        if ((i & 1) == 0) {
            this.code = "";
        } else {
            this.code = code;
        }
        if ((i & 2) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
        if ((i & 4) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((i & 8) == 0) {
            // The default data type 2 must stay in step with the comparison in writeSelf, or
            // defaults would start being written or dropped inconsistently.
            this.dataType = 2;
        } else {
            this.dataType = dataType;
        }
        if ((i & 16) == 0) {
            this.dimension = "";
        } else {
            this.dimension = dimension;
        }
    }

    /**
     * Each element is compared with its constructor default and written only when it differs or
     * the encoder wants defaults. An option with code "X" and all else default writes only Code,
     * and decoding restores the rest from the defaults.
     */
    public static final void writeSelf(CompleteOrderOption self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.code, "")) {
            output.encodeStringElement(serialDesc, 0, self.code);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.value != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.value);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.name, "")) {
            output.encodeStringElement(serialDesc, 2, self.name);
        }
        // Matches the default in the constructor, so data type 2 is omitted unless defaults are
        // forced.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.dataType != 2) {
            output.encodeIntElement(serialDesc, 3, self.dataType);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.dimension, "")) {
            output.encodeStringElement(serialDesc, 4, self.dimension);
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final int getDataType() {
        return this.dataType;
    }

    public final String getDimension() {
        return this.dimension;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompleteOrderOption)) {
            return false;
        }
        CompleteOrderOption completeOrderOption = (CompleteOrderOption) other;
        // Compares all five fields, including the mutable value.
        return Intrinsics.areEqual(this.code, completeOrderOption.code) && Intrinsics.areEqual(this.value, completeOrderOption.value) && Intrinsics.areEqual(this.name, completeOrderOption.name) && this.dataType == completeOrderOption.dataType && Intrinsics.areEqual(this.dimension, completeOrderOption.dimension);
    }

    // Without a value, falls back to a zero matching the data type (0 and 1), otherwise to an empty string.
    public final String getDisplayValue() {
        String displayValue = this.value;
        if (displayValue == null) {
            int type = this.dataType;
            if (type != 0) {
                // For example, null value with data type 1 gives "0.0", with 0 gives "0", and with
                // the default 2 or any other number gives "".
                displayValue = type != 1 ? "" : "0.0";
            } else {
                displayValue = "0";
            }
        }
        return displayValue;
    }

    public final boolean isTaximeterPrice() {
        // Exact, case-sensitive match of the code against this literal; name and value play no
        // part.
        return Intrinsics.areEqual(this.code, "TAXIMETER_PRICE");
    }

    /**
     * Null is accepted, after which getDisplayValue falls back to its type-based text.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        int codeHash = this.code.hashCode() * 31;
        String value = this.value;
        // The 31-multiplier fold over the same five fields as equals; a null value contributes 0.
        return ((((((codeHash + (value == null ? 0 : value.hashCode())) * 31) + this.name.hashCode()) * 31) + Integer.hashCode(this.dataType)) * 31) + this.dimension.hashCode();
    }

    @Override
    public String toString() {
        return "CompleteOrderOption(code=" + this.code + ", value=" + this.value + ", name=" + this.name + ", dataType=" + this.dataType + ", dimension=" + this.dimension + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return CompleteOrderOptionSerializer.INSTANCE;
        }
    }

    public static final class CompleteOrderOptionSerializer implements GeneratedSerializer {
        public static final CompleteOrderOptionSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            CompleteOrderOptionSerializer completeOrderOptionSerializer = new CompleteOrderOptionSerializer();
            INSTANCE = completeOrderOptionSerializer;
            // Five elements, all marked optional, so no input key is required; the addElement
            // order fixes the indexes 0–4 used by writeSelf and deserialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.order.complete.CompleteOrderOption", completeOrderOptionSerializer, 5);
            pluginGeneratedSerialDescriptor.addElement("Code", true);
            pluginGeneratedSerialDescriptor.addElement("Value", true);
            pluginGeneratedSerialDescriptor.addElement("Name", true);
            pluginGeneratedSerialDescriptor.addElement("DataType", true);
            pluginGeneratedSerialDescriptor.addElement("Dimension", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private CompleteOrderOptionSerializer() {
        }

        @Override
        public final CompleteOrderOption deserialize(Decoder decoder) {
            int dataType;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            String code = null;
            boolean reading = true;
            String value = null;
            String name = null;
            String dimension = null;
            // Holds the last decoded DataType; it starts at 0, but if index 3 never arrives the
            // constructor replaces it with 2 because bit 8 stays clear.
            int dataTypeValue = 0;
            int i = 0;
            if (composite.decodeSequentially()) {
                code = composite.decodeStringElement(descriptor2, 0);
                value = (String) composite.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
                name = composite.decodeStringElement(descriptor2, 2);
                dataTypeValue = composite.decodeIntElement(descriptor2, 3);
                dimension = composite.decodeStringElement(descriptor2, 4);
                // All five elements were read directly, so every bit is set and no defaults apply.
                i = 31;
            } else {
                // Each branch assigns the temporary dataType and the loop end copies it back, so
                // only index 3 changes the stored data type and the other branches carry it
                // forward unchanged.
                while (reading) {
                    int r = composite.decodeElementIndex(descriptor2);
                    if (r == -1) {
                        dataType = dataTypeValue;
                        reading = false;
                    } else if (r == 0) {
                        dataType = dataTypeValue;
                        i |= 1;
                        code = composite.decodeStringElement(descriptor2, 0);
                    } else if (r == 1) {
                        dataType = dataTypeValue;
                        i |= 2;
                        // The previous value is passed as the old value for the nullable string
                        // decoder.
                        value = (String) composite.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, value);
                    } else if (r == 2) {
                        dataType = dataTypeValue;
                        i |= 4;
                        name = composite.decodeStringElement(descriptor2, 2);
                    } else if (r == 3) {
                        dataType = composite.decodeIntElement(descriptor2, 3);
                        i |= 8;
                    } else {
                        if (r != 4) {
                            // Any index outside 0–4 aborts decoding.
                            throw new UnknownFieldException(r);
                        }
                        i |= 16;
                        dataType = dataTypeValue;
                        dimension = composite.decodeStringElement(descriptor2, 4);
                    }
                    dataTypeValue = dataType;
                }
            }
            composite.endStructure(descriptor2);
            // Unread strings are still null here; the constructor swaps them for their defaults
            // using the mask.
            return new CompleteOrderOption(i, code, value, name, dataTypeValue, dimension, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            writeValue(encoder, (CompleteOrderOption) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        public final void writeValue(Encoder encoder, CompleteOrderOption value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            CompleteOrderOption.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Serializers in element-index order; only Value is wrapped as nullable, matching the
            // one nullable field.
            return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
        }
    }
}
