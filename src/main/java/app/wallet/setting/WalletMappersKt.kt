/*
 * Maps wallet accounts and configs between domain models and storage models, and supplies Gson
 * adapters for the sealed types SentTo, WalletActionAPIModel and WalletAction. Storing an account
 * flattens its children map into a list of child rows, each carrying its transactions. Reading one
 * back rebuilds that map keyed by phone number. Each serializer writes the same marker keys that
 * its deserializer checks to choose a subtype, so the output of a serializer reads back as the
 * same subtype.
 */
package app.wallet.setting

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.SentTo
import app.ephone.wallet.core.domain.models.TransactionStatus
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletTransaction
import app.ephone.wallet.infrastructure.models.api.WalletActionAPIModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import an.ChildWalletAccountDBModel
import an.ChildWalletAccountWithTransactionDBModel
import an.WalletAccountDBModel
import an.WalletAccountWithChildrenDBModel
import an.WalletTransactionDBModel
import wallet.config.WalletConfigModel
import java.lang.reflect.Type
import java.util.Currency

/**
 * Builds the nested row set for one account. The PIN goes into the name column and comes back out
 * in toWalletAccount. createdAt is fixed at 0L rather than taken from the domain model. Each child
 * row's walletAccount is set to this account's id, which links it to its parent. Currency is
 * stored as its ISO code and type as the enum name, so Currency.getInstance and valueOf can
 * restore them on read.
 */
internal fun WalletAccount.toCachedAccount(): WalletAccountWithChildrenDBModel {
  return WalletAccountWithChildrenDBModel(
      walletAccount =
          WalletAccountDBModel(
              id = id,
              configId = configId,
              simId = simId,
              name = pin,
              createdAt = 0L,
          ),
      children =
          children.values.map { child ->
            ChildWalletAccountWithTransactionDBModel(
                childWalletAccount =
                    ChildWalletAccountDBModel(
                        accountName = child.accountName,
                        phoneNumber = child.phoneNumber,
                        walletAccount = this@toCachedAccount.id,
                        currency = child.currency.currencyCode,
                        type = child.type.name,
                        balance = child.balance,
                        lastUpdatedOn = child.lastUpdatedOn,
                    ),
                transactions =
                    child.transactions.map { transaction ->
                      WalletTransactionDBModel(
                          id = null,
                          amount = transaction.amount,
                          currency = transaction.currency,
                          date = transaction.date,
                          type = transaction.type,
                          sentTo = transaction.sentTo,
                          phoneNumber = transaction.phoneNumber,
                          walletAccount = transaction.walletAccount,
                          sessionId = transaction.sessionId,
                          ussdResponse = transaction.ussdResponse,
                      )
                    },
            )
          },
  )
}

// One transaction as the row the DAO stores; the id stays null so that Room assigns it.
internal fun WalletTransaction.toTransactionDBModel(): WalletTransactionDBModel =
    WalletTransactionDBModel(
        id = null,
        amount = amount,
        currency = currency,
        date = date,
        type = type,
        sentTo = sentTo,
        phoneNumber = phoneNumber,
        walletAccount = walletAccount,
        sessionId = sessionId,
        ussdResponse = ussdResponse,
    )

/**
 * Gson adapter that reads a SentTo from a JSON object. Every branch reads "status" through
 * TransactionStatus.valueOf, so a missing status or an unknown status name throws instead of
 * producing a value.
 */
internal class SentToDeserializer : JsonDeserializer<SentTo> {
  override fun deserialize(
      json: JsonElement,
      typeOfT: Type?,
      context: JsonDeserializationContext?,
  ): SentTo {
    // Gson throws IllegalStateException here if the element is not a JSON object, for example a
    // bare string.
    val jsonObject = json.asJsonObject
    // The subtype is inferred from which fields are present
    return when {
      // This check must run before the actionName branch, because Action objects also carry
      // walletName. For example, {"actionName":"a","walletName":"w","status":…} has no
      // recipientPhoneNumber, so it skips this branch and becomes an Action.
      jsonObject.has("recipientPhoneNumber") && jsonObject.has("walletName") ->
          SentTo.WalletAccount(
              walletName = jsonObject.get("walletName").asString,
              recipientPhoneNumber = jsonObject.get("recipientPhoneNumber").asString,
              status = TransactionStatus.valueOf(jsonObject.get("status").asString),
          )
      // An object that has actionName but no walletName reaches this branch and throws, because
      // get returns null.
      jsonObject.has("actionName") ->
          SentTo.Action(
              actionName = jsonObject.get("actionName").asString,
              walletName = jsonObject.get("walletName").asString,
              status = TransactionStatus.valueOf(jsonObject.get("status").asString),
          )
      else ->
          SentTo.Airtime(
              recipientPhoneNumber =
                  jsonObject.get("recipientPhoneNumber")?.let {
                    // Airtime accepts an absent key or a JSON null for the recipient, and both
                    // become a null phone number.
                    if (!it.isJsonNull) it.asString else null
                  },
              status = TransactionStatus.valueOf(jsonObject.get("status").asString),
          )
    }
  }
}

