/*
 * Converts a contact made of two strings, a name and a number, to and from kotlinx.serialization
 * formats under the keys "Name" and "Number". The nested serializer singleton owns a descriptor
 * whose element order fixes indexes 0 and 1, and decode and encode both use these indexes.
 * Decoding gathers both values together with a bit mask and passes them to the mask-taking
 * constructor, which rejects any instance that lacks a field. Encoding goes through writeValue,
 * which opens a structure, lets the static writeSelf emit both strings in index order, and then
 * closes it. Callers reach the singleton through Companion.serializer().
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
final class ContactBody {
    /**
     * Companion handle that callers use to obtain the serializer; it is created once when the
     * class loads.
     */
    public static final ContactBodyCompanion Companion = new ContactBodyCompanion(null);

    private final String name;

    private final String number;


    /**
     * Singleton serializer for this class; every read and write goes through INSTANCE.
     */
    public static final class ContactBodySerializer implements GeneratedSerializer {

        public static final ContactBodySerializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor keeps a
            // reference to this same serializer.
            ContactBodySerializer contactBodySerializer = new ContactBodySerializer();
            INSTANCE = contactBodySerializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.sos.ContactBody", contactBodySerializer, 2);
            // The false flag marks the element as required, and insertion order makes "Name" index
            // 0 and "Number" index 1.
            pluginDescriptor.addElement("Name", false);
            pluginDescriptor.addElement("Number", false);
            descriptor = pluginDescriptor;
        }

        private ContactBodySerializer() {

        }

        @Override
        public final KSerializer[] childSerializers() {
            // One string serializer per element, in descriptor index order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ContactBody deserialize(Decoder decoder) {
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String name = null;
            String number = null;
            // Loop flag for the key-by-key path; it is cleared when decodeElementIndex reports the
            // end of the structure.
            int more = 1;

            // When the format guarantees every element in order, both strings are read directly
            // and the mask is set to 3, meaning bits 1 and 2 are both present.
            boolean sequential = compositeDecoder.decodeSequentially();
            if (sequential) {
                name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                number = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seen = 3;
            } else {
                seen = 0;
                while (more != 0) {
                    // -1 marks the end; index 0 sets bit 1 and index 1 sets bit 2, so input
                    // holding only "Name" leaves seen at 1.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        more = 0;
                    } else if (index == 0) {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            // Any index beyond the two declared elements stops decoding with an
                            // exception.
                            throw new UnknownFieldException(index);
                        }
                        number = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                }
            }
            // Closes the structure opened by beginStructure, and this happens before the
            // constructor checks the mask.
            compositeDecoder.endStructure(serialDescriptor);
            // The mask constructor decides whether the result is accepted; with seen at 1 it
            // throws a missing-field error that names "Number".
            return new ContactBody(seen, name, number, null);
        }

        /**
         * The order beginStructure, writeSelf, endStructure is required because writeSelf only
         * writes elements into a structure that is already open.
         */
        public final void writeValue(Encoder encoder, ContactBody contactBody) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(contactBody, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            ContactBody.writeSelf(contactBody, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast throws ClassCastException when the value is of any other type.
            writeValue(encoder, (ContactBody) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Falls back to the interface default, since this class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public static final class ContactBodyCompanion {
        private ContactBodyCompanion() {
        }

        /**
         * Marker-taking public constructor, so the static Companion field can be created with null
         * while the no-argument constructor stays private.
         */
        public ContactBodyCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<ContactBody> serializer() {
            return ContactBodySerializer.INSTANCE;
        }
    }

    /**
     * Constructor for direct use; it throws if either argument is null, so both fields are
     * non-null after this.
     */
    public ContactBody(String name, String number) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(number, "number");
        this.name = name;
        this.number = number;
    }

    /**
     * Writes both elements unconditionally because neither is optional, using the indexes the
     * descriptor fixed.
     */
    public static final void writeSelf(ContactBody contactBody, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        output.encodeStringElement(serialDescriptor, 0, contactBody.name);
        output.encodeStringElement(serialDescriptor, 1, contactBody.number);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactBody)) {
            return false;
        }
        ContactBody contactBody = (ContactBody) other;
        // XOR with true negates each areEqual result and the outer negation undoes it, so this is
        // plain equality of both fields.
        return !(Intrinsics.areEqual(this.name, contactBody.name) ^ true) && !(Intrinsics.areEqual(this.number, contactBody.number) ^ true);
    }

    public int hashCode() {
        // Combines the two string hashes as name * 31 + number; for name "a" and number "b" that
        // is 97 * 31 + 98 = 3105.
        return (this.name.hashCode() * 31) + this.number.hashCode();
    }

    public String toString() {
        return "ContactBody(name=" + this.name + ", number=" + this.number + ")";
    }

    /**
     * Called by deserialize; the trailing marker parameter gives it a signature distinct from the
     * public two-argument constructor.
     */
    public ContactBody(int seen, String name, String number, SerializationConstructorMarker marker) {
        // Both elements are required; fail if either bit is missing from the mask.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ContactBodySerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        this.number = number;
    }


}
