/*
 * Holds the options read from a push message's JSON payload and carries them between Android
 * components as a Parcelable. Text enters through parse, which runs the nested Serializer:
 * deserialize reads each JSON key into a local, records in a bit mask which keys appeared, and
 * passes both to the mask-taking constructor so that absent keys fall back to 0 or null; writeSelf
 * goes the other way and skips fields still at those defaults. writeToParcel and
 * Creator.createFromParcel must visit the fields in exactly the same order, with a 0/1 flag before
 * the button list, each nested object and each boxed number, while strings and the host list mark
 * null themselves. HtmlContent and CustomHeader repeat the same JSON and parcel scheme for nested
 * objects, and InboxType turns the raw inbox number into one of three singletons.
 */
package com.priravik.remote.dto.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Sixteen fields, each bound to a JSON key by its position in the descriptor built in Serializer's
 * static block; that position is also the bit index used by every mask in this class.
 */
@Serializable
public final class PushMessageParams implements Parcelable {
    /**
     * Singleton whose serializer() hands out Serializer.INSTANCE, which parse uses to decode.
     */
    public static final Companion Companion = new Companion(null);

    /** The params a push carries as JSON, or null when it carries none or they can't be read. */
    public static PushMessageParams parse(String json) {
        // A null input short-cuts to null without touching the decoder.
        if (json == null) {
            return null;
        }
        // Any Throwable, including malformed JSON, an UnknownFieldException from an unexpected key
        // or a type mismatch, is swallowed and turned into null, so callers must treat null as
        // both "no params" and "unreadable params".
        try {
            return (PushMessageParams) app.serialization.AppJsonKt.getAppJson().decodeFromString(Companion.serializer(), json);
        } catch (Throwable error) {
            return null;
        }
    }
    /**
     * Rebuilds instances from a Parcel; it reads fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<PushMessageParams> CREATOR = new Creator();

    /**
     * Plain int fields default to 0 when their key is missing; the serialization constructor and
     * writeSelf both rely on 0 being the default.
     */
    private final int ttl;
    private final int deliveryReport;
    private final int notifyMode;
    private final String data;
    // Element serializers created lazily; only the list fields need one
    private final static Lazy[] serializers = {
            null,
            null,
            null,
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PushMessageParams::buttonsSerializer),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PushMessageParams::stringListSerializer),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
    };
    /**
     * Used by slot 4 of the lazy array; builds a list serializer whose elements go through
     * PushMessageButton's own serializer.
     */
    private static KSerializer buttonsSerializer() {
        return new ArrayListSerializer(PushMessageButton.Companion.serializer());
    }

    /**
     * Used by slot 5 of the lazy array, for the host list of plain strings.
     */
    private static KSerializer stringListSerializer() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    /**
     * Read by Serializer for childSerializers and deserialize, and by writeSelf through the field
     * directly; slots 4 and 5 must stay aligned with the btns and hosts element indices.
     */
    public static final Lazy[] getSerializers() {
        return serializers;
    }

    /**
     * Both lists stay null when their key is absent; getters hide that, but equals, hashCode,
     * writeSelf and the parcel flag still see the difference between null and an empty list.
     */
    private final List<PushMessageButton> buttons;
    private final List<String> hosts;
    private final String header;
    private final HtmlContent htmlContent;
    private final int showType;
    private final int inbox;
    private final Integer inboxLifetime;
    private final int light;
    private final Integer showLimit;
    private final CustomHeader customHeader;
    private final String voiceUrl;
    private final Long chatMessageId;

    /**
     * Never returns null: a missing button list reads as an empty list, so callers can iterate
     * without a check.
     */
    public final List<PushMessageButton> getButtons() {
        List l = this.buttons;
        return l == null ? CollectionsKt.emptyList() : l;
    }

    /**
     * Same null-to-empty rule as getButtons, applied to the host list.
     */
    public final List<String> getHosts() {
        List l = this.hosts;
        return l == null ? CollectionsKt.emptyList() : l;
    }

    public final int getTtl() {
        return this.ttl;
    }

    public final int getDeliveryReport() {
        return this.deliveryReport;
    }

    public final int getNotifyModeValue() {
        return this.notifyMode;
    }

    public final String getData() {
        return this.data;
    }

    public final String getHeader() {
        return this.header;
    }

    public final HtmlContent getHtmlContent() {
        return this.htmlContent;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final int getInboxValue() {
        return this.inbox;
    }

    public final Integer getInboxLifetime() {
        return this.inboxLifetime;
    }

    /**
     * Only the exact value 1 counts as light; 0, 2 or any other number gives false.
     */
    public final boolean isLight() {
        return this.light == 1;
    }

    public final Integer getShowLimit() {
        return this.showLimit;
    }

    public final CustomHeader getCustomHeader() {
        return this.customHeader;
    }

    public final String getVoiceUrl() {
        return this.voiceUrl;
    }

    public final Long getChatMessageId() {
        return this.chatMessageId;
    }

    /**
     * Linear scan over getButtons, so a null list simply yields null; the first button whose id
     * equals btnResId wins, and later duplicates with the same id are never reached.
     */
    public final PushMessageButton findButton(int btnResId) {
        Iterator iterator = this.getButtons().iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            element = iterator.next();
        } while(((PushMessageButton)element).getId() != btnResId);

        return (PushMessageButton)element;
    }

    /**
     * Collapses both "no such button" and "button without text" into the empty string, so the
     * caller cannot tell them apart.
     */
    public final String getButtonText(int btnResId) {
        PushMessageButton button = this.findButton(btnResId);
        String text = button != null ? button.getText() : null;
        return text == null ? "" : text;
    }

    /**
     * Mask 65534 has every one of the sixteen bits set except bit 0, so copy$default takes all
     * fields from this instance and only ttl from the argument; the zeros and nulls passed for the
     * other slots are ignored.
     */
    public final PushMessageParams withTtl(int ttl) {
        return copy$default(this, ttl, 0, 0, null,
                null, null, null, null,
                0, 0, null, 0,
                null, null, null, null, 65534, null);
    }

    /**
     * Unknown values, including the default 0 when the key was absent, map to Other; for example
     * inbox 2 gives TypeTwo and inbox 3 gives Other.
     */
    public final InboxType getInboxType() {
        switch(this.inbox) {
        case 1:
            return InboxType.TypeOne.INSTANCE;
        case 2:
            return InboxType.TypeTwo.INSTANCE;
        default:
            return InboxType.Other.INSTANCE;
        }
    }

    /**
     * Writes element i only when the encoder is set to emit defaults or the value differs from the
     * default the serialization constructor would fill in, so a ttl of 0 or a null header is left
     * out and still reads back the same.
     */
    public static final void writeSelf(PushMessageParams self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] lazySerializers = serializers;
        // Index 0 is the ttl key; each block below uses the same index as the matching case in
        // Serializer.deserialize.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.ttl != 0) {
            output.encodeIntElement(serialDesc, 0, self.ttl);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.deliveryReport != 0) {
            output.encodeIntElement(serialDesc, 1, self.deliveryReport);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.notifyMode != 0) {
            output.encodeIntElement(serialDesc, 2, self.notifyMode);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.data != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.data);
        }

        // Slots 4 and 5 come from the lazy array, so the list serializers are created only when a
        // list element is actually encoded or decoded.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.buttons != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, (SerializationStrategy)lazySerializers[4].getValue(), self.buttons);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.hosts != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, (SerializationStrategy)lazySerializers[5].getValue(), self.hosts);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.header != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.header);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.htmlContent != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, PushMessageParams.HtmlContent.Serializer.INSTANCE, self.htmlContent);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.showType != 0) {
            output.encodeIntElement(serialDesc, 8, self.showType);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.inbox != 0) {
            output.encodeIntElement(serialDesc, 9, self.inbox);
        }

        // The boxed numbers use a null check, not a zero check, so an inboxLifetime of 0 is still
        // written while a null one is left out.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.inboxLifetime != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, IntSerializer.INSTANCE, self.inboxLifetime);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 11) || self.light != 0) {
            output.encodeIntElement(serialDesc, 11, self.light);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.showLimit != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, IntSerializer.INSTANCE, self.showLimit);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 13) || self.customHeader != null) {
            output.encodeNullableSerializableElement(serialDesc, 13, PushMessageParams.CustomHeader.Serializer.INSTANCE, self.customHeader);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 14) || self.voiceUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, self.voiceUrl);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 15) || self.chatMessageId != null) {
            output.encodeNullableSerializableElement(serialDesc, 15, LongSerializer.INSTANCE, self.chatMessageId);
        }

    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field order here is a contract with Creator.createFromParcel; inserting, removing or
        // reordering a write without the matching read shifts every later value.
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.ttl);
        dest.writeInt(this.deliveryReport);
        dest.writeInt(this.notifyMode);
        dest.writeString(this.data);
        // The button list is written as a presence flag, then the count, then each button through
        // its own writeToParcel, so null and empty lists stay distinct after a round trip.
        List buttonList = this.buttons;
        if (buttonList == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(buttonList.size());

            for(Iterator iterator = buttonList.iterator(); iterator.hasNext(); ((PushMessageButton)iterator.next()).writeToParcel(dest, flags)) {
                ;
            }
        }

        // writeStringList records null itself, and createStringArrayList on the reading side
        // restores it, so no separate flag is needed for hosts.
        dest.writeStringList(this.hosts);
        dest.writeString(this.header);
        // Flag 1 is followed by the nested object's own fields; flag 0 means nothing more is
        // written for this slot.
        HtmlContent content = this.htmlContent;
        if (content == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            content.writeToParcel(dest, flags);
        }

        dest.writeInt(this.showType);
        dest.writeInt(this.inbox);
        // The local is reused for showLimit below; each boxed number gets its own 0/1 flag
        // followed by the value only when present.
        Integer value = this.inboxLifetime;
        if (value == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(value);
        }

        dest.writeInt(this.light);
        value = this.showLimit;
        if (value == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(value);
        }

        // Same flag scheme as htmlContent, read back through CustomHeader.CREATOR.
        CustomHeader custom = this.customHeader;
        if (custom == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            custom.writeToParcel(dest, flags);
        }

        dest.writeString(this.voiceUrl);
        // The long follows the flag only when an id exists; the Creator reads it with readLong.
        Long messageId = this.chatMessageId;
        if (messageId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(messageId);
        }

    }

    // Bits of mask select the fields taken from source instead of the arguments
    public static PushMessageParams copy$default(PushMessageParams source, int ttl, int deliveryReport, int notifyMode, String data, List buttons, List hosts, String header, HtmlContent htmlContent, int showType, int inbox, Integer inboxLifetime, int light, Integer showLimit, CustomHeader customHeader, String voiceUrl, Long chatMessageId, int mask, Object unused) {
        // For example, with mask 1 only ttl comes from source and the other fifteen arguments are
        // used as given; with withTtl's 65534 the reverse holds.
        if ((mask & 1) != 0) {
            ttl = source.ttl;
        }

        if ((mask & 2) != 0) {
            deliveryReport = source.deliveryReport;
        }

        if ((mask & 4) != 0) {
            notifyMode = source.notifyMode;
        }

        if ((mask & 8) != 0) {
            data = source.data;
        }

        if ((mask & 16) != 0) {
            buttons = source.buttons;
        }

        if ((mask & 32) != 0) {
            hosts = source.hosts;
        }

        if ((mask & 64) != 0) {
            header = source.header;
        }

        if ((mask & 128) != 0) {
            htmlContent = source.htmlContent;
        }

        if ((mask & 256) != 0) {
            showType = source.showType;
        }

        if ((mask & 512) != 0) {
            inbox = source.inbox;
        }

        if ((mask & 1024) != 0) {
            inboxLifetime = source.inboxLifetime;
        }

        if ((mask & 2048) != 0) {
            light = source.light;
        }

        if ((mask & 4096) != 0) {
            showLimit = source.showLimit;
        }

        if ((mask & 8192) != 0) {
            customHeader = source.customHeader;
        }

        if ((mask & 16384) != 0) {
            voiceUrl = source.voiceUrl;
        }

        // This last check covers chatMessageId, the highest of the sixteen flags.
        if ((mask & '耀') != 0) {
            chatMessageId = source.chatMessageId;
        }

        // The final values go through copyAll, which always builds a new instance; lists and
        // nested objects are shared by reference, not duplicated.
        return source.copyAll(ttl, deliveryReport, notifyMode, data, buttons, hosts, header, htmlContent, showType, inbox, inboxLifetime, light, showLimit, customHeader, voiceUrl, chatMessageId);
    }

    /**
     * Plain all-fields factory; it runs the full constructor, which stores every argument as
     * given.
     */
    public final PushMessageParams copyAll(int ttl, int deliveryReport, int notifyMode, String data, List buttons, List hosts, String header, HtmlContent htmlContent, int showType, int inbox, Integer inboxLifetime, int light, Integer showLimit, CustomHeader customHeader, String voiceUrl, Long chatMessageId) {
        return new PushMessageParams(ttl, deliveryReport, notifyMode, data, buttons, hosts, header, htmlContent, showType, inbox, inboxLifetime, light, showLimit, customHeader, voiceUrl, chatMessageId);
    }

    @Override
    public String toString() {
        // The lists are printed from their raw fields, so a missing list shows as null rather than
        // as an empty list.
        return "PushMessageParams(ttl=" + this.ttl + ", deliveryReport=" + this.deliveryReport + ", notifyMode=" + this.notifyMode + ", data=" + this.data + ", _buttons=" + this.buttons + ", _hosts=" + this.hosts + ", header=" + this.header + ", htmlContent=" + this.htmlContent + ", showType=" + this.showType + ", inbox=" + this.inbox + ", inboxLifetime=" + this.inboxLifetime + ", light=" + this.light + ", showLimit=" + this.showLimit + ", customHeader=" + this.customHeader + ", voiceUrl=" + this.voiceUrl + ", chatMessageId=" + this.chatMessageId + ")";
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over all sixteen fields in declaration order, with 0 for
        // null references, matching exactly the fields equals compares.
        int result = Integer.hashCode(this.ttl);
        result = result * 31 + Integer.hashCode(this.deliveryReport);
        result = result * 31 + Integer.hashCode(this.notifyMode);
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        // Raw fields are hashed, so a null button list contributes 0 while an empty list
        // contributes its own list hash; this keeps hashCode in step with equals.
        result = result * 31 + (this.buttons == null ? 0 : this.buttons.hashCode());
        result = result * 31 + (this.hosts == null ? 0 : this.hosts.hashCode());
        result = result * 31 + (this.header == null ? 0 : this.header.hashCode());
        result = result * 31 + (this.htmlContent == null ? 0 : this.htmlContent.hashCode());
        result = result * 31 + Integer.hashCode(this.showType);
        result = result * 31 + Integer.hashCode(this.inbox);
        result = result * 31 + (this.inboxLifetime == null ? 0 : this.inboxLifetime.hashCode());
        result = result * 31 + Integer.hashCode(this.light);
        result = result * 31 + (this.showLimit == null ? 0 : this.showLimit.hashCode());
        result = result * 31 + (this.customHeader == null ? 0 : this.customHeader.hashCode());
        result = result * 31 + (this.voiceUrl == null ? 0 : this.voiceUrl.hashCode());
        result = result * 31 + (this.chatMessageId == null ? 0 : this.chatMessageId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field in declaration order and stops at the first difference; references
        // go through a null-aware equality check.
        if (this == other) {
            return true;
        } else if (!(other instanceof PushMessageParams)) {
            return false;
        } else {
            PushMessageParams params = (PushMessageParams)other;
            if (this.ttl != params.ttl) {
                return false;
            } else if (this.deliveryReport != params.deliveryReport) {
                return false;
            } else if (this.notifyMode != params.notifyMode) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, params.data)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttons, params.buttons)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hosts, params.hosts)) {
                return false;
            } else if (!Intrinsics.areEqual(this.header, params.header)) {
                return false;
            } else if (!Intrinsics.areEqual(this.htmlContent, params.htmlContent)) {
                return false;
            } else if (this.showType != params.showType) {
                return false;
            } else if (this.inbox != params.inbox) {
                return false;
            } else if (!Intrinsics.areEqual(this.inboxLifetime, params.inboxLifetime)) {
                return false;
            } else if (this.light != params.light) {
                return false;
            } else if (!Intrinsics.areEqual(this.showLimit, params.showLimit)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customHeader, params.customHeader)) {
                return false;
            } else if (!Intrinsics.areEqual(this.voiceUrl, params.voiceUrl)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.chatMessageId, params.chatMessageId);
            }
        }
    }

    // Used by the serializer; bits of seenMask mark the fields present in the input
    public PushMessageParams(int seenMask, int ttl, int deliveryReport, int notifyMode, String data, List buttons, List hosts, String header, HtmlContent htmlContent, int showType, int inbox, Integer inboxLifetime, int light, Integer showLimit, CustomHeader customHeader, String voiceUrl, Long chatMessageId, SerializationConstructorMarker marker) {
        // Called only by Serializer.deserialize: a clear bit means the key never appeared and the
        // field takes its default (0 or null), a set bit means the decoded value is kept even when
        // it is null.
        if ((seenMask & 1) == 0) {
            this.ttl = 0;
        } else {
            this.ttl = ttl;
        }

        if ((seenMask & 2) == 0) {
            this.deliveryReport = 0;
        } else {
            this.deliveryReport = deliveryReport;
        }

        if ((seenMask & 4) == 0) {
            this.notifyMode = 0;
        } else {
            this.notifyMode = notifyMode;
        }

        if ((seenMask & 8) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }

        if ((seenMask & 16) == 0) {
            this.buttons = null;
        } else {
            this.buttons = buttons;
        }

        if ((seenMask & 32) == 0) {
            this.hosts = null;
        } else {
            this.hosts = hosts;
        }

        if ((seenMask & 64) == 0) {
            this.header = null;
        } else {
            this.header = header;
        }

        if ((seenMask & 128) == 0) {
            this.htmlContent = null;
        } else {
            this.htmlContent = htmlContent;
        }

        if ((seenMask & 256) == 0) {
            this.showType = 0;
        } else {
            this.showType = showType;
        }

        if ((seenMask & 512) == 0) {
            this.inbox = 0;
        } else {
            this.inbox = inbox;
        }

        if ((seenMask & 1024) == 0) {
            this.inboxLifetime = null;
        } else {
            this.inboxLifetime = inboxLifetime;
        }

        if ((seenMask & 2048) == 0) {
            this.light = 0;
        } else {
            this.light = light;
        }

        if ((seenMask & 4096) == 0) {
            this.showLimit = null;
        } else {
            this.showLimit = showLimit;
        }

        if ((seenMask & 8192) == 0) {
            this.customHeader = null;
        } else {
            this.customHeader = customHeader;
        }

        if ((seenMask & 16384) == 0) {
            this.voiceUrl = null;
        } else {
            this.voiceUrl = voiceUrl;
        }

        // The highest flag guards chatMessageId; Serializer sets it in case 15.
        if ((seenMask & '耀') == 0) {
            this.chatMessageId = null;
        } else {
            this.chatMessageId = chatMessageId;
        }

    }

    /**
     * Stores every argument as given with no validation or copying; Creator, copyAll and the
     * default-argument constructor all end here.
     */
    public PushMessageParams(int ttl, int deliveryReport, int notifyMode, String data, List buttons, List hosts, String header, HtmlContent htmlContent, int showType, int inbox, Integer inboxLifetime, int light, Integer showLimit, CustomHeader customHeader, String voiceUrl, Long chatMessageId) {
        this.ttl = ttl;
        this.deliveryReport = deliveryReport;
        this.notifyMode = notifyMode;
        this.data = data;
        this.buttons = buttons;
        this.hosts = hosts;
        this.header = header;
        this.htmlContent = htmlContent;
        this.showType = showType;
        this.inbox = inbox;
        this.inboxLifetime = inboxLifetime;
        this.light = light;
        this.showLimit = showLimit;
        this.customHeader = customHeader;
        this.voiceUrl = voiceUrl;
        this.chatMessageId = chatMessageId;
    }

    // Bits of mask select default values for the omitted arguments
    public PushMessageParams(int ttl, int deliveryReport, int notifyMode, String data, List buttons, List hosts, String header, HtmlContent htmlContent, int showType, int inbox, Integer inboxLifetime, int light, Integer showLimit, CustomHeader customHeader, String voiceUrl, Long chatMessageId, int mask, DefaultConstructorMarker marker) {
        // A set bit replaces the argument with the default for that position (0 for ints, null
        // otherwise); the light slot is written with the test reversed but gives the same result,
        // 0 when its bit is set.
        this((mask & 1) != 0 ? 0 : ttl,
                (mask & 2) != 0 ? 0 : deliveryReport,
                (mask & 4) != 0 ? 0 : notifyMode,
                (mask & 8) != 0 ? null : data,
                (mask & 16) != 0 ? null : buttons,
                (mask & 32) != 0 ? null : hosts,
                (mask & 64) != 0 ? null : header,
                (mask & 128) != 0 ? null : htmlContent,
                (mask & 256) != 0 ? 0 : showType,
                (mask & 512) != 0 ? 0 : inbox,
                (mask & 1024) != 0 ? null : inboxLifetime,
                (mask & 2048) == 0 ? light : 0,
                (mask & 4096) != 0 ? null : showLimit,
                (mask & 8192) != 0 ? null : customHeader,
                (mask & 16384) != 0 ? null : voiceUrl,
                (mask & '耀') != 0 ? null : chatMessageId);
    }

    /**
     * Optional HTML body of a push, made of a source and a content string; both are optional in
     * JSON and may be null after parsing.
     */
    @Serializable
    public static final class HtmlContent implements Parcelable {
        public static final Companion Companion = new Companion(null);
        public static final Parcelable.Creator<HtmlContent> CREATOR = new Creator();

        private final String source;
        private final String content;

        /**
         * Null, empty and whitespace-only strings all count as missing.
         */
        public final boolean hasSource() {
            return this.source != null && !StringsKt.isBlank(this.source);
        }

        public final boolean hasContent() {
            return this.content != null && !StringsKt.isBlank(this.content);
        }

        public final String getSource() {
            return this.source;
        }

        public final String getContent() {
            return this.content;
        }

        /**
         * True when at least one of the two strings has non-blank text; for example a blank source
         * with content "x" gives true.
         */
        public final boolean hasAnyContent() {
            return this.hasSource() || this.hasContent();
        }

        /**
         * Same default-skipping rule as the outer writeSelf: a null string is omitted unless the
         * encoder asks for defaults.
         */
        public static final void writeSelf(HtmlContent self, CompositeEncoder output, SerialDescriptor serialDesc) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.source != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.source);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.content != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.content);
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes source then content; HtmlContent.Creator reads them back in that order, and
         * writeString keeps nulls.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.source);
            dest.writeString(this.content);
        }

        /**
         * Folds the two strings with the usual 31 multiplier, treating null as 0, consistent with
         * equals.
         */
        @Override
        public int hashCode() {
            int result = this.source == null ? 0 : this.source.hashCode();
            return result * 31 + (this.content == null ? 0 : this.content.hashCode());
        }

        /**
         * Equal when both strings match, with two nulls counting as a match.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PushMessageParams.HtmlContent)) {
                return false;
            } else {
                PushMessageParams.HtmlContent htmlContent = (PushMessageParams.HtmlContent)other;
                if (!Intrinsics.areEqual(this.source, htmlContent.source)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.content, htmlContent.content);
                }
            }
        }

        @Override
        public String toString() {
            return "HtmlContent(source=" + this.source + ", content=" + this.content + ")";
        }

        // Used by the serializer; bits of seenMask mark the fields present in the input
        public HtmlContent(int seenMask, String source, String content, SerializationConstructorMarker marker) {
            // Bit 0 is source and bit 1 is content; a missing key leaves the field null.
            if ((seenMask & 1) == 0) {
                this.source = null;
            } else {
                this.source = source;
            }

            if ((seenMask & 2) == 0) {
                this.content = null;
            } else {
                this.content = content;
            }
        }

        /**
         * Direct constructor used by the parcel Creator; arguments are stored unchanged.
         */
        public HtmlContent(String source, String content) {
            this.source = source;
            this.content = content;
        }

        /**
         * Hands out the shared HtmlContent.Serializer instance.
         */
        public static final class Companion {
            public final KSerializer serializer() {
                return PushMessageParams.HtmlContent.Serializer.INSTANCE;
            }

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * Converts HtmlContent to and from JSON using the two keys registered in its static block.
         */
        public static final class Serializer implements GeneratedSerializer {
            public static final PushMessageParams.HtmlContent.Serializer INSTANCE;
            private static final SerialDescriptor descriptor;

            @Override
            public final KSerializer[] childSerializers() {
                // Both elements are nullable strings, in descriptor order: source, then content.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
            }

            @Override
            public final PushMessageParams.HtmlContent deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor desc = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(desc);
                boolean reading = true;
                int seenMask = 0;
                String source = null;
                String content = null;
                // When the decoder reports that elements arrive in order, both are read by index
                // and the mask is set to 3, marking both as present.
                if (input.decodeSequentially()) {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    source = (String)input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                    content = (String)input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                    seenMask = 3;
                } else {
                    int index;
                    do {
                        // Otherwise keys are read in whatever order they appear until
                        // decodeElementIndex signals the end with -1.
                        index = input.decodeElementIndex(desc);
                        switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            source = (String)input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, source);
                            seenMask |= 1;
                            break;
                        case 1:
                            content = (String)input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, content);
                            seenMask |= 2;
                            break;
                        default:
                            // An index outside 0 and 1 aborts decoding; parse turns such failures
                            // into null for the outer object.
                            throw new UnknownFieldException(index);
                        }
                    } while(reading);
                }

                // Ends the structure before building the object, so the decoder consumes the
                // closing part of the input.
                input.endStructure(desc);
                // The mask tells the constructor which of the two fields were present.
                return new PushMessageParams.HtmlContent(seenMask, source, content, null);
            }

            /**
             * Opens a structure, lets writeSelf emit the elements, then closes it; writeSelf
             * depends on being called between these two steps.
             */
            public final void encode(Encoder encoder, PushMessageParams.HtmlContent value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor desc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(desc);
                PushMessageParams.HtmlContent.writeSelf(value, output, desc);
                output.endStructure(desc);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Untyped entry point from the library; it casts and forwards to encode.
             */
            @Override
            public void serialize(Encoder encoder, Object value) {
                encode(encoder, (PushMessageParams.HtmlContent)value);
            }

            /**
             * The class is not generic, so the interface default is used.
             */
            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.super.typeParametersSerializers();
            }

            private Serializer() {
            }

            static {
                // INSTANCE is assigned before the descriptor is built because the descriptor is
                // handed this serializer.
                PushMessageParams.HtmlContent.Serializer serializer = new PushMessageParams.HtmlContent.Serializer();
                INSTANCE = serializer;
                // Declares two elements; the names added next become the JSON keys, and true marks
                // each as optional so a missing key is accepted.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.push.PushMessageParams.HtmlContent", serializer, 2);
                serialDescriptor.addElement("source", true);
                serialDescriptor.addElement("content", true);
                descriptor = serialDescriptor;
            }
        }

        /**
         * Reads the two strings in the order HtmlContent.writeToParcel writes them.
         */
        public static final class Creator implements Parcelable.Creator<PushMessageParams.HtmlContent> {
            @Override
            public final PushMessageParams.HtmlContent createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PushMessageParams.HtmlContent(parcel.readString(), parcel.readString());
            }

            @Override
            public final PushMessageParams.HtmlContent[] newArray(int size) {
                return new PushMessageParams.HtmlContent[size];
            }
        }
    }

    /**
     * Optional custom header for a push: image URL, icon URL, header text and background, each a
     * nullable string keyed in JSON by the names in its serializer's descriptor.
     */
    @Serializable
    public static final class CustomHeader implements Parcelable {
        public static final Companion Companion = new Companion(null);
        public static final Parcelable.Creator<CustomHeader> CREATOR = new Creator();

        /**
         * All four fields default to null when their key is missing.
         */
        private final String imageUrl;
        private final String iconUrl;
        private final String header;
        private final String headerBackground;

        /**
         * Raw getters return the stored string as is, possibly null or blank; use the has* checks
         * to test for usable text.
         */
        public final String getImageUrl() {
            return this.imageUrl;
        }


        public final String getIconUrl() {
            return this.iconUrl;
        }

        public final String getHeader() {
            return this.header;
        }

        public final String getHeaderBackground() {
            return this.headerBackground;
        }

        /**
         * Null, empty and whitespace-only values all count as missing, the same rule isEmpty
         * applies.
         */
        public final boolean hasImage() {
            return this.imageUrl != null && !StringsKt.isBlank(this.imageUrl);
        }

        public final boolean hasIcon() {
            return this.iconUrl != null && !StringsKt.isBlank(this.iconUrl);
        }

        /**
         * Needs both the header text and the background to be non-blank; either one alone gives
         * false.
         */
        public final boolean hasHeaderWithBackground() {
            return this.header != null && !StringsKt.isBlank(this.header) && this.headerBackground != null && !StringsKt.isBlank(this.headerBackground);
        }

        // True when every field is null or blank
        public final boolean isEmpty() {
            // isEmpty is not the negation of the has* checks: with header "A" and a blank
            // background, hasHeaderWithBackground is false but isEmpty is also false.
            return (this.imageUrl == null || StringsKt.isBlank(this.imageUrl))
                    && (this.iconUrl == null || StringsKt.isBlank(this.iconUrl))
                    && (this.header == null || StringsKt.isBlank(this.header))
                    && (this.headerBackground == null || StringsKt.isBlank(this.headerBackground));
        }

        /**
         * Each of the four strings is written under its index only when non-null or when the
         * encoder asks for defaults.
         */
        public static final void writeSelf(CustomHeader self, CompositeEncoder output, SerialDescriptor serialDesc) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.imageUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.imageUrl);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.iconUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.iconUrl);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.header != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.header);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.headerBackground != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.headerBackground);
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in field order; CustomHeader.Creator reads them back in the same
         * order and writeString keeps nulls.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.imageUrl);
            dest.writeString(this.iconUrl);
            dest.writeString(this.header);
            dest.writeString(this.headerBackground);
        }

        @Override
        public String toString() {
            return "CustomHeader(imageUrl=" + this.imageUrl + ", iconUrl=" + this.iconUrl + ", header=" + this.header + ", headerBackground=" + this.headerBackground + ")";
        }

        /**
         * Folds the four strings with the 31 multiplier, null counting as 0, in the same order
         * equals compares them.
         */
        @Override
        public int hashCode() {
            int result = this.imageUrl == null ? 0 : this.imageUrl.hashCode();
            result = result * 31 + (this.iconUrl == null ? 0 : this.iconUrl.hashCode());
            result = result * 31 + (this.header == null ? 0 : this.header.hashCode());
            result = result * 31 + (this.headerBackground == null ? 0 : this.headerBackground.hashCode());
            return result;
        }

        /**
         * Compares the four strings pairwise with null-aware equality and stops at the first
         * mismatch.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PushMessageParams.CustomHeader)) {
                return false;
            } else {
                PushMessageParams.CustomHeader customHeader = (PushMessageParams.CustomHeader)other;
                if (!Intrinsics.areEqual(this.imageUrl, customHeader.imageUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.iconUrl, customHeader.iconUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.header, customHeader.header)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.headerBackground, customHeader.headerBackground);
                }
            }
        }

        // Used by the serializer; bits of seenMask mark the fields present in the input
        public CustomHeader(int seenMask, String imageUrl, String iconUrl, String header, String headerBackground, SerializationConstructorMarker marker) {
            // Bits 0 through 3 follow the descriptor order imageUrl, iconUrl, header,
            // headerBackground; a clear bit leaves the field null.
            if ((seenMask & 1) == 0) {
                this.imageUrl = null;
            } else {
                this.imageUrl = imageUrl;
            }

            if ((seenMask & 2) == 0) {
                this.iconUrl = null;
            } else {
                this.iconUrl = iconUrl;
            }

            if ((seenMask & 4) == 0) {
                this.header = null;
            } else {
                this.header = header;
            }

            if ((seenMask & 8) == 0) {
                this.headerBackground = null;
            } else {
                this.headerBackground = headerBackground;
            }
        }

        /**
         * Stores the four strings unchanged; used by the parcel Creator and by the
         * default-argument constructor.
         */
        public CustomHeader(String imageUrl, String iconUrl, String header, String headerBackground) {
            this.imageUrl = imageUrl;
            this.iconUrl = iconUrl;
            this.header = header;
            this.headerBackground = headerBackground;
        }

        // Bits of mask select default values for the omitted arguments
        public CustomHeader(String imageUrl, String iconUrl, String header, String headerBackground, int mask, DefaultConstructorMarker marker) {
            // A set bit in mask replaces that argument with null, for example mask 6 keeps only
            // imageUrl and headerBackground.
            this((mask & 1) != 0 ? null : imageUrl,
                    (mask & 2) != 0 ? null : iconUrl,
                    (mask & 4) != 0 ? null : header,
                    (mask & 8) != 0 ? null : headerBackground);
        }

        /**
         * Hands out the shared CustomHeader.Serializer instance.
         */
        public static final class Companion {
            public final KSerializer serializer() {
                return PushMessageParams.CustomHeader.Serializer.INSTANCE;
            }

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * Converts CustomHeader to and from JSON; the element order in its descriptor fixes the
         * index of every field.
         */
        public static final class Serializer implements GeneratedSerializer {
            public static final PushMessageParams.CustomHeader.Serializer INSTANCE;
            private static final SerialDescriptor descriptor;

            @Override
            public final KSerializer[] childSerializers() {
                // Four nullable string serializers, one per element, in descriptor order.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
            }

            @Override
            public final PushMessageParams.CustomHeader deserialize(Decoder decoder) {
                // Mirrors HtmlContent.Serializer.deserialize with four elements instead of two.
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor desc = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(desc);
                boolean reading = true;
                int seenMask = 0;
                String imageUrl = null;
                String iconUrl = null;
                String header = null;
                String headerBackground = null;
                // In-order decoding reads all four by index and marks them all present with mask
                // 15, the four low bits.
                if (input.decodeSequentially()) {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    imageUrl = (String)input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                    iconUrl = (String)input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                    header = (String)input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                    headerBackground = (String)input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                    seenMask = 15;
                } else {
                    do {
                        // Keyed decoding sets one bit per element seen and ends when the index is
                        // -1.
                        int index = input.decodeElementIndex(desc);
                        switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            imageUrl = (String)input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, imageUrl);
                            seenMask |= 1;
                            break;
                        case 1:
                            iconUrl = (String)input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, iconUrl);
                            seenMask |= 2;
                            break;
                        case 2:
                            header = (String)input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, header);
                            seenMask |= 4;
                            break;
                        case 3:
                            headerBackground = (String)input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, headerBackground);
                            seenMask |= 8;
                            break;
                        default:
                            // Any other index is rejected, which fails the whole decode.
                            throw new UnknownFieldException(index);
                        }
                    } while(reading);
                }

                input.endStructure(desc);
                // Fields whose bit stayed clear are left null by the constructor.
                return new PushMessageParams.CustomHeader(seenMask, imageUrl, iconUrl, header, headerBackground, null);
            }

            /**
             * writeSelf must run inside beginStructure and endStructure, as here.
             */
            public final void encode(Encoder encoder, PushMessageParams.CustomHeader value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor desc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(desc);
                PushMessageParams.CustomHeader.writeSelf(value, output, desc);
                output.endStructure(desc);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                encode(encoder, (PushMessageParams.CustomHeader)value);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.super.typeParametersSerializers();
            }

            private Serializer() {
            }

            static {
                // INSTANCE is set first because the descriptor below is handed this serializer.
                PushMessageParams.CustomHeader.Serializer serializer = new PushMessageParams.CustomHeader.Serializer();
                INSTANCE = serializer;
                // Registers four optional elements; their names below are the JSON keys.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.push.PushMessageParams.CustomHeader", serializer, 4);
                // Keys map by position: imgurl to imageUrl, icourl to iconUrl, text to header,
                // bgcolor to headerBackground.
                serialDescriptor.addElement("imgurl", true);
                serialDescriptor.addElement("icourl", true);
                serialDescriptor.addElement("text", true);
                serialDescriptor.addElement("bgcolor", true);
                descriptor = serialDescriptor;
            }
        }

        /**
         * Reads the four strings in the same order CustomHeader.writeToParcel writes them.
         */
        public static final class Creator implements Parcelable.Creator<PushMessageParams.CustomHeader> {
            @Override
            public final PushMessageParams.CustomHeader createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PushMessageParams.CustomHeader(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final PushMessageParams.CustomHeader[] newArray(int size) {
                return new PushMessageParams.CustomHeader[size];
            }
        }
    }

    /**
     * Closed set of inbox kinds chosen by getInboxType; the private constructor keeps subclasses
     * to the three nested singletons.
     */
    public abstract static class InboxType {
        private InboxType() {
        }

        /**
         * Chosen when the inbox field is 1.
         */
        public static final class TypeOne extends InboxType {
            public static final PushMessageParams.InboxType.TypeOne INSTANCE = new PushMessageParams.InboxType.TypeOne();

            private TypeOne() {
                super(null);
            }
        }
        /**
         * Chosen for any inbox value other than 1 or 2, including the default 0.
         */
        public static final class Other extends InboxType {
            public static final PushMessageParams.InboxType.Other INSTANCE = new PushMessageParams.InboxType.Other();

            private Other() {
                super(null);
            }
        }
        /**
         * Chosen when the inbox field is 2.
         */
        public static final class TypeTwo extends InboxType {
            public static final PushMessageParams.InboxType.TypeTwo INSTANCE = new PushMessageParams.InboxType.TypeTwo();

            private TypeTwo() {
                super(null);
            }
        }

        /**
         * Lets the nested subclasses reach the private constructor through super(null).
         */
        public InboxType(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static entry point to the serializer of the outer class.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the single Serializer instance; parse passes it to the JSON decoder.
         */
        public final KSerializer serializer() {
            return PushMessageParams.Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Converts PushMessageParams to and from JSON with sixteen optional elements whose names are
     * registered in the static block.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final PushMessageParams.Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // The array order must match the descriptor: ints are non-nullable, everything else is
            // wrapped as nullable, and slots 4 and 5 pull the list serializers from the lazy
            // array.
            Lazy[] lazySerializers = PushMessageParams.getSerializers();
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, intSerializer, intSerializer, BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable((KSerializer)lazySerializers[4].getValue()),
                    BuiltinSerializersKt.getNullable((KSerializer)lazySerializers[5].getValue()),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(PushMessageParams.HtmlContent.Serializer.INSTANCE),
                    intSerializer, intSerializer, BuiltinSerializersKt.getNullable(intSerializer),
                    intSerializer, BuiltinSerializersKt.getNullable(intSerializer),
                    BuiltinSerializersKt.getNullable(PushMessageParams.CustomHeader.Serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public final PushMessageParams deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // Locals start at the same defaults the serialization constructor uses, so an element
            // that never appears keeps 0 or null either way.
            Lazy[] lazySerializers = PushMessageParams.getSerializers();
            boolean reading = true;
            int seenMask = 0;
            int ttl = 0;
            int deliveryReport = 0;
            int notifyMode = 0;
            int showType = 0;
            int inbox = 0;
            int light = 0;
            Long chatMessageId = null;
            String voiceUrl = null;
            HtmlContent htmlContent = null;
            String header = null;
            String data = null;
            Integer inboxLifetime = null;
            Integer showLimit = null;
            List buttons = null;
            List hosts = null;
            CustomHeader customHeader = null;
            // In-order decoding reads all sixteen elements by index with no key lookups and marks
            // every one as present.
            if (input.decodeSequentially()) {
                ttl = input.decodeIntElement(desc, 0);
                deliveryReport = input.decodeIntElement(desc, 1);
                notifyMode = input.decodeIntElement(desc, 2);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                data = (String)input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                buttons = (List)input.decodeNullableSerializableElement(desc, 4, (DeserializationStrategy)lazySerializers[4].getValue(), null);
                hosts = (List)input.decodeNullableSerializableElement(desc, 5, (DeserializationStrategy)lazySerializers[5].getValue(), null);
                header = (String)input.decodeNullableSerializableElement(desc, 6, stringSerializer, null);
                htmlContent = (HtmlContent)input.decodeNullableSerializableElement(desc, 7, PushMessageParams.HtmlContent.Serializer.INSTANCE, null);
                showType = input.decodeIntElement(desc, 8);
                inbox = input.decodeIntElement(desc, 9);
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                inboxLifetime = (Integer)input.decodeNullableSerializableElement(desc, 10, intSerializer, null);
                light = input.decodeIntElement(desc, 11);
                showLimit = (Integer)input.decodeNullableSerializableElement(desc, 12, intSerializer, null);
                customHeader = (CustomHeader)input.decodeNullableSerializableElement(desc, 13, PushMessageParams.CustomHeader.Serializer.INSTANCE, null);
                voiceUrl = (String)input.decodeNullableSerializableElement(desc, 14, stringSerializer, null);
                chatMessageId = (Long)input.decodeNullableSerializableElement(desc, 15, LongSerializer.INSTANCE, null);
                // 65535 sets all sixteen low bits, so the constructor keeps every decoded value,
                // nulls included.
                seenMask = 65535;
            } else {
                do {
                    // Keyed decoding handles keys in any order; each case decodes one element and
                    // sets the bit matching its index.
                    int index = input.decodeElementIndex(desc);
                    switch(index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        ttl = input.decodeIntElement(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        deliveryReport = input.decodeIntElement(desc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        notifyMode = input.decodeIntElement(desc, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        data = (String)input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, data);
                        seenMask |= 8;
                        break;
                    case 4:
                        // The button and host lists are decoded with the lazily created list
                        // serializers from slots 4 and 5.
                        buttons = (List)input.decodeNullableSerializableElement(desc, 4, (DeserializationStrategy)lazySerializers[4].getValue(), buttons);
                        seenMask |= 16;
                        break;
                    case 5:
                        hosts = (List)input.decodeNullableSerializableElement(desc, 5, (DeserializationStrategy)lazySerializers[5].getValue(), hosts);
                        seenMask |= 32;
                        break;
                    case 6:
                        header = (String)input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, header);
                        seenMask |= 64;
                        break;
                    case 7:
                        htmlContent = (HtmlContent)input.decodeNullableSerializableElement(desc, 7, PushMessageParams.HtmlContent.Serializer.INSTANCE, htmlContent);
                        seenMask |= 128;
                        break;
                    case 8:
                        showType = input.decodeIntElement(desc, 8);
                        seenMask |= 256;
                        break;
                    case 9:
                        inbox = input.decodeIntElement(desc, 9);
                        seenMask |= 512;
                        break;
                    case 10:
                        inboxLifetime = (Integer)input.decodeNullableSerializableElement(desc, 10, IntSerializer.INSTANCE, inboxLifetime);
                        seenMask |= 1024;
                        break;
                    case 11:
                        light = input.decodeIntElement(desc, 11);
                        seenMask |= 2048;
                        break;
                    case 12:
                        showLimit = (Integer)input.decodeNullableSerializableElement(desc, 12, IntSerializer.INSTANCE, showLimit);
                        seenMask |= 4096;
                        break;
                    case 13:
                        customHeader = (CustomHeader)input.decodeNullableSerializableElement(desc, 13, PushMessageParams.CustomHeader.Serializer.INSTANCE, customHeader);
                        seenMask |= 8192;
                        break;
                    case 14:
                        voiceUrl = (String)input.decodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, voiceUrl);
                        seenMask |= 16384;
                        break;
                    case 15:
                        chatMessageId = (Long)input.decodeNullableSerializableElement(desc, 15, LongSerializer.INSTANCE, chatMessageId);
                        // Marks chatMessageId, the highest of the sixteen bits.
                        seenMask |= '耀';
                        break;
                    default:
                        // A key not registered in the descriptor lands here and aborts; parse
                        // returns null in that case.
                        throw new UnknownFieldException(index);
                    }
                } while(reading);
            }

            // The structure is closed before construction, so a decoder error at the end surfaces
            // before any object exists.
            input.endStructure(desc);
            // Passes the mask through so the constructor can tell absent keys from keys that were
            // present with a null value.
            return new PushMessageParams(seenMask, ttl, deliveryReport, notifyMode,
                    data, buttons, hosts, header,
                    htmlContent, showType, inbox, inboxLifetime, light,
                    showLimit, customHeader, voiceUrl, chatMessageId,
                    null);
        }

        /**
         * Checks both arguments, then wraps writeSelf between beginStructure and endStructure.
         */
        public final void encode(Encoder encoder, PushMessageParams value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            PushMessageParams.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Untyped library entry point; casts and forwards to encode.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            encode(encoder, (PushMessageParams)value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the interface default is used.
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        private Serializer() {
        }

        static {
            // INSTANCE is assigned before the descriptor is built, since the descriptor is handed
            // this serializer.
            PushMessageParams.Serializer serializer = new PushMessageParams.Serializer();
            INSTANCE = serializer;
            // Sixteen elements, all marked optional by the true argument, so an empty JSON object
            // decodes to all defaults.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.push.PushMessageParams", serializer, 16);
            // The order of these names fixes each element's index: ttl 0, dr 1, nm 2, data 3, btns
            // 4, hosts 5, header 6, htmlcontent 7, showtype 8, inbox 9, inboxLifetime 10, light
            // 11, showcnt 12, customheader 13, voiceurl 14, chatMessageId 15.
            serialDescriptor.addElement("ttl", true);
            serialDescriptor.addElement("dr", true);
            serialDescriptor.addElement("nm", true);
            serialDescriptor.addElement("data", true);
            serialDescriptor.addElement("btns", true);
            serialDescriptor.addElement("hosts", true);
            serialDescriptor.addElement("header", true);
            serialDescriptor.addElement("htmlcontent", true);
            serialDescriptor.addElement("showtype", true);
            serialDescriptor.addElement("inbox", true);
            serialDescriptor.addElement("inboxLifetime", true);
            serialDescriptor.addElement("light", true);
            serialDescriptor.addElement("showcnt", true);
            serialDescriptor.addElement("customheader", true);
            serialDescriptor.addElement("voiceurl", true);
            serialDescriptor.addElement("chatMessageId", true);
            descriptor = serialDescriptor;
        }
    }

    /**
     * Rebuilds PushMessageParams from a Parcel using the same field order and presence flags
     * writeToParcel produced.
     */
    public static final class Creator implements Parcelable.Creator<PushMessageParams> {
        @Override
        public final PushMessageParams createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first three ints are unconditional, matching the three writeInt calls that open
            // writeToParcel.
            int ttl = parcel.readInt();
            int deliveryReport = parcel.readInt();
            int notifyMode = parcel.readInt();
            String data = parcel.readString();
            ArrayList buttons;
            // Flag 0 means the list was null; otherwise a count follows and exactly that many
            // buttons are read back through PushMessageButton.CREATOR.
            if (parcel.readInt() == 0) {
                buttons = null;
            } else {
                int count = parcel.readInt();
                buttons = new ArrayList<>(count);
                // The list is created with the count as capacity and filled in parcel order, so
                // button order survives the round trip.
                for (int i = 0; i != count; i++) {
                    buttons.add(PushMessageButton.CREATOR.createFromParcel(parcel));
                }
            }

            // Restores hosts as written by writeStringList, null included.
            ArrayList<String> hosts = parcel.createStringArrayList();
            String header = parcel.readString();
            // A nonzero flag means HtmlContent's two strings follow.
            HtmlContent htmlContent = parcel.readInt() == 0 ? null : (HtmlContent)PushMessageParams.HtmlContent.CREATOR.createFromParcel(parcel);
            int showType = parcel.readInt();
            int inbox = parcel.readInt();
            // Each boxed number is read as a flag and then, only when the flag is nonzero, its
            // value.
            Integer inboxLifetime = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            int light = parcel.readInt();
            Integer showLimit = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            CustomHeader customHeader = parcel.readInt() == 0 ? null : (CustomHeader)PushMessageParams.CustomHeader.CREATOR.createFromParcel(parcel);
            String voiceUrl = parcel.readString();
            // The id is read as a long, matching writeLong on the writing side.
            Long chatMessageId = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;

            // Uses the plain constructor, so the parcel path applies no defaults; every value is
            // taken exactly as read.
            return new PushMessageParams(ttl, deliveryReport, notifyMode, data, buttons, hosts, header, htmlContent, showType, inbox, inboxLifetime, light, showLimit, customHeader, voiceUrl, chatMessageId);
        }

        /**
         * Standard array factory required by Parcelable.Creator.
         */
        @Override
        public final PushMessageParams[] newArray(int size) {
            return new PushMessageParams[size];
        }
    }
}
