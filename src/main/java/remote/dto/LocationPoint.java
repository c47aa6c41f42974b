/*
 * Holds one immutable location sample of eleven fields, most of them nullable, and converts it to
 * and from kotlinx.serialization formats. Decoding runs through Serializer.deserialize, which
 * reads the elements and records in a bitmask which ones were present. It then calls the bitmask
 * constructor, which gives every absent field its default: null for most fields, "" for provider
 * and -1.0F for bearing. Encoding runs through Serializer.encodeValue into writeSelf, which leaves
 * out fields still at those defaults. Because both directions use the same defaults, a point that
 * is encoded and then decoded compares equal to the original. Companion.serializer hands out the
 * single Serializer instance.
 */
package remote.dto;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;

@Serializable
public final class LocationPoint {

    public static final Companion Companion = new Companion(null);
    /**
     * Nullable like most fields here; null is both the default and the value written when the
     * format asks for defaults.
     */
    private final Double latitude;
    private final Double longitude;
    private final Float horizontalRadius;
    private final Double verticalRadius;
    /**
     * Never null on the paths shown: the public constructor rejects null, and the decoder supplies
     * either a decoded string or "".
     */
    private final String provider;
    /**
     * A primitive, so it cannot hold null; -1.0F takes the place of a missing value in both
     * default-filling constructors and in writeSelf.
     */
    private final float bearing;
    private final Float speed;
    private final Long coordinateTimestamp;
    private final Integer distanceToEnd;
    private final String coordinateType;
    private final Double requestTimestamp;

    // Used by the generated serializer; each bit of seen marks a field present in the input.
    public LocationPoint(int seen, Double latitude, Double longitude, Float horizontalRadius, Double verticalRadius,
            String provider, float bearing, Float speed, Long coordinateTimestamp, Integer distanceToEnd,
            String coordinateType, Double requestTimestamp, SerializationConstructorMarker marker) {
        // Bit n of seen matches descriptor element n. For example, seen = 0x21 (bits 0 and 5)
        // keeps the decoded latitude and bearing, while every other field gets its default and its
        // argument is ignored.
        if ((seen & 1) == 0) {
            this.latitude = null;
        } else {
            this.latitude = latitude;
        }
        if ((seen & 2) == 0) {
            this.longitude = null;
        } else {
            this.longitude = longitude;
        }
        if ((seen & 4) == 0) {
            this.horizontalRadius = null;
        } else {
            this.horizontalRadius = horizontalRadius;
        }
        if ((seen & 8) == 0) {
            this.verticalRadius = null;
        } else {
            this.verticalRadius = verticalRadius;
        }
        if ((seen & 0x10) == 0) {
            // Must stay equal to the "" that writeSelf compares against and that the defaults
            // constructor uses; otherwise a point without a provider would no longer survive
            // encoding and decoding unchanged.
            this.provider = "";
        } else {
            this.provider = provider;
        }
        if ((seen & 0x20) == 0) {
            // Same default as in writeSelf and the defaults constructor, so all three must change
            // together.
            this.bearing = -1.0F;
        } else {
            this.bearing = bearing;
        }
        if ((seen & 0x40) == 0) {
            this.speed = null;
        } else {
            this.speed = speed;
        }
        if ((seen & 0x80) == 0) {
            this.coordinateTimestamp = null;
        } else {
            this.coordinateTimestamp = coordinateTimestamp;
        }
        if ((seen & 0x100) == 0) {
            this.distanceToEnd = null;
        } else {
            this.distanceToEnd = distanceToEnd;
        }
        if ((seen & 0x200) == 0) {
            this.coordinateType = null;
        } else {
            this.coordinateType = coordinateType;
        }
        // The last bit, 0x400, covers element 10, so eleven bits in all (0x7FF) mean every field
        // was present.
        if ((seen & 0x400) == 0) {
            this.requestTimestamp = null;
            return;
        }
        this.requestTimestamp = requestTimestamp;
    }

