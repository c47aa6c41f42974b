/*
 * Immutable bundle of 21 session values: identifiers, a login server time, text and URL settings,
 * location and GPS settings, review and onboarding lists, credentials, a photo, an icon mode and a
 * SessionFlags set. Only five fields are required non-null: loginServerTime,
 * locationRequirementsPolicy, orderReviewTypes, onboardings and flags. The other sixteen accept
 * null, and hashCode treats a null among them as 0. equals, hashCode and toString all visit the
 * fields in constructor-parameter order, not declaration order.
 */
package app.session2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import gps.GpsPolicy;
import icon.IconDisplayMode;
import model.InPlaceTime;
import model.Place;
import session.LocationConfig;
import session.LocationStatusConfig;

public final class SessionData {
    private final String agreementUrl;
    private final IconDisplayMode autoIconDisplayMode;
    /**
     * baseId and driverId are boxed Integers so they can be absent. Compare them only through
     * equals or areEqual, never with ==.
     */
    private final Integer baseId;
    private final String currencySymbol;
    private final DefaultWebViewConfig defaultWebViewConfig;
    private final Integer driverId;
    private final DriverPhoto2 driverPhoto;
    private final String feedTimes;
    private final SessionFlags flags;
    private final LocationConfig locationConfig;
    private final GpsPolicy locationRequirementsPolicy;
    private final LocationStatusConfig locationStatusConfig;
    private final InPlaceTime loginServerTime;
    private final String mapStyleUrl;
    /**
     * onboardings and orderReviewTypes are raw Lists, so nothing here checks their element types.
     * Both are required non-null but may be empty.
     */
    private final List onboardings;
    private final OrderAutoCancelInfo orderAutoCancelInfo;
    private final List orderReviewTypes;
    private final Integer orderRouteEndError;
    private final String organizationName;
    private final Place place;
    private final SipCredentials sipCredentials;

    /**
     * Parameters follow a different order from the alphabetical field declarations, and that
     * parameter order is the one equals, hashCode and toString use. Several neighbours share a
     * type, so swapped positional arguments compile silently with their meanings exchanged.
     * Examples are baseId and driverId, organizationName and currencySymbol, and feedTimes and
     * agreementUrl.
     */
    public SessionData(Integer baseId, Integer driverId, InPlaceTime loginServerTime, String organizationName, String currencySymbol, Place place, LocationConfig locationConfig, GpsPolicy locationRequirementsPolicy, List orderReviewTypes, String feedTimes, String agreementUrl, SipCredentials sipCredentials, OrderAutoCancelInfo orderAutoCancelInfo, DriverPhoto2 driverPhoto, LocationStatusConfig locationStatusConfig, Integer orderRouteEndError, DefaultWebViewConfig defaultWebViewConfig, String mapStyleUrl, List onboardings, IconDisplayMode autoIconDisplayMode, SessionFlags flags) {
        // All five null checks run before any field is assigned, so a null in a required argument
        // throws before any part of the object is set.
        Intrinsics.checkNotNullParameter(loginServerTime, "loginServerTime");
        Intrinsics.checkNotNullParameter(locationRequirementsPolicy, "locationRequirementsPolicy");
        Intrinsics.checkNotNullParameter(orderReviewTypes, "orderReviewTypes");
        Intrinsics.checkNotNullParameter(onboardings, "onboardings");
        Intrinsics.checkNotNullParameter(flags, "flags");
        // Each value is stored by reference with no copying. A mutable list passed for
        // orderReviewTypes or onboardings can still change afterwards, and so change what the
        // getters return and what equals and hashCode compute.
        this.baseId = baseId;
        this.driverId = driverId;
        this.loginServerTime = loginServerTime;
        this.organizationName = organizationName;
        this.currencySymbol = currencySymbol;
        this.place = place;
        this.locationConfig = locationConfig;
        this.locationRequirementsPolicy = locationRequirementsPolicy;
        this.orderReviewTypes = orderReviewTypes;
        this.feedTimes = feedTimes;
        this.agreementUrl = agreementUrl;
        this.sipCredentials = sipCredentials;
        this.orderAutoCancelInfo = orderAutoCancelInfo;
        this.driverPhoto = driverPhoto;
        this.locationStatusConfig = locationStatusConfig;
        this.orderRouteEndError = orderRouteEndError;
        this.defaultWebViewConfig = defaultWebViewConfig;
        this.mapStyleUrl = mapStyleUrl;
        this.onboardings = onboardings;
        this.autoIconDisplayMode = autoIconDisplayMode;
        this.flags = flags;
    }

    public final String getAgreementUrl() {
        return this.agreementUrl;
    }

    public final IconDisplayMode getAutoIconDisplayMode() {
        return this.autoIconDisplayMode;
    }

    public final Integer getBaseId() {
        return this.baseId;
    }

    public final String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public final DefaultWebViewConfig getDefaultWebViewConfig() {
        return this.defaultWebViewConfig;
    }

    public final Integer getDriverId() {
        return this.driverId;
    }

