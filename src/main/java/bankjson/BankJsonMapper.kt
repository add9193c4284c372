package bankjson

import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.infrastructure.models.api.BankActionAPIModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson adapters of the bank's sealed types. Neither the bank configs of the API nor the stored
 * transactions carry a type name, so each subtype is told apart by the fields only it has. Writing
 * goes through the concrete subtype, whose fields Gson writes as they are.
 */
object BankJsonMapper {

    class BankActionDeserializer : JsonDeserializer<BankAction> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BankAction {
            // Only an action names its tag; a category holds children instead.
            return if (json.asJsonObject.has("actionTag")) {
                context.deserialize(json, BankAction.Action::class.java)
            } else {
                context.deserialize(json, BankAction.Category::class.java)
            }
        }
    }

    class BankDomainActionDeserializer : JsonSerializer<BankAction> {
        override fun serialize(src: BankAction, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return context.serialize(src, src.javaClass)
        }
    }

    class BankActionAPIModelDeserializer : JsonDeserializer<BankActionAPIModel> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BankActionAPIModel {
            return if (json.asJsonObject.has("actionTag")) {
                context.deserialize(json, BankActionAPIModel.Action::class.java)
            } else {
                context.deserialize(json, BankActionAPIModel.Category::class.java)
            }
        }
    }

    class BankActionSerializer : JsonSerializer<BankActionAPIModel> {
        override fun serialize(src: BankActionAPIModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return context.serialize(src, src.javaClass)
        }
    }

    class SentToDeserializer : JsonDeserializer<SentTo> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SentTo {
            // An action names the action, a transfer the recipient's account; airtime has neither.
            val jsonObject = json.asJsonObject
            return when {
                jsonObject.has("actionName") -> context.deserialize(json, SentTo.Action::class.java)
                jsonObject.has("recipientAccountNumber") -> context.deserialize(json, SentTo.BankAccount::class.java)
                else -> context.deserialize(json, SentTo.Airtime::class.java)
            }
        }
    }

    class SentToSerializer : JsonSerializer<SentTo> {
        override fun serialize(src: SentTo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return context.serialize(src, src.javaClass)
        }
    }
}
