/*
 * Turns JSON text into the bank configuration domain objects, and turns action lists back into
 * JSON. Each method resolves a Gson instance from Koin on every call, so Koin must be started with
 * a Gson definition before any method runs. Single objects are read by class, while lists go
 * through a TypeToken so Gson knows their element type.
 */
package app.bank.config

import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.CheckBalanceConfig
import app.ephone.banking.core.domain.models.RegistrationConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object BankConfigJsonConverter : KoinComponent {

    fun parseThemeConfig(config: String): BankThemeConfig {
        val gson = get<Gson>()
        return gson.fromJson(config, BankThemeConfig::class.java)
    }

    fun parseCheckBalanceConfig(config: String?): CheckBalanceConfig {
        val gson = get<Gson>()
        return gson.fromJson(config, CheckBalanceConfig::class.java)
    }

    fun parseRegistrationConfig(config: String): RegistrationConfig {
        val gson = get<Gson>()
        return gson.fromJson(config, RegistrationConfig::class.java)
    }

    fun parsePinConfiguration(config: String): BankPinConfiguration {
        val gson = get<Gson>()
        return gson.fromJson(config, BankPinConfiguration::class.java)
    }

    fun parseSendMoneyConfigs(config: String): List<BankSendMoneyConfig> {
        val gson = get<Gson>()
        // The anonymous TypeToken subclass keeps List<BankSendMoneyConfig> after erasure; a plain
        // List class would make Gson build untyped maps instead of config objects.
        val listType = object : TypeToken<List<BankSendMoneyConfig>>() {}
        return gson.fromJson(config, listType.type)
    }

    fun parseHistoryConfig(config: String): BankTransactionHistoryConfig {
        val gson = get<Gson>()
        return gson.fromJson(config, BankTransactionHistoryConfig::class.java)
    }

    fun parseActions(config: String): List<BankAction> {
        val gson = get<Gson>()
        val listType = object : TypeToken<List<BankAction>>() {}
        return gson.fromJson(config, listType.type)
    }

    /**
     * This is the inverse of parseActions: its output can be stored and later read back into the
     * same List<BankAction>.
     */
    fun serializeActions(config: List<BankAction>): String {
        val gson = get<Gson>()
        return gson.toJson(config)
    }

    /**
     * Gson returns null for null input, which matches this nullable return type and the optional
     * airtimeRechargeConfigs field.
     */
    fun parseAirtimeRechargeConfigs(config: String?): List<BankAirtimeRecharge>? {
        val gson = get<Gson>()
        val listType = object : TypeToken<List<BankAirtimeRecharge>>() {}
        return gson.fromJson(config, listType.type)
    }
}