    public final DriverPhoto2 getDriverPhoto() {
        return this.driverPhoto;
    }

    public final String getFeedTimes() {
        return this.feedTimes;
    }

    public final SessionFlags getFlags() {
        return this.flags;
    }

    public final LocationConfig getLocationConfig() {
        return this.locationConfig;
    }

    public final GpsPolicy getLocationRequirementsPolicy() {
        return this.locationRequirementsPolicy;
    }

    public final LocationStatusConfig getLocationStatusConfig() {
        return this.locationStatusConfig;
    }

    public final InPlaceTime getLoginServerTime() {
        return this.loginServerTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that mutates it alters this object's
     * equality and hash.
     */
    public final List getOnboardings() {
        return this.onboardings;
    }

    public final OrderAutoCancelInfo getOrderAutoCancelInfo() {
        return this.orderAutoCancelInfo;
    }

    public final List getOrderReviewTypes() {
        return this.orderReviewTypes;
    }

    public final Integer getOrderRouteEndError() {
        return this.orderRouteEndError;
    }

    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final Place getPlace() {
        return this.place;
    }

    public final SipCredentials getSipCredentials() {
        return this.sipCredentials;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionData)) {
            return false;
        }
        SessionData sessionData = (SessionData) other;
        // locationRequirementsPolicy and autoIconDisplayMode are compared with ==, by identity.
        // Every other field goes through Intrinsics.areEqual. Lists compare element by element in order. When
        // adding a field, update equals, hashCode and toString together.
        return Intrinsics.areEqual(this.baseId, sessionData.baseId) && Intrinsics.areEqual(this.driverId, sessionData.driverId) && Intrinsics.areEqual(this.loginServerTime, sessionData.loginServerTime) && Intrinsics.areEqual(this.organizationName, sessionData.organizationName) && Intrinsics.areEqual(this.currencySymbol, sessionData.currencySymbol) && Intrinsics.areEqual(this.place, sessionData.place) && Intrinsics.areEqual(this.locationConfig, sessionData.locationConfig) && this.locationRequirementsPolicy == sessionData.locationRequirementsPolicy && Intrinsics.areEqual(this.orderReviewTypes, sessionData.orderReviewTypes) && Intrinsics.areEqual(this.feedTimes, sessionData.feedTimes) && Intrinsics.areEqual(this.agreementUrl, sessionData.agreementUrl) && Intrinsics.areEqual(this.sipCredentials, sessionData.sipCredentials) && Intrinsics.areEqual(this.orderAutoCancelInfo, sessionData.orderAutoCancelInfo) && Intrinsics.areEqual(this.driverPhoto, sessionData.driverPhoto) && Intrinsics.areEqual(this.locationStatusConfig, sessionData.locationStatusConfig) && Intrinsics.areEqual(this.orderRouteEndError, sessionData.orderRouteEndError) && Intrinsics.areEqual(this.defaultWebViewConfig, sessionData.defaultWebViewConfig) && Intrinsics.areEqual(this.mapStyleUrl, sessionData.mapStyleUrl) && Intrinsics.areEqual(this.onboardings, sessionData.onboardings) && this.autoIconDisplayMode == sessionData.autoIconDisplayMode && Intrinsics.areEqual(this.flags, sessionData.flags);
    }

    @Override
    public int hashCode() {
        Integer baseId = this.baseId;
        // Standard 31-multiplier fold across all 21 fields in parameter order: each step adds the
        // next field's hash, with 0 for null, then multiplies by 31. The first field is therefore
        // multiplied by 31 twenty times. Example: if baseId were 1 and every other field hashed to
        // 0, the result would be 31^20 wrapped into int range.
        int result1 = (baseId == null ? 0 : baseId.hashCode()) * 31;
        Integer driverId = this.driverId;
        // Folds driverId and then loginServerTime. loginServerTime needs no null guard because the
        // constructor already rejected null.
        int result2 = (((result1 + (driverId == null ? 0 : driverId.hashCode())) * 31) + this.loginServerTime.hashCode()) * 31;
        String organizationName = this.organizationName;
        int result3 = (result2 + (organizationName == null ? 0 : organizationName.hashCode())) * 31;
        String currencySymbol = this.currencySymbol;
        int result4 = (result3 + (currencySymbol == null ? 0 : currencySymbol.hashCode())) * 31;
        Place place = this.place;
        int result5 = (result4 + (place == null ? 0 : place.hashCode())) * 31;
        LocationConfig locationConfig = this.locationConfig;
        // Folds locationConfig, which may be null, then locationRequirementsPolicy and
        // orderReviewTypes, which are required and hashed directly. A List hash depends on its
        // elements in order.
        int result6 = (((((result5 + (locationConfig == null ? 0 : locationConfig.hashCode())) * 31) + this.locationRequirementsPolicy.hashCode()) * 31) + this.orderReviewTypes.hashCode()) * 31;
        String feedTimes = this.feedTimes;
        int result7 = (result6 + (feedTimes == null ? 0 : feedTimes.hashCode())) * 31;
        String agreementUrl = this.agreementUrl;
        int result8 = (result7 + (agreementUrl == null ? 0 : agreementUrl.hashCode())) * 31;
        SipCredentials sipCredentials = this.sipCredentials;
        int result9 = (result8 + (sipCredentials == null ? 0 : sipCredentials.hashCode())) * 31;
        OrderAutoCancelInfo orderAutoCancelInfo = this.orderAutoCancelInfo;
        int result10 = (result9 + (orderAutoCancelInfo == null ? 0 : orderAutoCancelInfo.hashCode())) * 31;
        DriverPhoto2 driverPhoto = this.driverPhoto;
        int result11 = (result10 + (driverPhoto == null ? 0 : driverPhoto.hashCode())) * 31;
        LocationStatusConfig locationStatusConfig = this.locationStatusConfig;
        int result12 = (result11 + (locationStatusConfig == null ? 0 : locationStatusConfig.hashCode())) * 31;
        Integer orderRouteEndError = this.orderRouteEndError;
        int result13 = (result12 + (orderRouteEndError == null ? 0 : orderRouteEndError.hashCode())) * 31;
        DefaultWebViewConfig defaultWebViewConfig = this.defaultWebViewConfig;
        int result14 = (result13 + (defaultWebViewConfig == null ? 0 : defaultWebViewConfig.hashCode())) * 31;
        String mapStyleUrl = this.mapStyleUrl;
        // After mapStyleUrl, which is null-guarded, onboardings is hashed directly because it is
        // required non-null.
        int result15 = (((result14 + (mapStyleUrl == null ? 0 : mapStyleUrl.hashCode())) * 31) + this.onboardings.hashCode()) * 31;
        IconDisplayMode autoIconDisplayMode = this.autoIconDisplayMode;
        // autoIconDisplayMode may be null and is guarded. flags is added last and is the only
        // field not multiplied by 31 afterwards.
        return ((result15 + (autoIconDisplayMode != null ? autoIconDisplayMode.hashCode() : 0)) * 31) + this.flags.hashCode();
    }

    @Override
    public String toString() {
        Integer baseId = this.baseId;
        Integer driverId = this.driverId;
        InPlaceTime loginServerTime = this.loginServerTime;
        String organizationName = this.organizationName;
        String currencySymbol = this.currencySymbol;
        Place place = this.place;
        LocationConfig locationConfig = this.locationConfig;
        GpsPolicy locationRequirementsPolicy = this.locationRequirementsPolicy;
        List orderReviewTypes = this.orderReviewTypes;
        String feedTimes = this.feedTimes;
        String agreementUrl = this.agreementUrl;
        SipCredentials sipCredentials = this.sipCredentials;
        OrderAutoCancelInfo orderAutoCancelInfo = this.orderAutoCancelInfo;
        DriverPhoto2 driverPhoto = this.driverPhoto;
        LocationStatusConfig locationStatusConfig = this.locationStatusConfig;
        Integer orderRouteEndError = this.orderRouteEndError;
        DefaultWebViewConfig defaultWebViewConfig = this.defaultWebViewConfig;
        String mapStyleUrl = this.mapStyleUrl;
        List onboardings = this.onboardings;
        IconDisplayMode autoIconDisplayMode = this.autoIconDisplayMode;
        SessionFlags flags = this.flags;
        // Builds one line naming every field in parameter order. Nested values print through their
        // own toString, and null values print as the text null.
        StringBuilder builder = new StringBuilder("SessionData(baseId=");
        builder.append(baseId);
        builder.append(", driverId=");
        builder.append(driverId);
        builder.append(", loginServerTime=");
        builder.append(loginServerTime);
        builder.append(", organizationName=");
        builder.append((Object) organizationName);
        builder.append(", currencySymbol=");
        builder.append((Object) currencySymbol);
        builder.append(", place=");
        builder.append(place);
        builder.append(", locationConfig=");
        builder.append(locationConfig);
        builder.append(", locationRequirementsPolicy=");
        builder.append(locationRequirementsPolicy);
        builder.append(", orderReviewTypes=");
        builder.append(orderReviewTypes);
        builder.append(", feedTimes=");
        builder.append(feedTimes);
        builder.append(", agreementUrl=");
        builder.append(agreementUrl);
        builder.append(", sipCredentials=");
        builder.append(sipCredentials);
        builder.append(", orderAutoCancelInfo=");
        builder.append(orderAutoCancelInfo);
        builder.append(", driverPhoto=");
        builder.append(driverPhoto);
        builder.append(", locationStatusConfig=");
        builder.append(locationStatusConfig);
        builder.append(", orderRouteEndError=");
        builder.append(orderRouteEndError);
        builder.append(", defaultWebViewConfig=");
        builder.append(defaultWebViewConfig);
        builder.append(", mapStyleUrl=");
        builder.append(mapStyleUrl);
        builder.append(", onboardings=");
        builder.append(onboardings);
        builder.append(", autoIconDisplayMode=");
        builder.append(autoIconDisplayMode);
        builder.append(", flags=");
        builder.append(flags);
        builder.append(")");
        return builder.toString();
    }
}
