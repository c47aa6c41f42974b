/*
 * Holds one snapshot of the current order as an immutable value that is read from and written to a
 * keyed form of 44 optional elements. On input, Serializer.deserialize collects each element it
 * finds into locals and records which ones it saw in two bit masks. The mask constructor then
 * fills every unseen element with its default. On output, writeSelf checks those same defaults and
 * omits a value that still equals its default, unless the encoder asks for defaults. The getters
 * turn raw server values into app values: integer flags become booleans, coordinate pairs become
 * Location objects, and wait start/end values become a duration in seconds.
 */
package app.order;

import android.location.Location;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import order.NextPointDto;
import order.OrderClientsDto;
import order.OrderInfoDto;

import model.InPlaceTime;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Every field is final, and there are only two ways to build an instance: the mask constructor
 * used while decoding and the full constructor used by copy. Changing a default therefore means
 * editing the mask constructor and the matching comparison in writeSelf together.
 */
@Serializable
public final class CurrentOrderInfoDto {

    /**
     * The single Companion instance; its serializer() returns the Serializer singleton, which is
     * how callers get the serialization strategy for this type.
     */
    public static final Companion Companion = new Companion();

    /**
     * Stored and serialized as element 22 and returned by getArrivalTimeIsLong; no other method
     * here reads it.
     */
    private final long arrivalTimeIsLong;
    /**
     * Expected to hold latitude then longitude. It stays null when the element is absent, and
     * getClientLocation returns null for null or a list shorter than two values.
     */
    private final List<Double> clientPoint;
    /**
     * Never null: a missing "Clients" element becomes an empty list, and copy and the full
     * constructor reject null.
     */
    private final List<OrderClientsDto.ClientDto> clients;
    private final String contractUrl;
    private final String dateStart;
    /**
     * Compared with Double.compare in writeSelf and equals, so -0.0 and NaN are treated as values
     * different from the 0.0 default.
     */
    private final double distanceToClient;
    /**
     * getDriveStartTimeout treats only a positive value as set and reads it in seconds.
     */
    private final long driveStartTimestamp;
    private final long feedCalcTime;

    /**
     * Integer flags kept as sent; the boolean getters decide which values count as on, and most of
     * them accept only 1.
     */
    private final int enableMoneyTransferClient;
    private final int enableWaitingClient;

    /**
     * Nullable on purpose: null means the server sent nothing, and isOperatorAvailable then falls
     * back to the workWithoutOperator rule instead of reading this as 0.
     */
    private final Integer isOperatorAvailable;

    /**
     * isEditFeedTimeDisabled treats any positive value as disabled, unlike the ==1 checks used for
     * most other flags.
     */
    private final int disableEditFeedTime;
    /**
     * isChangingArrivalTimeAllowed returns false only for exactly 1, so 0, 2 or a negative value
     * all allow changes.
     */
    private final int disableChangingArrivalTime;
    private final int fiscalizationAllowed;
    private final String hidePriceReason;
    private final int isAutoArrivalTimeEnabled;
    /**
     * Defaults to 1 when the element is absent, so a missing key makes isCallMeAvailable() true.
     */
    private final int isCallMeAvailable;
    private final int orderChatAvailable;

    private final long orderDeadline;
    /**
     * Each inner list is a coordinate pair; getOrderFeedLocations converts them with the same
     * rules as the road points. A missing element becomes an empty list, never null.
     */
    private final List<List<Double>> orderFeedPoints;
    private final long orderId;

    private final String orderPrice;
    /**
     * Raw route pairs, read through getOrderRoadLocations; entries that are null or hold fewer
     * than two numbers are dropped during conversion.
     */
    private final List<List<Double>> orderRoadPoints;
    private final String orderText;

    /**
     * Never null: it defaults to StatusDto.UNKNOWN when the element is missing, and writeSelf
     * omits it while it still equals UNKNOWN.
     */
    private final OrderInfoDto.StatusDto status;
    private final StructInfo structInfo;
    private final String tariffTypeCode;
    private final int callToClientAvailable;

    /**
     * Wait start and end feed getWaitTimeSeconds and hasOrderWaitTime; a start of 0 means no wait
     * has started.
     */
    private final long orderWaitStartDate;
    private final long orderWaitEndTime;
    private final int offroadError;
    private final int minRadius;
    private final int minWindow;
    private final int orderAccept;
    private final String orderDateStart;
    private final long orderDriverSetDate;
    /**
     * Only compared against the literal "1" by isOrderTypeOne; any other value, including null,
     * reads as false there.
     */
    private final String orderType;
    private final String orderVersion;
    private final String stateDescription;
    private final int seatsNumber;
    private final int seatsReserved;
    /**
     * 0 makes isOperatorRequired true; any other value makes it false.
     */
    private final int workWithoutOperator;
    /**
     * Defaults to 1 when absent, so route editing counts as available unless the server sends a
     * value other than 1.
     */
    private final int routeEditAvailable;

    private final NextPointDto.Address nextAddress;

