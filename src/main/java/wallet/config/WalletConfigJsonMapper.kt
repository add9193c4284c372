/*
 * Converts wallet configuration parts between JSON strings and domain models. It uses a Gson
 * instance fetched from Koin on every call, so Koin must be started before any method runs. Only
 * the action list is written out to JSON; every other method parses a string into one config
 * object or list. Single objects are read by class, while lists go through TypeToken subclasses so
 * Gson keeps the element type.
 */
package wallet.config

import app.ephone.wallet.core.domain.models.CheckBalanceConfig
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ephone.wallet.core.domain.models.WalletTransactionHistoryConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object WalletConfigJsonMapper : KoinComponent {
  /**
   * Subclassing TypeToken captures List<WalletAction> as a full generic type. Without it, type
   * erasure would leave Gson unable to build WalletAction elements, and it would produce generic
   * maps instead.
   */
  class WalletActionListType : TypeToken<List<WalletAction>>()
  class WalletSendMoneyListType : TypeToken<List<WalletSendMoneyConfig>>()
  class WalletAirtimeListType : TypeToken<List<WalletAirtimeRecharge>>()

  fun walletActionsToJson(config: List<WalletAction>
  ): String {
    return get<Gson>().toJson(config)
  }

  fun toCheckBalanceConfig(config: String?): CheckBalanceConfig {
    return get<Gson>().fromJson(
      config,
      CheckBalanceConfig::class.java
    )
  }
  fun toRegistrationConfig(config: String): RegistrationConfig {
    return get<Gson>().fromJson(
      config,
      RegistrationConfig::class.java
    )
  }

  fun toWalletActions(config: String): List<WalletAction> {
    val token = WalletActionListType()
    return get<Gson>().fromJson(
      config, token.type
    )
  }

  /**
   * A null config string makes Gson return null, which is why this result is nullable. The same
   * holds for the history config at the end.
   */
  fun toAirtimeRechargeConfigs(config: String?): List<WalletAirtimeRecharge>? {
    val token = WalletAirtimeListType()
    return get<Gson>().fromJson(
      config, token.type
    )
  }
  fun toWalletPinConfiguration(config: String): WalletPinConfiguration {
    return get<Gson>().fromJson(
      config,
      WalletPinConfiguration::class.java
    )
  }

  fun toSendMoneyConfigs(config: String): List<WalletSendMoneyConfig> {
    val token = WalletSendMoneyListType()
    return get<Gson>().fromJson(
      config, token.type
    )
  }
  fun toWalletThemeConfig(config: String): WalletThemeConfig {
    return get<Gson>().fromJson(
      config,
      WalletThemeConfig::class.java
    )
  }
  fun toTransactionHistoryConfig(config: String?): WalletTransactionHistoryConfig? {
    return get<Gson>().fromJson(
      config,
      WalletTransactionHistoryConfig::class.java
    )
  }
}
