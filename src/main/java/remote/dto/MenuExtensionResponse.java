/*
 * Wraps a single optional list of MenuGroup, serialized under the key "Groups" with
 * kotlinx.serialization. The list serializer is built lazily once and stored in a static array.
 * writeSelf, deserialize and childSerializers all read it from that array, so they share one
 * instance. Decoding fills a one-bit seen mask; the bitmask constructor turns a missing key into a
 * null list, and writeSelf leaves a null list out unless the format asks for defaults.
 */
package remote.dto;

import java.util.List;

import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

@Serializable
public final class MenuExtensionResponse {

    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION mode lets threads race on first access: the factory may run more than once, but
     * every caller gets the single value that was published.
     */
    private static final Lazy[] lazySerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createGroupsSerializer())};
    private final List groups;

    /**
     * Only bit 0 is used; when it is clear, groups becomes null and the passed list is ignored.
     */
    public MenuExtensionResponse(int seen, List groups, SerializationConstructorMarker marker) {
        if ((seen & 1) == 0) {
            this.groups = null;
            return;
        }
        this.groups = groups;
    }

    /**
     * Builds an ArrayListSerializer over MenuGroup.MenuGroupSerializer.INSTANCE, so each element
     * of the list is encoded and decoded by that serializer.
     */
    private static final KSerializer createGroupsSerializer() {
        return new ArrayListSerializer(MenuGroup.MenuGroupSerializer.INSTANCE);
    }

    /**
     * Gives the nested Serializer access to the same lazy array that writeSelf uses, so both
     * directions go through one list serializer.
     */
    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }

    public static final void writeSelf(MenuExtensionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] serializers = lazySerializers;
        // A null list is written only when the format asks for defaults; a non-null list, even an
        // empty one, is always written.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.groups != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, (SerializationStrategy) serializers[0].getValue(), self.groups);
        }
    }

    public final List<MenuGroup> getGroups() {
        return this.groups;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuExtensionResponse)) {
            return false;
        }
        MenuExtensionResponse response = (MenuExtensionResponse) other;
        if (!Intrinsics.areEqual(this.groups, response.groups)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0; otherwise the list's own hashCode is used, which matches
        // areEqual in equals.
        List groups = this.groups;
        if (groups == null) {
            return 0;
        }
        return groups.hashCode();
    }

    @Override
    public String toString() {
        return "MenuExtensionResponse(groups=" + this.groups + ")";
    }

    public static final class Serializer implements GeneratedSerializer {

        public static final MenuExtensionResponse.Serializer INSTANCE = new MenuExtensionResponse.Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // One element, so the only valid index is 0.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.MenuExtensionResponse", INSTANCE, 1);
            // The key is "Groups" with a capital G, so input must use exactly that spelling. The
            // true flag makes the key optional.
            serialDescriptor.addElement("Groups", true);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public final MenuExtensionResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = MenuExtensionResponse.Serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] serializers = MenuExtensionResponse.getLazySerializers();
            boolean sequential = input.decodeSequentially();
            // Starts at 1 for the sequential path, where element 0 is always read. The indexed
            // path resets it to 0 and sets it again only if the key arrives.
            int seen = 1;
            List groups;
            if (sequential) {
                groups = (List) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) serializers[0].getValue(), null);
            } else {
                boolean reading = true;
                seen = 0;
                groups = null;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index != -1) {
                        // Only index 0 is valid; any other index throws UnknownFieldException.
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // The list decoded so far is passed as the previous value, so a repeated
                        // key goes back to the list serializer with that list.
                        groups = (List) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) serializers[0].getValue(), groups);
                        seen = 1;
                        continue;
                    }
                    reading = false;
                }
            }
            // Runs after the read loop so the decoder can close the structure before the object is
            // built.
            input.endStructure(descriptor);
            return new MenuExtensionResponse(seen, groups, null);
        }

        public final void encodeValue(Encoder encoder, MenuExtensionResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = MenuExtensionResponse.Serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            MenuExtensionResponse.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Wrapped with getNullable because the groups field may be null; it is the same lazily
            // built list serializer used for encoding and decoding.
            return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) MenuExtensionResponse.getLazySerializers()[0].getValue())};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts without a check, so a value of another type fails with ClassCastException.
            encodeValue(encoder, (MenuExtensionResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * Exposes the singleton serializer. Its public constructor takes an unused marker and
     * delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<MenuExtensionResponse> serializer() {
            return Serializer.INSTANCE;
        }

        private Companion() {}
    }
}
