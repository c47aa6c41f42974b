/*
 * Models an API response that extends ApiResponse with an optional dialer number and an optional
 * EmergencyContactDto, and converts it through kotlinx.serialization. The descriptor lists eight
 * optional elements. The first six, at indexes 0 to 5, have their values handed to the ApiResponse
 * constructor, and "DialerNumber" and "EmergencyContact" follow at 6 and 7. Decoding fills eight
 * locals and an eight-bit presence mask; the mask constructor then passes the mask and the first
 * six values to the base constructor and keeps the last two only when their bits are set. Encoding
 * lets ApiResponse.writeSelf write the base part, then writes each of its own elements only when
 * it is non-null or when the encoder asks for defaults.
 */
package com.priravik.feature.sos;

import java.util.Arrays;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonNames;

import app.api.ApiResponse;
import app.api.PushPayload;

@Serializable
final class ContactsResponse extends ApiResponse {
    /**
     * Companion handle that callers use to obtain the serializer; it is created once when the
     * class loads.
     */
    public static final ContactsResponseCompanion Companion = new ContactsResponseCompanion(null);

    private final String dialerNumber;

    private final EmergencyContactDto emergencyContact;


    /**
     * Singleton serializer for this response type; decoding and encoding both rely on the element
     * indexes of its descriptor.
     */
    public static final class ContactsResponseSerializer implements GeneratedSerializer {

