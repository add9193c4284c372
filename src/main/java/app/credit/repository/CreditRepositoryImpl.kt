/*
 * Reads the credit offer list from the remote config string under the key "credits" and returns it
 * wrapped in an Optional. It parses with a Gson instance built on every call, carrying custom
 * deserializers for Id, UssdCommand and CreditValue. Before parsing, any entry without a usable id
 * gets a generated one written into the JSON tree. Any exception during parsing is reported and
 * becomes Empty, which load replaces with CreditCatalog.credits, so one bad entry discards the
 * whole remote list.
 */
package app.credit.repository

import optional.toOptional

import app.config.defaults.FirebaseService
import app.ephone.core.valueObjects.Id
import app.input.UssdCommand
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditValue
import optional.Empty
import optional.Optional
import reporting.ErrorReporter
import repositories.CreditRepository
import java.lang.reflect.Type

class CreditRepositoryImpl : CreditRepository {

    override suspend fun load(): List<Credit> {
        // Each call fetches and parses again; nothing is cached between calls.
        val source = loadListFromRemoteConfig()
        // Falls back to the bundled catalog when the remote list is missing or unreadable.
        return source.getOrNull() ?: CreditCatalog.credits
    }

    /**
     * Subclassing TypeToken lets Gson read the List<Credit> type argument at runtime, which
     * erasure would otherwise remove.
     */
    private class CreditListType : TypeToken<List<Credit>>() {
    }

    suspend fun loadListFromRemoteConfig(): Optional<List<Credit>> {
        // This fetch sits outside the try below, so an exception it throws reaches load's caller
        // rather than falling back to the catalog.
        val remoteConfigString = FirebaseService.getRemoteConfigString("credits")
        val gsonBuilder: GsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Id::class.java, object :
            JsonDeserializer<Id> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): Id {
                val value = json?.asString
                return if (value == null) {
                    Id.generate()
                } else {
                    // A present string is passed to Id.joinIds as is; only a null string leads to
                    // a generated id.
                    Id.joinIds(
                        value
                    )
                }
            }
        })

        gsonBuilder.registerTypeAdapter(
            UssdCommand::class.java, object : JsonDeserializer<UssdCommand> {
                override fun deserialize(
                    json: JsonElement?,
                    typeOfT: Type?,
                    context: JsonDeserializationContext?
                ): UssdCommand {
                    // A missing or non-string ussdCommand fails the whole parse here, either
                    // through the IllegalArgumentException from requireNotNull or through whatever
                    // parse throws.
                    return UssdCommand.parse(
                        requireNotNull(json?.asString) {
                            "Ussd code not recognized - $json"
                        })
                }

            }
        )
        // Examples: {"value":300,"duration":"MONTHLY"} gives voice;
        // {"value":2,"dataType":"GB","duration":"MONTHLY"} gives data; {"value":100} gives airtime
        // in BR. A data type without a duration, or a currency with a duration, also falls through
        // to airtime.
        gsonBuilder.registerTypeAdapter(CreditValue::class.java, object : JsonDeserializer<CreditValue> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): CreditValue {

                val jsonObject = json?.asJsonObject
                    ?: throw IllegalArgumentException("CreditValue can't be null")

                // If the "value" key is missing, get returns null and asInt throws, so every kind
                // needs it. Despite its name, type holds that number.
                val type = jsonObject.get("value").asInt
                val duration = jsonObject.get("duration")?.asString
                val dataType = jsonObject.get("dataType")?.asString
                val currencyType = jsonObject.get("currency")?.asString
                // A duration alone means voice, a data type with a duration means data, anything else is airtime.
                return when {
                    (dataType == null && currencyType == null && duration!=null) -> {
                        // Enum valueOf is case-sensitive and throws for unknown names, so
                        // "monthly" rejects the whole list.
                        CreditValue.VoiceCreditValue(
                            value = type,
                            duration = CreditValue.Duration.valueOf(
                                duration
                            )
                        )
                    }

                    dataType != null && duration!=null ->
                        CreditValue.DataCreditValue(
                            value = type,
                            type = CreditValue.DataType.valueOf(dataType),
                            duration = CreditValue.Duration.valueOf(
                                duration
                            )
                        )

                    else ->
                        CreditValue.AirtimeCreditValue(
                            value = type,
                            CreditValue.CurrencyType.valueOf(
                                currencyType ?: "BR"
                            )
                        )
                }
            }

        })
        val gson = gsonBuilder.create()
        val type: Type = CreditListType().type
        return  try {
            // For an empty config string Gson returns null rather than throwing, so that null is
            // what u2_2.u0 receives.
            // Credit.id is an inline Id, a plain String to Gson, so the Id adapter above is never asked: an entry
            // whose id is absent, null or no plain value gets its generated id here.
            val tree = JsonParser.parseString(remoteConfigString)
            // The tree is patched in place before fromJson, so this must run first. An element
            // that is not an object throws from asJsonObject, and a tree that is neither an array
            // nor null makes fromJson throw.
            if (tree.isJsonArray) tree.asJsonArray.forEach { entry ->
                val id = entry.asJsonObject.get("id")
                if (id == null || !id.isJsonPrimitive) entry.asJsonObject.addProperty("id", Id.generate().value)
            }
            val source: List<Credit>? = gson.fromJson<List<Credit>?>(tree, type)
            (source).toOptional()
        } catch(e: Exception) {
            // The error is reported before Empty is returned, and load then uses the bundled
            // catalog.
            ErrorReporter.instance().report(e)
            Empty
        }
    }
}
