/*
 * Carries a latitude and longitude pair as required doubles under the keys "Latitude" and
 * "Longitude", and converts it with kotlinx.serialization. Decoding reads the two doubles either
 * in order or by element index while tracking a two-bit presence mask. The mask constructor
 * rejects input that lacks either coordinate, so the 0.0 starting values in deserialize never end
 * up in an instance built from incomplete input. Encoding writes both values through writeSelf
 * between beginStructure and endStructure, and Companion.serializer() returns the singleton that
 * does this work.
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
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
final class NotifyBody {
    /**
     * Companion handle that gives access to the serializer singleton; it is created once when the
     * class loads.
     */
    public static final NotifyBodyCompanion Companion = new NotifyBodyCompanion(null);

    private final double latitude;

    private final double longitude;


    /**
     * Singleton serializer for this class; every read and write goes through INSTANCE.
     */
    public static final class NotifyBodySerializer implements GeneratedSerializer {

        public static final NotifyBodySerializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor keeps a
            // reference to this serializer.
            NotifyBodySerializer notifyBodySerializer = new NotifyBodySerializer();
            INSTANCE = notifyBodySerializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.sos.NotifyBody", notifyBodySerializer, 2);
            // Both elements are required (false); "Latitude" becomes index 0 and "Longitude" index
            // 1.
            pluginDescriptor.addElement("Latitude", false);
            pluginDescriptor.addElement("Longitude", false);
            descriptor = pluginDescriptor;
        }

        private NotifyBodySerializer() {

        }

        @Override
        public final KSerializer[] childSerializers() {
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            // One double serializer per element, in descriptor index order.
            return new KSerializer[]{doubleSerializer, doubleSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final NotifyBody deserialize(Decoder decoder) {
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Starting values only; each is either overwritten by decoded input or discarded when
            // the mask check fails.
            double latitude = 0.0d;
            double longitude = 0.0d;
            int more = 1;

            // In-order mode reads both doubles directly and sets the mask to 3, meaning both
            // present.
            boolean sequential = compositeDecoder.decodeSequentially();
            if (sequential) {
                latitude = compositeDecoder.decodeDoubleElement(serialDescriptor, 0);
                longitude = compositeDecoder.decodeDoubleElement(serialDescriptor, 1);
                seen = 3;
            } else {
                seen = 0;
                while (more != 0) {
                    // -1 ends the loop, index 0 sets bit 1 and index 1 sets bit 2; input holding
                    // only "Latitude" ends with seen at 1.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        more = 0;
                    } else if (index == 0) {
                        latitude = compositeDecoder.decodeDoubleElement(serialDescriptor, 0);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            // Any index other than 0 or 1 aborts decoding.
                            throw new UnknownFieldException(index);
                        }
                        longitude = compositeDecoder.decodeDoubleElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                }
            }
            // Closes the structure opened by beginStructure before the mask is checked in the
            // constructor.
            compositeDecoder.endStructure(serialDescriptor);
            // With seen at 1, the constructor throws a missing-field error naming "Longitude"
            // rather than keeping 0.0.
            return new NotifyBody(seen, latitude, longitude, null);
        }

        /**
         * The order beginStructure, writeSelf, endStructure is required because writeSelf writes
         * into the open structure.
         */
        public final void writeValue(Encoder encoder, NotifyBody notifyBody) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(notifyBody, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            NotifyBody.writeSelf(notifyBody, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast throws ClassCastException when the value is of any other type.
            writeValue(encoder, (NotifyBody) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Falls back to the interface default, since this class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public static final class NotifyBodyCompanion {
        private NotifyBodyCompanion() {
        }

        /**
         * Marker-taking public constructor, so the static Companion field can be built with null
         * while the no-argument constructor stays private.
         */
        public NotifyBodyCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<NotifyBody> serializer() {
            return NotifyBodySerializer.INSTANCE;
        }
    }

    /**
     * Stores both values as given, with no bounds applied; primitives rule out null.
     */
    public NotifyBody(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Writes both coordinates every time because neither element is optional.
     */
    public static final void writeSelf(NotifyBody notifyBody, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        output.encodeDoubleElement(serialDescriptor, 0, notifyBody.latitude);
        output.encodeDoubleElement(serialDescriptor, 1, notifyBody.longitude);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyBody)) {
            return false;
        }
        NotifyBody notifyBody = (NotifyBody) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which differs from
        // the == operator.
        return Double.compare(this.latitude, notifyBody.latitude) == 0 && Double.compare(this.longitude, notifyBody.longitude) == 0;
    }

    public int hashCode() {
        // Double.hashCode hashes the bit pattern, which stays consistent with the Double.compare
        // equality above; the result is latitude hash * 31 + longitude hash.
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    public String toString() {
        return "NotifyBody(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    /**
     * Called by deserialize; the trailing marker parameter gives it a signature distinct from the
     * public two-argument constructor.
     */
    public NotifyBody(int seen, double latitude, double longitude, SerializationConstructorMarker marker) {
        // Both elements are required; fail if either bit is missing from the mask.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, NotifyBodySerializer.INSTANCE.getDescriptor());
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }


}
