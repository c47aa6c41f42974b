package app.session2

import app.baseid.BaseId

/**
 * Why a login runs: a re-login with what is stored (Default), or a login the driver started by
 * callsign or by phone, for the base chosen.
 */
sealed class LoginType {
    object Default : LoginType()

    data class Callsign(val baseId: BaseId?) : LoginType()

    data class Phone(val baseId: BaseId?) : LoginType()
}