    // Writes only the fields that differ from their defaults, unless the format asks for defaults.
    public static final void writeSelf(LocationPoint self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // A point built only from defaults (null fields, provider "", bearing -1.0F) writes no
        // elements at all unless the format forces defaults. Decoding that empty output rebuilds
        // the same values through the bitmask constructor.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.latitude != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, DoubleSerializer.INSTANCE, self.latitude);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.longitude != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, DoubleSerializer.INSTANCE, self.longitude);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.horizontalRadius != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, FloatSerializer.INSTANCE, self.horizontalRadius);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.verticalRadius != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, DoubleSerializer.INSTANCE, self.verticalRadius);
        }
        // Compared with areEqual, so any provider other than "" is written, including a string of
        // spaces.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.provider, "")) {
            output.encodeStringElement(serialDesc, 4, self.provider);
        }
        // Float.compare checks the bit pattern, so only exactly -1.0F is skipped; -0.0F or NaN
        // would still be written.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || Float.compare(self.bearing, -1.0F) != 0) {
            output.encodeFloatElement(serialDesc, 5, self.bearing);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.speed != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, FloatSerializer.INSTANCE, self.speed);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.coordinateTimestamp != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, LongSerializer.INSTANCE, self.coordinateTimestamp);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.distanceToEnd != null) {
            output.encodeNullableSerializableElement(serialDesc, 8, IntSerializer.INSTANCE, self.distanceToEnd);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.coordinateType != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, self.coordinateType);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.requestTimestamp != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, DoubleSerializer.INSTANCE, self.requestTimestamp);
        }
    }

    /**
     * Fields are compared in descriptor order. Boxed values go through areEqual, which is
     * null-aware, and bearing goes through Float.compare, which makes NaN equal to NaN and 0.0F
     * differ from -0.0F, matching Float.hashCode in hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationPoint)) {
            return false;
        }
        LocationPoint point = (LocationPoint) other;
        if (!Intrinsics.areEqual(latitude, point.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(longitude, point.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(horizontalRadius, point.horizontalRadius)) {
            return false;
        }
        if (!Intrinsics.areEqual(verticalRadius, point.verticalRadius)) {
            return false;
        }
        if (!Intrinsics.areEqual(provider, point.provider)) {
            return false;
        }
        if (Float.compare(bearing, point.bearing) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(speed, point.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(coordinateTimestamp, point.coordinateTimestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(distanceToEnd, point.distanceToEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(coordinateType, point.coordinateType)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestTimestamp, point.requestTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Horner-style hash with multiplier 31 over the same fields, in the same order as equals;
        // a null field adds 0. For example, if every nullable field is null, the result depends
        // only on provider and bearing.
        Double latitude = this.latitude;
        // Read only in the last step, as the contribution of a null requestTimestamp.
        int nullHash = 0;
        int result = (latitude == null ? 0 : latitude.hashCode()) * 31;
        Double longitude = this.longitude;
        result = (result + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Float horizontalRadius = this.horizontalRadius;
        result = (result + (horizontalRadius == null ? 0 : horizontalRadius.hashCode())) * 31;
        Double verticalRadius = this.verticalRadius;
        // The provider term has no null guard because the provider field is expected to be
        // non-null, as its constructors arrange.
        result = (((result + (verticalRadius == null ? 0 : verticalRadius.hashCode())) * 31 + provider.hashCode()) * 31
                + Float.hashCode(bearing)) * 31;
        Float speed = this.speed;
        result = (result + (speed == null ? 0 : speed.hashCode())) * 31;
        Long coordinateTimestamp = this.coordinateTimestamp;
        result = (result + (coordinateTimestamp == null ? 0 : coordinateTimestamp.hashCode())) * 31;
        Integer distanceToEnd = this.distanceToEnd;
        result = (result + (distanceToEnd == null ? 0 : distanceToEnd.hashCode())) * 31;
        String coordinateType = this.coordinateType;
        result = (result + (coordinateType == null ? 0 : coordinateType.hashCode())) * 31;
        Double requestTimestamp = this.requestTimestamp;
        return result + (requestTimestamp != null ? requestTimestamp.hashCode() : nullHash);
    }

    @Override
    public String toString() {
        // Labels the output GeoLocationPoint, the same simple name the serial descriptor carries.
        return "GeoLocationPoint(latitude=" + latitude + ", longitude=" + longitude + ", horizontalRadius="
                + horizontalRadius + ", verticalRadius=" + verticalRadius + ", provider=" + provider + ", bearing="
                + bearing + ", speed=" + speed + ", coordinateTimestamp=" + coordinateTimestamp + ", distanceToEnd="
                + distanceToEnd + ", coordinateType=" + coordinateType + ", requestTimestamp=" + requestTimestamp + ")";
    }

    /**
     * Every argument is stored as given. provider must be non-null and is checked first, so a null
     * provider throws before any field is assigned.
     */
    public LocationPoint(Double latitude, Double longitude, Float horizontalRadius, Double verticalRadius,
            String provider, float bearing, Float speed, Long coordinateTimestamp, Integer distanceToEnd,
            String coordinateType, Double requestTimestamp) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.provider = provider;
        this.bearing = bearing;
        this.speed = speed;
        this.coordinateTimestamp = coordinateTimestamp;
        this.distanceToEnd = distanceToEnd;
        this.coordinateType = coordinateType;
        this.requestTimestamp = requestTimestamp;
    }

    // Each set bit of defaults replaces the matching argument with its default value.
    public LocationPoint(Double latitude, Double longitude, Float horizontalRadius, Double verticalRadius,
            String provider, float bearing, Float speed, Long coordinateTimestamp, Integer distanceToEnd,
            String coordinateType, Double requestTimestamp, int defaults, DefaultConstructorMarker marker) {
        // The bit meaning is the reverse of the seen bitmask: here a set bit selects the default.
        // For example, defaults = 0x30 forces provider to "" and bearing to -1.0F, whatever was
        // passed for them.
        this((defaults & 1) != 0 ? null : latitude, (defaults & 2) != 0 ? null : longitude,
                (defaults & 4) != 0 ? null : horizontalRadius, (defaults & 8) != 0 ? null : verticalRadius,
                (defaults & 0x10) != 0 ? "" : provider, (defaults & 0x20) != 0 ? -1.0F : bearing,
                (defaults & 0x40) != 0 ? null : speed, (defaults & 0x80) != 0 ? null : coordinateTimestamp,
                (defaults & 0x100) != 0 ? null : distanceToEnd, (defaults & 0x200) != 0 ? null : coordinateType,
                (defaults & 0x400) != 0 ? null : requestTimestamp);
    }

    /**
     * Single stateless instance that pairs the static descriptor with the decode and encode logic
     * below; element indices 0 to 10 must mean the same field in the descriptor, writeSelf,
     * deserialize and childSerializers.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final LocationPoint.Serializer INSTANCE = new LocationPoint.Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Declares eleven elements. The count and the order of the addElement calls fix each
            // element's index.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.GeoLocationPoint", INSTANCE, 11);
            // The true flag marks the element as optional, so input may leave it out and the
            // constructor default applies.
            serialDescriptor.addElement("latitude", true);
            serialDescriptor.addElement("longitude", true);
            serialDescriptor.addElement("horizontalRadius", true);
            serialDescriptor.addElement("verticalRadius", true);
            serialDescriptor.addElement("provider", true);
            serialDescriptor.addElement("bearing", true);
            serialDescriptor.addElement("speed", true);
            // coordinateTimestamp, distanceToEnd and requestTimestamp are read and written under
            // the keys "lts", "dd" and "rt", so input must use those keys and not the field names.
            serialDescriptor.addElement("lts", true);
            serialDescriptor.addElement("dd", true);
            serialDescriptor.addElement("coordinateType", true);
            serialDescriptor.addElement("rt", true);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public final LocationPoint deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = LocationPoint.Serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Double requestTimestamp;
            int seen;
            String coordinateType;
            Long coordinateTimestamp;
            Float speed;
            float bearing;
            Double verticalRadius;
            Integer distanceToEnd;
            String provider;
            Float horizontalRadius;
            Double longitude;
            Double latitude;
            // Formats that promise all elements in index order take this branch and read each
            // element once, without looking up indices.
            if (input.decodeSequentially()) {
                DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
                latitude = (Double) input.decodeNullableSerializableElement(descriptor, 0, doubleSerializer, null);
                longitude = (Double) input.decodeNullableSerializableElement(descriptor, 1, doubleSerializer, null);
                FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
                horizontalRadius = (Float) input.decodeNullableSerializableElement(descriptor, 2, floatSerializer, null);
                verticalRadius = (Double) input.decodeNullableSerializableElement(descriptor, 3, doubleSerializer, null);
                provider = input.decodeStringElement(descriptor, 4);
                bearing = input.decodeFloatElement(descriptor, 5);
                speed = (Float) input.decodeNullableSerializableElement(descriptor, 6, floatSerializer, null);
                coordinateTimestamp = (Long) input.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, null);
                distanceToEnd = (Integer) input.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, null);
                coordinateType = (String) input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, null);
                requestTimestamp = (Double) input.decodeNullableSerializableElement(descriptor, 10, doubleSerializer, null);
                // 2047 is 0x7FF, all eleven bits set, so the constructor keeps every decoded value
                // and applies no defaults.
                seen = 2047;
            } else {
                // The starting values only matter for fields that never arrive. Those fields keep
                // a clear bit, so the constructor replaces them with defaults; the 0.0F bearing,
                // for instance, becomes -1.0F.
                boolean reading = true;
                requestTimestamp = null;
                coordinateType = null;
                distanceToEnd = null;
                speed = null;
                coordinateTimestamp = null;
                verticalRadius = null;
                horizontalRadius = null;
                latitude = null;
                provider = null;
                bearing = 0.0F;
                seen = 0;
                longitude = null;
                while (reading) {
                    // -1 means the structure has ended. Indices 0 to 10 are handled below, and any
                    // other index throws UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            // The current value is passed as the previous value. If a key repeats
                            // in the input, it is decoded again, the later value is kept, and the
                            // bit simply stays set.
                            latitude = (Double) input.decodeNullableSerializableElement(descriptor, 0, DoubleSerializer.INSTANCE, latitude);
                            seen |= 1;
                            continue;
                        case 1:
                            longitude = (Double) input.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, longitude);
                            seen |= 2;
                            continue;
                        case 2:
                            horizontalRadius = (Float) input.decodeNullableSerializableElement(descriptor, 2, FloatSerializer.INSTANCE, horizontalRadius);
                            seen |= 4;
                            continue;
                        case 3:
                            verticalRadius = (Double) input.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer.INSTANCE, verticalRadius);
                            seen |= 8;
                            continue;
                        case 4:
                            provider = input.decodeStringElement(descriptor, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            bearing = input.decodeFloatElement(descriptor, 5);
                            seen |= 0x20;
                            continue;
                        case 6:
                            speed = (Float) input.decodeNullableSerializableElement(descriptor, 6, FloatSerializer.INSTANCE, speed);
                            seen |= 0x40;
                            continue;
                        case 7:
                            coordinateTimestamp = (Long) input.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, coordinateTimestamp);
                            seen |= 0x80;
                            continue;
                        case 8:
                            distanceToEnd = (Integer) input.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, distanceToEnd);
                            seen |= 0x100;
                            continue;
                        case 9:
                            coordinateType = (String) input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, coordinateType);
                            seen |= 0x200;
                            continue;
                        case 10:
                            requestTimestamp = (Double) input.decodeNullableSerializableElement(descriptor, 10, DoubleSerializer.INSTANCE, requestTimestamp);
                            seen |= 0x400;
                            continue;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure has to run after the last element and before the object is built, so
            // the decoder can finish and check the structure.
            input.endStructure(descriptor);
            // The null marker is the unused argument that gives this constructor its own
            // signature.
            return new LocationPoint(seen, latitude, longitude, horizontalRadius, verticalRadius, provider, bearing,
                    speed, coordinateTimestamp, distanceToEnd, coordinateType, requestTimestamp, null);
        }

        /**
         * Both arguments are null-checked before beginStructure, so a null value fails without
         * opening a structure. writeSelf then decides which elements are actually written.
         */
        public final void encodeValue(Encoder encoder, LocationPoint value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = LocationPoint.Serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            LocationPoint.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        /**
         * Listed in descriptor order. provider and bearing use the plain String and float
         * serializers because they are never null; every other element is wrapped with
         * getNullable.
         */
        @Override
        public final KSerializer[] childSerializers() {
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            KSerializer latitudeSerializer = BuiltinSerializersKt.getNullable(doubleSerializer);
            KSerializer longitudeSerializer = BuiltinSerializersKt.getNullable(doubleSerializer);
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            KSerializer horizontalRadiusSerializer = BuiltinSerializersKt.getNullable(floatSerializer);
            KSerializer verticalRadiusSerializer = BuiltinSerializersKt.getNullable(doubleSerializer);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{latitudeSerializer, longitudeSerializer, horizontalRadiusSerializer,
                    verticalRadiusSerializer, stringSerializer, floatSerializer, BuiltinSerializersKt.getNullable(floatSerializer),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(doubleSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Untyped entry point from the library; a value that is not a LocationPoint fails at the
         * cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (LocationPoint) value);
        }

        /**
         * Relies on the interface default, since the class has no type parameters.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * Static access point to the serializer. Its public constructor takes an unused marker and
     * delegates to the private one, and only the static Companion field uses it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        private Companion() {}
    }
}
