/*
 * Copies the values of a SessionData snapshot into writers and into the DriverGlobals object each
 * time this session state listener is notified. update is the only entry point. Unless the reason
 * is Full, it first resets DriverGlobals and clears the agreement URL. It then saves each scalar
 * field in turn and runs the apply helpers, ending with the flag-driven toggles. A null session is
 * passed all the way through, so most targets receive null, zero, an empty list or an empty string
 * instead of keeping their old values. Dependencies wrapped in Lazy are resolved through getters
 * only when update first touches them.
 */
package app.driver.status

import app.session2.AlongWayOrderType
import app.session2.AutoOrderType
import app.session2.SessionData
import app.session2.UpdateReason
import app.orderreview.OrderReviewTypeWriter
import app.baseid.BaseId
import app.baseid.BaseIdSaver
import app.place.cache.PlaceWriter
import app.nortabex.NortaBex
import app.nortabex.EnableNortaBex
import app.agreement.AgreementUrlWriter
import app.globals.DriverGlobals
import com.priravik.model.avatar.Avatar
import com.priravik.remote.dto.AutoCancelInfoResponse
import com.priravik.remote.dto.DriverPhoto
import remote.dto.LocalUriRepository

/**
 * Sets variables in DriverGlobals from session data.
 */
class OrderStateHandler(
    setBaseIdLazy: Lazy<BaseIdSaver>,
    setLocationRequirementsPolicy: Lazy<LocationRequirementsWriter>,
    setDriverId: DriverIdWriter,
    setLoginServerTime: LoginServerTimeWriter,

    setOrderReviewTypeList: OrderReviewTypeWriter,

    setSipData: SipDataWriter,

    setAvailableOnboardings: AvailableOrderTypesWriter,

    setDefaultArrivalTime: ArrivalTimeWriter,

    setCurrencySymbol: CurrencySymbolWriter,

    allowSendingMessages: AllowSendingMessages,
    forbidSendingMessages: ForbidSendingMessages,

    setAvatar: AvatarWriter,

    setPointRadiuses: PointRadiusesWriter,

    setOrganizationName: OrganizationNameWriter,

    setPlace: PlaceWriter,

    setAutoIconDisplayMode: AutoIconDisplayModeWriter,

    private val enablePanicAvailability: Lazy<EnableNortaBex>,
    private val disablePanicAvailability: Lazy<NortaBex>,

    setAgreementUrl: Lazy<AgreementUrlWriter>,
) : SessionStateListener {

    private val driverId = setDriverId
    private val loginServerTime = setLoginServerTime
    private val orderReviewTypes = setOrderReviewTypeList

    private val sipData = setSipData

    private val availableOnboardings = setAvailableOnboardings

    private val defaultArrivalTime = setDefaultArrivalTime

    private val currencySymbol = setCurrencySymbol

    private val allowSendingMessages = allowSendingMessages
    private val forbidSendingMessages = forbidSendingMessages

    private val avatar = setAvatar

    private val pointRadiuses = setPointRadiuses

    private val organizationName = setOrganizationName

    private val place = setPlace

    private val autoIconDisplayMode = setAutoIconDisplayMode

    private val baseIdLazy = setBaseIdLazy

    private val locationRequirementsPolicyLazy = setLocationRequirementsPolicy

    /**
     * Resolves the Lazy on each access; updateSendingPermissions calls disable on it whenever the
     * session's panic flag is false.
     */
    private val orderRequirements
        get() = disablePanicAvailability.value

    private val enablePanicAvailabilityLazy
        get() = enablePanicAvailability.value

    private val agreementUrlLazy = setAgreementUrl

    private val agreementUrl get() = agreementUrlLazy.value

    private val baseId: BaseIdSaver
        get() = baseIdLazy.value

    private val locationRequirementsPolicy: LocationRequirementsWriter
        get() = locationRequirementsPolicyLazy.value

    private fun applyAutoCancelInfo(
        session: SessionData?,
    ) {
        // A null session or missing auto-cancel info clears the global to null; otherwise the
        // cancel type is stringified and the time value is converted with toInt.
        DriverGlobals.autoCancelInfo = session?.orderAutoCancelInfo?.let {
            AutoCancelInfoResponse(
                type = it.cancelType.toString(),
                time = it.timeForCancel.value.toInt()
            )
        }
    }

    private fun applyDriverAutoDisplayMode(
        session: SessionData?,
    ) {
        autoIconDisplayMode.save(session?.autoIconDisplayMode)
    }

    private fun applyDriverPhoto(
        session: SessionData?,
    ) {
        val driverPhoto = session?.driverPhoto
        DriverGlobals.driverPhoto = driverPhoto?.let {
            DriverPhoto(
                previewUrl = it.previewUrl,
                sourceUrl = it.sourceUrl
            )
        }

        // Saved on every update even without a photo, in which case the Avatar has both urls null;
        // note that sourceUrl becomes url here.
        avatar.save(
            value = Avatar(
                url = driverPhoto?.sourceUrl,
                previewUrl = driverPhoto?.previewUrl
            )
        )
    }

    private fun applyLocationRequirements(
        session: SessionData?,
    ) {
        // Unlike most fields, nothing is written when the session or policy is null, so the
        // previously saved policy stays in place.
        session?.locationRequirementsPolicy?.let {
            locationRequirementsPolicy.save(it)
        }
    }

    private fun applyOrganization(
        session: SessionData?,
    ) {
        // The mode and the distance in whole meters are only written when locationConfig is
        // present.
        session?.locationConfig?.let {
            DriverGlobals.setLocationConfig(
                locationConfig = it.mode
            )
            DriverGlobals.setLocationDistanceMeters(
                locationDistanceMeters = it.distance.meters.toInt()
            )
        }
    }

    private fun applyOrderReviewTypes(
        session: SessionData?,
    ) {
        // The when is used as a value and has no else branch, so a new onboarding type fails to
        // compile here until it is mapped; the resulting list goes to the onboardings writer, not
        // to the review type writer.
        val orderReviewTypes = session?.onboardings?.map { onboarding ->
            when (onboarding) {
                AutoOrderType -> AvailableOrderType.AUTO
                AlongWayOrderType -> AvailableOrderType.ALONG_WAY_ORDER
            }
        } ?: emptyList()

        availableOnboardings.save(orderReviewTypes)
    }

    private fun applyPosition(
        session: SessionData?,
    ) {
        place.save(session?.place)
        // A missing place or position becomes 0.0 for both coordinates rather than null.
        DriverGlobals.placeLatitude = session?.place?.position?.latitude ?: 0.0
        DriverGlobals.placeLongitude = session?.place?.position?.longitude ?: 0.0
    }

    private suspend fun applySipData(
        session: SessionData?,
    ) {
        sipData.save(
            session?.sipCredentials?.let {
                SipSettings(
                    username = it.username,
                    password = it.password,
                    serverAddress = it.serverAddress,
                    stunServerAddress = it.stunServerAddress
                )
            }
        )
    }

    private fun applyPointRadiuses(
        session: SessionData?,
    ) {
        // The same three radii are stored twice, once through the writer and once in
        // DriverGlobals; both targets get null when locationStatusConfig is absent.
        pointRadiuses.save(
            session?.locationStatusConfig?.let {
                PointRadiuses(it.startPointRadius, it.intermediatePointRadius, it.endPointRadius)
            }
        )
        DriverGlobals.setPointRadiuses(
            session?.locationStatusConfig?.let {
                LocalUriRepository(it.startPointRadius, it.intermediatePointRadius, it.endPointRadius)
            }
        )
    }

    private fun applyDriverName(
        session: SessionData?,
    ) {
        // A missing web view config yields empty strings, not null.
        DriverGlobals.defaultWebViewUrl = session?.defaultWebViewConfig?.url ?: ""
        DriverGlobals.defaultWebViewTitle = session?.defaultWebViewConfig?.title ?: ""
    }

    private suspend fun updateSendingPermissions(
        session: SessionData?,
        ) {
        // A null session returns early, so the status flag, panic availability, messaging
        // permission and mode flag keep their earlier values.
        session
            ?: return

        DriverGlobals.statusFlag = session.flags.statusFlag
        // Exactly one of enable or disable runs on every non-null update, and likewise exactly one
        // of the two messaging actions below.
        if (session.flags.isPanicAvailable) {
            enablePanicAvailabilityLazy.enable()
        } else {
            orderRequirements.disable()
        }

        if (session.flags.isSendingMessagesForbidden) {
            forbidSendingMessages.execute()
        } else {
            allowSendingMessages.execute()
        }

        DriverGlobals.modeFlag = session.flags.modeFlag

    }

    override suspend fun update(
        session: SessionData?,
        reason: UpdateReason,
    ) {
        // Any reason other than Full wipes DriverGlobals and the agreement URL before everything
        // is repopulated below.
        if (reason != UpdateReason.Full) {
            DriverGlobals.reset()
            agreementUrl.save(null)
        }

        baseId.save(
            value = session?.baseId?.let {
                BaseId(it.toInt())
            }
        )

        driverId.save(session?.driverId ?: 0)
        orderReviewTypes.saveTypes(
            orderReviewTypes = session?.orderReviewTypes ?: emptyList()
        )

        // Written only for a non-null session, so the previous login time survives a null update.
        session?.let {
            loginServerTime.save(it.loginServerTime)
        }

        organizationName.save(session?.organizationName)

        currencySymbol.save(session?.currencySymbol)

        // The fields are taken by position. For example, "5;10;20" gives a minWait of 5 from index
        // 0 and a maxWait of 20 from index 2, and the middle value is ignored. With "5;10" there
        // is no index 2, and a non-numeric part parses to null, so either case saves a null
        // ArrivalTime.
        val feedTimes = session?.feedTimes?.split(";")
        val minWait = feedTimes?.getOrNull(0)?.toIntOrNull()
        val maxWait = feedTimes?.getOrNull(2)?.toIntOrNull()
        defaultArrivalTime.save(
            if (minWait != null && maxWait != null) ArrivalTime(
                minWaitTime = minWait,
                maxWaitTime = maxWait
            ) else null
        )

        agreementUrl.save(session?.agreementUrl)

        DriverGlobals.orderRouteEndError = session?.orderRouteEndError ?: 0

        applyPosition(session)

        applyOrganization(session)
        applyLocationRequirements(session)
        // Suspends until the SIP settings are saved, before the remaining helpers run.
        applySipData(session)
        applyAutoCancelInfo(session)
        applyDriverPhoto(session)
        applyPointRadiuses(session)
        applyDriverName(session)
        applyOrderReviewTypes(session)
        applyDriverAutoDisplayMode(session)
        updateSendingPermissions(session)

    }
}
