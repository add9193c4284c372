/*
 * Converts between the cache's account and config records and the domain banking models, and
 * supplies Gson adapters for the polymorphic action and recipient types. Account data flows both
 * ways: the stored parent-with-children record becomes a domain account whose children are keyed
 * by account number, and the reverse mapping flattens that map back into rows linked by the parent
 * id. The config mapping only goes toward storage, dropping null entries and filling defaults.
 * Each deserializer picks a subtype by checking for a marker key, and the matching serializer
 * writes exactly those keys, so serialized output reads back as the same subtype. No state is
 * held, so every member can be called in any order.
 */
package banking.adapters

import app.bank.config.BankConfigDBModel
import app.cache.BankAccountDBModel
import app.cache.BankAccountWithChildrenDBModel
import app.cache.BankTransactionDBModel
import app.cache.ChildBankAccountDBModel
import app.cache.ChildBankAccountWithTransactionDBModel
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.infrastructure.models.api.BankActionAPIModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Currency

internal object BankModelMappers {

    /**
     * Builds the domain account from the stored record, passing the stored description through as
     * pin. Unknown currency codes make Currency.getInstance throw IllegalArgumentException, and
     * unknown type names make valueOf throw, so a bad stored row fails the whole mapping.
     */
    fun BankAccountWithChildrenDBModel.toBankAccount(): BankAccount {
        return BankAccount(
            id = bankAccount.id,
            configId = bankAccount.configId,
            pin = bankAccount.description,
            simId = bankAccount.simId,
            children = children.associate {
                // associate keys children by account number, so two children with the same number
                // collapse to the one that comes last in the list.
                val child = it.childBankAccount
                // Transactions are copied field by field; sessionID in storage maps to sessionId
                // in the domain.
                child.accountNumber to ChildBankAccount(
                    accountName = child.accountName,
                    accountNumber = child.accountNumber,
                    currency = Currency.getInstance(child.currency),
                    balance = child.balance,
                    type = ChildBankAccountType.valueOf(child.type),
                    lastUpdatedOn = child.lastUpdatedOn,
                    transactions = it.transactions.map { bankTransactionDBModel ->
                        BankTransaction(
                            amount = bankTransactionDBModel.amount,
                            currency = bankTransactionDBModel.currency,
                            date = bankTransactionDBModel.date,
                            type = bankTransactionDBModel.type,
                            sentTo = bankTransactionDBModel.sentTo,
                            accountNumber = bankTransactionDBModel.accountNumber,
                            sessionId = bankTransactionDBModel.sessionID,
                            ussdResponse = bankTransactionDBModel.ussdResponse,
                            uuid = bankTransactionDBModel.uuid
                        )
                    }
                )
            }
        )
    }

    /**
     * Reverses toBankAccount: the children map's values become child rows in the map's iteration
     * order. Each child row's bankAccount is set to this account's id, which is what ties the rows
     * back to their parent. Currency is stored as its ISO code and type as the enum name, the
     * forms toBankAccount reads back.
     */
    fun BankAccount.fromBankAccount(): BankAccountWithChildrenDBModel {
        return BankAccountWithChildrenDBModel(
            bankAccount = BankAccountDBModel(
                id = this.id,
                configId = this.configId,
                description = this.pin,
                simId = this.simId
            ),
            children = this.children.values.map { bankChild ->
                ChildBankAccountWithTransactionDBModel(
                    childBankAccount = ChildBankAccountDBModel(
                        accountName = bankChild.accountName,
                        accountNumber = bankChild.accountNumber,
                        bankAccount = this.id,
                        currency = bankChild.currency.currencyCode,
                        balance = bankChild.balance,
                        type = bankChild.type.name,
                        lastUpdatedOn = bankChild.lastUpdatedOn,
                        accountType = bankChild.accountType
                    ),
                    transactions = bankChild.transactions.map {
                        // Each domain transaction becomes one stored transaction with the same
                        // values, and sessionId is renamed to sessionID.
                        BankTransactionDBModel(
                            amount = it.amount,
                            uuid = it.uuid,
                            date = it.date,
                            type = it.type,
                            sentTo = it.sentTo,
                            currency = it.currency,
                            accountNumber = it.accountNumber,
                            sessionID = it.sessionId,
                            ussdResponse = it.ussdResponse
                        )
                    }
                )
            }
        )
    }
    /**
     * Null entries are removed from all three action lists. The two nullable lists fall back to
     * empty, and a null active flag falls back to true. For example, payBillActions = [a, null]
     * stores [a], payBillActions = null stores an empty list, and active = null stores true.
     */
    fun BankConfig.toBankConfigData() =
        BankConfigDBModel(
            id = this.id,
            name = this.name,
            theme = this.theme,
            balanceCheckConfig = this.checkBalanceConfig,
            registrationConfig = this.registrationConfig,
            operatorId = this.operatorId,
            pinConfig = this.pinConfig,
            sendMoneyConfigs = this.sendMoneyConfigs,
            actions = this.actions.filterNotNull().toMutableList(),
            payBillActions = this.payBillActions?.filterNotNull()?.toMutableList() ?: emptyList(),
            depositToWalletActions = this.depositToWalletActions?.filterNotNull()?.toMutableList() ?: emptyList(),
            historyConfig = this.historyConfig,
            airtimeRechargeConfigs = this.airtimeRechargeConfigs,
            childAccountValidation = this.childAccountValidation,
            active = this.active ?: true
        )

