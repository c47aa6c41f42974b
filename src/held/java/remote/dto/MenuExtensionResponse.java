package remote.dto;

import java.util.List;

import lf0.p_2;

import of0.c_2;
import of0.e_2;

import pf0.k1_2;
import pf0.v1_2;

/**
 * Wraps the list under the Groups key. An absent key leaves groups null rather than empty, and
 * equals then treats null and an empty list as different.
 */
@lf0.n_2
public final class MenuExtensionResponse {

    public static final Companion Companion = new Companion(null);
    /**
     * The groups serializer is built on first getValue and then shared. writeSelf, deserialize and
     * childSerializers all read slot 0, so it must stay first.
     */
    private static final td0.m_2[] lazySerializers = {td0.n_2.b(td0.q.PUBLICATION, () -> createGroupsSerializer())};
    private final List groups;

    public MenuExtensionResponse(int seen, List groups, v1_2 marker) {
        if ((seen & 1) == 0) {
            this.groups = null;
            return;
        }
        this.groups = groups;
    }

    /**
     * Elements use the MenuGroup serializer, while the field itself is a raw List.
     */
    private static final lf0.b_2 createGroupsSerializer() {
        return new pf0.f_2(MenuGroup.MenuGroupSerializer.INSTANCE);
    }

    public static final td0.m_2[] getLazySerializers() {
        return lazySerializers;
    }

    public static final void writeSelf(MenuExtensionResponse self, of0.d_2 output, nf0.f_2 serialDesc) {
        td0.m_2[] serializers = lazySerializers;
        // Null groups are skipped unless the output's check for index 0 passes.
        if (output.z(serialDesc, 0) || self.groups != null) {
            output.C(serialDesc, 0, (p_2) serializers[0].getValue(), self.groups);
        }
    }

    public final List getGroups() {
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
        if (!je0.t_2.b(this.groups, response.groups)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List groups = this.groups;
        if (groups == null) {
            // Null hashes to 0 while an empty list hashes to 1, which fits equals telling them
            // apart.
            return 0;
        }
        return groups.hashCode();
    }

    @Override
    public String toString() {
        return "MenuExtensionResponse(groups=" + this.groups + ")";
    }

    public static final class Serializer implements pf0.f0_2 {

        public static final MenuExtensionResponse.Serializer INSTANCE = new MenuExtensionResponse.Serializer();
        private static final nf0.f_2 descriptor;

        static {
            k1_2 serialDescriptor = new k1_2("com.priravik.remote.dto.MenuExtensionResponse", INSTANCE, 1);
            serialDescriptor.p("Groups", true);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public final MenuExtensionResponse deserialize(e_2 decoder) {
            je0.t_2.g(decoder, "decoder");
            nf0.f_2 descriptor = MenuExtensionResponse.Serializer.descriptor;
            c_2 input = decoder.c(descriptor);
            td0.m_2[] serializers = MenuExtensionResponse.getLazySerializers();
            boolean sequential = input.z();
            // The first branch always reads index 0, so seen starts at 1. The loop resets it and
            // sets it only when Groups appears.
            int seen = 1;
            List groups;
            if (sequential) {
                groups = (List) input.l(descriptor, 0, (lf0.a_2) serializers[0].getValue(), null);
            } else {
                boolean reading = true;
                seen = 0;
                groups = null;
                while (reading) {
                    int index = input.r(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            throw new lf0.t_2(index);
                        }
                        groups = (List) input.l(descriptor, 0, (lf0.a_2) serializers[0].getValue(), groups);
                        seen = 1;
                        continue;
                    }
                    reading = false;
                }
            }
            input.b(descriptor);
            return new MenuExtensionResponse(seen, groups, null);
        }

        public final void encodeValue(of0.f_2 encoder, MenuExtensionResponse value) {
            je0.t_2.g(encoder, "encoder");
            je0.t_2.g(value, "value");
            nf0.f_2 descriptor = MenuExtensionResponse.Serializer.descriptor;
            of0.d_2 output = encoder.c(descriptor);
            MenuExtensionResponse.writeSelf(value, output, descriptor);
            output.b(descriptor);
        }

        @Override
        public final lf0.b_2[] childSerializers() {
            return new lf0.b_2[]{mf0.a_2.p((lf0.b_2) MenuExtensionResponse.getLazySerializers()[0].getValue())};
        }

        @Override
        public final nf0.f_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(of0.f_2 encoder, Object value) {
            encodeValue(encoder, (MenuExtensionResponse) value);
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
