/*
 * Converts a feedback chat info payload to and from a kotlinx.serialization format. The payload is
 * a response that extends ApiResponse and adds a message list, an optional footer, optional
 * capabilities and a closed flag, and its nested Message, Order, Footer and Capabilities types
 * each carry their own serializer. Decoding goes through Companion.serializer() to a singleton
 * serializer whose deserialize reads elements into locals, records which ones were present in a
 * bit mask, and hands both to a constructor that fills defaults for the absent bits. Encoding runs
 * serialize, which opens a structure and calls the static writeSelf; writeSelf skips any value
 * equal to its default unless the format asks for defaults. Element indices in each descriptor,
 * the mask bits, the lazy slot arrays and writeSelf must stay in step with one another.
 */
package feedback.chat.model;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonNames;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import app.api.ApiResponse;
import app.api.PushPayload;

import order.NextPointDto;

/**
 * Response whose wire form has ten elements. Indices 0 to 5 are the ApiResponse fields, read here
 * but passed to and written through the base class, and indices 6 to 9 hold the four fields
 * declared in this class.
 */
@Serializable
final class FeedbackChatInfoResponse extends ApiResponse {
    /**
     * Singleton whose serializer() returns the response serializer.
     */
    public static final FeedbackChatInfoResponse.Companion Companion = new FeedbackChatInfoResponse.Companion(null);
    /**
     * Per-element serializer slots indexed by element number, and only slot 6 is filled: the list
     * serializer for messages is built on first use, while the other elements name their
     * serializers directly. PUBLICATION mode lets concurrent first calls each run the factory, but
     * only one result is kept.
     */
    private static final Lazy[] childSerializers = {null, null, null, null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createMessagesSerializer()), null, null, null};
    /**
     * Decoded chat messages, each a Message. It holds an empty list, not null, when the input had
     * no Messages element.
     */
    private final List messages;
    private final FeedbackChatInfoResponse.Footer footer;
    private final FeedbackChatInfoResponse.Capabilities capabilities;
    /**
     * Raw closed flag as sent. isClosed() treats only 1 as closed, so 0, 2 or -1 all read as open,
     * and the flag defaults to 0 when absent.
     */
    private final int _isClosed;

    // Bits of seen mark the properties present in the input; missing ones take their defaults.
    public FeedbackChatInfoResponse(int seen, boolean success, String message, Long id,
            ApiResponse.DialogInfo redirect, PushPayload universalDialog, ApiResponse.ErrorInfo error, List messages,
            FeedbackChatInfoResponse.Footer footer, FeedbackChatInfoResponse.Capabilities capabilities, int isClosed,
            SerializationConstructorMarker marker) {
        // The full mask and the six base values go to ApiResponse. The deserializer sets bits 0x1
        // through 0x20 for the base elements, so the checks below only test 0x40 and higher.
        super(seen, success, message, id, redirect, universalDialog, error, marker);
        // Bit 0x40 is Messages, and an absent Messages element gives an empty list. Example: input
        // with only Footer and IsClosed gives seen = 0x80 | 0x200 = 0x280, so messages becomes
        // empty and capabilities null.
        this.messages = (seen & 0x40) == 0 ? CollectionsKt.emptyList() : messages;
        if ((seen & 0x80) == 0) {
            this.footer = null;
        } else {
            this.footer = footer;
        }
        if ((seen & 0x100) == 0) {
            this.capabilities = null;
        } else {
            this.capabilities = capabilities;
        }
        // Bit 0x200 is IsClosed; when it is absent the flag stays 0, which isClosed() reads as
        // false.
        _isClosed = (seen & 0x200) == 0 ? 0 : isClosed;
    }

    /**
     * Builds the list serializer for element 6 by wrapping the Message serializer; it runs when
     * slot 6 is first read.
     */
    private static final KSerializer createMessagesSerializer() {
        return new ArrayListSerializer(Message.MessageSerializer.INSTANCE);
    }

    /**
     * Exposes the slot array so deserialize and childSerializers use the same lazily built list
     * serializer that writeSelf uses. Callers index it by element number.
     */
    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Writes the response's elements after ApiResponse.writeSelf has written elements 0 to 5 into
     * the same output, which keeps output in index order 0 to 9. Each field here is written only
     * when it differs from the default the constructor would restore, or when the format asks for
     * defaults, so leaving a field out still round-trips to the same value.
     */
    public static final void writeSelf(FeedbackChatInfoResponse self, CompositeEncoder output,
            SerialDescriptor serialDesc) {
        ApiResponse.writeSelf(self, output, serialDesc);
        Lazy[] serializers = childSerializers;
        // A messages list equal to emptyList() is left out. Intrinsics.areEqual falls back to
        // List.equals, so any empty List also counts as the default.
        if (output.shouldEncodeElementDefault(serialDesc, 6)
                || !Intrinsics.areEqual(self.messages, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 6, (SerializationStrategy) serializers[6].getValue(),
                    self.messages);
        }
        // A null footer is omitted unless defaults are requested; when it is written, the nullable
        // path also allows writing null.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.footer != null) {
            output.encodeNullableSerializableElement(serialDesc, 7,
                    FeedbackChatInfoResponse.Footer.FooterSerializer.INSTANCE, self.footer);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.capabilities != null) {
            output.encodeNullableSerializableElement(serialDesc, 8,
                    FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer.INSTANCE, self.capabilities);
        }
        // 0 is the IsClosed default, so only a nonzero flag appears in output unless defaults are
        // requested.
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self._isClosed != 0) {
            output.encodeIntElement(serialDesc, 9, self._isClosed);
        }
    }

    /**
     * Compares the four fields declared in this class in declaration order and returns at the
     * first difference. The base response values are not part of the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedbackChatInfoResponse)) {
            return false;
        }
        FeedbackChatInfoResponse other = (FeedbackChatInfoResponse) o;
        if (!Intrinsics.areEqual(messages, other.messages)) {
            return false;
        }
        if (!Intrinsics.areEqual(footer, other.footer)) {
            return false;
        }
        if (!Intrinsics.areEqual(capabilities, other.capabilities)) {
            return false;
        }
        return _isClosed == other._isClosed;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over messages, footer, capabilities and the flag,
        // with 0 for a null nested object. Example: empty messages (hash 1), null footer, null
        // capabilities and flag 0 give ((1*31 + 0)*31 + 0)*31 + 0 = 29791.
        int result = messages.hashCode() * 31;
        FeedbackChatInfoResponse.Footer footer = this.footer;
        int withFooter = (result + (footer == null ? 0 : footer.hashCode())) * 31;
        FeedbackChatInfoResponse.Capabilities capabilities = this.capabilities;
        return (withFooter + (capabilities != null ? capabilities.hashCode() : 0)) * 31
                + Integer.hashCode(_isClosed);
    }

    public final FeedbackChatInfoResponse.Capabilities getCapabilities() {
        return capabilities;
    }

    public final FeedbackChatInfoResponse.Footer getFooter() {
        return footer;
    }

    public final List getMessages() {
        return messages;
    }

    /**
     * True only for the exact stored value 1.
     */
    public final boolean isClosed() {
        return _isClosed == 1;
    }

    /**
     * Prints only the four fields of this class and shows the raw int flag, not the boolean that
     * isClosed() returns.
     */
    @Override
    public String toString() {
        List messages = this.messages;
        FeedbackChatInfoResponse.Footer footer = this.footer;
        FeedbackChatInfoResponse.Capabilities capabilities = this.capabilities;
        int isClosed = this._isClosed;
        return "FeedbackChatInfoResponse(messages=" + messages + ", footer=" + footer + ", capabilities="
                + capabilities + ", _isClosed=" + isClosed + ")";
    }

    /**
     * Singleton serializer for the response. Its descriptor lists ten optional elements whose
     * indices match the seen bits, the lazy slots and the writeSelf calls.
     */
    public static final class FeedbackChatInfoResponseSerializer implements GeneratedSerializer {
        public static final FeedbackChatInfoResponse.FeedbackChatInfoResponseSerializer INSTANCE =
                new FeedbackChatInfoResponse.FeedbackChatInfoResponseSerializer();
        /**
         * Built once in the static block and shared by deserialize, serialize and getDescriptor.
         */
        private static final SerialDescriptor descriptor;

        static {
            // The serial name identifies the type to the format, and the last argument is the
            // element count, ten, which matches the addElement calls below.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                    "com.priravik.feature.feedback.model.FeedbackChatInfoResponse", INSTANCE, 10);
            // Element 0. Like every element here it is marked optional, so a missing key falls
            // back to the default instead of failing the decode.
            serialDesc.addElement("s", true);
            // Alternate key for element 0: the JsonNames annotation lets JSON decoding also accept
            // "Success" for this element.
            String[] successNames = {"Success"};
            // pushAnnotation attaches to the most recently added element. This call must therefore
            // follow addElement("s") and come before the next addElement.
            serialDesc.pushAnnotation(new JsonNames() {
                {
                    // The instance initializer checks that the captured names array is not null.
                    Intrinsics.checkNotNullParameter(successNames, "names");
                }

                @Override
                public final Class annotationType() {
                    return JsonNames.class;
                }

                // Matches any JsonNames whose names array has the same contents, whatever its
                // implementing class.
                @Override
                public final boolean equals(Object o) {
                    if (!(o instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames other = (JsonNames) o;
                    if (!Arrays.equals(names(), other.names())) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    // Mixes the array hash with a fixed constant, so equal names arrays give equal
                    // hashes, as equals requires.
                    return Arrays.hashCode(successNames) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return successNames;
                }

                @Override
                public final String toString() {
                    // Renders in annotation form, for example
                    // @kotlinx.serialization.json.JsonNames(names=[Success]).
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(successNames) + ")";
                }
            });
            // Element 1. The annotation pushed right after it lets JSON decoding also accept
            // "Message" as an alternate key.
            serialDesc.addElement("m", true);
            String[] messageNames = {"Message"};
            serialDesc.pushAnnotation(new JsonNames() {
                {
                    Intrinsics.checkNotNullParameter(messageNames, "names");
                }

                @Override
                public final Class annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object o) {
                    if (!(o instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames other = (JsonNames) o;
                    if (!Arrays.equals(names(), other.names())) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    return Arrays.hashCode(messageNames) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return messageNames;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(messageNames) + ")";
                }
            });
            // Elements 2 to 5 complete the base response fields, matching the six base values
            // passed to the ApiResponse constructor.
            serialDesc.addElement("ID", true);
            serialDesc.addElement("Redirect", true);
            serialDesc.addElement("UniversalDialog", true);
            serialDesc.addElement("Error", true);
            // Elements 6 to 9 are this class's fields. Their order fixes the indices used by
            // deserialize, writeSelf, childSerializers and the lazy slot array, so reordering them
            // means updating all four.
            serialDesc.addElement("Messages", true);
            serialDesc.addElement("Footer", true);
            serialDesc.addElement("Capabilities", true);
            serialDesc.addElement("IsClosed", true);
            descriptor = serialDesc;
        }

        /**
         * Private so that INSTANCE is the only instance.
         */
        private FeedbackChatInfoResponseSerializer() {}

        @Override
        public final FeedbackChatInfoResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = FeedbackChatInfoResponse.FeedbackChatInfoResponseSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The same lazy slots that writeSelf uses, so encoding and decoding share one list
            // serializer.
            Lazy[] serializers = FeedbackChatInfoResponse.getChildSerializers();
            boolean success;
            List messages;
            int isClosed;
            FeedbackChatInfoResponse.Footer footer;
            ApiResponse.ErrorInfo error;
            ApiResponse.DialogInfo redirect;
            FeedbackChatInfoResponse.Capabilities capabilities;
            PushPayload universalDialog;
            Long id;
            int seen;
            String message;
            // decodeSequentially is true only for formats that promise every element in index
            // order. This branch therefore reads all ten without checking which are present.
            if (input.decodeSequentially()) {
                success = input.decodeBooleanElement(descriptor, 0);
                message = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE,
                        null);
                id = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, null);
                redirect = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor, 3,
                        ApiResponse.DialogInfo.Companion.serializer(), null);
                universalDialog = (PushPayload) input.decodeNullableSerializableElement(descriptor, 4,
                        PushPayload.Companion.serializer(), null);
                error = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor, 5,
                        ApiResponse.ErrorInfo.Companion.serializer(), null);
                messages = (List) input.decodeSerializableElement(descriptor, 6,
                        (DeserializationStrategy) serializers[6].getValue(), null);
                footer = (FeedbackChatInfoResponse.Footer) input.decodeNullableSerializableElement(descriptor, 7,
                        FeedbackChatInfoResponse.Footer.FooterSerializer.INSTANCE, null);
                capabilities = (FeedbackChatInfoResponse.Capabilities) input.decodeNullableSerializableElement(
                        descriptor, 8, FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer.INSTANCE, null);
                isClosed = input.decodeIntElement(descriptor, 9);
                // All ten bits are set (0x3FF = 1023) because every element was read.
                seen = 1023;
            } else {
                // Keyed path: the locals start at placeholders, and only the seen mask tells the
                // constructor which of them hold real data.
                int reading = 1;
                success = false;
                seen = 0;
                capabilities = null;
                messages = null;
                universalDialog = null;
                error = null;
                redirect = null;
                footer = null;
                id = null;
                isClosed = 0;
                message = null;
                while (reading != 0) {
                    // Returns the index of the next element found in the input, or -1 when the
                    // structure has no more elements.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -1 ends the loop. The continue statements re-test the while condition
                        // rather than falling into the next case.
                        case -1:
                            reading = 0;
                            continue;
                        case 0:
                            success = input.decodeBooleanElement(descriptor, 0);
                            // Each case ORs in its own bit. A repeated key sets the same bit
                            // again, and the later value replaces the earlier one.
                            seen |= 1;
                            continue;
                        case 1:
                            // The current value is passed as the previous value, which lets the
                            // decoder merge with it or replace it when the key repeats.
                            message = (String) input.decodeNullableSerializableElement(descriptor, 1,
                                    StringSerializer.INSTANCE, message);
                            seen |= 2;
                            continue;
                        case 2:
                            id = (Long) input.decodeNullableSerializableElement(descriptor, 2,
                                    LongSerializer.INSTANCE, id);
                            seen |= 4;
                            continue;
                        case 3:
                            redirect = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor,
                                    3, ApiResponse.DialogInfo.Companion.serializer(), redirect);
                            seen |= 8;
                            continue;
                        case 4:
                            universalDialog = (PushPayload) input.decodeNullableSerializableElement(descriptor, 4,
                                    PushPayload.Companion.serializer(), universalDialog);
                            seen |= 0x10;
                            continue;
                        case 5:
                            error = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor, 5,
                                    ApiResponse.ErrorInfo.Companion.serializer(), error);
                            seen |= 0x20;
                            continue;
                        case 6:
                            // Slot 6 supplies the list serializer. Messages uses the non-nullable
                            // element call, unlike Footer and Capabilities.
                            messages = (List) input.decodeSerializableElement(descriptor, 6,
                                    (DeserializationStrategy) serializers[6].getValue(), messages);
                            seen |= 0x40;
                            continue;
                        case 7:
                            footer = (FeedbackChatInfoResponse.Footer) input.decodeNullableSerializableElement(
                                    descriptor, 7, FeedbackChatInfoResponse.Footer.FooterSerializer.INSTANCE, footer);
                            seen |= 0x80;
                            continue;
                        case 8:
                            capabilities = (FeedbackChatInfoResponse.Capabilities) input
                                    .decodeNullableSerializableElement(descriptor, 8,
                                            FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer.INSTANCE,
                                            capabilities);
                            seen |= 0x100;
                            continue;
                        case 9:
                            isClosed = input.decodeIntElement(descriptor, 9);
                            seen |= 0x200;
                            continue;
                        default:
                            // Any index other than -1 through 9 raises UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure after the last element read, as the CompositeDecoder contract
            // requires before the result is returned.
            input.endStructure(descriptor);
            // The final null is the SerializationConstructorMarker argument, which only selects
            // this constructor's signature.
            return new FeedbackChatInfoResponse(seen, success, message, id, redirect, universalDialog, error,
                    messages, footer, capabilities, isClosed, null);
        }

        /**
         * Encodes one response: opens the structure, leaves element writing to writeSelf and
         * closes the structure.
         */
        public final void serialize(Encoder encoder, FeedbackChatInfoResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = FeedbackChatInfoResponse.FeedbackChatInfoResponseSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            FeedbackChatInfoResponse.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = FeedbackChatInfoResponse.getChildSerializers();
            return new KSerializer[]{BooleanSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer()),
                    (KSerializer) serializers[6].getValue(),
                    BuiltinSerializersKt.getNullable(FeedbackChatInfoResponse.Footer.FooterSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(
                            FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer.INSTANCE),
                    IntSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FeedbackChatInfoResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * Two integer permission flags decoded from the keys CanPostRatingComment and CanRating. The
     * getters report true only for the value 1.
     */
    @Serializable
    public static final class Capabilities {
        public static final Companion Companion = new Companion(null);
        private final int _canPostRatingComment;
        private final int _canRating;

        /**
         * Bit 1 is CanPostRatingComment and bit 2 is CanRating, and an absent flag stays 0.
         * Example: input with only CanRating = 1 gives seen = 2, so getCanRating() is true and
         * getCanPostRatingComment() is false.
         */
        public Capabilities(int seen, int canPostRatingComment, int canRating, SerializationConstructorMarker marker) {
            if ((seen & 1) == 0) {
                _canPostRatingComment = 0;
            } else {
                _canPostRatingComment = canPostRatingComment;
            }
            if ((seen & 2) == 0) {
                _canRating = 0;
                // Returning here keeps the final field from being assigned a second time below.
                return;
            }
            _canRating = canRating;
        }

        /**
         * Writes each flag only when it is nonzero or when defaults are requested. Absent keys
         * decode back to 0, so the round trip holds.
         */
        public static final void writeSelf(FeedbackChatInfoResponse.Capabilities self, CompositeEncoder output,
                SerialDescriptor serialDesc) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self._canPostRatingComment != 0) {
                output.encodeIntElement(serialDesc, 0, self._canPostRatingComment);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self._canRating != 0) {
                output.encodeIntElement(serialDesc, 1, self._canRating);
            }
        }

        public final boolean getCanPostRatingComment() {
            return _canPostRatingComment == 1;
        }

        public final boolean getCanRating() {
            return _canRating == 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeedbackChatInfoResponse.Capabilities)) {
                return false;
            }
            FeedbackChatInfoResponse.Capabilities other = (FeedbackChatInfoResponse.Capabilities) o;
            if (_canPostRatingComment != other._canPostRatingComment) {
                return false;
            }
            return _canRating == other._canRating;
        }

        @Override
        public int hashCode() {
            // Example: flags 1 and 0 hash to 1*31 + 0 = 31.
            return Integer.hashCode(_canPostRatingComment) * 31 + Integer.hashCode(_canRating);
        }

        @Override
        public String toString() {
            return "Capabilities(_canPostRatingComment=" + _canPostRatingComment + ", _canRating=" + _canRating + ")";
        }

        /**
         * Singleton serializer for Capabilities, with a two-element descriptor whose indices match
         * the constructor's mask bits.
         */
        public static final class CapabilitiesSerializer implements GeneratedSerializer {
            public static final FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer INSTANCE =
                    new FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer();
            private static final SerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                        "com.priravik.feature.feedback.model.FeedbackChatInfoResponse.Capabilities", INSTANCE, 2);
                serialDesc.addElement("CanPostRatingComment", true);
                serialDesc.addElement("CanRating", true);
                descriptor = serialDesc;
            }

            private CapabilitiesSerializer() {}

            @Override
            public final FeedbackChatInfoResponse.Capabilities deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                int canPostRatingComment;
                int canRating;
                int seen;
                // Sequential formats deliver both ints in order, so both bits are set (seen = 3).
                if (input.decodeSequentially()) {
                    canPostRatingComment = input.decodeIntElement(descriptor, 0);
                    canRating = input.decodeIntElement(descriptor, 1);
                    seen = 3;
                } else {
                    int reading = 1;
                    canPostRatingComment = 0;
                    canRating = 0;
                    seen = 0;
                    // The nested ifs act as a switch on index: -1 ends the loop, 0 and 1 each read
                    // one flag, and anything else throws.
                    while (reading != 0) {
                        int index = input.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    throw new UnknownFieldException(index);
                                }
                                canRating = input.decodeIntElement(descriptor, 1);
                                seen |= 2;
                                continue;
                            }
                            canPostRatingComment = input.decodeIntElement(descriptor, 0);
                            seen |= 1;
                            continue;
                        }
                        // Reached only for -1, the end of the structure.
                        reading = 0;
                    }
                }
                input.endStructure(descriptor);
                return new FeedbackChatInfoResponse.Capabilities(seen, canPostRatingComment, canRating, null);
            }

            public final void serialize(Encoder encoder, FeedbackChatInfoResponse.Capabilities value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = FeedbackChatInfoResponse.Capabilities.CapabilitiesSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                FeedbackChatInfoResponse.Capabilities.writeSelf(value, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Both elements are plain ints, so one IntSerializer fills both slots.
                KSerializer[] serializers = new KSerializer[2];
                serializers[1] = serializers[0] = IntSerializer.INSTANCE;
                return serializers;
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (FeedbackChatInfoResponse.Capabilities) value);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.super.typeParametersSerializers();
            }
        }

        /**
         * serializer() returns the Capabilities singleton, and the marker-taking constructor
         * delegates to the private one.
         */
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return CapabilitiesSerializer.INSTANCE;
            }

            private Companion() {}
        }
    }

    /**
     * serializer() returns the response singleton, and the marker-taking constructor delegates to
     * the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return FeedbackChatInfoResponseSerializer.INSTANCE;
        }

        private Companion() {}
    }

    /**
     * Optional title and text strings, each null when absent from the input.
     */
    @Serializable
    public static final class Footer {
        public static final Companion Companion = new Companion(null);
        private final String title;
        private final String text;

        /**
         * Bit 1 is Title and bit 2 is Text, and any missing field stays null. A Footer decoded
         * from an empty object therefore has both fields null.
         */
        public Footer(int seen, String title, String text, SerializationConstructorMarker marker) {
            if ((seen & 1) == 0) {
                this.title = null;
            } else {
                this.title = title;
            }
            if ((seen & 2) == 0) {
                this.text = null;
                // Returning here keeps the final text field from being assigned twice.
                return;
            }
            this.text = text;
        }

        /**
         * Null fields are skipped unless defaults are requested. Since an absent key decodes to
         * null, skipping them still round-trips.
         */
        public static final void writeSelf(FeedbackChatInfoResponse.Footer self, CompositeEncoder output,
                SerialDescriptor serialDesc) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.title != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.title);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.text != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.text);
            }
        }

        public final String getText() {
            return text;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeedbackChatInfoResponse.Footer)) {
                return false;
            }
            FeedbackChatInfoResponse.Footer other = (FeedbackChatInfoResponse.Footer) o;
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(text, other.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String title = this.title;
            // Uses 0 for a null string. Example: a footer with both fields null hashes to 0*31 + 0
            // = 0.
            int result = (title == null ? 0 : title.hashCode()) * 31;
            String text = this.text;
            return result + (text != null ? text.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Footer(title=" + title + ", text=" + text + ")";
        }

        /**
         * Singleton serializer for Footer, with descriptor elements Title and Text at indices 0
         * and 1.
         */
        public static final class FooterSerializer implements GeneratedSerializer {
            public static final FeedbackChatInfoResponse.Footer.FooterSerializer INSTANCE =
                    new FeedbackChatInfoResponse.Footer.FooterSerializer();
            private static final SerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                        "com.priravik.feature.feedback.model.FeedbackChatInfoResponse.Footer", INSTANCE, 2);
                serialDesc.addElement("Title", true);
                serialDesc.addElement("Text", true);
                descriptor = serialDesc;
            }

            private FooterSerializer() {}

            @Override
            public final FeedbackChatInfoResponse.Footer deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = FeedbackChatInfoResponse.Footer.FooterSerializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String title;
                String text;
                int seen;
                // Both strings go through the nullable path, so an explicit null is accepted as
                // well as a missing key.
                if (input.decodeSequentially()) {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    title = (String) input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                    text = (String) input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                    seen = 3;
                } else {
                    int reading = 1;
                    seen = 0;
                    text = null;
                    title = null;
                    while (reading != 0) {
                        int index = input.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    throw new UnknownFieldException(index);
                                }
                                // Passing the current text as the previous value lets a repeated
                                // Text key replace it.
                                text = (String) input.decodeNullableSerializableElement(descriptor, 1,
                                        StringSerializer.INSTANCE, text);
                                seen |= 2;
                                continue;
                            }
                            title = (String) input.decodeNullableSerializableElement(descriptor, 0,
                                    StringSerializer.INSTANCE, title);
                            seen |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                input.endStructure(descriptor);
                return new FeedbackChatInfoResponse.Footer(seen, title, text, null);
            }

            public final void serialize(Encoder encoder, FeedbackChatInfoResponse.Footer value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = FeedbackChatInfoResponse.Footer.FooterSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                FeedbackChatInfoResponse.Footer.writeSelf(value, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // Both elements are nullable strings, so the same wrapped serializer kind fills
                // both slots.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer),
                        BuiltinSerializersKt.getNullable(stringSerializer)};
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (FeedbackChatInfoResponse.Footer) value);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.super.typeParametersSerializers();
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return FooterSerializer.INSTANCE;
            }

            private Companion() {}
        }
    }

    /**
     * One chat entry holding an id, text, date, optional linked Order, answer flag, optional
     * rating and alias. Content, date and alias default to empty strings rather than null.
     */
    @Serializable
    public static final class Message {
        public static final Companion Companion = new Companion(null);
        private final long id;
        private final String content;
        private final String date;
        private final Order order;
        /**
         * Raw answer flag; isAnswer() treats only 1 as true.
         */
        private final int _isAnswer;
        private final String rating;
        private final String alias;

        /**
         * Seven bits cover the seven elements in the order Id, Content, Date, Order, IsAnswer,
         * Rating, Alias. Example: input with only Id and Content gives seen = 1 | 2 = 3, so date
         * and alias become "", order and rating become null and the flag becomes 0.
         */
        public Message(int seen, long id, String content, String date, Order order, int isAnswer, String rating,
                String alias, SerializationConstructorMarker marker) {
            this.id = (seen & 1) == 0 ? 0L : id;
            if ((seen & 2) == 0) {
                this.content = "";
            } else {
                this.content = content;
            }
            if ((seen & 4) == 0) {
                this.date = "";
            } else {
                this.date = date;
            }
            if ((seen & 8) == 0) {
                this.order = null;
            } else {
                this.order = order;
            }
            if ((seen & 0x10) == 0) {
                _isAnswer = 0;
            } else {
                _isAnswer = isAnswer;
            }
            if ((seen & 0x20) == 0) {
                this.rating = null;
            } else {
                this.rating = rating;
            }
            if ((seen & 0x40) == 0) {
                this.alias = "";
                return;
            }
            this.alias = alias;
        }

        /**
         * The default checked for each field mirrors the constructor's: 0L, "", "", null, 0, null,
         * "". A field equal to its default is omitted unless the format asks for defaults.
         */
        public static final void writeSelf(Message self, CompositeEncoder output, SerialDescriptor serialDesc) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != 0L) {
                output.encodeLongElement(serialDesc, 0, self.id);
            }
            // Content uses the non-nullable string path, and an empty string counts as absent.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.content, "")) {
                output.encodeStringElement(serialDesc, 1, self.content);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.date, "")) {
                output.encodeStringElement(serialDesc, 2, self.date);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.order != null) {
                // The Order element nests through OrderSerializer. The nullable path writes an
                // explicit null only when defaults are requested and order is null.
                output.encodeNullableSerializableElement(serialDesc, 3, Order.OrderSerializer.INSTANCE, self.order);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self._isAnswer != 0) {
                output.encodeIntElement(serialDesc, 4, self._isAnswer);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.rating != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.rating);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.alias, "")) {
                output.encodeStringElement(serialDesc, 6, self.alias);
            }
        }

        public final String getAlias() {
            return alias;
        }

        public final String getContent() {
            return content;
        }

        public final String getDate() {
            return date;
        }

        public final long getId() {
            return id;
        }

        public final Order getOrder() {
            return order;
        }

        /**
         * Compares fields in declaration order, using Intrinsics.areEqual for strings and Order so
         * that null matches null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Message)) {
                return false;
            }
            Message other = (Message) o;
            if (id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(content, other.content)) {
                return false;
            }
            if (!Intrinsics.areEqual(date, other.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(order, other.order)) {
                return false;
            }
            if (_isAnswer != other._isAnswer) {
                return false;
            }
            if (!Intrinsics.areEqual(rating, other.rating)) {
                return false;
            }
            if (!Intrinsics.areEqual(alias, other.alias)) {
                return false;
            }
            return true;
        }

        public final String getRating() {
            return rating;
        }

        public final boolean isAnswer() {
            return _isAnswer == 1;
        }

        @Override
        public int hashCode() {
            // Uses a 31-multiplier chain over all seven fields. Content, date and alias are hashed
            // without a null check, relying on their empty-string defaults, while order and rating
            // add 0 when null.
            int result = ((Long.hashCode(id) * 31 + content.hashCode()) * 31 + date.hashCode()) * 31;
            Order order = this.order;
            int withOrder = ((result + (order == null ? 0 : order.hashCode())) * 31 + Integer.hashCode(_isAnswer))
                    * 31;
            String rating = this.rating;
            return (withOrder + (rating != null ? rating.hashCode() : 0)) * 31 + alias.hashCode();
        }

        @Override
        public String toString() {
            long id = this.id;
            String content = this.content;
            String date = this.date;
            Order order = this.order;
            int isAnswer = this._isAnswer;
            String rating = this.rating;
            String alias = this.alias;
            return "Message(id=" + id + ", content=" + content + ", date=" + date + ", order=" + order
                    + ", _isAnswer=" + isAnswer + ", rating=" + rating + ", alias=" + alias + ")";
        }

        /**
         * Singleton serializer for Message; its seven-element descriptor fixes the indices used by
         * the mask and writeSelf.
         */
        public static final class MessageSerializer implements GeneratedSerializer {
            public static final Message.MessageSerializer INSTANCE = new Message.MessageSerializer();
            private static final SerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                        "com.priravik.feature.feedback.model.FeedbackChatInfoResponse.Message", INSTANCE, 7);
                serialDesc.addElement("Id", true);
                serialDesc.addElement("Content", true);
                serialDesc.addElement("Date", true);
                serialDesc.addElement("Order", true);
                serialDesc.addElement("IsAnswer", true);
                serialDesc.addElement("Rating", true);
                serialDesc.addElement("Alias", true);
                descriptor = serialDesc;
            }

            private MessageSerializer() {}

            @Override
            public final Message deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = Message.MessageSerializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String content;
                String alias;
                String rating;
                Order order;
                int isAnswer;
                String date;
                int seen;
                long id;
                // The sequential path reads content, date and alias as non-null strings and sets
                // all seven bits (0x7F = 127).
                if (input.decodeSequentially()) {
                    id = input.decodeLongElement(descriptor, 0);
                    content = input.decodeStringElement(descriptor, 1);
                    date = input.decodeStringElement(descriptor, 2);
                    order = (Order) input.decodeNullableSerializableElement(descriptor, 3,
                            Order.OrderSerializer.INSTANCE, null);
                    isAnswer = input.decodeIntElement(descriptor, 4);
                    rating = (String) input.decodeNullableSerializableElement(descriptor, 5,
                            StringSerializer.INSTANCE, null);
                    alias = input.decodeStringElement(descriptor, 6);
                    seen = 127;
                } else {
                    // Keyed path: the string locals start null, but the constructor replaces any
                    // that stay absent with empty strings because their bits are unset.
                    int reading = 1;
                    isAnswer = 0;
                    order = null;
                    rating = null;
                    alias = null;
                    id = 0L;
                    seen = 0;
                    content = null;
                    date = null;
                    while (reading != 0) {
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = 0;
                                continue;
                            case 0:
                                id = input.decodeLongElement(descriptor, 0);
                                seen |= 1;
                                continue;
                            case 1:
                                content = input.decodeStringElement(descriptor, 1);
                                seen |= 2;
                                continue;
                            case 2:
                                date = input.decodeStringElement(descriptor, 2);
                                seen |= 4;
                                continue;
                            case 3:
                                // Passing the current order as the previous value lets the decoder
                                // merge or replace it on a repeated key.
                                order = (Order) input.decodeNullableSerializableElement(descriptor, 3,
                                        Order.OrderSerializer.INSTANCE, order);
                                seen |= 8;
                                continue;
                            case 4:
                                isAnswer = input.decodeIntElement(descriptor, 4);
                                seen |= 0x10;
                                continue;
                            case 5:
                                rating = (String) input.decodeNullableSerializableElement(descriptor, 5,
                                        StringSerializer.INSTANCE, rating);
                                seen |= 0x20;
                                continue;
                            case 6:
                                alias = input.decodeStringElement(descriptor, 6);
                                seen |= 0x40;
                                continue;
                            default:
                                // Any index other than -1 through 6 raises UnknownFieldException.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                input.endStructure(descriptor);
                return new Message(seen, id, content, date, order, isAnswer, rating, alias, null);
            }

            public final void serialize(Encoder encoder, Message value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = Message.MessageSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Message.writeSelf(value, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Order and Rating get nullable wrappers, and the three non-null string elements
                // share one StringSerializer.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                KSerializer orderSerializer = BuiltinSerializersKt.getNullable(Order.OrderSerializer.INSTANCE);
                KSerializer ratingSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
                return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, stringSerializer, orderSerializer,
                        IntSerializer.INSTANCE, ratingSerializer, stringSerializer};
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Message) value);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.super.typeParametersSerializers();
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return MessageSerializer.INSTANCE;
            }

            private Companion() {}
        }
    }

    /**
     * Linked order data: an id, a completion date string read under the key DateCompleteInfo, and
     * a list of NextPointDto.Address values.
     */
    @Serializable
    public static final class Order {
        public static final Companion Companion = new Companion(null);
        /**
         * Slot 2 lazily holds the address list serializer. Slots 0 and 1 stay null because their
         * serializers are named directly.
         */
        private static final Lazy[] childSerializers = {null, null,
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createAddressesSerializer())};
        private final long id;
        private final String dateComplete;
        private final List addresses;

        /**
         * Bits 1, 2 and 4 mark Id, DateCompleteInfo and Addresses, and absent values become 0L, ""
         * and an empty list. Example: input with only Id gives seen = 1, so dateComplete is "" and
         * addresses is empty.
         */
        public Order(int seen, long id, String dateComplete, List addresses, SerializationConstructorMarker marker) {
            this.id = (seen & 1) == 0 ? 0L : id;
            if ((seen & 2) == 0) {
                this.dateComplete = "";
            } else {
                this.dateComplete = dateComplete;
            }
            if ((seen & 4) == 0) {
                this.addresses = CollectionsKt.emptyList();
                return;
            }
            this.addresses = addresses;
        }

        /**
         * Builds the list serializer around the address serializer from NextPointDto; it runs when
         * slot 2 is first read.
         */
        private static final KSerializer createAddressesSerializer() {
            return new ArrayListSerializer(NextPointDto.Address.Companion.serializer());
        }

        public static final Lazy[] getChildSerializers() {
            return childSerializers;
        }

        /**
         * Uses the same default-skipping rule as the other writers: a zero id, an empty date
         * string and an empty address list are all omitted unless defaults are requested.
         */
        public static final void writeSelf(Order self, CompositeEncoder output, SerialDescriptor serialDesc) {
            Lazy[] serializers = childSerializers;
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != 0L) {
                output.encodeLongElement(serialDesc, 0, self.id);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.dateComplete, "")) {
                output.encodeStringElement(serialDesc, 1, self.dateComplete);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2)
                    || !Intrinsics.areEqual(self.addresses, CollectionsKt.emptyList())) {
                output.encodeSerializableElement(serialDesc, 2, (SerializationStrategy) serializers[2].getValue(),
                        self.addresses);
            }
        }

        public final List getAddresses() {
            return addresses;
        }

        public final String getDateComplete() {
            return dateComplete;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Order)) {
                return false;
            }
            Order other = (Order) o;
            if (id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(dateComplete, other.dateComplete)) {
                return false;
            }
            if (!Intrinsics.areEqual(addresses, other.addresses)) {
                return false;
            }
            return true;
        }

        public final long getId() {
            return id;
        }

        @Override
        public int hashCode() {
            // Example: id 0, date "" and an empty list hash to (0*31 + 0)*31 + 1 = 1, since an
            // empty List hashes to 1.
            return (Long.hashCode(id) * 31 + dateComplete.hashCode()) * 31 + addresses.hashCode();
        }

        @Override
        public String toString() {
            return "Order(id=" + id + ", dateComplete=" + dateComplete + ", addresses=" + addresses + ")";
        }

        /**
         * Singleton serializer for Order, with a three-element descriptor whose indices match the
         * mask bits and the slot array.
         */
        public static final class OrderSerializer implements GeneratedSerializer {
            public static final Order.OrderSerializer INSTANCE = new Order.OrderSerializer();
            private static final SerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                        "com.priravik.feature.feedback.model.FeedbackChatInfoResponse.Order", INSTANCE, 3);
                serialDesc.addElement("Id", true);
                // Element 1 is keyed DateCompleteInfo on the wire and stored in dateComplete.
                serialDesc.addElement("DateCompleteInfo", true);
                serialDesc.addElement("Addresses", true);
                descriptor = serialDesc;
            }

            private OrderSerializer() {}

            @Override
            public final Order deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = Order.OrderSerializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                Lazy[] serializers = Order.getChildSerializers();
                // Reads the sequential flag once up front. dateComplete starts null and is set
                // only when element 1 is read, and the constructor turns an unset value into "".
                boolean sequential = input.decodeSequentially();
                String dateComplete = null;
                List addresses;
                int seen;
                long id;
                if (sequential) {
                    id = input.decodeLongElement(descriptor, 0);
                    dateComplete = input.decodeStringElement(descriptor, 1);
                    addresses = (List) input.decodeSerializableElement(descriptor, 2,
                            (DeserializationStrategy) serializers[2].getValue(), null);
                    // All three elements were read, so seen is 7.
                    seen = 7;
                } else {
                    int reading = 1;
                    seen = 0;
                    id = 0L;
                    addresses = null;
                    while (reading != 0) {
                        int index = input.decodeElementIndex(descriptor);
                        // The nested ifs act as a switch on index: -1 ends the loop, 0 to 2 read
                        // one element each, and anything else throws.
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    if (index != 2) {
                                        throw new UnknownFieldException(index);
                                    }
                                    addresses = (List) input.decodeSerializableElement(descriptor, 2,
                                            (DeserializationStrategy) serializers[2].getValue(), addresses);
                                    seen |= 4;
                                    continue;
                                }
                                dateComplete = input.decodeStringElement(descriptor, 1);
                                seen |= 2;
                                continue;
                            }
                            id = input.decodeLongElement(descriptor, 0);
                            seen |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                input.endStructure(descriptor);
                return new Order(seen, id, dateComplete, addresses, null);
            }

            public final void serialize(Encoder encoder, Order value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = Order.OrderSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Order.writeSelf(value, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                Lazy[] serializers = Order.getChildSerializers();
                // Reading slot 2 forces the lazy address list serializer, so the descriptor sees
                // the same instance that writeSelf and deserialize use.
                return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE,
                        (KSerializer) serializers[2].getValue()};
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Order) value);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.super.typeParametersSerializers();
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return OrderSerializer.INSTANCE;
            }

            private Companion() {}
        }
    }
}
