/*
 * Holds one location sample as eight nullable strings and converts it to and from
 * kotlinx.serialization formats. The nested Serializer writes through writeSelf in a fixed element
 * order, and reads either in that order or by element index, recording each index it saw as one
 * bit of a mask. The mask constructor then rejects any read in which one of the eight elements
 * never appeared, while the plain constructor skips that check. Equality, hashing and text cover
 * all eight fields.
 */
package app.order.flow;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class StateLocationPointDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Every field is kept as text exactly as decoded or given; nothing here parses numbers or
     * checks ranges, and any field may be null.
     */
    private final String bearing;
    private final String coordinateTimestamp;
    private final String horizontalRadius;
    private final String latitude;
    private final String longitude;
    private final String provider;
    private final String speed;
    private final String verticalRadius;

    /**
     * A single shared instance, created in the static block together with the descriptor it
     * returns.
     */
    public static final class Serializer implements GeneratedSerializer<StateLocationPointDto> {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public final StateLocationPointDto deserialize(Decoder decoder) {
            String latitude;
            String coordinateTimestamp;
            String verticalRadius;
            String bearing;
            String provider;
            String longitude;
            String speed;
            String horizontalRadius;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            // Opened here and closed by endStructure after either branch; the object is built only
            // after that close.
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // Stays null; it only selects the mask constructor's signature.
            SerializationConstructorMarker constructorMarker = null;
            // A sequential decoder promises all elements in descriptor order, so the eight reads
            // happen in index order with no presence tracking and the mask is set to all bits.
            if (composite.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // The final null argument is the previous value, since nothing has been read yet.
                String decodedLatitude = (String) composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                String decodedLongitude = (String) composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                String decodedHorizontalRadius = (String) composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
                String decodedSpeed = (String) composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
                String decodedProvider = (String) composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
                String decodedBearing = (String) composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
                String decodedVerticalRadius = (String) composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
                latitude = decodedLatitude;
                longitude = decodedLongitude;
                coordinateTimestamp = (String) composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null);
                bearing = decodedBearing;
                provider = decodedProvider;
                verticalRadius = decodedVerticalRadius;
                speed = decodedSpeed;
                horizontalRadius = decodedHorizontalRadius;
                // 255 is bits 0 through 7 set, one per element, so the constructor check passes.
                mask = 255;
            } else {
                // Otherwise the decoder reports element indices in whatever order the input holds
                // them, and any element may be absent.
                latitude = null;
                String readCoordinateTimestamp = null;
                String readLongitude = null;
                String readHorizontalRadius = null;
                String readSpeed = null;
                String readProvider = null;
                String readBearing = null;
                String readVerticalRadius = null;
                int readMask = 0;
                boolean reading = true;
                while (reading) {
                    // -1 marks the end of the structure and leaves the loop.
                    int index = composite.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The current value is passed as the previous one, and the result
                            // replaces it, so an index seen twice keeps the value from its later
                            // read.
                            latitude = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, latitude);
                            // Each index i sets bit 1 << i; reading only latitude and the
                            // timestamp, for example, leaves mask 1 | 128 = 129.
                            readMask |= 1;
                            break;
                        case 1:
                            readLongitude = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, readLongitude);
                            readMask |= 2;
                            break;
                        case 2:
                            readHorizontalRadius = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, readHorizontalRadius);
                            readMask |= 4;
                            break;
                        case 3:
                            readSpeed = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, readSpeed);
                            readMask |= 8;
                            break;
                        case 4:
                            readProvider = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, readProvider);
                            readMask |= 16;
                            break;
                        case 5:
                            readBearing = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, readBearing);
                            readMask |= 32;
                            break;
                        case 6:
                            readVerticalRadius = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, readVerticalRadius);
                            readMask |= 64;
                            break;
                        case 7:
                            readCoordinateTimestamp = (String) composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, readCoordinateTimestamp);
                            readMask |= 128;
                            break;
                        default:
                            // Any index other than -1 and 0 to 7 fails the whole read.
                            throw new UnknownFieldException(index);
                    }
                }
                coordinateTimestamp = readCoordinateTimestamp;
                verticalRadius = readVerticalRadius;
                bearing = readBearing;
                provider = readProvider;
                longitude = readLongitude;
                speed = readSpeed;
                horizontalRadius = readHorizontalRadius;
                mask = readMask;
            }
            composite.endStructure(descriptor);
            // The mask constructor checks that all eight bits are set before any field is
            // assigned.
            return new StateLocationPointDto(mask, latitude, longitude, horizontalRadius, speed, provider, bearing, verticalRadius, coordinateTimestamp, constructorMarker);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, StateLocationPointDto obj) {
            // Delegates to encodeValue, which performs the null checks.
            encodeValue(encoder, obj);
        }

        /**
         * Eight nullable string serializers, one per element in descriptor order; the count and
         * order must stay aligned with the descriptor and with writeSelf.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Defers to the interface default; the class declares no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        /**
         * Rejects a null encoder or value, then wraps writeSelf between beginStructure and
         * endStructure.
         */
        public final void encodeValue(Encoder encoder, StateLocationPointDto stateLocationPointDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(stateLocationPointDto, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            StateLocationPointDto.writeSelf(stateLocationPointDto, output, descriptor);
            output.endStructure(descriptor);
        }

        static {
            // The instance is created first because the descriptor constructor takes it; INSTANCE
            // and the descriptor are both assigned within this block.
            Serializer instance = new Serializer();
            INSTANCE = instance;
            // The last argument, 8, is the element count and must equal the number of addElement
            // calls below.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.shared.feature.order_status_panel.background.StateLocationPointDto", instance, 8);
            // Element order sets the indices 0 to 7 used by reads and writes, and the names are
            // the serialized keys, so index 2 is written as Radius though the field is
            // horizontalRadius. The false argument marks each element as not optional, which is
            // why the mask constructor requires all eight.
            pluginDescriptor.addElement("Latitude", false);
            pluginDescriptor.addElement("Longitude", false);
            pluginDescriptor.addElement("Radius", false);
            pluginDescriptor.addElement("Speed", false);
            pluginDescriptor.addElement("Provider", false);
            pluginDescriptor.addElement("Bearing", false);
            pluginDescriptor.addElement("VerticalRadius", false);
            pluginDescriptor.addElement("CoordinateTimestamp", false);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the shared Serializer for use wherever a KSerializer for this type is needed.
         */
        public final KSerializer<StateLocationPointDto> serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Used by deserialization: the mask records which elements were present, not which were
     * non-null. With mask 129, 129 & 255 = 129, not 255, so throwMissingFieldException is called;
     * a present element holding null passes.
     */
    public StateLocationPointDto(int seenMask, String latitude, String longitude, String horizontalRadius, String speed, String provider, String bearing, String verticalRadius, String coordinateTimestamp, SerializationConstructorMarker serializationConstructorMarker) {
        if (255 != (seenMask & 255)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 255, Serializer.INSTANCE.getDescriptor());
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalRadius = horizontalRadius;
        this.speed = speed;
        this.provider = provider;
        this.bearing = bearing;
        this.verticalRadius = verticalRadius;
        this.coordinateTimestamp = coordinateTimestamp;
    }

    /**
     * Writes all eight elements in index order, null values included, using the same indices as
     * the descriptor.
     */
    public static final void writeSelf(StateLocationPointDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.latitude);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.longitude);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.horizontalRadius);
        output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.speed);
        output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.provider);
        output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.bearing);
        output.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, self.verticalRadius);
        output.encodeNullableSerializableElement(serialDesc, 7, stringSerializer, self.coordinateTimestamp);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateLocationPointDto)) {
            return false;
        }
        StateLocationPointDto stateLocationPointDto = (StateLocationPointDto) obj;
        // Compares all eight fields with null-safe equality, so two instances whose fields are all
        // null are equal.
        if (!Intrinsics.areEqual(this.latitude, stateLocationPointDto.latitude) || !Intrinsics.areEqual(this.longitude, stateLocationPointDto.longitude) || !Intrinsics.areEqual(this.horizontalRadius, stateLocationPointDto.horizontalRadius) || !Intrinsics.areEqual(this.speed, stateLocationPointDto.speed) || !Intrinsics.areEqual(this.provider, stateLocationPointDto.provider) || !Intrinsics.areEqual(this.bearing, stateLocationPointDto.bearing) || !Intrinsics.areEqual(this.verticalRadius, stateLocationPointDto.verticalRadius) || !Intrinsics.areEqual(this.coordinateTimestamp, stateLocationPointDto.coordinateTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String latitude = this.latitude;
        // Stays 0 when coordinateTimestamp is null, matching the 0 used for every other null
        // field.
        int timestampHash = 0;
        // A 31-based fold over the fields in declaration order, with null counting as 0; the last
        // field is added without a final multiply, so an instance whose fields are all null hashes
        // to 0.
        int hash1 = (latitude == null ? 0 : latitude.hashCode()) * 31;
        String longitude = this.longitude;
        int hash2 = (hash1 + (longitude == null ? 0 : longitude.hashCode())) * 31;
        String horizontalRadius = this.horizontalRadius;
        int hash3 = (hash2 + (horizontalRadius == null ? 0 : horizontalRadius.hashCode())) * 31;
        String speed = this.speed;
        int hash4 = (hash3 + (speed == null ? 0 : speed.hashCode())) * 31;
        String provider = this.provider;
        int hash5 = (hash4 + (provider == null ? 0 : provider.hashCode())) * 31;
        String bearing = this.bearing;
        int hash6 = (hash5 + (bearing == null ? 0 : bearing.hashCode())) * 31;
        String verticalRadius = this.verticalRadius;
        int hash7 = (hash6 + (verticalRadius == null ? 0 : verticalRadius.hashCode())) * 31;
        String coordinateTimestamp = this.coordinateTimestamp;
        if (coordinateTimestamp != null) {
            timestampHash = coordinateTimestamp.hashCode();
        }
        return hash7 + timestampHash;
    }

    @Override
    public String toString() {
        // Null fields print as null, and horizontalRadius appears under its field name rather than
        // its serialized name Radius.
        return "StateLocationPointDto(latitude=" + ((Object) this.latitude) + ", longitude=" + ((Object) this.longitude) + ", horizontalRadius=" + ((Object) this.horizontalRadius) + ", speed=" + ((Object) this.speed) + ", provider=" + ((Object) this.provider) + ", bearing=" + ((Object) this.bearing) + ", verticalRadius=" + ((Object) this.verticalRadius) + ", coordinateTimestamp=" + ((Object) this.coordinateTimestamp) + ')';
    }

    /**
     * Constructor for building a value directly: no presence mask is involved, and any field may
     * be null.
     */
    public StateLocationPointDto(String latitude, String longitude, String horizontalRadius, String speed, String provider, String bearing, String verticalRadius, String coordinateTimestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalRadius = horizontalRadius;
        this.speed = speed;
        this.provider = provider;
        this.bearing = bearing;
        this.verticalRadius = verticalRadius;
        this.coordinateTimestamp = coordinateTimestamp;
    }
}