    /**
     * One slot per element index (0..43). Only the five elements whose serializers are built by
     * the factory methods below hold a Lazy; the others use fixed serializers inline. PUBLICATION
     * mode lets threads that race on first access each build a serializer, but all of them then
     * read the same stored value. writeSelf, deserialize and childSerializers read this array by
     * the same index, so a slot must never move.
     */
    private static final Lazy[] serializers = {
            null,
            null,
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createStatusSerializer()),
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
            null,
            null,
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createClientPointSerializer()),
            null,
            null,
            null,
            null,
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createRoadPointsSerializer()),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createFeedPointsSerializer()),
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
            null,
            null,
            null,
            null,
            null,
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createClientsSerializer()),
            null,
            null,
    };

    /**
     * Used by the generated serializer: the bits of seen0 and seen1 mark the fields read from the input,
     * the missing ones get their default values.
     */
    public CurrentOrderInfoDto(int seen0, int seen1, long orderId, String orderVersion, String tariffTypeCode, OrderInfoDto.StatusDto status, String stateDescription, int orderAccept, String orderText, String orderPrice, String hidePriceReason, long orderDriverSetDate, long orderDeadline, String orderType, String orderDateStart, String dateStart, long driveStartTimestamp, int minRadius, int minWindow, List<Double> clientPoint, double distanceToClient, int offroadError, long orderWaitStartDate, long orderWaitEndTime, long arrivalTimeIsLong, List<List<Double>> orderRoadPoints, List<List<Double>> orderFeedPoints, StructInfo structInfo, long feedCalcTime, NextPointDto.Address nextAddress, String contractUrl, int enableWaitingClient, int routeEditAvailable, int enableMoneyTransferClient, int orderChatAvailable, int workWithoutOperator, Integer isOperatorAvailable, int disableEditFeedTime, int disableChangingArrivalTime, int callToClientAvailable, int isCallMeAvailable, int fiscalizationAllowed, int isAutoArrivalTimeEnabled, List<OrderClientsDto.ClientDto> clients, int seatsNumber, int seatsReserved, SerializationConstructorMarker serializationConstructorMarker) {
        // Element n (0..31) is tracked by bit 1 << n of seen0, and element n (32..43) by bit 1 <<
        // (n - 32) of seen1. For example, Status is element 3, so seen0 & 0x8 decides between the
        // decoded value and UNKNOWN.
        this.orderId = (seen0 & 0x1) == 0 ? 0L : orderId;
        this.orderVersion = (seen0 & 0x2) == 0 ? null : orderVersion;
        this.tariffTypeCode = (seen0 & 0x4) == 0 ? null : tariffTypeCode;
        // A clear bit means the local passed in is only a placeholder; deserialize passes null for
        // status in that case, so this substitution is what keeps the field non-null.
        this.status = (seen0 & 0x8) == 0 ? OrderInfoDto.StatusDto.UNKNOWN : status;
        this.stateDescription = (seen0 & 0x10) == 0 ? null : stateDescription;
        this.orderAccept = (seen0 & 0x20) == 0 ? 0 : orderAccept;
        this.orderText = (seen0 & 0x40) == 0 ? null : orderText;
        this.orderPrice = (seen0 & 0x80) == 0 ? null : orderPrice;
        this.hidePriceReason = (seen0 & 0x100) == 0 ? null : hidePriceReason;
        this.orderDriverSetDate = (seen0 & 0x200) == 0 ? 0L : orderDriverSetDate;
        this.orderDeadline = (seen0 & 0x400) == 0 ? 0L : orderDeadline;
        this.orderType = (seen0 & 0x800) == 0 ? null : orderType;
        this.orderDateStart = (seen0 & 0x1000) == 0 ? null : orderDateStart;
        this.dateStart = (seen0 & 0x2000) == 0 ? null : dateStart;
        this.driveStartTimestamp = (seen0 & 0x4000) == 0 ? 0L : driveStartTimestamp;
        this.minRadius = (seen0 & 0x8000) == 0 ? 0 : minRadius;
        this.minWindow = (seen0 & 0x10000) == 0 ? 0 : minWindow;
        // Unlike the list fields below, the client point may stay null, which getClientLocation
        // has to handle.
        this.clientPoint = (seen0 & 0x20000) == 0 ? null : clientPoint;
        this.distanceToClient = (seen0 & 0x40000) == 0 ? 0.0 : distanceToClient;
        this.offroadError = (seen0 & 0x80000) == 0 ? 0 : offroadError;
        this.orderWaitStartDate = (seen0 & 0x100000) == 0 ? 0L : orderWaitStartDate;
        this.orderWaitEndTime = (seen0 & 0x200000) == 0 ? 0L : orderWaitEndTime;
        this.arrivalTimeIsLong = (seen0 & 0x400000) == 0 ? 0L : arrivalTimeIsLong;
        // Unseen lists become the empty list rather than null. deserialize leaves the local null
        // when the key is missing, and hashCode and the Location getters call methods on these
        // lists without null checks.
        this.orderRoadPoints = (seen0 & 0x800000) == 0 ? CollectionsKt.emptyList() : orderRoadPoints;
        this.orderFeedPoints = (seen0 & 0x1000000) == 0 ? CollectionsKt.emptyList() : orderFeedPoints;
        this.structInfo = (seen0 & 0x2000000) == 0 ? null : structInfo;
        this.feedCalcTime = (seen0 & 0x4000000) == 0 ? 0L : feedCalcTime;
        this.nextAddress = (seen0 & 0x8000000) == 0 ? null : nextAddress;
        this.contractUrl = (seen0 & 0x10000000) == 0 ? null : contractUrl;
        this.enableWaitingClient = (seen0 & 0x20000000) == 0 ? 0 : enableWaitingClient;
        // One of only two defaults that are 1 instead of 0 (the other is isCallMeAvailable).
        // writeSelf compares this field against 1 to match.
        this.routeEditAvailable = (seen0 & 0x40000000) == 0 ? 1 : routeEditAvailable;
        // 0x80000000 is the sign bit, so seen0 is negative once element 31 has been read. The
        // bitwise AND still isolates the bit correctly.
        this.enableMoneyTransferClient = (seen0 & 0x80000000) == 0 ? 0 : enableMoneyTransferClient;
        // Element 32 is the first one tracked by the second mask, so the bit numbering restarts at
        // 0x1 here.
        this.orderChatAvailable = (seen1 & 0x1) == 0 ? 0 : orderChatAvailable;
        this.workWithoutOperator = (seen1 & 0x2) == 0 ? 0 : workWithoutOperator;
        // Left null when unseen so that isOperatorAvailable can tell "not sent" apart from 0.
        this.isOperatorAvailable = (seen1 & 0x4) == 0 ? null : isOperatorAvailable;
        this.disableEditFeedTime = (seen1 & 0x8) == 0 ? 0 : disableEditFeedTime;
        this.disableChangingArrivalTime = (seen1 & 0x10) == 0 ? 0 : disableChangingArrivalTime;
        this.callToClientAvailable = (seen1 & 0x20) == 0 ? 0 : callToClientAvailable;
        // Defaults to 1, matching the != 1 test writeSelf uses for element 38.
        this.isCallMeAvailable = (seen1 & 0x40) == 0 ? 1 : isCallMeAvailable;
        this.fiscalizationAllowed = (seen1 & 0x80) == 0 ? 0 : fiscalizationAllowed;
        this.isAutoArrivalTimeEnabled = (seen1 & 0x100) == 0 ? 0 : isAutoArrivalTimeEnabled;
        // seen1 bit 0x200 is element 41 (32 + 9). When it is missing, the clients list falls back
        // to empty, like the two coordinate lists.
        this.clients = (seen1 & 0x200) == 0 ? CollectionsKt.emptyList() : clients;
        this.seatsNumber = (seen1 & 0x400) == 0 ? 0 : seatsNumber;
        this.seatsReserved = (seen1 & 0x800) == 0 ? 0 : seatsReserved;
    }

    /**
     * The names array pairs by position with StatusDto.values(), so its length and order must
     * follow the enum constants. A null entry keeps that constant's own name as its serial name,
     * and the all-null annotation rows add no per-constant annotations. Built only on first use,
     * through slot 3 of the serializers array.
     */
    private static final KSerializer createStatusSerializer() {
        return EnumsKt.createAnnotatedEnumSerializer("com.priravik.network.dto.order.OrderInfoDto.StatusDto", OrderInfoDto.StatusDto.values(),
                new String[]{null, "COURIER_SET_PRE", "DRIVER_SET_PRE", "COURIER_SET", "DRIVER_SET", "COURIER_ORIGIN",
                "PICKUP_PACKAGE", "PACKAGE_TAKEN", "DELIVERY", "COURIER_DEST", "DELIVERY_ATTEMP"},
                new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null}, null);
    }

    /**
     * A flat list of doubles for element 17. childSerializers wraps it as nullable, and encoding
     * and decoding go through the nullable element calls, because the field may be null.
     */
    private static final KSerializer createClientPointSerializer() {
        return new ArrayListSerializer(DoubleSerializer.INSTANCE);
    }

    /**
     * Nested list serializer for element 23; each inner list is one coordinate pair.
     */
    private static final KSerializer createRoadPointsSerializer() {
        return new ArrayListSerializer(new ArrayListSerializer(DoubleSerializer.INSTANCE));
    }

    /**
     * Same shape as the road points but a separate instance, held in slot 24.
     */
    private static final KSerializer createFeedPointsSerializer() {
        return new ArrayListSerializer(new ArrayListSerializer(DoubleSerializer.INSTANCE));
    }

    /**
     * Delegates each list item to ClientDto's own serializer; used for element 41.
     */
    private static final KSerializer createClientsSerializer() {
        return new ArrayListSerializer(OrderClientsDto.ClientDto.Companion.serializer());
    }

    /**
     * Returns the shared array itself, so both Serializer paths read the same Lazy slots that
     * writeSelf uses.
     */
    public static final Lazy[] getSerializers() {
        return serializers;
    }

    /**
     * Each bit of the first mask (i18) covers one of the first 32 parameters, orderId through
     * enableMoneyTransferClient, and each bit of the second mask (i19) covers one of the last 12.
     * A set bit means "keep this instance's value"; a clear bit takes the passed argument.
     */
    public static CurrentOrderInfoDto copy$default(CurrentOrderInfoDto dto, long j, String str, String str2, OrderInfoDto.StatusDto statusDto, String str3, int i, String str4, String str5, String str6, long j2, long j3, String str7, String str8, String str9, long j4, int i2, int i3, List<Double> list, double d, int i4, long j5, long j6, long j7, List<List<Double>> list2, List<List<Double>> list3, StructInfo structInfo, long j8, NextPointDto.Address address, String str10, int i5, int i6, int i7, int i8, int i9, Integer num, int i10, int i11, int i12, int i13, int i14, int i15, List<OrderClientsDto.ClientDto> list4, int i16, int i17, int i18, int i19, Object obj) {
        // For example, i18 = 1 and i19 = 0 keeps dto.orderId and takes every other value from the
        // arguments. The copy then runs copy's null checks on status, both point lists and
        // clients.
        long j9 = (i18 & 1) != 0 ? dto.orderId : j;
        return dto.copy(j9, (i18 & 2) != 0 ? dto.orderVersion : str, (i18 & 4) != 0 ? dto.tariffTypeCode : str2, (i18 & 8) != 0 ? dto.status : statusDto, (i18 & 16) != 0 ? dto.stateDescription : str3, (i18 & 32) != 0 ? dto.orderAccept : i, (i18 & 64) != 0 ? dto.orderText : str4, (i18 & 128) != 0 ? dto.orderPrice : str5, (i18 & 256) != 0 ? dto.hidePriceReason : str6, (i18 & 512) != 0 ? dto.orderDriverSetDate : j2, (i18 & 1024) != 0 ? dto.orderDeadline : j3, (i18 & 2048) != 0 ? dto.orderType : str7, (i18 & 4096) != 0 ? dto.orderDateStart : str8, (i18 & 8192) != 0 ? dto.dateStart : str9, (i18 & 16384) != 0 ? dto.driveStartTimestamp : j4, (i18 & 32768) != 0 ? dto.minRadius : i2, (65536 & i18) != 0 ? dto.minWindow : i3, (131072 & i18) != 0 ? dto.clientPoint : list, (i18 & 262144) != 0 ? dto.distanceToClient : d, (i18 & 524288) != 0 ? dto.offroadError : i4, (i18 & 1048576) != 0 ? dto.orderWaitStartDate : j5, (i18 & 2097152) != 0 ? dto.orderWaitEndTime : j6, (i18 & 4194304) != 0 ? dto.arrivalTimeIsLong : j7, (i18 & 8388608) != 0 ? dto.orderRoadPoints : list2, (i18 & 16777216) != 0 ? dto.orderFeedPoints : list3, (i18 & 33554432) != 0 ? dto.structInfo : structInfo, (i18 & 67108864) != 0 ? dto.feedCalcTime : j8, (i18 & 134217728) != 0 ? dto.nextAddress : address, (i18 & 268435456) != 0 ? dto.contractUrl : str10, (i18 & 536870912) != 0 ? dto.enableWaitingClient : i5, (i18 & 1073741824) != 0 ? dto.routeEditAvailable : i6, (i18 & Integer.MIN_VALUE) != 0 ? dto.enableMoneyTransferClient : i7, (i19 & 1) != 0 ? dto.orderChatAvailable : i8, (i19 & 2) != 0 ? dto.workWithoutOperator : i9, (i19 & 4) != 0 ? dto.isOperatorAvailable : num, (i19 & 8) != 0 ? dto.disableEditFeedTime : i10, (i19 & 16) != 0 ? dto.disableChangingArrivalTime : i11, (i19 & 32) != 0 ? dto.callToClientAvailable : i12, (i19 & 64) != 0 ? dto.isCallMeAvailable : i13, (i19 & 128) != 0 ? dto.fiscalizationAllowed : i14, (i19 & 256) != 0 ? dto.isAutoArrivalTimeEnabled : i15, (i19 & 512) != 0 ? dto.clients : list4, (i19 & 1024) != 0 ? dto.seatsNumber : i16, (i19 & 2048) != 0 ? dto.seatsReserved : i17);
    }

    /**
     * Builds a Location with only latitude and longitude set. Every other property keeps its
     * initial value, so code that needs time, accuracy or altitude must not expect them here.
     */
    private final Location toLocation(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    // Points are [latitude, longitude] pairs; null and shorter entries are skipped.
    private final List<Location> toLocations(List<List<Double>> points) {
        // Runs lazily through filterNotNull, then the size filter, then the mapping, and toList
        // materializes a new list on each call. For example, [[55.7, 37.6], [1.0], null] yields
        // one Location.
        return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(SequencesKt.filterNotNull(CollectionsKt.asSequence(points)), it -> hasTwoCoordinates((List) it)),
                it -> pointToLocation(this, (List) it)));
    }

    /**
     * Only the minimum length is checked: an entry with three numbers passes, and the mapping
     * below uses just its first two.
     */
    private static final boolean hasTwoCoordinates(List it) {
        return it.size() >= 2;
    }

    /**
     * Reads elements through Number rather than Double, so any numeric element type in position 0
     * or 1 converts to a double.
     */
    private static final Location pointToLocation(CurrentOrderInfoDto dto, List it) {
        return dto.toLocation(((Number) it.get(0)).doubleValue(), ((Number) it.get(1)).doubleValue());
    }

    /**
     * Writes each element in index order, but only when the encoder asks for defaults or the value
     * differs from the default the mask constructor would fill in. A default that is skipped here
     * and restored on decode therefore round-trips to the same value.
     */
    public static final void writeSelf(CurrentOrderInfoDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        CompositeEncoder compositeEncoder = output;
        Lazy[] $childSerializers = serializers;
        // For example, orderId 0 with an encoder that does not encode defaults writes no element 0
        // at all; decoding then sees no bit 0x1 and restores 0.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || self.orderId != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 0, self.orderId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || self.orderVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.orderVersion);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 2) || self.tariffTypeCode != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.tariffTypeCode);
        }
        // Enum identity check against the same default the mask constructor uses.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || self.status != OrderInfoDto.StatusDto.UNKNOWN) {
            // Non-null element written with the lazily built enum serializer from slot 3, the same
            // one deserialize uses for index 3.
            compositeEncoder.encodeSerializableElement(serialDesc, 3, (SerializationStrategy) $childSerializers[3].getValue(), self.status);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 4) || self.stateDescription != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.stateDescription);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 5) || self.orderAccept != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 5, self.orderAccept);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 6) || self.orderText != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.orderText);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 7) || self.orderPrice != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, self.orderPrice);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 8) || self.hidePriceReason != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, self.hidePriceReason);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 9) || self.orderDriverSetDate != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 9, self.orderDriverSetDate);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 10) || self.orderDeadline != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 10, self.orderDeadline);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 11) || self.orderType != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, self.orderType);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 12) || self.orderDateStart != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, self.orderDateStart);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 13) || self.dateStart != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, self.dateStart);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 14) || self.driveStartTimestamp != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 14, self.driveStartTimestamp);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 15) || self.minRadius != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 15, self.minRadius);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 16) || self.minWindow != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 16, self.minWindow);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 17) || self.clientPoint != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 17, (SerializationStrategy) $childSerializers[17].getValue(), self.clientPoint);
        }
        // Double.compare treats -0.0 as different from 0.0, so -0.0 is written, and so is NaN.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 18) || Double.compare(self.distanceToClient, 0.0d) != 0) {
            compositeEncoder.encodeDoubleElement(serialDesc, 18, self.distanceToClient);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 19) || self.offroadError != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 19, self.offroadError);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 20) || self.orderWaitStartDate != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 20, self.orderWaitStartDate);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 21) || self.orderWaitEndTime != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 21, self.orderWaitEndTime);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 22) || self.arrivalTimeIsLong != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 22, self.arrivalTimeIsLong);
        }
        // areEqual relies on List.equals, so any empty list is treated as the default and omitted,
        // not only the shared empty instance.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 23) || !Intrinsics.areEqual(self.orderRoadPoints, CollectionsKt.emptyList())) {
            compositeEncoder.encodeSerializableElement(serialDesc, 23, (SerializationStrategy) $childSerializers[23].getValue(), self.orderRoadPoints);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 24) || !Intrinsics.areEqual(self.orderFeedPoints, CollectionsKt.emptyList())) {
            compositeEncoder.encodeSerializableElement(serialDesc, 24, (SerializationStrategy) $childSerializers[24].getValue(), self.orderFeedPoints);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 25) || self.structInfo != null) {
            // Nested object written with StructInfo's own serializer; a null value is omitted
            // unless defaults are forced.
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 25, StructInfo.Companion.serializer(), self.structInfo);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 26) || self.feedCalcTime != 0) {
            compositeEncoder.encodeLongElement(serialDesc, 26, self.feedCalcTime);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 27) || self.nextAddress != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 27, NextPointDto.Address.Companion.serializer(), self.nextAddress);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 28) || self.contractUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 28, StringSerializer.INSTANCE, self.contractUrl);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 29) || self.enableWaitingClient != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 29, self.enableWaitingClient);
        }
        // Compared against 1, not 0, because 1 is this element's default.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 30) || self.routeEditAvailable != 1) {
            compositeEncoder.encodeIntElement(serialDesc, 30, self.routeEditAvailable);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 31) || self.enableMoneyTransferClient != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 31, self.enableMoneyTransferClient);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 32) || self.orderChatAvailable != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 32, self.orderChatAvailable);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 33) || self.workWithoutOperator != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 33, self.workWithoutOperator);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 34) || self.isOperatorAvailable != null) {
            // Nullable int: null counts as the default and is omitted, while an explicit 0 is
            // written.
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 34, IntSerializer.INSTANCE, self.isOperatorAvailable);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 35) || self.disableEditFeedTime != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 35, self.disableEditFeedTime);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 36) || self.disableChangingArrivalTime != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 36, self.disableChangingArrivalTime);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 37) || self.callToClientAvailable != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 37, self.callToClientAvailable);
        }
        // Default 1 again, matching the mask constructor for element 38.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 38) || self.isCallMeAvailable != 1) {
            compositeEncoder.encodeIntElement(serialDesc, 38, self.isCallMeAvailable);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 39) || self.fiscalizationAllowed != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 39, self.fiscalizationAllowed);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 40) || self.isAutoArrivalTimeEnabled != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 40, self.isAutoArrivalTimeEnabled);
        }
        // Same empty-list rule as the coordinate lists, using the clients serializer from slot 41.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 41) || !Intrinsics.areEqual(self.clients, CollectionsKt.emptyList())) {
            compositeEncoder.encodeSerializableElement(serialDesc, 41, (SerializationStrategy) $childSerializers[41].getValue(), self.clients);
        }
        // The last two elements are plain ints with default 0, tracked by bits 0x400 and 0x800 of
        // seen1.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 42) || self.seatsNumber != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 42, self.seatsNumber);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 43) || self.seatsReserved != 0) {
            compositeEncoder.encodeIntElement(serialDesc, 43, self.seatsReserved);
        }
    }

    /**
     * Shared by hasOrderWaitTime and getWaitTimeSeconds, which both treat 0 as "no wait started".
     */
    public final long getOrderWaitStartDate() {
        return this.orderWaitStartDate;
    }

    /**
     * Once a start is set, getWaitTimeSeconds returns 0 only when the end equals the start, so
     * this is true when orderWaitStartDate is non-zero and the end time differs from it.
     */
    public final boolean hasOrderWaitTime() {
        // For example, start 1000 and end 1000 give 0 seconds and false, while start 1000 and end
        // 0 give the 600-second fallback and true.
        return (getOrderWaitStartDate() == 0 || getWaitTimeSeconds() == 0) ? false : true;
    }

    public final String getHidePriceReason() {
        return this.hidePriceReason;
    }

    public final int getMinRadius() {
        return this.minRadius;
    }

    public final int getMinWindow() {
        return this.minWindow;
    }

    public final NextPointDto.Address getNextAddress() {
        return this.nextAddress;
    }

    public final int getOffroadError() {
        return this.offroadError;
    }

    public final String getOrderDateStart() {
        return this.orderDateStart;
    }

    public final long getOrderDeadline() {
        return this.orderDeadline;
    }

    /**
     * Returned exactly as decoded, with no unit conversion.
     */
    public final long getOrderDriverSetDate() {
        return this.orderDriverSetDate;
    }

    /**
     * Raw pairs. Use getOrderFeedLocations when null entries and short pairs should be dropped.
     */
    public final List<List<Double>> getOrderFeedPoints() {
        return this.orderFeedPoints;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final String getOrderPrice() {
        return this.orderPrice;
    }

    /**
     * Raw pairs. getOrderRoadLocations applies the filtering and conversion.
     */
    public final List<List<Double>> getOrderRoadPoints() {
        return this.orderRoadPoints;
    }

    public final String getOrderText() {
        return this.orderText;
    }

    public final String getOrderVersion() {
        return this.orderVersion;
    }

    public final long getOrderWaitEndTime() {
        return this.orderWaitEndTime;
    }

    /**
     * Reads the same field as getOrderWaitStartDate.
     */
    public final long getOrderWaitStartTimestamp() {
        return this.orderWaitStartDate;
    }

    /**
     * Builds a fresh list on each call, so a caller that reads it repeatedly should keep the
     * result.
     */
    public final List<Location> getOrderRoadLocations() {
        return toLocations(this.orderRoadPoints);
    }

    /**
     * Same conversion as the road points: null entries and entries with fewer than two values are
     * dropped.
     */
    public final List<Location> getOrderFeedLocations() {
        return toLocations(this.orderFeedPoints);
    }

    public final int getSeatsNumber() {
        return this.seatsNumber;
    }

    public final int getSeatsReserved() {
        return this.seatsReserved;
    }

    /**
     * True only for 0. For example, workWithoutOperator 2 makes this false. isOperatorAvailable
     * uses it as its fallback.
     */
    public final boolean isOperatorRequired() {
        return this.workWithoutOperator == 0;
    }

    /**
     * A positive timestamp is wrapped with TimeUnit.SECONDS. Zero or a negative value returns
     * null, so callers must handle null.
     */
    public final InPlaceTime getDriveStartTimeout() {
        long j = this.driveStartTimestamp;
        return j > 0 ? new InPlaceTime(j, TimeUnit.SECONDS) : null;
    }

    public final String getStateDescription() {
        return this.stateDescription;
    }

    public final OrderInfoDto.StatusDto getStatus() {
        return this.status;
    }

    public final StructInfo getStructInfo() {
        return this.structInfo;
    }

    public final String getTariffTypeCode() {
        return this.tariffTypeCode;
    }

    /**
     * Only the exact value 1 counts as accepted. isUrgent separately requires orderAccept to be 0,
     * so a value such as 2 makes both false.
     */
    public final boolean isOrderAccepted() {
        return this.orderAccept == 1;
    }

    /**
     * True for any value except 1. For example, 0 or 2 both allow changing the arrival time.
     */
    public final boolean isChangingArrivalTimeAllowed() {
        return this.disableChangingArrivalTime != 1;
    }

    /**
     * The match ignores case and may appear anywhere in the code. For example, "URGENT_X" with
     * orderAccept 0 is urgent, but the same tariff with orderAccept 1 is not, and a null tariff
     * never is.
     */
    public final boolean isUrgent() {
        String str = this.tariffTypeCode;
        return str != null && StringsKt.contains(str, "urgent", true) && this.orderAccept == 0;
    }

    /**
     * Compares every one of the 44 fields, so two snapshots that differ only in an unrendered
     * field such as feedCalcTime are still unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentOrderInfoDto)) {
            return false;
        }
        CurrentOrderInfoDto dto = (CurrentOrderInfoDto) other;
        if (this.orderId != dto.orderId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderVersion, dto.orderVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tariffTypeCode, dto.tariffTypeCode)) {
            return false;
        }
        if (this.status != dto.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateDescription, dto.stateDescription)) {
            return false;
        }
        if (this.orderAccept != dto.orderAccept) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderText, dto.orderText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderPrice, dto.orderPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hidePriceReason, dto.hidePriceReason)) {
            return false;
        }
        if (this.orderDriverSetDate != dto.orderDriverSetDate) {
            return false;
        }
        if (this.orderDeadline != dto.orderDeadline) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderType, dto.orderType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderDateStart, dto.orderDateStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateStart, dto.dateStart)) {
            return false;
        }
        if (this.driveStartTimestamp != dto.driveStartTimestamp) {
            return false;
        }
        if (this.minRadius != dto.minRadius) {
            return false;
        }
        if (this.minWindow != dto.minWindow) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientPoint, dto.clientPoint)) {
            return false;
        }
        // Double.compare keeps equals consistent with Double.hashCode: NaN equals NaN, while 0.0
        // and -0.0 differ.
        if (Double.compare(this.distanceToClient, dto.distanceToClient) != 0) {
            return false;
        }
        if (this.offroadError != dto.offroadError) {
            return false;
        }
        if (this.orderWaitStartDate != dto.orderWaitStartDate) {
            return false;
        }
        if (this.orderWaitEndTime != dto.orderWaitEndTime) {
            return false;
        }
        if (this.arrivalTimeIsLong != dto.arrivalTimeIsLong) {
            return false;
        }
        // Lists are compared by content, so a copy holding an equal but separate list still
        // matches.
        if (!Intrinsics.areEqual(this.orderRoadPoints, dto.orderRoadPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderFeedPoints, dto.orderFeedPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.structInfo, dto.structInfo)) {
            return false;
        }
        if (this.feedCalcTime != dto.feedCalcTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextAddress, dto.nextAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractUrl, dto.contractUrl)) {
            return false;
        }
        if (this.enableWaitingClient != dto.enableWaitingClient) {
            return false;
        }
        if (this.routeEditAvailable != dto.routeEditAvailable) {
            return false;
        }
        if (this.enableMoneyTransferClient != dto.enableMoneyTransferClient) {
            return false;
        }
        if (this.orderChatAvailable != dto.orderChatAvailable) {
            return false;
        }
        if (this.workWithoutOperator != dto.workWithoutOperator) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isOperatorAvailable, dto.isOperatorAvailable)) {
            return false;
        }
        if (this.disableEditFeedTime != dto.disableEditFeedTime) {
            return false;
        }
        if (this.disableChangingArrivalTime != dto.disableChangingArrivalTime) {
            return false;
        }
        if (this.callToClientAvailable != dto.callToClientAvailable) {
            return false;
        }
        if (this.isCallMeAvailable != dto.isCallMeAvailable) {
            return false;
        }
        if (this.fiscalizationAllowed != dto.fiscalizationAllowed) {
            return false;
        }
        if (this.isAutoArrivalTimeEnabled != dto.isAutoArrivalTimeEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clients, dto.clients)) {
            return false;
        }
        if (this.seatsNumber != dto.seatsNumber) {
            return false;
        }
        return this.seatsReserved == dto.seatsReserved;
    }

    @Override
    public int hashCode() {
        // Folds each field into the running result with multiplier 31, in the same order that
        // equals checks them; a null nullable field adds 0.
        int result = Long.hashCode(this.orderId);
        result = result * 31 + (this.orderVersion == null ? 0 : this.orderVersion.hashCode());
        result = result * 31 + (this.tariffTypeCode == null ? 0 : this.tariffTypeCode.hashCode());
        // No null guard here: both constructors keep status non-null, through the null check in
        // the full constructor and the UNKNOWN default in the mask constructor.
        result = result * 31 + this.status.hashCode();
        result = result * 31 + (this.stateDescription == null ? 0 : this.stateDescription.hashCode());
        result = result * 31 + Integer.hashCode(this.orderAccept);
        result = result * 31 + (this.orderText == null ? 0 : this.orderText.hashCode());
        result = result * 31 + (this.orderPrice == null ? 0 : this.orderPrice.hashCode());
        result = result * 31 + (this.hidePriceReason == null ? 0 : this.hidePriceReason.hashCode());
        result = result * 31 + Long.hashCode(this.orderDriverSetDate);
        result = result * 31 + Long.hashCode(this.orderDeadline);
        result = result * 31 + (this.orderType == null ? 0 : this.orderType.hashCode());
        result = result * 31 + (this.orderDateStart == null ? 0 : this.orderDateStart.hashCode());
        result = result * 31 + (this.dateStart == null ? 0 : this.dateStart.hashCode());
        result = result * 31 + Long.hashCode(this.driveStartTimestamp);
        result = result * 31 + Integer.hashCode(this.minRadius);
        result = result * 31 + Integer.hashCode(this.minWindow);
        result = result * 31 + (this.clientPoint == null ? 0 : this.clientPoint.hashCode());
        result = result * 31 + Double.hashCode(this.distanceToClient);
        result = result * 31 + Integer.hashCode(this.offroadError);
        result = result * 31 + Long.hashCode(this.orderWaitStartDate);
        result = result * 31 + Long.hashCode(this.orderWaitEndTime);
        result = result * 31 + Long.hashCode(this.arrivalTimeIsLong);
        // Also unguarded, which relies on both point lists and clients never being null after
        // either constructor.
        result = result * 31 + this.orderRoadPoints.hashCode();
        result = result * 31 + this.orderFeedPoints.hashCode();
        result = result * 31 + (this.structInfo == null ? 0 : this.structInfo.hashCode());
        result = result * 31 + Long.hashCode(this.feedCalcTime);
        result = result * 31 + (this.nextAddress == null ? 0 : this.nextAddress.hashCode());
        result = result * 31 + (this.contractUrl == null ? 0 : this.contractUrl.hashCode());
        result = result * 31 + Integer.hashCode(this.enableWaitingClient);
        result = result * 31 + Integer.hashCode(this.routeEditAvailable);
        result = result * 31 + Integer.hashCode(this.enableMoneyTransferClient);
        result = result * 31 + Integer.hashCode(this.orderChatAvailable);
        result = result * 31 + Integer.hashCode(this.workWithoutOperator);
        result = result * 31 + (this.isOperatorAvailable == null ? 0 : this.isOperatorAvailable.hashCode());
        result = result * 31 + Integer.hashCode(this.disableEditFeedTime);
        result = result * 31 + Integer.hashCode(this.disableChangingArrivalTime);
        result = result * 31 + Integer.hashCode(this.callToClientAvailable);
        result = result * 31 + Integer.hashCode(this.isCallMeAvailable);
        result = result * 31 + Integer.hashCode(this.fiscalizationAllowed);
        result = result * 31 + Integer.hashCode(this.isAutoArrivalTimeEnabled);
        result = result * 31 + this.clients.hashCode();
        result = result * 31 + Integer.hashCode(this.seatsNumber);
        result = result * 31 + Integer.hashCode(this.seatsReserved);
        return result;
    }

    /**
     * Exactly 1 means available. Because the decode default is 1, a missing key also makes this
     * true.
     */
    public final boolean isRouteEditAvailable() {
        return this.routeEditAvailable == 1;
    }

    /**
     * Exact match on 1. Other nonzero values read as disabled, like most flags in this class.
     */
    public final boolean isWaitingClientEnabled() {
        return this.enableWaitingClient == 1;
    }

    public final boolean isCallMeAvailable() {
        return this.isCallMeAvailable == 1;
    }

    public final boolean isCallToClientAvailable() {
        return this.callToClientAvailable == 1;
    }

    public final boolean isOrderChatAvailable() {
        return this.orderChatAvailable == 1;
    }

    /**
     * Uses > 0 rather than == 1. For example, a value of 2 makes feed-time editing disabled here,
     * and a negative value does not.
     */
    public final boolean isEditFeedTimeDisabled() {
        return this.disableEditFeedTime > 0;
    }

    public final boolean isFiscalizationAllowed() {
        return this.fiscalizationAllowed == 1;
    }

    public final boolean isMoneyTransferClientEnabled() {
        return this.enableMoneyTransferClient == 1;
    }

    /**
     * A value the server sent wins: 1 is true and anything else is false. When it is null, the
     * answer comes from isOperatorRequired. For example, null with workWithoutOperator 0 returns
     * true.
     */
    public final boolean isOperatorAvailable() {
        Integer num = this.isOperatorAvailable;
        if (num != null) {
            return num.intValue() == 1;
        }
        return isOperatorRequired();
    }

    /**
     * Checks the four reference parameters that must not be null before building, so a null here
     * fails right away instead of later in hashCode. All other references, including the nullable
     * strings, are passed through unchanged.
     */
    public final CurrentOrderInfoDto copy(long j, String str, String str2, OrderInfoDto.StatusDto statusDto, String str3, int i, String str4, String str5, String str6, long j2, long j3, String str7, String str8, String str9, long j4, int i2, int i3, List<Double> list, double d, int i4, long j5, long j6, long j7, List<List<Double>> list2, List<List<Double>> list3, StructInfo structInfo, long j8, NextPointDto.Address address, String str10, int i5, int i6, int i7, int i8, int i9, Integer num, int i10, int i11, int i12, int i13, int i14, int i15, List<OrderClientsDto.ClientDto> list4, int i16, int i17) {
        Intrinsics.checkNotNullParameter(statusDto, "status");
        Intrinsics.checkNotNullParameter(list2, "orderRoadPoints");
        Intrinsics.checkNotNullParameter(list3, "orderFeedPoints");
        Intrinsics.checkNotNullParameter(list4, "clients");
        return new CurrentOrderInfoDto(j, str, str2, statusDto, str3, i, str4, str5, str6, j2, j3, str7, str8, str9, j4, i2, i3, list, d, i4, j5, j6, j7, list2, list3, structInfo, j8, address, str10, i5, i6, i7, i8, i9, num, i10, i11, i12, i13, i14, i15, list4, i16, i17);
    }

    public final boolean isAutoArrivalTimeEnabled() {
        return this.isAutoArrivalTimeEnabled == 1;
    }

    /**
     * Returns null when no StructInfo was received; otherwise it returns whatever
     * StructInfo.getPoints gives.
     */
    public final List getStructPoints() {
        StructInfo structInfo2 = this.structInfo;
        if (structInfo2 != null) {
            return structInfo2.getPoints();
        }
        return null;
    }

    /**
     * Exact string match against "1". For example, null, "01" or " 1" all give false.
     */
    public final boolean isOrderTypeOne() {
        return Intrinsics.areEqual((Object) this.orderType, (Object) "1");
    }

    public final long getArrivalTimeIsLong() {
        return this.arrivalTimeIsLong;
    }

    /**
     * Returns null when clientPoint is null or has fewer than two values. For example, [55.75,
     * 37.61, 0.0] becomes a Location from its first two values.
     */
    public final Location getClientLocation() {
        Object obj;
        List<Double> list = this.clientPoint;
        if (list == null) {
            obj = null;
        } else {
            obj = list.size() >= 2 ? list : null;
        }
        if (obj != null) {
            return toLocation(((Number) list.get(0)).doubleValue(), ((Number) list.get(1)).doubleValue());
        }
        return null;
    }

    public final List<Double> getClientPoint() {
        return this.clientPoint;
    }

    public final List<OrderClientsDto.ClientDto> getClients() {
        return this.clients;
    }

    public final String getContractUrl() {
        return this.contractUrl;
    }

    public final String getDateStart() {
        return this.dateStart;
    }

    public final double getDistanceToClient() {
        return this.distanceToClient;
    }

    public final long getDriveStartTimestamp() {
        return this.driveStartTimestamp;
    }

    public final long getFeedCalcTime() {
        return this.feedCalcTime;
    }

    // Falls back to ten minutes when no valid end time is set.
    public final long getWaitTimeSeconds() {
        // A zero start short-circuits to 0 before the end time is read, which is what makes
        // hasOrderWaitTime false for orders without a wait.
        if (getOrderWaitStartDate() == 0) {
            return 0;
        }
        long j = this.orderWaitEndTime;
        // The end time is used only when it is non-zero and not before the start, and the result
        // is end minus start. For example, with start 1000: end 1600 returns 600, while end 0 or
        // end 900 returns the 600-second fallback.
        if (!(j == 0 || j < getOrderWaitStartDate())) {
            return this.orderWaitEndTime - getOrderWaitStartDate();
        }
        return TimeUnit.MINUTES.toSeconds(10);
    }

    /**
     * Used by copy and by direct callers. It checks only status and the three lists for null and
     * stores every argument as given, without applying the decode defaults (for example,
     * routeEditAvailable is not forced to 1).
     */
    public CurrentOrderInfoDto(long orderId2, String orderVersion2, String tariffTypeCode2, OrderInfoDto.StatusDto status2, String stateDescription2, int orderAccept2, String orderText2, String orderPrice2, String hidePriceReason2, long orderDriverSetDate2, long orderDeadline2, String orderType2, String orderDateStart2, String dateStart2, long driveStartTimestamp2, int minRadius2, int minWindow2, List<Double> clientPoint2, double distanceToClient2, int offroadError2, long orderWaitStartDate2, long orderWaitEndTime2, long arrivalTimeIsLong2, List<List<Double>> orderRoadPoints2, List<List<Double>> orderFeedPoints2, StructInfo structInfo2, long feedCalcTime2, NextPointDto.Address nextAddress2, String contractUrl2, int enableWaitingClient2, int routeEditAvailable2, int enableMoneyTransferClient2, int orderChatAvailable2, int workWithoutOperator2, Integer isOperatorAvailable2, int disableEditFeedTime2, int disableChangingArrivalTime2, int callToClientAvailable2, int isCallMeAvailable2, int fiscalizationAllowed2, int isAutoArrivalTimeEnabled2, List<OrderClientsDto.ClientDto> clients2, int seatsNumber2, int seatsReserved2) {
        Intrinsics.checkNotNullParameter(status2, "status");
        Intrinsics.checkNotNullParameter(orderRoadPoints2, "orderRoadPoints");
        Intrinsics.checkNotNullParameter(orderFeedPoints2, "orderFeedPoints");
        Intrinsics.checkNotNullParameter(clients2, "clients");
        this.orderId = orderId2;
        this.orderVersion = orderVersion2;
        this.tariffTypeCode = tariffTypeCode2;
        this.status = status2;
        this.stateDescription = stateDescription2;
        this.orderAccept = orderAccept2;
        this.orderText = orderText2;
        this.orderPrice = orderPrice2;
        this.hidePriceReason = hidePriceReason2;
        this.orderDriverSetDate = orderDriverSetDate2;
        this.orderDeadline = orderDeadline2;
        this.orderType = orderType2;
        this.orderDateStart = orderDateStart2;
        this.dateStart = dateStart2;
        this.driveStartTimestamp = driveStartTimestamp2;
        this.minRadius = minRadius2;
        this.minWindow = minWindow2;
        this.clientPoint = clientPoint2;
        this.distanceToClient = distanceToClient2;
        this.offroadError = offroadError2;
        this.orderWaitStartDate = orderWaitStartDate2;
        this.orderWaitEndTime = orderWaitEndTime2;
        this.arrivalTimeIsLong = arrivalTimeIsLong2;
        this.orderRoadPoints = orderRoadPoints2;
        this.orderFeedPoints = orderFeedPoints2;
        this.structInfo = structInfo2;
        this.feedCalcTime = feedCalcTime2;
        this.nextAddress = nextAddress2;
        this.contractUrl = contractUrl2;
        this.enableWaitingClient = enableWaitingClient2;
        this.routeEditAvailable = routeEditAvailable2;
        this.enableMoneyTransferClient = enableMoneyTransferClient2;
        this.orderChatAvailable = orderChatAvailable2;
        this.workWithoutOperator = workWithoutOperator2;
        this.isOperatorAvailable = isOperatorAvailable2;
        this.disableEditFeedTime = disableEditFeedTime2;
        this.disableChangingArrivalTime = disableChangingArrivalTime2;
        this.callToClientAvailable = callToClientAvailable2;
        this.isCallMeAvailable = isCallMeAvailable2;
        this.fiscalizationAllowed = fiscalizationAllowed2;
        this.isAutoArrivalTimeEnabled = isAutoArrivalTimeEnabled2;
        this.clients = clients2;
        this.seatsNumber = seatsNumber2;
        this.seatsReserved = seatsReserved2;
    }

    @Override
    public String toString() {
        // The labels for the flag fields carry a leading underscore, so log text keyed on these
        // labels does not match the Java field names exactly.
        return "CurrentOrderInfoDto(orderId=" + this.orderId + ", orderVersion=" + this.orderVersion + ", tariffTypeCode=" + this.tariffTypeCode + ", status=" + this.status + ", stateDescription=" + this.stateDescription + ", orderAccept=" + this.orderAccept + ", orderText=" + this.orderText + ", orderPrice=" + this.orderPrice + ", hidePriceReason=" + this.hidePriceReason + ", orderDriverSetDate=" + this.orderDriverSetDate + ", orderDeadline=" + this.orderDeadline + ", orderType=" + this.orderType + ", orderDateStart=" + this.orderDateStart + ", dateStart=" + this.dateStart + ", driveStartTimestamp=" + this.driveStartTimestamp + ", minRadius=" + this.minRadius + ", minWindow=" + this.minWindow + ", clientPoint=" + this.clientPoint + ", distanceToClient=" + this.distanceToClient + ", offroadError=" + this.offroadError + ", orderWaitStartDate=" + this.orderWaitStartDate + ", orderWaitEndTime=" + this.orderWaitEndTime + ", arrivalTimeIsLong=" + this.arrivalTimeIsLong + ", orderRoadPoints=" + this.orderRoadPoints + ", orderFeedPoints=" + this.orderFeedPoints + ", structInfo=" + this.structInfo + ", feedCalcTime=" + this.feedCalcTime + ", nextAddress=" + this.nextAddress + ", contractUrl=" + this.contractUrl + ", _enableWaitingClient=" + this.enableWaitingClient + ", _routeEditAvailable=" + this.routeEditAvailable + ", _enableMoneyTransferClient=" + this.enableMoneyTransferClient + ", _orderChatAvailable=" + this.orderChatAvailable + ", _workWithoutOperator=" + this.workWithoutOperator + ", _isOperatorAvailable=" + this.isOperatorAvailable + ", _disableEditFeedTime=" + this.disableEditFeedTime + ", disableChangingArrivalTime=" + this.disableChangingArrivalTime + ", _callToClientAvailable=" + this.callToClientAvailable + ", _isCallMeAvailable=" + this.isCallMeAvailable + ", _fiscalizationAllowed=" + this.fiscalizationAllowed + ", _isAutoArrivalTimeEnabled=" + this.isAutoArrivalTimeEnabled + ", clients=" + this.clients + ", seatsNumber=" + this.seatsNumber + ", seatsReserved=" + this.seatsReserved + ')';
    }

    /**
     * Holds only serializer(); the private constructor keeps the static Companion field as its
     * only instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton that holds the descriptor, and the entry point for encoding and decoding
     * this class.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // The instance is created before the descriptor because the descriptor constructor
            // takes the serializer itself.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The element count passed here, 44, must equal the number of addElement calls, the
            // slots in the serializers array, and the entries in childSerializers.
            PluginGeneratedSerialDescriptor $serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.update_ex.CurrentOrderInfoDto", serializer, 44);
            // Each addElement call assigns the next index in call order, and true marks the
            // element optional, so an input may omit any key and the mask constructor supplies the
            // default.
            $serialDesc.addElement("OrderId", true);
            $serialDesc.addElement("OrderVersion", true);
            $serialDesc.addElement("TariffTypeCode", true);
            $serialDesc.addElement("Status", true);
            $serialDesc.addElement("StateDescription", true);
            $serialDesc.addElement("OrderAccept", true);
            $serialDesc.addElement("OrderText", true);
            $serialDesc.addElement("OrderPrice", true);
            $serialDesc.addElement("HidePriceReason", true);
            $serialDesc.addElement("OrderDriverSetDate", true);
            $serialDesc.addElement("OrderDeadline", true);
            $serialDesc.addElement("OrderType", true);
            $serialDesc.addElement("OrderDateStart", true);
            // Serial names do not always follow field names: "DateStartString" fills dateStart.
            $serialDesc.addElement("DateStartString", true);
            $serialDesc.addElement("DriveStartTimestamp", true);
            $serialDesc.addElement("MinRadius", true);
            $serialDesc.addElement("MinWindow", true);
            // "ClientLocation" is decoded into the clientPoint list, not into a Location.
            $serialDesc.addElement("ClientLocation", true);
            $serialDesc.addElement("DistanceToClient", true);
            $serialDesc.addElement("OffroadError", true);
            $serialDesc.addElement("OrderWaitStartDate", true);
            $serialDesc.addElement("OrderWaitEndTime", true);
            $serialDesc.addElement("ArrivalTimeIsLong", true);
            $serialDesc.addElement("OrderRoadPoints", true);
            $serialDesc.addElement("OrderFeedPoints", true);
            $serialDesc.addElement("StructInfo", true);
            $serialDesc.addElement("FeedCalcTime", true);
            // "NextPoint" maps to the nextAddress field.
            $serialDesc.addElement("NextPoint", true);
            $serialDesc.addElement("ContractUrl", true);
            $serialDesc.addElement("EnableWaitingClient", true);
            $serialDesc.addElement("RouteEditAvailable", true);
            $serialDesc.addElement("EnableMoneyTransferClient", true);
            $serialDesc.addElement("OrderChatAvailable", true);
            // "WorkWithoutOper" maps to workWithoutOperator.
            $serialDesc.addElement("WorkWithoutOper", true);
            $serialDesc.addElement("IsOperatorAvailable", true);
            $serialDesc.addElement("DisableEditFeedTime", true);
            $serialDesc.addElement("DisableChangingArrivalTime", true);
            $serialDesc.addElement("CallToClientAvailable", true);
            $serialDesc.addElement("IsCallMeAvailable", true);
            $serialDesc.addElement("FiscalizationAllowed", true);
            $serialDesc.addElement("IsAutoArrivalTimeEnabled", true);
            $serialDesc.addElement("Clients", true);
            $serialDesc.addElement("SeatsNumber", true);
            $serialDesc.addElement("SeatsReserved", true);
            descriptor = $serialDesc;
        }

        private Serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Opens a structure for the descriptor, lets writeSelf decide element by element, then
         * closes the structure; endStructure has to come after all elements are written.
         */
        public final void serialize(Encoder encoder, CurrentOrderInfoDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            CurrentOrderInfoDto.writeSelf(value, compositeEncoder, serialDesc);
            compositeEncoder.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CurrentOrderInfoDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Uses the interface default, since this class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final CurrentOrderInfoDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // Same lazily built serializers that writeSelf uses, read by element index.
            Lazy[] $childSerializers = getSerializers();
            int seen0;
            int seen1;
            long orderId;
            String orderVersion;
            String tariffTypeCode;
            OrderInfoDto.StatusDto status;
            String stateDescription;
            int orderAccept;
            String orderText;
            String orderPrice;
            String hidePriceReason;
            long orderDriverSetDate;
            long orderDeadline;
            String orderType;
            String orderDateStart;
            String dateStart;
            long driveStartTimestamp;
            int minRadius;
            int minWindow;
            List clientPoint;
            double distanceToClient;
            int offroadError;
            long orderWaitStartDate;
            long orderWaitEndTime;
            long arrivalTimeIsLong;
            List orderRoadPoints;
            List orderFeedPoints;
            StructInfo structInfo;
            long feedCalcTime;
            NextPointDto.Address nextAddress;
            String contractUrl;
            int enableWaitingClient;
            int routeEditAvailable;
            int enableMoneyTransferClient;
            int orderChatAvailable;
            int workWithoutOperator;
            Integer isOperatorAvailable;
            int disableEditFeedTime;
            int disableChangingArrivalTime;
            int callToClientAvailable;
            int isCallMeAvailable;
            int fiscalizationAllowed;
            int isAutoArrivalTimeEnabled;
            List clients;
            int seatsNumber;
            int seatsReserved;
            // When the decoder reports sequential mode, every element is read in index order with
            // no lookups, so every element counts as present.
            if (compositeDecoder.decodeSequentially()) {
                orderId = compositeDecoder.decodeLongElement(serialDesc, 0);
                orderVersion = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                tariffTypeCode = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, null);
                // Status is decoded as a non-null element with no previous value, since this
                // branch reads each element once.
                status = (OrderInfoDto.StatusDto) compositeDecoder.decodeSerializableElement(serialDesc, 3, (DeserializationStrategy) $childSerializers[3].getValue(), null);
                stateDescription = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, null);
                orderAccept = compositeDecoder.decodeIntElement(serialDesc, 5);
                orderText = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, null);
                orderPrice = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, null);
                hidePriceReason = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, null);
                orderDriverSetDate = compositeDecoder.decodeLongElement(serialDesc, 9);
                orderDeadline = compositeDecoder.decodeLongElement(serialDesc, 10);
                orderType = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, null);
                orderDateStart = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, null);
                dateStart = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, null);
                driveStartTimestamp = compositeDecoder.decodeLongElement(serialDesc, 14);
                minRadius = compositeDecoder.decodeIntElement(serialDesc, 15);
                minWindow = compositeDecoder.decodeIntElement(serialDesc, 16);
                clientPoint = (List) compositeDecoder.decodeNullableSerializableElement(serialDesc, 17, (DeserializationStrategy) $childSerializers[17].getValue(), null);
                distanceToClient = compositeDecoder.decodeDoubleElement(serialDesc, 18);
                offroadError = compositeDecoder.decodeIntElement(serialDesc, 19);
                orderWaitStartDate = compositeDecoder.decodeLongElement(serialDesc, 20);
                orderWaitEndTime = compositeDecoder.decodeLongElement(serialDesc, 21);
                arrivalTimeIsLong = compositeDecoder.decodeLongElement(serialDesc, 22);
                orderRoadPoints = (List) compositeDecoder.decodeSerializableElement(serialDesc, 23, (DeserializationStrategy) $childSerializers[23].getValue(), null);
                orderFeedPoints = (List) compositeDecoder.decodeSerializableElement(serialDesc, 24, (DeserializationStrategy) $childSerializers[24].getValue(), null);
                structInfo = (StructInfo) compositeDecoder.decodeNullableSerializableElement(serialDesc, 25, StructInfo.Companion.serializer(), null);
                feedCalcTime = compositeDecoder.decodeLongElement(serialDesc, 26);
                nextAddress = (NextPointDto.Address) compositeDecoder.decodeNullableSerializableElement(serialDesc, 27, NextPointDto.Address.Companion.serializer(), null);
                contractUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 28, StringSerializer.INSTANCE, null);
                enableWaitingClient = compositeDecoder.decodeIntElement(serialDesc, 29);
                routeEditAvailable = compositeDecoder.decodeIntElement(serialDesc, 30);
                enableMoneyTransferClient = compositeDecoder.decodeIntElement(serialDesc, 31);
                orderChatAvailable = compositeDecoder.decodeIntElement(serialDesc, 32);
                workWithoutOperator = compositeDecoder.decodeIntElement(serialDesc, 33);
                isOperatorAvailable = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDesc, 34, IntSerializer.INSTANCE, null);
                disableEditFeedTime = compositeDecoder.decodeIntElement(serialDesc, 35);
                disableChangingArrivalTime = compositeDecoder.decodeIntElement(serialDesc, 36);
                callToClientAvailable = compositeDecoder.decodeIntElement(serialDesc, 37);
                isCallMeAvailable = compositeDecoder.decodeIntElement(serialDesc, 38);
                fiscalizationAllowed = compositeDecoder.decodeIntElement(serialDesc, 39);
                isAutoArrivalTimeEnabled = compositeDecoder.decodeIntElement(serialDesc, 40);
                clients = (List) compositeDecoder.decodeSerializableElement(serialDesc, 41, (DeserializationStrategy) $childSerializers[41].getValue(), null);
                seatsNumber = compositeDecoder.decodeIntElement(serialDesc, 42);
                seatsReserved = compositeDecoder.decodeIntElement(serialDesc, 43);
                // -1 sets all 32 bits of seen0. 4095 is 0xFFF, which sets the low 12 bits for
                // elements 32..43, so the constructor keeps every decoded value.
                seen0 = -1;
                seen1 = 4095;
            } else {
                // Both masks start empty. The values below are placeholders that the mask
                // constructor discards for any element whose bit stays clear.
                seen0 = 0;
                seen1 = 0;
                orderId = 0L;
                orderVersion = null;
                tariffTypeCode = null;
                // A null placeholder, replaced by UNKNOWN in the constructor when no Status key is
                // read.
                status = null;
                stateDescription = null;
                orderAccept = 0;
                orderText = null;
                orderPrice = null;
                hidePriceReason = null;
                orderDriverSetDate = 0L;
                orderDeadline = 0L;
                orderType = null;
                orderDateStart = null;
                dateStart = null;
                driveStartTimestamp = 0L;
                minRadius = 0;
                minWindow = 0;
                clientPoint = null;
                distanceToClient = 0.0;
                offroadError = 0;
                orderWaitStartDate = 0L;
                orderWaitEndTime = 0L;
                arrivalTimeIsLong = 0L;
                // Null placeholders for the list elements, replaced by empty lists when their keys
                // are missing.
                orderRoadPoints = null;
                orderFeedPoints = null;
                structInfo = null;
                feedCalcTime = 0L;
                nextAddress = null;
                contractUrl = null;
                enableWaitingClient = 0;
                // The placeholder is 0, but an unseen element 30 still ends up as 1, because the
                // constructor ignores this value when bit 0x40000000 is clear.
                routeEditAvailable = 0;
                enableMoneyTransferClient = 0;
                orderChatAvailable = 0;
                workWithoutOperator = 0;
                isOperatorAvailable = null;
                disableEditFeedTime = 0;
                disableChangingArrivalTime = 0;
                callToClientAvailable = 0;
                isCallMeAvailable = 0;
                fiscalizationAllowed = 0;
                isAutoArrivalTimeEnabled = 0;
                clients = null;
                seatsNumber = 0;
                seatsReserved = 0;
                boolean decoding = true;
                // Reads keys in whatever order the input gives them, until the decoder reports
                // that the structure has no more elements.
                while (decoding) {
                    // Returns the descriptor index of the next element, or -1
                    // (CompositeDecoder.DECODE_DONE) at the end of the structure.
                    int index = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        // A key that appears twice overwrites the local with the later value, and
                        // its bit simply stays set.
                        case 0:
                            orderId = compositeDecoder.decodeLongElement(serialDesc, 0);
                            seen0 |= 0x1;
                            break;
                        case 1:
                            // Nullable elements pass the current local as the previous value,
                            // which is null unless the key was already read.
                            orderVersion = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, orderVersion);
                            seen0 |= 0x2;
                            break;
                        case 2:
                            tariffTypeCode = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, tariffTypeCode);
                            seen0 |= 0x4;
                            break;
                        case 3:
                            // Status is read with the enum serializer from slot 3. An input name
                            // that the enum serializer cannot map makes that serializer fail,
                            // rather than producing UNKNOWN.
                            status = (OrderInfoDto.StatusDto) compositeDecoder.decodeSerializableElement(serialDesc, 3, (DeserializationStrategy) $childSerializers[3].getValue(), status);
                            seen0 |= 0x8;
                            break;
                        case 4:
                            stateDescription = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, stateDescription);
                            seen0 |= 0x10;
                            break;
                        case 5:
                            orderAccept = compositeDecoder.decodeIntElement(serialDesc, 5);
                            seen0 |= 0x20;
                            break;
                        case 6:
                            orderText = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, orderText);
                            seen0 |= 0x40;
                            break;
                        case 7:
                            orderPrice = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, orderPrice);
                            seen0 |= 0x80;
                            break;
                        case 8:
                            hidePriceReason = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, hidePriceReason);
                            seen0 |= 0x100;
                            break;
                        case 9:
                            orderDriverSetDate = compositeDecoder.decodeLongElement(serialDesc, 9);
                            seen0 |= 0x200;
                            break;
                        case 10:
                            orderDeadline = compositeDecoder.decodeLongElement(serialDesc, 10);
                            seen0 |= 0x400;
                            break;
                        case 11:
                            orderType = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, orderType);
                            seen0 |= 0x800;
                            break;
                        case 12:
                            orderDateStart = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, orderDateStart);
                            seen0 |= 0x1000;
                            break;
                        case 13:
                            dateStart = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, dateStart);
                            seen0 |= 0x2000;
                            break;
                        case 14:
                            driveStartTimestamp = compositeDecoder.decodeLongElement(serialDesc, 14);
                            seen0 |= 0x4000;
                            break;
                        case 15:
                            minRadius = compositeDecoder.decodeIntElement(serialDesc, 15);
                            seen0 |= 0x8000;
                            break;
                        case 16:
                            minWindow = compositeDecoder.decodeIntElement(serialDesc, 16);
                            seen0 |= 0x10000;
                            break;
                        case 17:
                            clientPoint = (List) compositeDecoder.decodeNullableSerializableElement(serialDesc, 17, (DeserializationStrategy) $childSerializers[17].getValue(), clientPoint);
                            seen0 |= 0x20000;
                            break;
                        case 18:
                            distanceToClient = compositeDecoder.decodeDoubleElement(serialDesc, 18);
                            seen0 |= 0x40000;
                            break;
                        case 19:
                            offroadError = compositeDecoder.decodeIntElement(serialDesc, 19);
                            seen0 |= 0x80000;
                            break;
                        case 20:
                            orderWaitStartDate = compositeDecoder.decodeLongElement(serialDesc, 20);
                            seen0 |= 0x100000;
                            break;
                        case 21:
                            orderWaitEndTime = compositeDecoder.decodeLongElement(serialDesc, 21);
                            seen0 |= 0x200000;
                            break;
                        case 22:
                            arrivalTimeIsLong = compositeDecoder.decodeLongElement(serialDesc, 22);
                            seen0 |= 0x400000;
                            break;
                        case 23:
                            orderRoadPoints = (List) compositeDecoder.decodeSerializableElement(serialDesc, 23, (DeserializationStrategy) $childSerializers[23].getValue(), orderRoadPoints);
                            seen0 |= 0x800000;
                            break;
                        case 24:
                            orderFeedPoints = (List) compositeDecoder.decodeSerializableElement(serialDesc, 24, (DeserializationStrategy) $childSerializers[24].getValue(), orderFeedPoints);
                            seen0 |= 0x1000000;
                            break;
                        case 25:
                            structInfo = (StructInfo) compositeDecoder.decodeNullableSerializableElement(serialDesc, 25, StructInfo.Companion.serializer(), structInfo);
                            seen0 |= 0x2000000;
                            break;
                        case 26:
                            feedCalcTime = compositeDecoder.decodeLongElement(serialDesc, 26);
                            seen0 |= 0x4000000;
                            break;
                        case 27:
                            nextAddress = (NextPointDto.Address) compositeDecoder.decodeNullableSerializableElement(serialDesc, 27, NextPointDto.Address.Companion.serializer(), nextAddress);
                            seen0 |= 0x8000000;
                            break;
                        case 28:
                            contractUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 28, StringSerializer.INSTANCE, contractUrl);
                            seen0 |= 0x10000000;
                            break;
                        case 29:
                            enableWaitingClient = compositeDecoder.decodeIntElement(serialDesc, 29);
                            seen0 |= 0x20000000;
                            break;
                        case 30:
                            routeEditAvailable = compositeDecoder.decodeIntElement(serialDesc, 30);
                            seen0 |= 0x40000000;
                            break;
                        case 31:
                            enableMoneyTransferClient = compositeDecoder.decodeIntElement(serialDesc, 31);
                            // Setting the sign bit makes seen0 negative. The constructor's AND
                            // test still reads it as present.
                            seen0 |= 0x80000000;
                            break;
                        case 32:
                            orderChatAvailable = compositeDecoder.decodeIntElement(serialDesc, 32);
                            // From element 32 on, presence is recorded in seen1, starting again at
                            // bit 0x1.
                            seen1 |= 0x1;
                            break;
                        case 33:
                            workWithoutOperator = compositeDecoder.decodeIntElement(serialDesc, 33);
                            seen1 |= 0x2;
                            break;
                        case 34:
                            isOperatorAvailable = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDesc, 34, IntSerializer.INSTANCE, isOperatorAvailable);
                            seen1 |= 0x4;
                            break;
                        case 35:
                            disableEditFeedTime = compositeDecoder.decodeIntElement(serialDesc, 35);
                            seen1 |= 0x8;
                            break;
                        case 36:
                            disableChangingArrivalTime = compositeDecoder.decodeIntElement(serialDesc, 36);
                            seen1 |= 0x10;
                            break;
                        case 37:
                            callToClientAvailable = compositeDecoder.decodeIntElement(serialDesc, 37);
                            seen1 |= 0x20;
                            break;
                        case 38:
                            isCallMeAvailable = compositeDecoder.decodeIntElement(serialDesc, 38);
                            seen1 |= 0x40;
                            break;
                        case 39:
                            fiscalizationAllowed = compositeDecoder.decodeIntElement(serialDesc, 39);
                            seen1 |= 0x80;
                            break;
                        case 40:
                            isAutoArrivalTimeEnabled = compositeDecoder.decodeIntElement(serialDesc, 40);
                            seen1 |= 0x100;
                            break;
                        case 41:
                            // The list is decoded with ClientDto's serializer through slot 41, and
                            // the previous list is passed along for a repeated key.
                            clients = (List) compositeDecoder.decodeSerializableElement(serialDesc, 41, (DeserializationStrategy) $childSerializers[41].getValue(), clients);
                            seen1 |= 0x200;
                            break;
                        case 42:
                            seatsNumber = compositeDecoder.decodeIntElement(serialDesc, 42);
                            seen1 |= 0x400;
                            break;
                        case 43:
                            seatsReserved = compositeDecoder.decodeIntElement(serialDesc, 43);
                            seen1 |= 0x800;
                            break;
                        // Any index other than -1 and 0..43 ends decoding with
                        // UnknownFieldException carrying that index.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the object is built, so a decoding failure at the end
            // surfaces before any instance exists.
            compositeDecoder.endStructure(serialDesc);
            // The trailing null fills the marker parameter that separates this constructor's
            // signature from the public one; defaults are applied inside it from seen0 and seen1.
            return new CurrentOrderInfoDto(seen0, seen1, orderId, orderVersion, tariffTypeCode, status, stateDescription, orderAccept, orderText, orderPrice, hidePriceReason, orderDriverSetDate, orderDeadline, orderType, orderDateStart, dateStart, driveStartTimestamp, minRadius, minWindow, clientPoint, distanceToClient, offroadError, orderWaitStartDate, orderWaitEndTime, arrivalTimeIsLong, orderRoadPoints, orderFeedPoints, structInfo, feedCalcTime, nextAddress, contractUrl, enableWaitingClient, routeEditAvailable, enableMoneyTransferClient, orderChatAvailable, workWithoutOperator, isOperatorAvailable, disableEditFeedTime, disableChangingArrivalTime, callToClientAvailable, isCallMeAvailable, fiscalizationAllowed, isAutoArrivalTimeEnabled, clients, seatsNumber, seatsReserved, null);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] $childSerializers = getSerializers();
            // Kept in a local for element 1; the other nullable strings each get their own wrapper
            // inline, which behaves the same.
            KSerializer nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return new KSerializer[]{LongSerializer.INSTANCE, nullableString, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) $childSerializers[3].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), LongSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable((KSerializer) $childSerializers[17].getValue()), DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, (KSerializer) $childSerializers[23].getValue(), (KSerializer) $childSerializers[24].getValue(), BuiltinSerializersKt.getNullable(StructInfo.Companion.serializer()), LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(NextPointDto.Address.Companion.serializer()), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer) $childSerializers[41].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }
    }
}
