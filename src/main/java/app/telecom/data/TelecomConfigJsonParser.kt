/*
 * Turns JSON strings into the five telecom config types, one method per type. Each call takes the
 * GsonParser from Koin through KoinAccess instead of keeping one, so Koin must be started before
 * any method runs. The parsers share no state and can be called in any order. Whatever the parser
 * does with malformed JSON passes straight to the caller.
 */
package app.telecom.data

import app.ephone.features.telecom.domain.configs.BalanceRequestConfig
import app.ephone.features.telecom.domain.configs.BalanceTransferConfig
import app.ephone.features.telecom.domain.configs.CallMeBackRequestConfig
import app.ephone.features.telecom.domain.configs.FetchPhoneNumberRequestConfig
import app.ephone.features.telecom.domain.configs.RechargeConfig
import app.koin.KoinAccess
import app.koin.get
import json.GsonParser

/**
 * Declared as an object, so there is one stateless instance and callers invoke the methods on the
 * name directly.
 */
object TelecomConfigJsonParser: KoinAccess {
    /**
     * Each method repeats this pattern and differs only in the target class passed to fromJson.
     */
    fun parseBalanceRequestConfig(config: String): BalanceRequestConfig =
        get<GsonParser>().fromJson(config, BalanceRequestConfig::class.java)

    fun parseBalanceTransferConfig(config: String): BalanceTransferConfig =
        get<GsonParser>().fromJson(config, BalanceTransferConfig::class.java)

    fun parseCallMeBackRequestConfig(config: String): CallMeBackRequestConfig =
        get<GsonParser>().fromJson(config, CallMeBackRequestConfig::class.java)

    fun parseFetchPhoneNumberRequestConfig(config: String): FetchPhoneNumberRequestConfig =
        get<GsonParser>().fromJson(config, FetchPhoneNumberRequestConfig::class.java)

    fun parseRechargeConfig(config: String): RechargeConfig =
        get<GsonParser>().fromJson(config, RechargeConfig::class.java)
}
