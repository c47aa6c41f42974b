package app.chat.messages2;

import java.util.ArrayList;
import java.util.List;

import je0.t_2;

import lf0.n_2;
import lf0.p_2;

import of0.c_2;
import of0.d_2;
import of0.e_2;

import pf0.f0_2;
import pf0.f_2;
import pf0.g1_2;
import pf0.k1_2;
import pf0.l0_2;
import pf0.s0_2;
import pf0.v1_2;
import pf0.z1_2;

import td0.q;

import ud0.r_2;

@n_2
public final class ChatMessagesDto {

    public static final ChatMessagesDtoCompanion Companion = new ChatMessagesDtoCompanion(null);
    /**
     * Per-field serializer slots, indexed like the descriptor elements. Only slot 1 (messages)
     * holds one, and it is built on first use.
     */
    private static final td0.m_2[] serializers = {
        null,
        td0.n_2.b(q.PUBLICATION, ChatMessagesDto::createMessagesSerializer),
        null,
        null
    };
    private final Long lastMessageReadId;
    private final List messages;
    private final int resultCode;
    private final String resultText;

    /**
     * seenFields has one bit per field in descriptor order: 1, 2, 4 and 8.
     */
    public ChatMessagesDto(int seenFields, Long lastMessageReadId, List messages, int resultCode, String resultText, v1_2 serializationConstructorMarker) {
        // All four fields are required.
        if (15 != (seenFields & 15)) {
            // Reached when any bit is missing. For example, a mask of 13 lacks bit 2, so messages
            // was absent.
            g1_2.a(seenFields, 15, ChatMessagesDtoSerializer.INSTANCE.getDescriptor());
        }
        this.lastMessageReadId = lastMessageReadId;
        this.messages = messages;
        this.resultCode = resultCode;
        this.resultText = resultText;
    }

    public static final class ChatMessagesDtoSerializer implements f0_2 {

        public static final ChatMessagesDtoSerializer INSTANCE;
        private static final nf0.f_2 descriptor;

        static {
            ChatMessagesDtoSerializer chatMessagesDtoSerializer = new ChatMessagesDtoSerializer();
            INSTANCE = chatMessagesDtoSerializer;
            // The element order below fixes the indices 0 to 3 used throughout this file.
            // Reordering it shifts every index in deserialize, childSerializers and writeFields.
            k1_2 serialDescriptor = new k1_2("com.quararo.chat_list.chat.logic.chat_messages.ChatMessagesDto", chatMessagesDtoSerializer, 4);
            serialDescriptor.p("last_message_read_id", false);
            serialDescriptor.p("messages", false);
            serialDescriptor.p("result_code", false);
            serialDescriptor.p("result_text", false);
            descriptor = serialDescriptor;
        }

        private ChatMessagesDtoSerializer() {
        }

        @Override
        public final lf0.b_2[] childSerializers() {
            td0.m_2[] lazySerializers = ChatMessagesDto.serializers;
            // Entries must follow element indices 0 to 3.
            return new lf0.b_2[]{
                mf0.a_2.p(s0_2.a),
                (lf0.b_2) lazySerializers[1].getValue(),
                l0_2.a,
                mf0.a_2.p(z1_2.a)
            };
        }

        @Override
        public final ChatMessagesDto deserialize(e_2 decoder) {
            int resultCode;
            Long lastMessageReadId;
            List messages;
            String resultText;
            int seenFields;
            t_2.g(decoder, "decoder");
            nf0.f_2 serialDescriptor = descriptor;
            c_2 composite = decoder.c(serialDescriptor);
            td0.m_2[] lazySerializers = ChatMessagesDto.serializers;
            Long readLastMessageReadId = null;
            // This branch reads elements 0 to 3 in fixed order and sets the mask to 15 without
            // tracking which ones were read.
            if (composite.z()) {
                lastMessageReadId = (Long) composite.l(serialDescriptor, 0, s0_2.a, null);
                messages = (List) composite.E(serialDescriptor, 1, (lf0.a_2) lazySerializers[1].getValue(), null);
                int decodedResultCode = composite.y(serialDescriptor, 2);
                resultText = (String) composite.l(serialDescriptor, 3, z1_2.a, null);
                resultCode = decodedResultCode;
                seenFields = 15;
            } else {
                List readMessages = null;
                String readResultText = null;
                boolean reading = true;
                int readResultCode = 0;
                int readMask = 0;
                // Elements may arrive in any order here. Each read sets its bit, index -1 ends the
                // loop, and any index other than 0 to 3 throws.
                while (reading) {
                    int index = composite.r(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        readLastMessageReadId = (Long) composite.l(serialDescriptor, 0, s0_2.a, readLastMessageReadId);
                        readMask |= 1;
                    } else if (index == 1) {
                        readMessages = (List) composite.E(serialDescriptor, 1, (lf0.a_2) lazySerializers[1].getValue(), readMessages);
                        readMask |= 2;
                    } else if (index == 2) {
                        readResultCode = composite.y(serialDescriptor, 2);
                        readMask |= 4;
                    } else {
                        if (index != 3) {
                            throw new lf0.t_2(index);
                        }
                        readResultText = (String) composite.l(serialDescriptor, 3, z1_2.a, readResultText);
                        readMask |= 8;
                    }
                }
                resultCode = readResultCode;
                lastMessageReadId = readLastMessageReadId;
                messages = readMessages;
                resultText = readResultText;
                seenFields = readMask;
            }
            // The composite is finished before construction, so the required-field check runs only
            // after all input is consumed.
            composite.b(serialDescriptor);
            return new ChatMessagesDto(seenFields, lastMessageReadId, messages, resultCode, resultText, null);
        }

