package app.connection

import app.baseid.BaseIdLoader
import app.driver.DriverIdProvider
import app.hosts.CurrentHostSelector
import app.location.CurrentPositionReader
import app.mcc.MccProvider

/** The host detection's parts for the driver's position (ConnectionComponent builds it; nothing reads it yet). */
internal class PositionComponent(
    private val getBaseIdLazy: Lazy<BaseIdLoader>,
    private val getDriverIdLazy: Lazy<DriverIdProvider>,
    private val getCurrentPositionLazy: Lazy<CurrentPositionReader>,
    private val selectHostLazy: Lazy<CurrentHostSelector>,
    private val getMccLazy: Lazy<MccProvider>,
    private val remoteRepository: HostDetector,
)