/**
 * Writes only the keys that SentToDeserializer uses to tell the subtypes apart. WalletAccount gets
 * walletName together with recipientPhoneNumber, and Action gets actionName.
 */
internal class SentToSerializer : JsonSerializer<SentTo> {
  override fun serialize(
      src: SentTo,
      typeOfSrc: Type?,
      context: JsonSerializationContext?,
  ): JsonElement {
    val jsonObject = JsonObject()
    when (src) {
      is SentTo.WalletAccount -> {
        jsonObject.addProperty("walletName", src.walletName)
        jsonObject.addProperty("recipientPhoneNumber", src.recipientPhoneNumber)
        jsonObject.addProperty("status", src.status.name)
      }
      is SentTo.Airtime -> {
        // A null recipient is added as JsonNull, which the deserializer's isJsonNull check turns
        // back into null.
        jsonObject.addProperty("recipientPhoneNumber", src.recipientPhoneNumber)
        jsonObject.addProperty("status", src.status.name)
      }
      is SentTo.Action -> {
        jsonObject.addProperty("actionName", src.actionName)
        jsonObject.addProperty("walletName", src.walletName)
        jsonObject.addProperty("status", src.status.name)
      }
    }
    return jsonObject
  }
}

/**
 * Common fields are written first. The Action-only keys follow, and actionTag is the key whose
 * presence makes the deserializer rebuild an Action rather than a Category.
 */
internal class WalletActionAPIModelSerializer : JsonSerializer<WalletActionAPIModel> {
  override fun serialize(
      src: WalletActionAPIModel,
      typeOfSrc: Type?,
      context: JsonSerializationContext,
  ): JsonElement {
    val jsonObject = JsonObject()
    jsonObject.addProperty("id", src.id)
    jsonObject.addProperty("name", src.name)
    jsonObject.addProperty("description", src.description)
    // iconUrl is left out entirely when it is null, and the deserializer treats an absent key as
    // null.
    src.iconUrl?.let { jsonObject.addProperty("iconUrl", it) }

    when (src) {
      is WalletActionAPIModel.Action -> {
        jsonObject.addProperty("actionTag", src.actionTag)
        jsonObject.addProperty("parentAction", src.parentAction)
        jsonObject.addProperty("isTransaction", src.isTransaction)
      }
      is WalletActionAPIModel.Category -> {
        // A Category's parentAction is optional, so the key is written only when it has a value.
        src.parentAction?.let { jsonObject.addProperty("parentAction", it) }
      }
    }

    return jsonObject
  }
}

/**
 * Returning null drops the element: Gson yields null for it instead of throwing. This happens when
 * id is absent or null. For an action, it also happens when actionTag or parentAction is absent or
 * null.
 */
internal class WalletActionAPIModelDeserializer : JsonDeserializer<WalletActionAPIModel> {
  override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext,
  ): WalletActionAPIModel? {
    val jsonObject = json.asJsonObject
    // Only key presence is tested here. {"id":"1","actionTag":null} therefore takes the Action
    // branch and returns null at the actionTag check, rather than becoming a Category.
    val hasActionTag = jsonObject.has("actionTag")
    val id = parseString(jsonObject.get("id")) ?: return null
    // A missing name gets a placeholder that depends on the subtype, so the "name" field never has
    // to be present.
    val name =
        parseString(jsonObject.get("name"))
            ?: if (hasActionTag) "Unnamed Action" else "Unnamed Category"
    val description = parseString(jsonObject.get("description")) ?: ""
    val iconUrl = parseString(jsonObject.get("iconUrl"))

    return if (hasActionTag) {
      val actionTag = parseString(jsonObject.get("actionTag")) ?: return null
      val parentAction = parseString(jsonObject.get("parentAction")) ?: return null
      // An absent or JSON-null isTransaction defaults to true.
      val isTransaction =
          jsonObject.get("isTransaction")?.let {
            if (!it.isJsonNull) it.asBoolean else null
          } ?: true

      WalletActionAPIModel.Action(
          id = id,
          name = name,
          description = description,
          iconUrl = iconUrl,
          actionTag = actionTag,
          parentAction = parentAction,
          isTransaction = isTransaction,
      )
    } else {
      // Unlike an Action, a Category without a parent is kept, with parentAction left null.
      val parentAction = parseString(jsonObject.get("parentAction"))

      WalletActionAPIModel.Category(
          id = id,
          name = name,
          description = description,
          iconUrl = iconUrl,
          parentAction = parentAction,
      )
    }
  }

  /**
   * Returns null for an absent key or a JSON null. Any other element goes through Gson's asString,
   * so a number such as 5 becomes "5".
   */
  fun parseString(element: JsonElement?): String? {
    return element?.let { if (!it.isJsonNull) it.asString else null }
  }
}

/**
 * Uses the same key layout as WalletActionAPIModelSerializer, applied to the domain WalletAction
 * type, so both kinds of action produce the same JSON shape.
 */
