/*
 * Represents a group of menu entries with an optional code, type, name, colours and expandable
 * text, decoded from and encoded to kotlinx.serialization form. All eight elements are optional
 * and nullable, and a missing element becomes null. The two list-typed elements, Items and
 * BgColor, take their serializers from a shared lazily filled array that deserialize,
 * childSerializers and writeSelf all read by element index. Callers reading entries go through
 * getItems, which swaps null for an empty list, and the has...Item helpers scan that list for the
 * first entry with a given flag. expandState is the only mutable field.
 */
package remote.dto;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import remote.dto.MenuItem;

/**
 * equals and hashCode include the mutable expandState, so changing it through setExpandState
 * changes the hash of an instance already held in a hash-based collection.
 */
@Serializable
public final class MenuGroup {

    /**
     * Single companion instance whose serializer() returns the shared serializer singleton.
     */
    public static final Companion Companion = new Companion(null);

    // Lazily created serializers for the list elements (Items and BgColor), indexed by element position.
    private static final Lazy[] childSerializers;

    /**
     * Compared against fixed strings by isCommissionBanner, isCalsavoSection, isProfile and isSos;
     * a null code matches none of them.
     */
    private final String code;

    private final String type;

    /**
     * Null when Items was absent or null on input; getItems hides that by returning an empty list
     * instead.
     */
    private final List<MenuItem> _items;

    private final String name;

    /**
     * Boxed so that an absent value (null) stays distinct from false.
     */
    private final Boolean singleCheck;

    /**
     * List of strings from BgColor; null when the element was absent.
     */
    private final List<String> bgColor;

    private final String expandableText;

    /**
     * The only non-final field; it still takes part in equals, hashCode and serialization like the
     * others.
     */
    private String expandState;

    /**
     * Stateless singleton; the element order registered in its static block must match the indices
     * used by deserialize, writeSelf and the lazy serializer array.
     */
    public static final class MenuGroupSerializer implements GeneratedSerializer {

    public static final MenuGroupSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
            MenuGroupSerializer menuGroupSerializer = new MenuGroupSerializer();
            INSTANCE = menuGroupSerializer;
            // Every element is marked optional, so even an empty object decodes, yielding all-null
            // fields.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.MenuGroup", menuGroupSerializer, 8);
            pluginDescriptor.addElement("Code", true);
            pluginDescriptor.addElement("Type", true);
            pluginDescriptor.addElement("Items", true);
            pluginDescriptor.addElement("Name", true);
            pluginDescriptor.addElement("SingleCheck", true);
            pluginDescriptor.addElement("BgColor", true);
            pluginDescriptor.addElement("ExpandableText", true);
            pluginDescriptor.addElement("ExpandState", true);
            descriptor = pluginDescriptor;
        }

        private MenuGroupSerializer() {
        }

