/*
 * Models a remote hosts payload for kotlinx.serialization: a wrapper whose single element "data"
 * holds a list of HostDto, each holding a host list, an id_base number and a locale. Each
 * serializer encodes through beginStructure, the static write method and endStructure. Decoding
 * records each seen element index in a bit mask, which the constructors then check. Every element
 * is nullable yet required, so a payload must name all of them, though an explicit null is
 * accepted. Element index order must match across descriptors, child serializer arrays, write and
 * decode.
 */
package app.hosts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

@Serializable
final class RemoteHostsDto {

    /**
     * Companion whose serializer method returns the shared RemoteHostsDtoSerializer instance; it
     * is created with a null marker through the public constructor.
     */
    @NonNull
    public final static RemoteHostsDtoCompanion Companion = new RemoteHostsDtoCompanion(null);

    /**
     * One payload entry with three nullable fields; its only constructor is the serialization one,
     * so instances come from decoding.
     */
    @Serializable
    public static final class HostDto {

        /**
         * Serializer for HostDto. It is kept as a single instance, built in its static block
         * together with the descriptor that encode and deserialize both use.
         */
        public static final class HostDtoSerializer implements GeneratedSerializer {
            public final static HostDtoSerializer instance;

            private static final SerialDescriptor descriptor;

            private HostDtoSerializer() {
            }