internal class WalletActionSerializer : JsonSerializer<WalletAction> {
  override fun serialize(
      src: WalletAction,
      typeOfSrc: Type?,
      context: JsonSerializationContext,
  ): JsonElement {
    val jsonObject = JsonObject()
    jsonObject.addProperty("id", src.id)
    jsonObject.addProperty("name", src.name)
    jsonObject.addProperty("description", src.description)
    src.iconUrl?.let { jsonObject.addProperty("iconUrl", it) }

    when (src) {
      is WalletAction.Action -> {
        jsonObject.addProperty("actionTag", src.actionTag)
        jsonObject.addProperty("parentAction", src.parentAction)
        jsonObject.addProperty("isTransaction", src.isTransaction)
      }
      is WalletAction.Category -> {
        src.parentAction?.let { jsonObject.addProperty("parentAction", it) }
      }
    }

    return jsonObject
  }
}

/**
 * Applies the same rules as WalletActionAPIModelDeserializer to the domain type. A missing id
 * gives null. An action missing actionTag or parentAction gives null. A missing name gets a
 * placeholder, and isTransaction defaults to true.
 */
internal class WalletActionDeserializer : JsonDeserializer<WalletAction> {
  override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext,
  ): WalletAction? {
    val jsonObject = json.asJsonObject
    // Presence of the key, not its value, selects the Action branch, so a null actionTag leads to
    // a null result.
    val hasActionTag = jsonObject.has("actionTag")
    val id = parseString(jsonObject.get("id")) ?: return null
    val name =
        parseString(jsonObject.get("name"))
            ?: if (hasActionTag) "Unnamed Action" else "Unnamed Category"
    val description = parseString(jsonObject.get("description")) ?: ""
    val iconUrl = parseString(jsonObject.get("iconUrl"))

    return if (hasActionTag) {
      val actionTag = parseString(jsonObject.get("actionTag")) ?: return null
      val parentAction = parseString(jsonObject.get("parentAction")) ?: return null
      val isTransaction =
          jsonObject.get("isTransaction")?.let {
            if (!it.isJsonNull) it.asBoolean else null
          } ?: true

      WalletAction.Action(
          id = id,
          name = name,
          description = description,
          iconUrl = iconUrl,
          actionTag = actionTag,
          parentAction = parentAction,
          isTransaction = isTransaction,
      )
    } else {
      val parentAction = parseString(jsonObject.get("parentAction"))

      WalletAction.Category(
          id = id,
          name = name,
          description = description,
          iconUrl = iconUrl,
          parentAction = parentAction,
      )
    }
  }

  /**
   * Converts absent keys and JSON nulls to null, and applies asString to every other element.
   */
  fun parseString(element: JsonElement?): String? {
    return element?.let { if (!it.isJsonNull) it.asString else null }
  }
}

/**
 * Reverses toCachedAccount. Children are keyed by their stored phone number, and when two rows
 * share a number, associate keeps the later one. An unknown currency code or type name makes
 * Currency.getInstance or valueOf throw. Transaction row ids are not carried into the domain
 * objects.
 */
internal fun WalletAccountWithChildrenDBModel.toWalletAccount(): WalletAccount {
  return WalletAccount(
      id = walletAccount.id,
      configId = walletAccount.configId,
      simId = walletAccount.simId,
      pin = walletAccount.name,
      children =
          children
              .associate { child ->
                child.childWalletAccount.phoneNumber to
                    ChildWalletAccount(
                        accountName = child.childWalletAccount.accountName,
                        phoneNumber = child.childWalletAccount.phoneNumber,
                        currency = Currency.getInstance(child.childWalletAccount.currency),
                        balance = child.childWalletAccount.balance,
                        type = ChildWalletAccountType.valueOf(child.childWalletAccount.type),
                        lastUpdatedOn = child.childWalletAccount.lastUpdatedOn,
                        transactions =
                            child.transactions.map { transaction ->
                              WalletTransaction(
                                  amount = transaction.amount,
                                  currency = transaction.currency,
                                  date = transaction.date,
                                  type = transaction.type,
                                  sentTo = transaction.sentTo,
                                  phoneNumber = transaction.phoneNumber,
                                  walletAccount = transaction.walletAccount,
                                  sessionId = transaction.sessionId,
                                  ussdResponse = transaction.ussdResponse,
                              )
                            },
                    )
              },
  )
}

/**
 * Copies the config into its entity. The action lists are copied with toMutableList. Null payBill
 * or deposit action lists become empty lists, and a null active flag becomes true.
 */
internal fun WalletConfig.toConfigEntity(): WalletConfigModel =
    WalletConfigModel(
        id = id,
        name = name,
        theme = theme,
        balanceCheckConfig = checkBalanceConfig,
        registrationConfig = registrationConfig,
        operatorId = operatorId,
        pinConfig = pinConfig,
        sendMoneyConfigs = sendMoneyConfigs,
        actions = actions.toMutableList(),
        payBillActions = payBillActions?.toMutableList() ?: emptyList(),
        depositToWalletActions = depositToWalletActions?.toMutableList() ?: emptyList(),
        historyConfig = historyConfig,
        active = active ?: true,
        airtimeRechargeConfigs = airtimeRechargeConfigs,
    )