        /**
         * Fetches the lazy serializer array first; slots 2 and 5 are forced on first use, and the
         * other slots are null and never read. Both decoding paths collect values plus a presence
         * mask that the mask-taking constructor consumes.
         */
        @Override
    public final MenuGroup deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        Lazy[] lazies = MenuGroup.getChildSerializers();
        String code = null;
        String type;
        List items;
        String name;
        Boolean singleCheck;
        List bgColor;
        String expandableText;
        String expandState;
        int mask;
        // Sequential path reads all eight elements in order and marks them all present with 255.
        if (input.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            code = (String) input.decodeNullableSerializableElement(serialDesc, 0, stringSerializer, null);
            type = (String) input.decodeNullableSerializableElement(serialDesc, 1, stringSerializer, null);
            items = (List) input.decodeNullableSerializableElement(serialDesc, 2, (DeserializationStrategy) lazies[2].getValue(), null);
            name = (String) input.decodeNullableSerializableElement(serialDesc, 3, stringSerializer, null);
            singleCheck = (Boolean) input.decodeNullableSerializableElement(serialDesc, 4, BooleanSerializer.INSTANCE, null);
            bgColor = (List) input.decodeNullableSerializableElement(serialDesc, 5, (DeserializationStrategy) lazies[5].getValue(), null);
            expandableText = (String) input.decodeNullableSerializableElement(serialDesc, 6, stringSerializer, null);
            expandState = (String) input.decodeNullableSerializableElement(serialDesc, 7, stringSerializer, null);
            mask = 255;
        } else {
            // Locals start at null, the same default the constructor stores for any element whose
            // bit stays clear.
            boolean decoding = true;
            mask = 0;
            expandState = null;
            expandableText = null;
            bgColor = null;
            singleCheck = null;
            type = null;
            items = null;
            name = null;
            while (decoding) {
                // -1 ends the loop; any index outside 0..7 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        code = (String) input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, code);
                        mask |= 1;
                        break;
                    case 1:
                        type = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, type);
                        mask |= 2;
                        break;
                    case 2:
                        // The current list is passed as the previous value, so a repeated Items
                        // element is decoded with it as the old value.
                        items = (List) input.decodeNullableSerializableElement(serialDesc, 2, (DeserializationStrategy) lazies[2].getValue(), items);
                        mask |= 4;
                        break;
                    case 3:
                        name = (String) input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, name);
                        mask |= 8;
                        break;
                    case 4:
                        singleCheck = (Boolean) input.decodeNullableSerializableElement(serialDesc, 4, BooleanSerializer.INSTANCE, singleCheck);
                        mask |= 16;
                        break;
                    case 5:
                        bgColor = (List) input.decodeNullableSerializableElement(serialDesc, 5, (DeserializationStrategy) lazies[5].getValue(), bgColor);
                        mask |= 32;
                        break;
                    case 6:
                        expandableText = (String) input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, expandableText);
                        mask |= 64;
                        break;
                    case 7:
                        expandState = (String) input.decodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, expandState);
                        mask |= 128;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        // The object is closed before the instance is built, so decoder errors at the end surface
        // before construction.
        input.endStructure(serialDesc);
        return new MenuGroup(mask, code, type, items, name, singleCheck, bgColor, expandableText, expandState, null);
    }

    public final void serialize(Encoder encoder, MenuGroup value) {
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        MenuGroup.writeSelf(value, output, serialDesc);
        output.endStructure(serialDesc);
    }

        @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (MenuGroup) value);
    }

        /**
         * Each element serializer is wrapped as nullable; positions 2 and 5 use the lazy list
         * serializers, so calling this forces both to be created.
         */
        @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazies = MenuGroup.getChildSerializers();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable((KSerializer) lazies[2].getValue()), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) lazies[5].getValue()), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

        @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

        @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.super.typeParametersSerializers();
    }
    }

    public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final KSerializer serializer() {
        return MenuGroupSerializer.INSTANCE;
    }
    }

    static {
        // PUBLICATION mode lets several threads run the initializer at once, but the first value
        // stored is the one every caller then sees.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Slots line up with element indices; only 2 (Items) and 5 (BgColor) hold a lazy
        // serializer, the rest stay null.
        childSerializers = new Lazy[]{null, null, LazyKt.lazy(mode, () -> createItemsSerializer()), null, null, LazyKt.lazy(mode, () -> createBgColorSerializer()), null, null};
    }

    /**
     * List serializer over MenuItem's own serializer, used for element 2.
     */
    private static final KSerializer createItemsSerializer() {
        return new ArrayListSerializer(MenuItem.Companion.serializer());
    }

    /**
     * List-of-strings serializer used for element 5.
     */
    private static final KSerializer createBgColorSerializer() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    /**
     * Exposed so the nested serializer shares these lazy instances instead of building its own.
     */
    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Stores the arguments as given; any of them may be null.
     */
    public MenuGroup(String code, String type, List<MenuItem> items, String name, Boolean singleCheck, List<String> bgColor, String expandableText, String expandState) {
        this.code = code;
        this.type = type;
        this._items = items;
        this.name = name;
        this.singleCheck = singleCheck;
        this.bgColor = bgColor;
        this.expandableText = expandableText;
        this.expandState = expandState;
    }

    // Arguments whose bit is set in mask are replaced by their default value (null).
    public MenuGroup(String code, String type, List items, String name, Boolean singleCheck, List bgColor, String expandableText, String expandState, int mask, DefaultConstructorMarker marker) {
        // Every element has a bit here, since all default to null. Example: mask 6 (bits 2 and 4)
        // nulls type and items and keeps the rest.
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : items, (mask & 8) != 0 ? null : name, (mask & 16) != 0 ? null : singleCheck, (mask & 32) != 0 ? null : bgColor, (mask & 64) != 0 ? null : expandableText, (mask & 128) != 0 ? null : expandState);
    }

    /**
     * Each element is written only when non-null or when the encoder asks for defaults, so a group
     * with only code set writes just Code. Lists go through the same lazy serializers used for
     * decoding.
     */
    public static final void writeSelf(MenuGroup menuGroup, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] lazies = childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || menuGroup.code != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, menuGroup.code);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || menuGroup.type != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, menuGroup.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || menuGroup._items != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, (SerializationStrategy) lazies[2].getValue(), menuGroup._items);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || menuGroup.name != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, menuGroup.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || menuGroup.singleCheck != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, BooleanSerializer.INSTANCE, menuGroup.singleCheck);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || menuGroup.bgColor != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, (SerializationStrategy) lazies[5].getValue(), menuGroup.bgColor);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || menuGroup.expandableText != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, menuGroup.expandableText);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || menuGroup.expandState != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, menuGroup.expandState);
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getSingleCheck() {
        return this.singleCheck;
    }

    public final List<String> getBgColor() {
        return this.bgColor;
    }

    public final String getExpandableText() {
        return this.expandableText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuGroup)) {
            return false;
        }
        MenuGroup menuGroup = (MenuGroup) other;
        return Intrinsics.areEqual(this.code, menuGroup.code) && Intrinsics.areEqual(this.type, menuGroup.type) && Intrinsics.areEqual(this._items, menuGroup._items) && Intrinsics.areEqual(this.name, menuGroup.name) && Intrinsics.areEqual(this.singleCheck, menuGroup.singleCheck) && Intrinsics.areEqual(this.bgColor, menuGroup.bgColor) && Intrinsics.areEqual(this.expandableText, menuGroup.expandableText) && Intrinsics.areEqual(this.expandState, menuGroup.expandState);
    }

    public final String getExpandState() {
        return this.expandState;
    }

    /**
     * Mutates this instance in place; its equals and hashCode results change with it.
     */
    public final void setExpandState(String expandState) {
        this.expandState = expandState;
    }

    /**
     * Builds a new instance from the given values; the lists are passed by reference, so the copy
     * shares them with the caller.
     */
    public final MenuGroup copy(String code, String type, List<MenuItem> items, String name, Boolean singleCheck, List<String> bgColor, String expandableText, String expandState) {
        return new MenuGroup(code, type, items, name, singleCheck, bgColor, expandableText, expandState);
    }

    // Arguments whose bit is set in mask are taken from the given instance instead.
    public static MenuGroup copy$default(MenuGroup menuGroup, String code, String type, List<MenuItem> items, String name, Boolean singleCheck, List<String> bgColor, String expandableText, String expandState, int mask, Object marker) {
        // Example: mask 127 (bits 1 through 64) keeps the first seven fields of menuGroup and
        // takes only expandState from the arguments.
        return menuGroup.copy((mask & 1) != 0 ? menuGroup.code : code, (mask & 2) != 0 ? menuGroup.type : type, (mask & 4) != 0 ? menuGroup._items : items, (mask & 8) != 0 ? menuGroup.name : name, (mask & 16) != 0 ? menuGroup.singleCheck : singleCheck, (mask & 32) != 0 ? menuGroup.bgColor : bgColor, (mask & 64) != 0 ? menuGroup.expandableText : expandableText, (mask & 128) != 0 ? menuGroup.expandState : expandState);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and the 31-multiplier chain follows the same field order as
        // equals.
        String str = this.code;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.type;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        List<MenuItem> list = this._items;
        int iHashCode3 = (iHashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        String str3 = this.name;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Boolean bool = this.singleCheck;
        int iHashCode5 = (iHashCode4 + (bool == null ? 0 : bool.hashCode())) * 31;
        List<String> list2 = this.bgColor;
        int iHashCode6 = (iHashCode5 + (list2 == null ? 0 : list2.hashCode())) * 31;
        String str4 = this.expandableText;
        int iHashCode7 = (iHashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.expandState;
        return iHashCode7 + (str5 != null ? str5.hashCode() : 0);
    }

    /**
     * Each of these code checks compares against a fixed string with a null-tolerant equality, so
     * a null code returns false rather than throwing.
     */
    public final boolean isCommissionBanner() {
        return Intrinsics.areEqual(this.code, "COMMISSION_BANNER");
    }

    public final boolean isCalsavoSection() {
        return Intrinsics.areEqual(this.code, "CALSAVO_SECTION");
    }

    public final boolean isProfile() {
        return Intrinsics.areEqual(this.code, "PROFILE");
    }

    public final boolean isSos() {
        return Intrinsics.areEqual(this.code, "SOS");
    }

    /**
     * Never returns null: an absent or null Items yields an empty list, so callers can iterate
     * without a null check.
     */
    public final List<MenuItem> getItems() {
        List<MenuItem> list = this._items;
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * False for null, empty or whitespace-only text; for example "  " gives false and " a " gives
     * true.
     */
    public final boolean hasExpandableText() {
        String text = this.expandableText;
        return !(text == null || StringsKt.isBlank(text));
    }

    /**
     * Returns true at the first checked entry; getItems already maps null to an empty list, so the
     * early return covers the no-entries case.
     */
    public final boolean hasCheckedItem() {
        List<MenuItem> items = getItems();
        if (items == null || items.isEmpty()) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (((MenuItem) it.next()).isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasCheckedItem, stopping at the first disabled entry.
     */
    public final boolean hasDisabledItem() {
        List<MenuItem> items = getItems();
        if (items == null || items.isEmpty()) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (((MenuItem) it.next()).isDisabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan, stopping at the first highlighted entry.
     */
    public final boolean hasHighlightedItem() {
        List<MenuItem> items = getItems();
        if (items == null || items.isEmpty()) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (((MenuItem) it.next()).isHighlighted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan, stopping at the first entry flagged as new.
     */
    public final boolean hasNewItem() {
        List<MenuItem> items = getItems();
        if (items == null || items.isEmpty()) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (((MenuItem) it.next()).isNew()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints the raw _items field, so a missing list shows as null even though getItems
        // returns an empty list.
        return "MenuGroup(code=" + this.code + ", type=" + this.type + ", _items=" + this._items + ", name=" + this.name + ", singleCheck=" + this.singleCheck + ", bgColor=" + this.bgColor + ", expandableText=" + this.expandableText + ", expandState=" + this.expandState + ")";
    }

    // Used by the serializer; bit i of mask is set when element i was decoded.
    public MenuGroup(int mask, String code, String type, List items, String name, Boolean singleCheck, List bgColor, String expandableText, String expandState, SerializationConstructorMarker marker) {
        // No element is required here, so no mask check happens; a clear bit stores null, which
        // makes an absent element and an explicit null indistinguishable after decoding.
        if ((mask & 1) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
        if ((mask & 2) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 4) == 0) {
            this._items = null;
        } else {
            this._items = items;
        }
        if ((mask & 8) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 16) == 0) {
            this.singleCheck = null;
        } else {
            this.singleCheck = singleCheck;
        }
        if ((mask & 32) == 0) {
            this.bgColor = null;
        } else {
            this.bgColor = bgColor;
        }
        if ((mask & 64) == 0) {
            this.expandableText = null;
        } else {
            this.expandableText = expandableText;
        }
        if ((mask & 128) == 0) {
            this.expandState = null;
        } else {
            this.expandState = expandState;
        }
    }
}
