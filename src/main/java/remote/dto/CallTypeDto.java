/*
 * Holds a call type as read from or written to a kotlinx.serialization format: a title, a client
 * id and a list of CallMethodDto entries. It also turns these into the CallType model. The nested
 * serializer's deserialize collects elements into locals plus a bitmask of which ones were seen.
 * It then hands them to the mask constructor, which fills defaults for absent optional elements
 * and rejects a missing clientId. Writing goes the other way through write and writeSelf, skipping
 * elements that still hold their default. The list serializer for methods sits in a shared lazy
 * array that both directions index by element position.
 */
package remote.dto;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import model.CallType;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class CallTypeDto {

    /**
     * Element 0; defaults to the empty string when it is absent from the input.
     */
    @NotNull
    private final String title;
    /**
     * Element 1, the only required element; it is also passed to every method in toCallType.
     */
    private final long clientId;
    /**
     * Element 2; defaults to an empty list when it is absent.
     */
    @NotNull
    private final List<CallMethodDto> methods;

    /**
     * Per-element serializers indexed by element position. Only index 2 needs one built lazily;
     * the other slots stay null because their primitive serializers are used directly. PUBLICATION
     * mode lets concurrent first callers each build one while a single instance is kept.
     */
    @NotNull
    private static final Lazy[] serializers = {
            null,
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> methodsSerializer())
    };

    /**
     * Mask constructor used by deserialize: bit 0 is title, bit 1 is clientId and bit 2 is
     * methods. Example: a mask of 5 lacks bit 1, so 5 & 2 is 0 and a missing-field exception is
     * thrown before any field is set.
     */
    public CallTypeDto(int i, String str, long j, List list, SerializationConstructorMarker marker) {
        if (2 != (i & 2)) {
            PluginExceptionsKt.throwMissingFieldException(i, 2, CallTypeDtoSerializer.INSTANCE.getDescriptor());
        }
        // Absent optional elements take the same defaults that writeSelf compares against, so a
        // round trip keeps them.
        if ((i & 1) == 0) {
            this.title = "";
        } else {
            this.title = str;
        }
        this.clientId = j;
        if ((i & 4) == 0) {
            this.methods = CollectionsKt.emptyList();
        } else {
            this.methods = list;
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Wraps the CallMethodDto serializer so it handles a list of them.
     */
    private static final KSerializer methodsSerializer() {
        return new ArrayListSerializer(CallMethodDto.Serializer.INSTANCE);
    }

    public static final Lazy[] getSerializers() {
        return serializers;
    }

    /**
     * Writes the elements in descriptor order. The title and methods are skipped when they equal
     * their defaults, unless the format asks for defaults; clientId is always written. Example: a
     * title of "" with a Json format that does not encode defaults produces no title key.
     */
    public static final void writeSelf(
            @NotNull CallTypeDto self, @NotNull CompositeEncoder output, @NotNull SerialDescriptor serialDesc
    ) {

        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(
                self.title,
                "")) {
            output.encodeStringElement(serialDesc, 0, self.title);
        }

        output.encodeLongElement(serialDesc, 1, self.clientId);

        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(
                self.methods, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(
                    serialDesc, 2, (SerializationStrategy) serializers[2].getValue(),
                    self.methods
            );
        }


    }

    public long getClientId() {
        return clientId;
    }

    /**
     * Builds the model by converting each method with this DTO's clientId, keeping list order; an
     * empty methods list gives a CallType with an empty list.
     */
    @NotNull
    public CallType toCallType() {
        String title = this.title;
        Iterable<CallMethodDto> methods = this.methods;
        // Presizes the result to the source size because methods is a collection; the fallback of
        // 10 applies only to iterables that are not collections.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(methods, 10));
        for (CallMethodDto method : methods) {
            list.add(method.toCallMethod(clientId));
        }
        return new CallType(title, list);
    }


    /**
     * Singleton serializer. The descriptor built in its static block must list elements in the
     * same order as childSerializers and as the indices used in writeSelf and deserialize.
     */
    public static final class CallTypeDtoSerializer implements GeneratedSerializer {

        public static final CallTypeDtoSerializer INSTANCE = new CallTypeDtoSerializer();
        @NotNull private static final SerialDescriptor descriptor;

        private CallTypeDtoSerializer() {
        }

        static {
            // Three elements, with title and methods marked optional and clientId required,
            // matching the mask check in the constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.priravik.remote.dto.CallTypeDto",
                    CallTypeDtoSerializer.INSTANCE, 3
            );
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("clientId", false);
            pluginGeneratedSerialDescriptor.addElement("methods", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            Lazy lazy = CallTypeDto.getSerializers()[2];
            return new KSerializer<?>[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, (KSerializer) lazy.getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Opens a structure for the descriptor, lets writeSelf fill it, then closes it.
         */
        public final void write(@NotNull Encoder encoder, @NotNull CallTypeDto callTypeDto) {

            SerialDescriptor serialDescriptor = descriptor;

            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            CallTypeDto.writeSelf(callTypeDto, beginStructure, serialDescriptor);

            beginStructure.endStructure(serialDescriptor);

        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            write(encoder, (CallTypeDto) obj);
        }

        /**
         * Reads elements into locals and records each index seen as a bit in i, then builds the
         * object through the mask constructor.
         */
        @NotNull
        public final CallTypeDto deserialize(@NotNull Decoder decoder) {
            int i = 0;
            String string = null;
            long j = 0;
            List decodeSerializableElement = null;

            SerialDescriptor serialDescriptor = descriptor;

            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] serialDeserializers = CallTypeDto.getSerializers();

            // When the decoder reports that all elements come in order, this reads them straight
            // through and marks all three as present with mask 7.
            if (beginStructure.decodeSequentially()) {

                string = beginStructure.decodeStringElement(serialDescriptor, 0);
                j = beginStructure.decodeLongElement(serialDescriptor, 1);
                decodeSerializableElement = (List) beginStructure.decodeSerializableElement(
                        serialDescriptor, 2,
                        (DeserializationStrategy) serialDeserializers[2].getValue(), null
                );
                i = 7;

            } else {

                boolean finished = false;

                do {

                    // Returns the next element index in whatever order the input has it, or -1
                    // once the structure is exhausted.
                    int key = beginStructure.decodeElementIndex(serialDescriptor);

                    if (key == -1) {

                        finished = true;

                    } else if (key == 0) {

                        string = beginStructure.decodeStringElement(serialDescriptor, 0);
                        i |= 1;

                    } else if (key == 1) {

                        j = beginStructure.decodeLongElement(serialDescriptor, 1);
                        i |= 2;

                    } else if (key == 2) {

                        // Passes the list read so far as the previous value, as the decoder
                        // interface allows when an element repeats.
                        decodeSerializableElement = (List) beginStructure.decodeSerializableElement(
                                serialDescriptor, 2,
                                (DeserializationStrategy) serialDeserializers[2].getValue(), decodeSerializableElement
                        );
                        i |= 4;

                    } else {
                        // Any index outside 0 to 2 is rejected.
                        throw new UnknownFieldException(key);
                    }

                } while ( ! finished);

            }

            beginStructure.endStructure(serialDescriptor);

            // The null marker only selects the mask constructor; missing required fields are
            // reported there.
            return new CallTypeDto(i, string, j, decodeSerializableElement, null);

        }

        @NotNull public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * All three fields take part in toString, hashCode and equals, so two DTOs match only when
     * their title, clientId and methods lists are all equal.
     */
    @NotNull public final String toString() {
        return "CallTypeDto(title=" + title + ", clientId=" + clientId + ", methods=" + methods + ")";
    }

    public final int hashCode() {
        var result = title.hashCode();
        result = result * 31 + Long.hashCode(clientId);
        result = result * 31 + methods.hashCode();
        return result;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallTypeDto)) {
            return false;
        }
        var it = (CallTypeDto) other;
        if (!Intrinsics.areEqual(title, it.title)) {
            return false;
        }
        if (clientId != it.clientId) {
            return false;
        }
        return Intrinsics.areEqual(methods, it.methods);
    }

    /**
     * Holds the static serializer() entry point, which returns the singleton serializer.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() { }

        public final KSerializer serializer() {
            return CallTypeDtoSerializer.INSTANCE;
        }

    }
}
