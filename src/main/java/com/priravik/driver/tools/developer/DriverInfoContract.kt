package com.priravik.driver.tools.developer

/** A screen of the driver's profile, from which the developer dialog may be opened (its "is_developer" row). */
interface DriverInfoContract
