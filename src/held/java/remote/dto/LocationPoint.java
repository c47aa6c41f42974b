package remote.dto;

import of0.c_2;
import of0.e_2;

import pf0.k1_2;
import pf0.v1_2;
import pf0.z1_2;

/**
 * Location sample whose field order fixes descriptor indices 0 to 10. The bit masks in both
 * bitmask constructors, writeSelf, deserialize and childSerializers all depend on that order.
 */
@lf0.n_2
public final class LocationPoint {

    public static final Companion Companion = new Companion(null);
    private final Double latitude;
    private final Double longitude;
    private final Float horizontalRadius;
    private final Double verticalRadius;
    private final String provider;
    /**
     * Primitive float, so absence cannot be shown as null. -1.0F is its default whenever the input
     * omits it.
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
            String coordinateType, Double requestTimestamp, v1_2 marker) {
        // Bit n matches descriptor index n, so 0x01 is latitude and 0x400 is requestTimestamp.
        // Example: seen = 0x21 keeps the passed latitude and bearing and resets every other field
        // to its default.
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
            // An absent provider becomes an empty string. writeSelf compares against the same
            // empty string, so the two must change together.
            this.provider = "";
        } else {
            this.provider = provider;
        }
        if ((seen & 0x20) == 0) {
            // This -1.0F must equal the value writeSelf compares with and the one the defaults
            // constructor uses. Otherwise a write then read can change bearing.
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
        if ((seen & 0x400) == 0) {
            this.requestTimestamp = null;
            return;
        }
        this.requestTimestamp = requestTimestamp;
    }

    // Writes only the fields that differ from their defaults, unless the format asks for defaults.
    public static final void writeSelf(LocationPoint self, of0.d_2 output, nf0.f_2 serialDesc) {
        // Each field is written when the output's check for its index passes or the value differs
        // from its default. Otherwise a default-valued field is dropped, and reading restores it
        // through the seen-bit defaults.
        if (output.z(serialDesc, 0) || self.latitude != null) {
            output.C(serialDesc, 0, pf0.u_2.a, self.latitude);
        }
        if (output.z(serialDesc, 1) || self.longitude != null) {
            output.C(serialDesc, 1, pf0.u_2.a, self.longitude);
        }
        if (output.z(serialDesc, 2) || self.horizontalRadius != null) {
            output.C(serialDesc, 2, pf0.e0_2.a, self.horizontalRadius);
        }
        if (output.z(serialDesc, 3) || self.verticalRadius != null) {
            output.C(serialDesc, 3, pf0.u_2.a, self.verticalRadius);
        }
        if (output.z(serialDesc, 4) || !je0.t_2.b(self.provider, "")) {
            output.v(serialDesc, 4, self.provider);
        }
        // Float.compare is exact, so only a bearing of exactly -1.0F is skipped. NaN differs from
        // -1.0F and is always written.
        if (output.z(serialDesc, 5) || Float.compare(self.bearing, -1.0F) != 0) {
            output.E(serialDesc, 5, self.bearing);
        }
        if (output.z(serialDesc, 6) || self.speed != null) {
            output.C(serialDesc, 6, pf0.e0_2.a, self.speed);
        }
        if (output.z(serialDesc, 7) || self.coordinateTimestamp != null) {
            output.C(serialDesc, 7, pf0.s0_2.a, self.coordinateTimestamp);
        }
        if (output.z(serialDesc, 8) || self.distanceToEnd != null) {
            output.C(serialDesc, 8, pf0.l0_2.a, self.distanceToEnd);
        }
        if (output.z(serialDesc, 9) || self.coordinateType != null) {
            output.C(serialDesc, 9, z1_2.a, self.coordinateType);
        }
        if (output.z(serialDesc, 10) || self.requestTimestamp != null) {
            output.C(serialDesc, 10, pf0.u_2.a, self.requestTimestamp);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationPoint)) {
            return false;
        }
        LocationPoint point = (LocationPoint) other;
        if (!je0.t_2.b(latitude, point.latitude)) {
            return false;
        }
        if (!je0.t_2.b(longitude, point.longitude)) {
            return false;
        }
        if (!je0.t_2.b(horizontalRadius, point.horizontalRadius)) {
            return false;
        }
        if (!je0.t_2.b(verticalRadius, point.verticalRadius)) {
            return false;
        }
        if (!je0.t_2.b(provider, point.provider)) {
            return false;
        }
        // Float.compare keeps equals in step with Float.hashCode. Two NaN bearings are equal,
        // while 0.0F and -0.0F differ.
        if (Float.compare(bearing, point.bearing) != 0) {
            return false;
        }
        if (!je0.t_2.b(speed, point.speed)) {
            return false;
        }
        if (!je0.t_2.b(coordinateTimestamp, point.coordinateTimestamp)) {
            return false;
        }
        if (!je0.t_2.b(distanceToEnd, point.distanceToEnd)) {
            return false;
        }
        if (!je0.t_2.b(coordinateType, point.coordinateType)) {
            return false;
        }
        if (!je0.t_2.b(requestTimestamp, point.requestTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Double latitude = this.latitude;
        int nullHash = 0;
        // Fields fold in declaration order with multiplier 31, and null counts as 0. Overflow
        // wraps silently, which only spreads the hash.
        int result = (latitude == null ? 0 : latitude.hashCode()) * 31;
        Double longitude = this.longitude;
        result = (result + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Float horizontalRadius = this.horizontalRadius;
        result = (result + (horizontalRadius == null ? 0 : horizontalRadius.hashCode())) * 31;
        Double verticalRadius = this.verticalRadius;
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
        // The printed name is GeoLocationPoint, matching the serial name rather than the class
        // name.
        return "GeoLocationPoint(latitude=" + latitude + ", longitude=" + longitude + ", horizontalRadius="
                + horizontalRadius + ", verticalRadius=" + verticalRadius + ", provider=" + provider + ", bearing="
                + bearing + ", speed=" + speed + ", coordinateTimestamp=" + coordinateTimestamp + ", distanceToEnd="
                + distanceToEnd + ", coordinateType=" + coordinateType + ", requestTimestamp=" + requestTimestamp + ")";
    }

    public LocationPoint(Double latitude, Double longitude, Float horizontalRadius, Double verticalRadius,
            String provider, float bearing, Float speed, Long coordinateTimestamp, Integer distanceToEnd,
            String coordinateType, Double requestTimestamp) {
        je0.t_2.g(provider, "provider");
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
            String coordinateType, Double requestTimestamp, int defaults, je0.k_2 marker) {
        // Same bit layout as the seen constructor, but a set bit here picks the default. Example:
        // defaults = 0x30 gives provider "" and bearing -1.0F whatever was passed.
        this((defaults & 1) != 0 ? null : latitude, (defaults & 2) != 0 ? null : longitude,
                (defaults & 4) != 0 ? null : horizontalRadius, (defaults & 8) != 0 ? null : verticalRadius,
                (defaults & 0x10) != 0 ? "" : provider, (defaults & 0x20) != 0 ? -1.0F : bearing,
                (defaults & 0x40) != 0 ? null : speed, (defaults & 0x80) != 0 ? null : coordinateTimestamp,
                (defaults & 0x100) != 0 ? null : distanceToEnd, (defaults & 0x200) != 0 ? null : coordinateType,
                (defaults & 0x400) != 0 ? null : requestTimestamp);
    }

    public static final class Serializer implements pf0.f0_2 {

        public static final LocationPoint.Serializer INSTANCE = new LocationPoint.Serializer();
        private static final nf0.f_2 descriptor;

        static {
            // The serial name is fixed here, so renaming the class does not change encoded data.
            // Elements are registered in index order, and the count 11 must match the number
            // registered.
            k1_2 serialDescriptor = new k1_2("com.priravik.remote.dto.GeoLocationPoint", INSTANCE, 11);
            serialDescriptor.p("latitude", true);
            serialDescriptor.p("longitude", true);
            serialDescriptor.p("horizontalRadius", true);
            serialDescriptor.p("verticalRadius", true);
            serialDescriptor.p("provider", true);
            serialDescriptor.p("bearing", true);
            serialDescriptor.p("speed", true);
            // The wire names lts, dd and rt belong to coordinateTimestamp, distanceToEnd and
            // requestTimestamp. Input keys must use these names, not the field names.
            serialDescriptor.p("lts", true);
            serialDescriptor.p("dd", true);
            serialDescriptor.p("coordinateType", true);
            serialDescriptor.p("rt", true);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public final LocationPoint deserialize(e_2 decoder) {
            je0.t_2.g(decoder, "decoder");
            nf0.f_2 descriptor = LocationPoint.Serializer.descriptor;
            c_2 input = decoder.c(descriptor);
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
            // In this branch every element is read once in index order, so all 11 bits are set:
            // 2047 is 0x7FF.
            if (input.z()) {
                pf0.u_2 doubleSerializer = pf0.u_2.a;
                latitude = (Double) input.l(descriptor, 0, doubleSerializer, null);
                longitude = (Double) input.l(descriptor, 1, doubleSerializer, null);
                pf0.e0_2 floatSerializer = pf0.e0_2.a;
                horizontalRadius = (Float) input.l(descriptor, 2, floatSerializer, null);
                verticalRadius = (Double) input.l(descriptor, 3, doubleSerializer, null);
                provider = input.n(descriptor, 4);
                bearing = input.j(descriptor, 5);
                speed = (Float) input.l(descriptor, 6, floatSerializer, null);
                coordinateTimestamp = (Long) input.l(descriptor, 7, pf0.s0_2.a, null);
                distanceToEnd = (Integer) input.l(descriptor, 8, pf0.l0_2.a, null);
                coordinateType = (String) input.l(descriptor, 9, z1_2.a, null);
                requestTimestamp = (Double) input.l(descriptor, 10, doubleSerializer, null);
                seen = 2047;
            } else {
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
                // These initial values matter only if a field is never read. The seen constructor
                // replaces bearing 0.0F and provider null with their defaults when the bit stays
                // clear.
                bearing = 0.0F;
                seen = 0;
                longitude = null;
                while (reading) {
                    int index = input.r(descriptor);
                    switch (index) {
                        // -1 ends the object. A repeated key reads again into the same local and
                        // sets the same bit again.
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            latitude = (Double) input.l(descriptor, 0, pf0.u_2.a, latitude);
                            seen |= 1;
                            continue;
                        case 1:
                            longitude = (Double) input.l(descriptor, 1, pf0.u_2.a, longitude);
                            seen |= 2;
                            continue;
                        case 2:
                            horizontalRadius = (Float) input.l(descriptor, 2, pf0.e0_2.a, horizontalRadius);
                            seen |= 4;
                            continue;
                        case 3:
                            verticalRadius = (Double) input.l(descriptor, 3, pf0.u_2.a, verticalRadius);
                            seen |= 8;
                            continue;
                        case 4:
                            provider = input.n(descriptor, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            bearing = input.j(descriptor, 5);
                            seen |= 0x20;
                            continue;
                        case 6:
                            speed = (Float) input.l(descriptor, 6, pf0.e0_2.a, speed);
                            seen |= 0x40;
                            continue;
                        case 7:
                            coordinateTimestamp = (Long) input.l(descriptor, 7, pf0.s0_2.a, coordinateTimestamp);
                            seen |= 0x80;
                            continue;
                        case 8:
                            distanceToEnd = (Integer) input.l(descriptor, 8, pf0.l0_2.a, distanceToEnd);
                            seen |= 0x100;
                            continue;
                        case 9:
                            coordinateType = (String) input.l(descriptor, 9, z1_2.a, coordinateType);
                            seen |= 0x200;
                            continue;
                        case 10:
                            requestTimestamp = (Double) input.l(descriptor, 10, pf0.u_2.a, requestTimestamp);
                            seen |= 0x400;
                            continue;
                        // Any index outside 0 to 10 aborts decoding with an exception that carries
                        // that index.
                        default:
                            throw new lf0.t_2(index);
                    }
                }
            }
            input.b(descriptor);
            // Passing seen lets absent fields take their declared defaults instead of the initial
            // locals.
            return new LocationPoint(seen, latitude, longitude, horizontalRadius, verticalRadius, provider, bearing,
                    speed, coordinateTimestamp, distanceToEnd, coordinateType, requestTimestamp, null);
        }

        public final void encodeValue(of0.f_2 encoder, LocationPoint value) {
            je0.t_2.g(encoder, "encoder");
            je0.t_2.g(value, "value");
            nf0.f_2 descriptor = LocationPoint.Serializer.descriptor;
            of0.d_2 output = encoder.c(descriptor);
            LocationPoint.writeSelf(value, output, descriptor);
            output.b(descriptor);
        }

        @Override
        public final lf0.b_2[] childSerializers() {
            pf0.u_2 doubleSerializer = pf0.u_2.a;
            lf0.b_2 latitudeSerializer = mf0.a_2.p(doubleSerializer);
            lf0.b_2 longitudeSerializer = mf0.a_2.p(doubleSerializer);
            pf0.e0_2 floatSerializer = pf0.e0_2.a;
            lf0.b_2 horizontalRadiusSerializer = mf0.a_2.p(floatSerializer);
            lf0.b_2 verticalRadiusSerializer = mf0.a_2.p(doubleSerializer);
            z1_2 stringSerializer = z1_2.a;
            // Entries must follow descriptor order. provider and bearing are the only ones used
            // unwrapped, matching their non-null fields.
            return new lf0.b_2[]{latitudeSerializer, longitudeSerializer, horizontalRadiusSerializer,
                    verticalRadiusSerializer, stringSerializer, floatSerializer, mf0.a_2.p(floatSerializer),
                    mf0.a_2.p(pf0.s0_2.a), mf0.a_2.p(pf0.l0_2.a), mf0.a_2.p(stringSerializer),
                    mf0.a_2.p(doubleSerializer)};
        }

        @Override
        public final nf0.f_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(of0.f_2 encoder, Object value) {
            // Any value that is not a LocationPoint fails the cast with ClassCastException.
            encodeValue(encoder, (LocationPoint) value);
        }

        @Override
        public lf0.b_2[] typeParametersSerializers() {
            return pf0.f0_2.super.typeParametersSerializers();
        }
    }

    public static final class Companion {
        public Companion(je0.k_2 marker) {
            this();
        }

        public final lf0.b_2 serializer() {
            return Serializer.INSTANCE;
        }

        private Companion() {}
    }
}
