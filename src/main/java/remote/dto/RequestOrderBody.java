/*
 * Carries an order request: a numeric id, version and order-source strings, an optional auto id, a
 * driver price, a location point and an optional search-filter flag. A nested serializer maps
 * these seven fields to and from kotlinx.serialization formats. The public seven-argument
 * constructor is for callers building a request, and it rejects a null version, orderSource or
 * locationPoint. Deserializing collects the elements and a presence mask, then calls the
 * mask-checking constructor, which demands the first six elements and defaults searchFilterEnabled
 * to null. Encoding opens a structure, delegates to writeSelf and closes it.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class RequestOrderBody {
    private final long id;
    private final String version;
    /**
     * The value may be null, but as element 2 it is marked required, so decoded input must still
     * contain it, possibly as null.
     */
    private final Long autoId;
    private final String orderSource;
    /**
     * Nullable like autoId, and also required to be present (element 4) in decoded input.
     */
    private final String driverPrice;
    private final LocationPoint locationPoint;
    /**
     * The only optional element (index 6). It is null when the input omits it.
     */
    private final Integer searchFilterEnabled;
    public static final Companion Companion = new Companion(null);

    // Used by the serializer; seen holds one bit per decoded element
    public RequestOrderBody(int seen, long id, String version, Long autoId, String orderSource, String driverPrice,
            LocationPoint locationPoint, Integer searchFilterEnabled, SerializationConstructorMarker marker) {
        // 0x3f = 63 covers bits 0 to 5: id, version, autoId, orderSource, driverPrice and
        // locationPoint. Example: input without driverPrice but with searchFilterEnabled gives
        // seen = 127 - 16 = 111, and 111 & 63 = 47, which is not 63, so the throw runs.
        if (63 != (seen & 0x3f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, RequestOrderBodySerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.version = version;
        this.autoId = autoId;
        this.orderSource = orderSource;
        this.driverPrice = driverPrice;
        this.locationPoint = locationPoint;
        // Bit 6 (0x40) marks searchFilterEnabled. When it is clear, the passed value is ignored
        // and the field becomes null.
        if ((seen & 0x40) == 0) {
            this.searchFilterEnabled = null;
            return;
        }
        this.searchFilterEnabled = searchFilterEnabled;
    }

    public RequestOrderBody(long id, String version, Long autoId, String orderSource, String driverPrice,
            LocationPoint locationPoint, Integer searchFilterEnabled) {
        // Only these three are checked; autoId, driverPrice and searchFilterEnabled may be null.
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(orderSource, "orderSource");
        Intrinsics.checkNotNullParameter(locationPoint, "locationPoint");
        this.id = id;
        this.version = version;
        this.autoId = autoId;
        this.orderSource = orderSource;
        this.driverPrice = driverPrice;
        this.locationPoint = locationPoint;
        this.searchFilterEnabled = searchFilterEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestOrderBody)) {
            return false;
        }
        RequestOrderBody that = (RequestOrderBody) other;
        // id is compared as a primitive. The remaining fields use the null-aware
        // Intrinsics.areEqual, so matching nulls count as equal.
        if (id != that.id) {
            return false;
        }
        if (!Intrinsics.areEqual(version, that.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(autoId, that.autoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(orderSource, that.orderSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(driverPrice, that.driverPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(locationPoint, that.locationPoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(searchFilterEnabled, that.searchFilterEnabled)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and each nullable field adds 0
        // when null. Example: with id = 1 and version "a", the running value here is (1 * 31 + 97)
        // * 31 = 3968.
        int hash = (Long.hashCode(id) * 31 + version.hashCode()) * 31;
        Long autoId = this.autoId;
        int hashWithOrderSource = ((hash + (autoId == null ? 0 : autoId.hashCode())) * 31 + orderSource.hashCode()) * 31;
        String driverPrice = this.driverPrice;
        int hashWithLocationPoint = ((hashWithOrderSource + (driverPrice == null ? 0 : driverPrice.hashCode())) * 31
                + locationPoint.hashCode()) * 31;
        Integer searchFilterEnabled = this.searchFilterEnabled;
        return hashWithLocationPoint + (searchFilterEnabled != null ? searchFilterEnabled.hashCode() : 0);
    }

    @Override
    public String toString() {
        long id = this.id;
        String version = this.version;
        Long autoId = this.autoId;
        String orderSource = this.orderSource;
        String driverPrice = this.driverPrice;
        LocationPoint locationPoint = this.locationPoint;
        Integer searchFilterEnabled = this.searchFilterEnabled;
        return "RequestOrderBody(id=" + id + ", version=" + version + ", autoId=" + autoId + ", orderSource=" + orderSource
                + ", driverPrice=" + driverPrice + ", locationPoint=" + locationPoint + ", searchFilterEnabled=" + searchFilterEnabled + ")";
    }

    /**
     * Elements 0 to 5 are written unconditionally, including null autoId and driverPrice. Output
     * therefore always carries the keys that the descriptor marks as required, and decoding it
     * back sets bits 0 to 5.
     */
    public static final void writeSelf(RequestOrderBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeLongElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.version);
        output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.autoId);
        output.encodeStringElement(serialDesc, 3, self.orderSource);
        output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.driverPrice);
        // The location point is encoded with its own non-nullable serializer. A null field here
        // would not match that serializer, which the public constructor prevents through its null
        // check.
        output.encodeSerializableElement(serialDesc, 5, LocationPoint.Serializer.INSTANCE, self.locationPoint);
        // searchFilterEnabled is omitted when null unless the encoder asks for defaults, which
        // matches its optional flag in the descriptor.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.searchFilterEnabled != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, self.searchFilterEnabled);
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }

        /**
         * Returns the single serializer instance, so every caller shares one descriptor.
         */
        public final KSerializer<RequestOrderBody> serializer() {
            return RequestOrderBodySerializer.INSTANCE;
        }
    }

    public static final class RequestOrderBodySerializer implements GeneratedSerializer {
        public static final RequestOrderBodySerializer INSTANCE = new RequestOrderBodySerializer();

        private RequestOrderBodySerializer() {
            super();
        }

        private static final SerialDescriptor descriptor;

        static {
            // Seven elements, whose indices match writeSelf, childSerializers and the seen bits.
            // Only index 6 is flagged optional (true).
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.RequestOrderBody", INSTANCE, 7);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("version", false);
            serialDescriptor.addElement("autoId", false);
            serialDescriptor.addElement("orderSource", false);
            serialDescriptor.addElement("driverPrice", false);
            serialDescriptor.addElement("locationPoint", false);
            serialDescriptor.addElement("searchFilterEnabled", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableLong = BuiltinSerializersKt.getNullable(longSerializer);
            KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullableInt = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            // One serializer per element index. The nullable wrappers are for autoId, driverPrice
            // and searchFilterEnabled.
            return new KSerializer[]{longSerializer, stringSerializer, nullableLong, stringSerializer, nullableString,
                    LocationPoint.Serializer.INSTANCE, nullableInt};
        }

        @Override
        public final RequestOrderBody deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = RequestOrderBodySerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Sequential decoding reads all seven elements in index order with no index lookups.
            boolean sequential = input.decodeSequentially();
            String version = null;
            Integer searchFilterEnabled;
            LocationPoint locationPoint;
            String orderSource;
            String driverPrice;
            Long autoId;
            int seen;
            long id;
            if (sequential) {
                id = input.decodeLongElement(descriptor, 0);
                version = input.decodeStringElement(descriptor, 1);
                autoId = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, null);
                orderSource = input.decodeStringElement(descriptor, 3);
                driverPrice = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
                locationPoint = (LocationPoint) input.decodeSerializableElement(descriptor, 5, LocationPoint.Serializer.INSTANCE, null);
                searchFilterEnabled = (Integer) input.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, null);
                // 127 = 0x7f sets all seven bits, because the sequential path reads every element.
                seen = 127;
            } else {
                // These defaults apply only until the matching element is read. If a required one
                // never arrives, the constructor's mask check throws, so a placeholder such as id
                // = 0 never reaches a finished object.
                int reading = 1;
                seen = 0;
                driverPrice = null;
                locationPoint = null;
                searchFilterEnabled = null;
                id = 0L;
                autoId = null;
                orderSource = null;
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
                            version = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            // The current value is passed as the previous value for this element.
                            autoId = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, autoId);
                            seen |= 4;
                            continue;
                        case 3:
                            orderSource = input.decodeStringElement(descriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            driverPrice = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, driverPrice);
                            seen |= 0x10;
                            continue;
                        case 5:
                            locationPoint = (LocationPoint) input.decodeSerializableElement(descriptor, 5, LocationPoint.Serializer.INSTANCE, locationPoint);
                            seen |= 0x20;
                            continue;
                        case 6:
                            searchFilterEnabled = (Integer) input.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, searchFilterEnabled);
                            seen |= 0x40;
                            continue;
                        default:
                            // Any index outside 0 to 6 aborts decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before construction, so the mask check runs only after all
            // input has been read.
            input.endStructure(descriptor);
            return new RequestOrderBody(seen, id, version, autoId, orderSource, driverPrice, locationPoint, searchFilterEnabled, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (RequestOrderBody) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Checks both arguments for null, then brackets writeSelf between beginStructure and
         * endStructure on this class's descriptor.
         */
        public final void encodeValue(Encoder encoder, RequestOrderBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = RequestOrderBodySerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RequestOrderBody.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
