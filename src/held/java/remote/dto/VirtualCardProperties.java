package remote.dto;

import of0.c_2;
import of0.e_2;

import pf0.k1_2;
import pf0.v1_2;
import pf0.z1_2;

/**
 * Holds the card number found under the Number key of a payment item's properties JSON.
 */
@lf0.n_2
public final class VirtualCardProperties {

    public static final Companion Companion = new Companion(null);
    private final String cardNumber;

    // Used by the generated serializer; an absent number becomes an empty string.
    public VirtualCardProperties(int seen, String cardNumber, v1_2 marker) {
        if ((seen & 1) == 0) {
            this.cardNumber = "";
            return;
        }
        this.cardNumber = cardNumber;
    }

    public static final void writeSelf(VirtualCardProperties self, of0.d_2 output, nf0.f_2 serialDesc) {
        // An empty number is omitted unless the output's check for index 0 passes. On reading,
        // absence maps back to an empty string.
        if (output.z(serialDesc, 0) || !je0.t_2.b(self.cardNumber, "")) {
            output.v(serialDesc, 0, self.cardNumber);
        }
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public VirtualCardProperties(String cardNumber) {
        je0.t_2.g(cardNumber, "cardNumber");
        this.cardNumber = cardNumber;
    }

    public VirtualCardProperties(String cardNumber, int defaults, je0.k_2 marker) {
        this((defaults & 1) != 0 ? "" : cardNumber);
    }

    public static final class Serializer implements pf0.f0_2 {

        public static final VirtualCardProperties.Serializer INSTANCE = new VirtualCardProperties.Serializer();
        private static final nf0.f_2 descriptor;

        static {
            k1_2 serialDescriptor = new k1_2("com.priravik.remote.dto.VirtualCardProperties", INSTANCE, 1);
            serialDescriptor.p("Number", true);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public final VirtualCardProperties deserialize(e_2 decoder) {
            je0.t_2.g(decoder, "decoder");
            nf0.f_2 descriptor = VirtualCardProperties.Serializer.descriptor;
            c_2 input = decoder.c(descriptor);
            boolean sequential = input.z();
            // Starts at 1 because the first branch always reads the single element. The loop path
            // resets it to 0.
            int seen = 1;
            String cardNumber;
            if (sequential) {
                cardNumber = input.n(descriptor, 0);
            } else {
                boolean reading = true;
                seen = 0;
                cardNumber = null;
                while (reading) {
                    int index = input.r(descriptor);
                    if (index != -1) {
                        // Only index 0 exists, so any other index throws, and -1 ends the loop.
                        if (index != 0) {
                            throw new lf0.t_2(index);
                        }
                        cardNumber = input.n(descriptor, 0);
                        seen = 1;
                        continue;
                    }
                    reading = false;
                }
            }
            input.b(descriptor);
            return new VirtualCardProperties(seen, cardNumber, null);
        }

        public final void encodeValue(of0.f_2 encoder, VirtualCardProperties value) {
            je0.t_2.g(encoder, "encoder");
            je0.t_2.g(value, "value");
            nf0.f_2 descriptor = VirtualCardProperties.Serializer.descriptor;
            of0.d_2 output = encoder.c(descriptor);
            VirtualCardProperties.writeSelf(value, output, descriptor);
            output.b(descriptor);
        }

        @Override
        public final lf0.b_2[] childSerializers() {
            return new lf0.b_2[]{z1_2.a};
        }

        @Override
        public final nf0.f_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(of0.f_2 encoder, Object value) {
            encodeValue(encoder, (VirtualCardProperties) value);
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

        // Parses the item's JSON properties; falls back to an empty card number when missing or invalid.
        public final VirtualCardProperties fromItem(vz.PaymentItem item) {
            je0.t_2.g(item, "item");
            String json = item.getPropertiesJson();
            VirtualCardProperties properties;
            if (json != null) {
                Object result;
                try {
                    qf0.b_2 format = f20.JsonProvider.getJson();
                    format.a();
                    result = td0.u_2.b(format.d((lf0.a_2) VirtualCardProperties.Companion.serializer(), json));
                } catch (Throwable th) {
                    result = td0.u_2.b(td0.v_2.a(th));
                }
                properties = (VirtualCardProperties) (td0.u_2.g(result) ? null : result);
                if (properties != null) {
                    return properties;
                }
            }
            // Bit 1 of defaults discards the null argument, giving an empty card number.
            properties = new VirtualCardProperties(null, 1, null);
            return properties;
        }

        public final lf0.b_2 serializer() {
            return Serializer.INSTANCE;
        }

        private Companion() {}
    }
}
