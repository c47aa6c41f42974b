/*
 * Carries a required name and number, both strings, under the keys "Name" and "Number", and is the
 * nested value that ContactsResponse decodes into its emergencyContact element through this
 * class's serializer singleton. Decoding either reads both strings in order or walks element
 * indexes while recording a two-bit mask. The mask constructor checks that mask before assigning
 * the fields, so incomplete input never yields an instance. Encoding opens a structure, writes
 * both strings through writeSelf, and closes it. The class is public and exposes both values
 * through getters.
 */
package com.priravik.feature.sos;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class EmergencyContactDto {
    /**
     * Companion handle that gives access to the serializer singleton; it is created once when the
     * class loads.
     */
    public static final EmergencyContactDtoCompanion Companion = new EmergencyContactDtoCompanion(null);

    private final String name;

    private final String number;


    /**
     * Singleton serializer; ContactsResponse also refers to INSTANCE directly for its element 7.
     */
    public static final class EmergencyContactDtoSerializer implements GeneratedSerializer {

        public static final EmergencyContactDtoSerializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned first because the descriptor is constructed with a reference to
            // this serializer.
            EmergencyContactDtoSerializer emergencyContactDtoSerializer = new EmergencyContactDtoSerializer();
            INSTANCE = emergencyContactDtoSerializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.sos.EmergencyContactDto", emergencyContactDtoSerializer, 2);
            // Both elements are added as required (false), so "Name" is index 0 and "Number" is
            // index 1.
            pluginDescriptor.addElement("Name", false);
            pluginDescriptor.addElement("Number", false);
            descriptor = pluginDescriptor;
        }

        private EmergencyContactDtoSerializer() {

        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Two string serializers, one per element, in the same index order as the descriptor.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final EmergencyContactDto deserialize(Decoder decoder) {
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Locals start as null; a required element that never appears leaves its local null,
            // but the mask check rejects that case before any field is set.
            String name = null;
            String number = null;
            int more = 1;

            // In-order mode reads both strings directly and sets the mask to 3, meaning both bits
            // are present.
            boolean sequential = compositeDecoder.decodeSequentially();
            if (sequential) {
                name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                number = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seen = 3;
            } else {
                seen = 0;
                while (more != 0) {
                    // -1 ends the loop, index 0 sets bit 1 and index 1 sets bit 2; input holding
                    // only "Number" ends with seen at 2.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        more = 0;
                    } else if (index == 0) {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            // Any index other than 0 or 1 aborts decoding.
                            throw new UnknownFieldException(index);
                        }
                        number = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                }
            }
            // Closes the structure opened by beginStructure before the mask is checked in the
            // constructor.
            compositeDecoder.endStructure(serialDescriptor);
            // With seen at 2, the mask constructor throws a missing-field error that names "Name".
            return new EmergencyContactDto(seen, name, number, null);
        }

        /**
         * Opening, writing and closing must run in this order because writeSelf writes into the
         * structure opened here.
         */
        public final void writeValue(Encoder encoder, EmergencyContactDto emergencyContactDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(emergencyContactDto, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            EmergencyContactDto.writeSelf(emergencyContactDto, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast throws ClassCastException when the value is of any other type.
            writeValue(encoder, (EmergencyContactDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Falls back to the interface default, since this class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public static final class EmergencyContactDtoCompanion {
        private EmergencyContactDtoCompanion() {
        }

        /**
         * Marker-taking public constructor, so the static Companion field can be built with null
         * while the no-argument constructor stays private.
         */
        public EmergencyContactDtoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<EmergencyContactDto> serializer() {
            return EmergencyContactDtoSerializer.INSTANCE;
        }
    }

    /**
     * Constructor for direct use; it throws if either argument is null, so the getters never
     * return null.
     */
    public EmergencyContactDto(String name, String number) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(number, "number");
        this.name = name;
        this.number = number;
    }

    /**
     * Writes both elements every time because neither is optional, using the indexes fixed by the
     * descriptor.
     */
    public static final void writeSelf(EmergencyContactDto emergencyContactDto, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        output.encodeStringElement(serialDescriptor, 0, emergencyContactDto.name);
        output.encodeStringElement(serialDescriptor, 1, emergencyContactDto.number);
    }

    public final String getName() {
        return this.name;
    }

    public final String getNumber() {
        return this.number;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmergencyContactDto)) {
            return false;
        }
        EmergencyContactDto emergencyContactDto = (EmergencyContactDto) other;
        // XOR with true followed by negation reduces to areEqual, so two instances are equal when
        // both name and number are equal.
        return !(Intrinsics.areEqual(this.name, emergencyContactDto.name) ^ true) && !(Intrinsics.areEqual(this.number, emergencyContactDto.number) ^ true);
    }

    public int hashCode() {
        // Computes name * 31 + number over the string hashes; for name "A" and number "1" that
        // gives 65 * 31 + 49 = 2064.
        return (this.name.hashCode() * 31) + this.number.hashCode();
    }

    public String toString() {
        return "EmergencyContactDto(name=" + this.name + ", number=" + this.number + ")";
    }

    /**
     * Called by deserialize; the trailing marker parameter gives it a signature distinct from the
     * public two-argument constructor.
     */
    public EmergencyContactDto(int seen, String name, String number, SerializationConstructorMarker marker) {
        // Both elements are required; fail if either bit is missing from the mask.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, EmergencyContactDtoSerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        this.number = number;
    }


}
