/*
 * Assembles the session model from one order DTO. mapOrder reads plain values straight from the
 * DTO and hands each nested block to one of twelve injected mappers. It then passes everything by
 * position to the SessionData constructor. The sub-mappers keep no state and only read the same
 * DTO, so their call order does not matter. Absent optional blocks come back as null and absent
 * list blocks as empty lists.
 */
package app.dto.mapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import gps.GpsPolicy;

import icon.IconDisplayMode;

import app.session2.DefaultWebViewConfig;
import app.session2.DriverPhoto2;
import session.LocationConfig;
import session.LocationStatusConfig;
import app.session2.OrderAutoCancelInfo;
import app.session2.SessionData;
import app.session2.SessionFlags;
import app.session2.SipCredentials;

import kotlin.jvm.internal.Intrinsics;

import model.InPlaceTime;
import model.Place;

import remote.OrderDto;

public final class OrderMapper {

    /**
     * Collaborators, each converting one part of the DTO; the constructor requires all of them to
     * be non-null.
     */
    private final PlaceMapper placeMapper;
    private final LocationConfigMapper locationConfigMapper;
    private final GpsPolicyMapper gpsPolicyMapper;
    private final OrderReviewTypesMapper orderReviewTypesMapper;
    private final SipCredentialsMapper sipCredentialsMapper;
    private final AutoCancelInfoMapper autoCancelInfoMapper;
    private final DriverPhotoMapper driverPhotoMapper;
    private final LocationStatusConfigMapper locationStatusConfigMapper;
    private final WebViewConfigMapper defaultWebViewConfigMapper;
    private final OnboardingsMapper onboardingsMapper;
    private final IconDisplayModeMapper autoIconDisplayModeMapper;
    private final FlagsMapper flagsMapper;

    /**
     * The constructor checks all twelve mappers with checkNotNullParameter before assigning any
     * field. A null argument therefore throws before the object holds partial state.
     */
    public OrderMapper(
        PlaceMapper placeMapper,
        LocationConfigMapper locationConfigMapper,
        GpsPolicyMapper gpsPolicyMapper,
        OrderReviewTypesMapper orderReviewTypesMapper,
        SipCredentialsMapper sipCredentialsMapper,
        AutoCancelInfoMapper autoCancelInfoMapper,
        DriverPhotoMapper driverPhotoMapper,
        LocationStatusConfigMapper locationStatusConfigMapper,
        WebViewConfigMapper defaultWebViewConfigMapper,
        OnboardingsMapper onboardingsMapper,
        IconDisplayModeMapper autoIconDisplayModeMapper,
        FlagsMapper flagsMapper
    ) {
        Intrinsics.checkNotNullParameter(placeMapper, "placeMapper");
        Intrinsics.checkNotNullParameter(locationConfigMapper, "locationConfigMapper");
        Intrinsics.checkNotNullParameter(gpsPolicyMapper, "gpsPolicyMapper");
        Intrinsics.checkNotNullParameter(orderReviewTypesMapper, "orderReviewTypesMapper");
        Intrinsics.checkNotNullParameter(sipCredentialsMapper, "sipCredentialsMapper");
        Intrinsics.checkNotNullParameter(autoCancelInfoMapper, "autoCancelInfoMapper");
        Intrinsics.checkNotNullParameter(driverPhotoMapper, "driverPhotoMapper");
        Intrinsics.checkNotNullParameter(locationStatusConfigMapper, "locationStatusConfigMapper");
        Intrinsics.checkNotNullParameter(defaultWebViewConfigMapper, "defaultWebViewConfigMapper");
        Intrinsics.checkNotNullParameter(onboardingsMapper, "onboardingsMapper");
        Intrinsics.checkNotNullParameter(autoIconDisplayModeMapper, "autoIconDisplayModeMapper");
        Intrinsics.checkNotNullParameter(flagsMapper, "flagsMapper");
        this.placeMapper = placeMapper;
        this.locationConfigMapper = locationConfigMapper;
        this.gpsPolicyMapper = gpsPolicyMapper;
        this.orderReviewTypesMapper = orderReviewTypesMapper;
        this.sipCredentialsMapper = sipCredentialsMapper;
        this.autoCancelInfoMapper = autoCancelInfoMapper;
        this.driverPhotoMapper = driverPhotoMapper;
        this.locationStatusConfigMapper = locationStatusConfigMapper;
        this.defaultWebViewConfigMapper = defaultWebViewConfigMapper;
        this.onboardingsMapper = onboardingsMapper;
        this.autoIconDisplayModeMapper = autoIconDisplayModeMapper;
        this.flagsMapper = flagsMapper;
    }