    /**
     * Reads a JSON object as an Action when it has an actionTag key and as a Category otherwise. A
     * null return means a required field was missing: id, actionTag and parentAction for an
     * Action, or id for a Category. Name, description and isTransaction get defaults instead of
     * failing.
     */
    class BankActionDeserializer : JsonDeserializer<BankActionAPIModel> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): BankActionAPIModel? {
            // asJsonObject throws IllegalStateException if the element is not a JSON object, so
            // arrays or primitives abort parsing rather than returning null.
            val jsonObject = json.asJsonObject

            return when {
                // has is true even when the value is JSON null, so {"actionTag": null} takes this
                // branch and then returns null through the actionTag check.
                jsonObject.has("actionTag") -> {
                    // Try to parse as Action
                    BankActionAPIModel.Action(
                        id = jsonObject.get("id")?.stringOrNull() ?: return null,
                        name = jsonObject.get("name")?.stringOrNull() ?: "Unnamed Action",
                        description = jsonObject.get("description")?.stringOrNull() ?: "",
                        iconUrl = jsonObject.get("iconUrl")?.stringOrNull(),
                        actionTag = jsonObject.get("actionTag")?.stringOrNull() ?: return null,
                        parentAction = jsonObject.get("parentAction")?.stringOrNull() ?: return null,
                        isTransaction = jsonObject.get("isTransaction")?.takeIf { it !is JsonNull }?.asBoolean ?: true
                    )
                }
                else -> {
                    // Try to parse as Category
                    BankActionAPIModel.Category(
                        id = jsonObject.get("id")?.stringOrNull() ?: return null,
                        name = jsonObject.get("name")?.stringOrNull() ?: "Unnamed Category",
                        description = jsonObject.get("description")?.stringOrNull() ?: "",
                        iconUrl = jsonObject.get("iconUrl")?.stringOrNull(),
                        parentAction = jsonObject.get("parentAction")?.stringOrNull()
                    )
                }
            }
        }

        // Missing elements and JSON nulls both read as null
        private fun JsonElement?.stringOrNull(): String? {
            // A number or boolean primitive is returned as its text, while an object or array
            // makes asString throw.
            return if (this == null || this is JsonNull) null else this.asString
        }
    }

    /**
     * Applies the same branching, defaults and null returns as BankActionDeserializer but builds
     * domain BankAction values, so the two must be kept in step.
     */
    class BankDomainActionDeserializer : JsonDeserializer<BankAction> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): BankAction? {
            // Non-object input throws here instead of producing null.
            val jsonObject = json.asJsonObject
            return when {
                // As above, the key's presence alone selects Action; a null actionTag value then
                // yields null.
                jsonObject.has("actionTag") -> {
                    // Try to parse as Action
                    BankAction.Action(
                        id = jsonObject.get("id")?.stringOrNull() ?: return null,
                        name = jsonObject.get("name")?.stringOrNull() ?: "Unnamed Action",
                        description = jsonObject.get("description")?.stringOrNull() ?: "",
                        iconUrl = jsonObject.get("iconUrl")?.stringOrNull(),
                        actionTag = jsonObject.get("actionTag")?.stringOrNull() ?: return null,
                        parentAction = jsonObject.get("parentAction")?.stringOrNull() ?: return null,
                        isTransaction = jsonObject.get("isTransaction")?.takeIf { it !is JsonNull }?.asBoolean ?: true
                    )
                }
                else -> {
                    // Try to parse as Category
                    BankAction.Category(
                        id = jsonObject.get("id")?.stringOrNull() ?: return null,
                        name = jsonObject.get("name")?.stringOrNull() ?: "Unnamed Category",
                        description = jsonObject.get("description")?.stringOrNull() ?: "",
                        iconUrl = jsonObject.get("iconUrl")?.stringOrNull(),
                        parentAction = jsonObject.get("parentAction")?.stringOrNull()
                    )
                }
            }
        }

        // Missing elements and JSON nulls both read as null
        private fun JsonElement?.stringOrNull(): String? {
            // Missing keys and JSON nulls both read as null.
            return if (this == null || this is JsonNull) null else this.asString
        }
    }

    /**
     * Writes id, name and description for both subtypes and omits iconUrl when it is null. Only
     * the Action branch writes actionTag, which is the key BankActionDeserializer uses to tell
     * Action from Category.
     */
    class BankActionSerializer : JsonSerializer<BankActionAPIModel> {
        override fun serialize(
            src: BankActionAPIModel,
            typeOfSrc: Type?,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", src.id)
            jsonObject.addProperty("name", src.name)
            jsonObject.addProperty("description", src.description)
            src.iconUrl?.let { jsonObject.addProperty("iconUrl", it) }

            when (src) {
                is BankActionAPIModel.Action -> {
                    jsonObject.addProperty("actionTag", src.actionTag)
                    jsonObject.addProperty("parentAction", src.parentAction)
                    // isTransaction is always written for Actions, so the reader's default of true
                    // applies only to input that lacks the key.
                    jsonObject.addProperty("isTransaction", src.isTransaction)
                }

                is BankActionAPIModel.Category -> {
                    // A Category's parentAction is left out when null, and the reader treats a
                    // missing key as null.
                    src.parentAction?.let { jsonObject.addProperty("parentAction", it) }
                }

                else -> {}
            }

            return jsonObject
        }
    }

    /**
     * Mirrors BankActionSerializer for domain BankAction values, writing the key layout
     * BankDomainActionDeserializer expects.
     */
    class BankDomainActionSerializer : JsonSerializer<BankAction> {
        override fun serialize(
            src: BankAction,
            typeOfSrc: Type?,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", src.id)
            jsonObject.addProperty("name", src.name)
            jsonObject.addProperty("description", src.description)
            src.iconUrl?.let { jsonObject.addProperty("iconUrl", it) }
            when (src) {
                is BankAction.Action -> {
                    // Writing actionTag here is what makes the deserializer read the object back
                    // as an Action.
                    jsonObject.addProperty("actionTag", src.actionTag)
                    jsonObject.addProperty("parentAction", src.parentAction)
                    jsonObject.addProperty("isTransaction", src.isTransaction)
                }

                is BankAction.Category -> {
                    src.parentAction?.let { jsonObject.addProperty("parentAction", it) }
                }

                else -> {}
            }
            return jsonObject
        }
    }

    /**
     * Chooses the subtype by key, checked in order: recipientAccountNumber means BankAccount, then
     * actionName means Action, and anything else is Airtime. Every field except the airtime phone
     * number is required. A missing key makes get return null, and the following asString throws
     * NullPointerException. status must match a TransactionStatus name exactly, or valueOf throws.
     */
    class SentToDeserializer : JsonDeserializer<SentTo> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): SentTo {
            val jsonObject = json.asJsonObject
            return when {
                // This check comes first, so an object with both recipientAccountNumber and
                // actionName becomes a BankAccount.
                jsonObject.has("recipientAccountNumber") -> {
                    SentTo.BankAccount(
                        bankName = jsonObject.get("bankName").asString,
                        recipientAccountNumber = jsonObject.get("recipientAccountNumber").asString,
                        recipientAccountName = jsonObject.get("recipientAccountName").asString,
                        status = TransactionStatus.valueOf(jsonObject.get("status").asString)
                    )
                }

                jsonObject.has("actionName") -> {
                    SentTo.Action(
                        actionName = jsonObject.get("actionName").asString,
                        bankName = jsonObject.get("bankName").asString,
                        status = TransactionStatus.valueOf(jsonObject.get("status").asString)
                    )
                }

                else -> {
                    // The phone number is optional: both an absent key and a JSON null give null.
                    SentTo.Airtime(
                        recipientPhoneNumber = jsonObject.get("recipientPhoneNumber")?.takeIf { it !is JsonNull }?.asString,
                        status = TransactionStatus.valueOf(jsonObject.get("status").asString)
                    )
                }

            }
        }

    }

    /**
     * Writes only the keys the matching deserializer branch reads, with status as the enum name so
     * valueOf restores it.
     */
    class SentToSerializer : JsonSerializer<SentTo> {
        override fun serialize(
            src: SentTo,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val jsonObject = JsonObject()
            when (src) {
                is SentTo.Airtime -> {
                    // addProperty writes JSON null for a null phone number. The object has no
                    // recipientAccountNumber or actionName, so it still reads back as Airtime.
                    jsonObject.addProperty("recipientPhoneNumber", src.recipientPhoneNumber)
                    jsonObject.addProperty("status", src.status.name)

                }

                is SentTo.BankAccount -> {
                    jsonObject.addProperty("bankName", src.bankName)
                    jsonObject.addProperty("recipientAccountNumber", src.recipientAccountNumber)
                    jsonObject.addProperty("recipientAccountName", src.recipientAccountName)
                    jsonObject.addProperty("status", src.status.name)

                }

                is SentTo.Action -> {
                    // No recipientAccountNumber is written, so the deserializer reaches its
                    // actionName check and builds an Action.
                    jsonObject.addProperty("actionName", src.actionName)
                    jsonObject.addProperty("bankName", src.bankName)
                    jsonObject.addProperty("status", src.status.name)
                }

                else -> {}
            }
            // A subtype not handled above yields an empty object, which the deserializer cannot
            // read back because status is missing.
            return jsonObject

        }


    }

}