        public static final ContactsResponseSerializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is set before the descriptor is built because the descriptor is constructed
            // with a reference to this serializer.
            ContactsResponseSerializer contactsResponseSerializer = new ContactsResponseSerializer();
            INSTANCE = contactsResponseSerializer;
            // Eight elements, each added with the optional flag true, so an absent key leaves its
            // mask bit clear instead of failing.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.sos.ContactsResponse", contactsResponseSerializer, 8);
            // Element 0 uses the key "s"; the annotation pushed next attaches to this most
            // recently added element.
            pluginDescriptor.addElement("s", true);
            // Alternative JSON key accepted for the "s" element.
            pluginDescriptor.pushAnnotation(new JsonNames() {
                // Runtime implementation of the JsonNames annotation interface; names() returns
                // the extra key the Json format also matches for element 0.
                private final String[] names = {"Success"};

                @Override
                public Class annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object other) {
                    // Any JsonNames whose names array holds the same strings in the same order
                    // counts as equal.
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    return Arrays.equals(names(), ((JsonNames) other).names());
                }

                @Override
                public final int hashCode() {
                    // The hash depends only on the contents of the names array, which keeps it
                    // consistent with equals.
                    return Arrays.hashCode(this.names) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return this.names;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(names()) + ")";
                }
            });
            // Element 1 uses the key "m"; as with element 0, the annotation pushed right after it
            // applies to this element.
            pluginDescriptor.addElement("m", true);
            // Alternative JSON key accepted for the "m" element.
            pluginDescriptor.pushAnnotation(new JsonNames() {
                private final String[] names = {"Message"};

                @Override
                public Class annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object other) {
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    return Arrays.equals(names(), ((JsonNames) other).names());
                }

                @Override
                public final int hashCode() {
                    return Arrays.hashCode(this.names) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return this.names;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(names()) + ")";
                }
            });
            // Elements 2 to 7 have no alternative keys; their order here fixes the indexes used in
            // childSerializers, deserialize and writeSelf.
            pluginDescriptor.addElement("ID", true);
            pluginDescriptor.addElement("Redirect", true);
            pluginDescriptor.addElement("UniversalDialog", true);
            pluginDescriptor.addElement("Error", true);
            pluginDescriptor.addElement("DialerNumber", true);
            pluginDescriptor.addElement("EmergencyContact", true);
            descriptor = pluginDescriptor;
        }

        private ContactsResponseSerializer() {

        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element 0 is a non-null boolean and every other element is wrapped with getNullable,
            // so an explicit null in the input is accepted. Index 3 ("Redirect") uses the
            // DialogInfo serializer, index 4 ("UniversalDialog") uses PushPayload, and index 5
            // ("Error") uses ErrorInfo.
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer()), BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()), BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer()), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(EmergencyContactDto.EmergencyContactDtoSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ContactsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // One local per element; the variable named redirect holds the ErrorInfo read from
            // element 5, not element 3.
            boolean booleanValue;
            String message;
            Long l;
            ApiResponse.DialogInfo dialogInfo;
            PushPayload pushPayload;
            ApiResponse.ErrorInfo redirect;
            String dialerNumber;
            EmergencyContactDto emergencyContactDto;
            int seen;
            // In-order mode reads all eight elements by index with null as the previous value and
            // marks every bit present, giving 255 = 2^8 - 1.
            if (compositeDecoder.decodeSequentially()) {
                booleanValue = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                message = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
                l = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, null);
                dialogInfo = (ApiResponse.DialogInfo) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, ApiResponse.DialogInfo.Companion.serializer(), null);
                pushPayload = (PushPayload) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, PushPayload.Companion.serializer(), null);
                redirect = (ApiResponse.ErrorInfo) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(), null);
                dialerNumber = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, null);
                emergencyContactDto = (EmergencyContactDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, EmergencyContactDto.EmergencyContactDtoSerializer.INSTANCE, null);
                seen = 255;
            } else {
                // Key-by-key mode starts from false and null with an empty mask, so any element
                // that never appears keeps these starting values.
                booleanValue = false;
                message = null;
                l = null;
                dialogInfo = null;
                pushPayload = null;
                redirect = null;
                dialerNumber = null;
                emergencyContactDto = null;
                seen = 0;
                int more = 1;
                while (more != 0) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    // Index i sets bit 1 << i; input holding only "s" and "DialerNumber" ends with
                    // seen = 1 | 64 = 65.
                    switch (index) {
                        case -1:
                            more = 0;
                            break;
                        case 0:
                            booleanValue = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            // The value decoded so far goes in as the previous value, and the
                            // returned value replaces it.
                            message = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, message);
                            seen |= 2;
                            break;
                        case 2:
                            l = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, l);
                            seen |= 4;
                            break;
                        case 3:
                            dialogInfo = (ApiResponse.DialogInfo) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, ApiResponse.DialogInfo.Companion.serializer(), dialogInfo);
                            seen |= 8;
                            break;
                        case 4:
                            pushPayload = (PushPayload) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, PushPayload.Companion.serializer(), pushPayload);
                            seen |= 16;
                            break;
                        case 5:
                            redirect = (ApiResponse.ErrorInfo) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(), redirect);
                            seen |= 32;
                            break;
                        case 6:
                            dialerNumber = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, dialerNumber);
                            seen |= 64;
                            break;
                        case 7:
                            emergencyContactDto = (EmergencyContactDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, EmergencyContactDto.EmergencyContactDtoSerializer.INSTANCE, emergencyContactDto);
                            seen |= 128;
                            break;
                        default:
                            // Any index outside 0 to 7 aborts decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure before construction, so the instance is built only after the
            // decoder has finished with the input.
            compositeDecoder.endStructure(serialDescriptor);
            // The trailing null fills the SerializationConstructorMarker slot of the mask
            // constructor.
            return new ContactsResponse(seen, booleanValue, message, l, dialogInfo, pushPayload, redirect, dialerNumber, emergencyContactDto, null);
        }

        /**
         * beginStructure must come before writeSelf and endStructure after it, because writeSelf
         * only emits elements into an open structure.
         */
        public final void writeValue(Encoder encoder, ContactsResponse contactsResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(contactsResponse, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            ContactsResponse.writeSelf(contactsResponse, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast throws ClassCastException when the value is of any other type.
            writeValue(encoder, (ContactsResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Falls back to the interface default, since this class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public static final class ContactsResponseCompanion {
        private ContactsResponseCompanion() {
        }

        /**
         * Marker-taking public constructor, so the static Companion field can be built with null
         * while the no-argument constructor stays private.
         */
        public ContactsResponseCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<ContactsResponse> serializer() {
            return ContactsResponseSerializer.INSTANCE;
        }
    }

    /**
     * The mask is shared: the super constructor receives it with the first six values, and this
     * body looks only at bits 64 and 128. With seen = 65, dialerNumber is kept and
     * emergencyContact becomes null even if a value was passed.
     */
    public ContactsResponse(int seen, boolean success, String message, Long id, ApiResponse.DialogInfo dialogInfo, PushPayload pushPayload, ApiResponse.ErrorInfo redirect, String dialerNumber, EmergencyContactDto emergencyContactDto, SerializationConstructorMarker marker) {
        super(seen, success, message, id, dialogInfo, pushPayload, redirect, marker);
        // Optional elements default to null when their bit is absent from the mask.
        if ((seen & 64) == 0) {
            this.dialerNumber = null;
        } else {
            this.dialerNumber = dialerNumber;
        }
        if ((seen & 128) == 0) {
            this.emergencyContact = null;
        } else {
            this.emergencyContact = emergencyContactDto;
        }
    }

    /**
     * The base elements are written first through ApiResponse.writeSelf, so output order follows
     * descriptor indexes 0 to 7.
     */
    public static final void writeSelf(ContactsResponse contactsResponse, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        ApiResponse.writeSelf(contactsResponse, output, serialDescriptor);
        // shouldEncodeElementDefault reports whether the encoder is set to write default values;
        // when it is not, a null dialerNumber, which is its default, is left out of the output
        // entirely.
        if (output.shouldEncodeElementDefault(serialDescriptor, 6) || contactsResponse.dialerNumber != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, contactsResponse.dialerNumber);
        }
        // Same rule for index 7: a null emergencyContact is written only when the encoder asks for
        // defaults.
        if (output.shouldEncodeElementDefault(serialDescriptor, 7) || contactsResponse.emergencyContact != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 7, EmergencyContactDto.EmergencyContactDtoSerializer.INSTANCE, contactsResponse.emergencyContact);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactsResponse)) {
            return false;
        }
        ContactsResponse contactsResponse = (ContactsResponse) other;
        // Compares dialerNumber and emergencyContact with areEqual, which accepts null on either
        // side; the XOR with true followed by negation yields plain equality.
        return !(Intrinsics.areEqual(this.dialerNumber, contactsResponse.dialerNumber) ^ true) && !(Intrinsics.areEqual(this.emergencyContact, contactsResponse.emergencyContact) ^ true);
    }

    public final String getDialerNumber() {
        return this.dialerNumber;
    }

    public final EmergencyContactDto getEmergencyContact() {
        return this.emergencyContact;
    }

    /**
     * A null field contributes 0, so an instance with both fields null hashes to 0 * 31 + 0 = 0.
     */
    public int hashCode() {
        String str = this.dialerNumber;
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        EmergencyContactDto emergencyContactDto = this.emergencyContact;
        return iHashCode + (emergencyContactDto != null ? emergencyContactDto.hashCode() : 0);
    }

    public String toString() {
        // Prints the two fields declared here, with null shown as "null".
        return "ContactsResponse(dialerNumber=" + this.dialerNumber + ", emergencyContact=" + this.emergencyContact + ")";
    }
}
