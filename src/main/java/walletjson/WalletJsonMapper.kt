package walletjson

import app.ephone.wallet.core.domain.models.SentTo
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.infrastructure.models.api.WalletActionAPIModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson adapters of the wallet's sealed types. Neither the wallet configs of the API nor the stored
 * transactions carry a type name, so each subtype is told apart by the fields only it has. Writing
 * goes through the concrete subtype, whose fields Gson writes as they are.
 */
object WalletJsonMapper {

    class WalletSentToDeserializer : JsonDeserializer<SentTo> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SentTo {
            // An action names the action, a transfer the wallet; airtime has neither.
            val jsonObject = json.asJsonObject
            return when {
                jsonObject.has("actionName") -> context.deserialize(json, SentTo.Action::class.java)
                jsonObject.has("walletName") -> context.deserialize(json, SentTo.WalletAccount::class.java)
                else -> context.deserialize(json, SentTo.Airtime::class.java)
            }
        }
    }

    class WalletSentToSerializer : JsonSerializer<SentTo> {
        override fun serialize(src: SentTo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return context.serialize(src, src.javaClass)
        }
    }

    class WalletActionDeserializer : JsonDeserializer<WalletAction> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WalletAction {
            // Only an action names its tag; a category holds children instead.
            return if (json.asJsonObject.has("actionTag")) {
                context.deserialize(json, WalletAction.Action::class.java)
            } else {
                context.deserialize(json, WalletAction.Category::class.java)
            }
        }
    }

    class WalletActionSerializer : JsonSerializer<WalletAction> {
        override fun serialize(src: WalletAction, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return context.serialize(src, src.javaClass)
        }
    }

    class WalletActionAPIModelDeserializer : JsonDeserializer<WalletActionAPIModel> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WalletActionAPIModel {
            return if (json.asJsonObject.has("actionTag")) {
                context.deserialize(json, WalletActionAPIModel.Action::class.java)
            } else {
                context.deserialize(json, WalletActionAPIModel.Category::class.java)
            }
        }
    }

    class WalletActionAPIModelSerializer : JsonSerializer<WalletActionAPIModel> {
        override fun serialize(src: WalletActionAPIModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return context.serialize(src, src.javaClass)
        }
    }
}