            @NotNull
            @Override
            public final KSerializer[] childSerializers() {
                Lazy[] serializers = HostDto.getSerializers();
                // Slot order follows the descriptor: index 0 is the list serializer from the lazy
                // array, and 1 and 2 are the int and string serializers. Each is wrapped as
                // nullable so null values pass.
                return new KSerializer[] { BuiltinSerializersKt.getNullable((KSerializer<Object>) serializers[0].getValue()), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Object value) {
                // Untyped entry point from KSerializer; a value of another type fails the cast
                // with ClassCastException.
                encode(encoder, (HostDto) value);
            }

            public final void encode(@NotNull Encoder encoder,  @NotNull HostDto value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = HostDtoSerializer.descriptor;
                // Element writes must sit between beginStructure and endStructure on the same
                // descriptor, which is why write receives the already opened output.
                CompositeEncoder output = encoder.beginStructure(descriptor);
                HostDto.write(value, output, descriptor);
                output.endStructure(descriptor);
            }

            @NotNull
            @Override
            public final HostDto deserialize(@NotNull Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = HostDtoSerializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                Lazy[] serializers = HostDto.getSerializers();
                List hosts = null;
                // In sequential mode, elements are read in index order without asking the decoder
                // for indices, so every element counts as present.
                boolean decodeSequentially = input.decodeSequentially();
                Integer idBase;
                String locale;
                int seenFields;
                if (decodeSequentially)
                {
                    hosts = (List) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) serializers[0].getValue(), hosts);
                    idBase = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, null);
                    locale = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
                    // Bits 1, 2 and 4 combined: all three elements are marked seen, so the
                    // constructor check passes.
                    seenFields = 7;
                }
                else
                {
                    idBase = null;
                    locale = null;
                    seenFields = 0;
                    boolean isReading = true;
                    while (isReading)
                    {
                        // Otherwise the decoder names each element as it meets it, in any order,
                        // until it reports the end.
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            default:
                                throw new UnknownFieldException(index);
                            // CompositeDecoder.DECODE_DONE, marking the end of the structure.
                            case -1:
                                isReading = false;
                                break;
                            case 2:
                                locale = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, locale);
                                // Each element sets its own bit: hosts 1, id_base 2, locale 4. A
                                // payload with only hosts and locale leaves the mask at 5, which
                                // fails the constructor's check against 7.
                                seenFields |= 4;
                                break;
                            case 1:
                                idBase = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, idBase);
                                seenFields |= 2;
                                break;
                            case 0:
                                hosts = (List) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) serializers[0].getValue(), hosts);
                                seenFields |= 1;
                                break;
                        }
                    }
                }

                input.endStructure(descriptor);
                // The mask goes to the constructor, which throws if an element was never seen; the
                // null marker only selects that constructor.
                return new HostDto(seenFields, hosts, idBase, locale, null);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // Uses the interface default, as HostDto has no type parameters.
                return GeneratedSerializer.super.typeParametersSerializers();
            }

            static {
                HostDtoSerializer serializer = new HostDtoSerializer();
                instance = serializer;
                // Descriptor with a fixed serial name and three elements. The names added below
                // are the keys the format reads and writes, in index order 0, 1, 2.
                PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.model.hosts.RemoteHostsDto.HostDto", (GeneratedSerializer)serializer, 3);
                // The false flag marks each element as not optional, matching the constructor's
                // demand that all three be present.
                generatedDescriptor.addElement("hosts", false);
                generatedDescriptor.addElement("id_base", false);
                generatedDescriptor.addElement("locale", false);
                descriptor = (SerialDescriptor)generatedDescriptor;
            }
        }

        public static final class HostDtoCompanion {

            private HostDtoCompanion() {
            }

            @NotNull
            public final KSerializer serializer() {
                // Returns the single serializer built in the static block.
                return (KSerializer)HostDtoSerializer.instance;
            }

            /**
             * Public constructor taking an ignored marker, used by the static Companion field.
             */
            public HostDtoCompanion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }

        @NonNull
        public final static HostDtoCompanion Companion = new HostDtoCompanion(null);

        @Nullable
        private final List<String> hosts;

        @Nullable
        private final Integer idBase;

        @Nullable
        private final String locale;

        /**
         * Builds the list-of-strings serializer for the hosts element; it runs only through lazy
         * slot 0.
         */
        private static final KSerializer<Object> _init_$createSerializer() {
            return new ArrayListSerializer(StringSerializer.INSTANCE);
        }

        @NotNull
        public final static Lazy<KSerializer>[] getSerializers() {
            return $childSerializers;
        }

        /**
         * Writes all three elements by index, nulls included, taking the hosts serializer from the
         * same lazy array the decoder uses.
         */
        public final static void write(@NotNull HostDto self,
                                       @NotNull CompositeEncoder output, @NotNull SerialDescriptor serialDesc) {
            Lazy[] serializers = getSerializers();
            output.encodeNullableSerializableElement(serialDesc, 0, (SerializationStrategy) serializers[0].getValue(), self.hosts);
            output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.idBase);
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.locale);

        }

        @Nullable
        public final List<String> getHosts() {
            return this.hosts;
        }

        @Nullable
        public final Integer getIdBase() {
            return this.idBase;
        }

        @Nullable
        public final String getLocale() {
            return this.locale;
        }

        /**
         * Field-wise, null-safe comparison through Intrinsics.areEqual: entries with equal hosts,
         * idBase and locale are equal.
         */
        @Override
        public boolean equals(@Nullable Object that) {
            if (this == that) {
                return true;
            }

            if (that instanceof HostDto) {
                HostDto other = (HostDto) that;
                if (Intrinsics.areEqual(this.hosts, other.hosts)) {
                    if (Intrinsics.areEqual(this.idBase, other.idBase)) {
                        if (Intrinsics.areEqual(this.locale, other.locale)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the three fields with multiplier 31, counting null as 0. For example, hosts
            // null, idBase 5 and locale null give 0, then 31*0+5 = 5, then 31*5+0 = 155.
            int result = this.hosts == null ? 0 : this.hosts.hashCode();
            result = 31 * result + (this.idBase == null ? 0 : this.idBase.hashCode());
            result = 31 * result + (this.locale == null ? 0 : this.locale.hashCode());
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            List hosts = this.hosts;
            Integer idBase = this.idBase;
            String locale = this.locale;
            return "HostDto(hosts=" + hosts + ", idBase=" + idBase + ", locale=" + locale + ")";
        }

        public HostDto(int seenFields, @Nullable List<String> hosts, @Nullable Integer idBase,
                        @Nullable String locale, @Nullable SerializationConstructorMarker serializationConstructorMarker) {
            super();
            // Masking with 7 keeps the three element bits. Any missing bit, such as a mask of 3
            // when locale was absent, triggers the missing-field exception built from the seen
            // mask, the required mask and the descriptor.
            if (7 != (7 & seenFields)) {
                PluginExceptionsKt.throwMissingFieldException(seenFields, 7, HostDtoSerializer.instance.getDescriptor());
            }

            this.hosts = hosts;
            this.idBase = idBase;
            this.locale = locale;
        }

        private final static Lazy<KSerializer>[] $childSerializers;

        static {
            // Only slot 0 is lazy. PUBLICATION mode lets concurrent first calls each run the
            // initializer, while every caller ends up with the first published serializer. Slots 1
            // and 2 stay null because the int and string serializers are referenced directly.
            $childSerializers = new Lazy[]{ LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _init_$createSerializer()), null, null };
        }


    }

    /**
     * Serializer for the wrapper, laid out like HostDtoSerializer but with a single element, so
     * its mask uses only bit 1.
     */
    public static final class RemoteHostsDtoSerializer implements GeneratedSerializer {

        public final static RemoteHostsDtoSerializer instance;

        private static final SerialDescriptor descriptor;

        private RemoteHostsDtoSerializer() {
        }

        @NotNull
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = RemoteHostsDto.getSerializers();
            // The list-of-HostDto serializer, wrapped as nullable so a null data element decodes.
            return new KSerializer[] { BuiltinSerializersKt.getNullable((KSerializer<Object>)serializers[0].getValue()) };
        }

        @NotNull
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull Object value) {
            encode(encoder, (RemoteHostsDto) value);
        }

        public final void encode(@NotNull Encoder encoder, @NotNull RemoteHostsDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = RemoteHostsDtoSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoteHostsDto.write(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @SuppressWarnings("unchecked")
        @NotNull
        @Override
        public final RemoteHostsDto deserialize(@NotNull Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = RemoteHostsDtoSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] serializers = RemoteHostsDto.getSerializers();
            List hosts = null;
            boolean decodeSequentially = input.decodeSequentially();
            int seenFields;
            if (decodeSequentially)
            {
                hosts = (List) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) serializers[0].getValue(), hosts);
                // Sequential mode reads the one element directly and marks it seen.
                seenFields = 1;
            }
            else
            {
                seenFields = 0;
                boolean isReading = true;
                while (isReading)
                {
                    int index = input.decodeElementIndex(descriptor);
                    // Any index other than 0 or the end marker stops decoding with
                    // UnknownFieldException.
                    switch (index) {
                        case -1:
                            isReading = false;
                            break;
                        case 0:
                            hosts = (List) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) serializers[0].getValue(), hosts);
                            seenFields |= 1;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(descriptor);
            // If data never appeared, the mask is still 0 and the constructor throws.
            return new RemoteHostsDto(seenFields, hosts, null);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        static {
            RemoteHostsDtoSerializer serializer = new RemoteHostsDtoSerializer();
            instance = serializer;
            // Descriptor with a fixed serial name and one element; its key "data" feeds the field
            // named hosts.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.model.hosts.RemoteHostsDto", (GeneratedSerializer)serializer, 1);
            generatedDescriptor.addElement("data", false);
            descriptor = (SerialDescriptor)generatedDescriptor;
        }

    }

    public static final class RemoteHostsDtoCompanion {

        private RemoteHostsDtoCompanion() {
        }

        @NotNull
        public final KSerializer serializer() {
            return (KSerializer)RemoteHostsDtoSerializer.instance;
        }

        public RemoteHostsDtoCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Nullable
    private final List<HostDto> hosts;

    /**
     * Serialization constructor: the mask proves that data was present, though its value may still
     * be null.
     */
    public RemoteHostsDto(
            int seenFields,
            @Nullable List<HostDto> hosts, SerializationConstructorMarker serializationConstructorMarker) {
        super();
        // 1 & 0 is 0, not 1, so a payload without data fails here, while a mask of 1 passes.
        if (1 != (1 & seenFields)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, RemoteHostsDtoSerializer.instance.getDescriptor());
        }

        this.hosts = hosts;
    }

    public final static void write(
            @NotNull RemoteHostsDto self,
            @NotNull CompositeEncoder output, @NotNull SerialDescriptor serialDesc)
    {
        Lazy[] serializers = getSerializers();
        // Writes the entry list, null included, as element 0 using the lazily built list
        // serializer.
        output.encodeNullableSerializableElement(serialDesc, 0, (SerializationStrategy) serializers[0].getValue(), self.hosts);
    }

    @Nullable
    public final List<HostDto> getHosts() {
        return this.hosts;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that) {
            return true;
        }

        if (that instanceof RemoteHostsDto) {
            RemoteHostsDto other = (RemoteHostsDto) that;
            // Equal when both lists are null or equal; list equality compares the HostDto entries
            // with their field-wise equals.
            return Intrinsics.areEqual(this.hosts, other.hosts);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.hosts == null ? 0 : this.hosts.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "RemoteHostsDto(hosts=" + this.hosts + ")";
    }

    private static final KSerializer<Object> _init_$createSerializer() {
        // Reads HostDtoSerializer.instance only when the lazy slot is first evaluated, wrapping it
        // in an ArrayListSerializer of entries.
        return new ArrayListSerializer(HostDto.HostDtoSerializer.instance);
    }

    @NotNull
    public final static Lazy<KSerializer>[] getSerializers() {
        return $childSerializers;
    }

    static {
        // PUBLICATION-mode lazy for element 0; this one slot serves childSerializers, write and
        // deserialize.
        $childSerializers = new Lazy[] { LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> RemoteHostsDto._init_$createSerializer()) };
    }

    private final static Lazy<KSerializer>[] $childSerializers;
}