    public final SessionData mapOrder(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        // baseId and driverId stay boxed, so a null from the DTO passes through to SessionData
        // unchanged.
        Integer baseId = dto.getBaseId();
        Integer driverId = dto.getDriverId();
        // The login server time is read as seconds, so 1000 becomes an InPlaceTime of 1000
        // seconds.
        InPlaceTime feedTime = new InPlaceTime(dto.getLoginServerTime(), TimeUnit.SECONDS);
        String orgClientId = dto.getOrganizationName();
        String currencySymbol = dto.getCurrencySymbol();
        // The place is never null here; missing coordinates produce an empty Position inside it
        // instead.
        Place place = placeMapper.mapPlace(dto);
        // The location config is never null; absent counts and intervals become zero.
        LocationConfig locationConfig = locationConfigMapper.mapLocationConfig(dto);
        // The GPS policy is never null on return; anything other than REQUIRED or WARNING becomes
        // NOT_NEEDED.
        GpsPolicy gpsPolicy = gpsPolicyMapper.mapGpsPolicy(dto);
        // This is an empty list when the DTO has no review types, so SessionData never receives
        // null here.
        List orderReviewTypes = orderReviewTypesMapper.mapOrderReviewTypes(dto);
        String feedTimes = dto.getFeedTimes();
        String agreementUrl = dto.getAgreementUrl();
        // This and the next three results may be null when their DTO blocks are missing.
        SipCredentials sipCredentials = sipCredentialsMapper.mapSipCredentials(dto);
        OrderAutoCancelInfo autoCancelInfo = autoCancelInfoMapper.mapAutoCancelInfo(dto);
        DriverPhoto2 driverPhoto = driverPhotoMapper.mapDriverPhoto(dto);
        LocationStatusConfig locationStatusConfig = locationStatusConfigMapper.mapLocationStatusConfig(dto);
        // The route end error code is copied as-is into the value passed as placeError.
        Integer placeError = dto.getOrderRouteEndError();
        DefaultWebViewConfig defaultWebViewConfig = defaultWebViewConfigMapper.mapWebViewConfig(dto);
        String mapStyleUrl = dto.getMapStyleUrl();
        List onboardings = onboardingsMapper.mapOnboardings(dto);
        // The display mode may be null, both when it is absent and when the constant is unknown.
        IconDisplayMode autoIconDisplayMode = autoIconDisplayModeMapper.mapIconDisplayMode(dto);
        // The flags are never null; with no flags object all six are false.
        SessionFlags sessionFlags = flagsMapper.mapFlags(dto);
        // Arguments are positional, and several share a type: baseId and driverId are both
        // Integers, and most of the other values are Strings or Lists. A misplaced argument may
        // still compile and silently put data in the wrong slot.
        return new SessionData(
            baseId,
            driverId,
            feedTime,
            orgClientId,
            currencySymbol,
            place,
            locationConfig,
            gpsPolicy,
            orderReviewTypes,
            feedTimes,
            agreementUrl,
            sipCredentials,
            autoCancelInfo,
            driverPhoto,
            locationStatusConfig,
            placeError,
            defaultWebViewConfig,
            mapStyleUrl,
            onboardings,
            autoIconDisplayMode,
            sessionFlags
        );
    }
}