        /**
         * Each call opens its own composite and closes it after all four fields are written.
         */
        public final void serialize(of0.f_2 encoder, ChatMessagesDto value) {
            t_2.g(encoder, "encoder");
            t_2.g(value, "value");
            nf0.f_2 serialDescriptor = descriptor;
            d_2 composite = encoder.c(serialDescriptor);
            ChatMessagesDto.writeFields(value, composite, serialDescriptor);
            composite.b(serialDescriptor);
        }

        @Override
        public final nf0.f_2 getDescriptor() {
            return descriptor;
        }

        /**
         * Untyped entry point; any other type fails the cast with ClassCastException.
         */
        @Override
        public void serialize(of0.f_2 encoder, Object obj) {
            serialize(encoder, (ChatMessagesDto) obj);
        }

        @Override
        public lf0.b_2[] typeParametersSerializers() {
            return f0_2.super.typeParametersSerializers();
        }
    }

    /**
     * Converts each message in list order. resultCode is not carried over, and the first argument
     * is always false.
     */
    public final ChatMessageGroup toDomain() {
        Long lastReadId = this.lastMessageReadId;
        List<ChatMessageDto> list = this.messages;
        ArrayList arrayList = new ArrayList(r_2.w(list, 10));
        for (ChatMessageDto chatMessageDto : list) {
            arrayList.add(chatMessageDto.toDomain());
        }
        return new ChatMessageGroup(false, lastReadId, r_2.A0(arrayList), this.resultText);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessagesDto)) {
            return false;
        }
        ChatMessagesDto other = (ChatMessagesDto) obj;
        if (!t_2.b(this.lastMessageReadId, other.lastMessageReadId)) {
            return false;
        }
        if (!t_2.b(this.messages, other.messages)) {
            return false;
        }
        if (this.resultCode != other.resultCode) {
            return false;
        }
        if (!t_2.b(this.resultText, other.resultText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Long lastReadId = this.lastMessageReadId;
        // Fields are combined with 31 in declaration order. A null lastMessageReadId or resultText
        // adds 0, but messages must be non-null.
        int hash = (((((lastReadId == null ? 0 : lastReadId.hashCode()) * 31) + this.messages.hashCode()) * 31) + Integer.hashCode(this.resultCode)) * 31;
        String text = this.resultText;
        return hash + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        Long lastReadId = this.lastMessageReadId;
        List list = this.messages;
        int code = this.resultCode;
        String text = this.resultText;
        StringBuilder sb2 = new StringBuilder("ChatMessagesDto(lastMessageReadId=");
        sb2.append(lastReadId);
        sb2.append(", messages=");
        sb2.append(list);
        sb2.append(", resultCode=");
        sb2.append(code);
        sb2.append(", resultText=");
        sb2.append(text);
        sb2.append(")");
        return sb2.toString();
    }

    /**
     * The list serializer wraps the per-item ChatMessageDto serializer.
     */
    private static final lf0.b_2 createMessagesSerializer() {
        return new f_2(ChatMessageDto.ChatMessageDtoSerializer.INSTANCE);
    }

    /**
     * Writes all four fields in index order every time, nulls included, so the reader gets the
     * full mask of 15.
     */
    public static final void writeFields(ChatMessagesDto self, d_2 output, nf0.f_2 serialDescriptor) {
        td0.m_2[] lazySerializers = serializers;
        output.C(serialDescriptor, 0, s0_2.a, self.lastMessageReadId);
        output.A(serialDescriptor, 1, (p_2) lazySerializers[1].getValue(), self.messages);
        output.p(serialDescriptor, 2, self.resultCode);
        output.C(serialDescriptor, 3, z1_2.a, self.resultText);
    }

    /**
     * Holds serializer(), which hands out the shared serializer instance.
     */
    public static final class ChatMessagesDtoCompanion {
        public ChatMessagesDtoCompanion(je0.k_2 marker) {
            this();
        }

        private ChatMessagesDtoCompanion() {
        }

        public final lf0.b_2 serializer() {
            return ChatMessagesDtoSerializer.INSTANCE;
        }
    }
}
