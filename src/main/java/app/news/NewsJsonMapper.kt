/*
 * Turns stored news JSON strings into action trees, show conditions and dismiss strategies, and
 * supplies the Gson adapters that read and write those conditions and strategies. Each parse
 * method fetches a Gson instance from Koin on every call and hands it the string and target class.
 * Both the show conditions and the dismiss strategies are tagged with a string "type" field that
 * picks the variant on reading and is written back on writing. The show-condition deserializer
 * only picks the concrete subclass and returns the rest to the Gson context. The plain condition
 * leaf has its own pair of adapters.
 */
package app.news

import android.util.Log
import app.dialog.model.AppOpenFrequency
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.ConditionMatcher
import app.ephone.features.news.core.domain.models.ConditionProperties
import app.ephone.features.news.core.domain.models.NewsShowCondition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.lang.reflect.Type

class NewsJsonMapper : KoinComponent {
    fun parseActionTree(value: String): ActionTree {
        // Gson is looked up through Koin on each call, so whatever adapters that instance has
        // registered decide how the string is read; malformed JSON makes fromJson throw.
        return this.get<Gson>().fromJson(value, ActionTree::class.java)
    }

    fun parseShowCondition(value: String?): NewsShowCondition {
        return this.get<Gson>().fromJson(value, NewsShowCondition::class.java)
    }

    fun parseDismissStrategy(value: String): AppOpenFrequency {
        return this.get<Gson>().fromJson(value, AppOpenFrequency::class.java)
    }

    /**
     * Maps the "type" tag to a variant and reads its numbers, e.g.
     * {"type":"every_x_days","days":3,"max":5} becomes EveryXDays(3, 5); a missing "days" or "max"
     * key yields a null element and the asInt call fails.
     */
    internal class DismissStrategyDeserializer : JsonDeserializer<AppOpenFrequency> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AppOpenFrequency {
            // asJsonObject throws if the element is a primitive, array or JSON null, so only
            // object input reaches the type check.
            val jsonObject = json.asJsonObject
            if (!jsonObject.has("type")) {
                throw JsonParseException("NewsDismissStrategy object is missing 'type' property")
            }

            // For exponential_days the single "max" number becomes the variant's maxDays, matching
            // the key the serializer below writes for it.
            return when (val type = jsonObject["type"].asString) {
                "one_time_dismiss" -> AppOpenFrequency.Never
                "exponential_days" -> AppOpenFrequency.ExponentialDays(jsonObject["max"].asInt)
                "every_x_days" -> AppOpenFrequency.EveryXDays(
                    jsonObject["days"].asInt,
                    jsonObject["max"].asInt
                )

                "every_open" -> AppOpenFrequency.EveryAppOpen(jsonObject["max"].asInt)
                else -> throw JsonParseException("Unknown NewsDismissStrategy type: $type")
            }
        }
    }

    /**
     * Writes each strategy with the same type tags and keys the deserializer above reads, so the
     * output parses back to the same variant and numbers.
     */
    internal class DismissStrategySerializer : JsonSerializer<AppOpenFrequency> {
        override fun serialize(src: AppOpenFrequency, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val jsonObject = JsonObject()
            when (src) {
                is AppOpenFrequency.EveryAppOpen -> {
                    jsonObject.addProperty("type", "every_open")
                    jsonObject.add("max", context.serialize(src.maxTimes))
                }

                is AppOpenFrequency.EveryXDays -> {
                    jsonObject.addProperty("type", "every_x_days")
                    jsonObject.add("days", context.serialize(src.days))
                    jsonObject.add("max", context.serialize(src.maxTimes))
                }

                is AppOpenFrequency.ExponentialDays -> {
                    jsonObject.addProperty("type", "exponential_days")
                    jsonObject.add("max", context.serialize(src.maxDays))
                }

                // Never carries no numbers, so its object holds only the type tag.
                AppOpenFrequency.Never -> {
                    jsonObject.addProperty("type", "one_time_dismiss")
                }
            }
            return jsonObject
        }
    }

    /**
     * Reads only the "type" tag here, then has the Gson context deserialize the same JSON as the
     * chosen concrete subclass.
     */
    internal class ShowConditionDeserializer : JsonDeserializer<NewsShowCondition> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): NewsShowCondition {
            val jsonObject = json.asJsonObject
            if (!jsonObject.has("type")) {
                // The full raw JSON is logged before the exception so the bad payload can be seen
                // in logcat.
                Log.e("NewsEffect", "PANIC ON JSON $json")
                throw JsonParseException("NewsShowCondition object is missing 'type' property")
            }

            // Passing a concrete subclass to the context makes Gson use whatever adapter is
            // registered for that class, such as ConditionDeserializer for the normal leaf.
            return when (val type = jsonObject["type"].asString) {
                "and" -> context.deserialize(json, NewsShowCondition.AndCondition::class.java)
                "or" -> context.deserialize(json, NewsShowCondition.OrCondition::class.java)
                "normal" -> context.deserialize(json, NewsShowCondition.NormalCondition::class.java)
                else -> throw JsonParseException("Unknown NewsShowCondition type: $type")
            }
        }
    }

    /**
     * Writes the type tag plus each variant's fields; the normal leaf's property, matcher and
     * value are written here through the context rather than by ConditionSerializer.
     */
    internal class ShowConditionSerializer : JsonSerializer<NewsShowCondition> {
        override fun serialize(
            src: NewsShowCondition,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            when (src) {
                is NewsShowCondition.NormalCondition -> {
                    jsonObject.addProperty("type", "normal")
                    jsonObject.add("property", context.serialize(src.property))
                    jsonObject.add("matcher", context.serialize(src.matcher))
                    jsonObject.add("value", context.serialize(src.value))
                }

                is NewsShowCondition.AndCondition -> {
                    jsonObject.addProperty("type", "and")
                    jsonObject.add("conditions", context.serialize(src.conditions))
                }

                is NewsShowCondition.OrCondition -> {
                    jsonObject.addProperty("type", "or")
                    jsonObject.add("conditions", context.serialize(src.conditions))
                }
            }

            return jsonObject
        }
    }

    /**
     * Builds a leaf condition from enum names and a loosely typed value; the "type" tag is ignored
     * here, and an unknown property or matcher name makes valueOf throw IllegalArgumentException.
     */
    internal class ConditionDeserializer : JsonDeserializer<NewsShowCondition.NormalCondition> {
        override fun deserialize(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext
        ): NewsShowCondition.NormalCondition {
            val jsonObject = json.asJsonObject
            val property = ConditionProperties.valueOf(jsonObject["property"].asString)
            val matcher = ConditionMatcher.valueOf(jsonObject["matcher"].asString)
            // Deserializing as Any gives Gson's generic mapping, so a JSON number such as 3
            // arrives as the Double 3.0, a string as String and true/false as Boolean.
            val value: Any = context.deserialize(jsonObject["value"], Any::class.java)
            return NewsShowCondition.NormalCondition(property, matcher, value)
        }
    }

    /**
     * Writes the leaf without a "type" tag, using enum names so ConditionDeserializer's valueOf
     * can read them back.
     */
    internal class ConditionSerializer : JsonSerializer<NewsShowCondition.NormalCondition> {
        override fun serialize(
            src: NewsShowCondition.NormalCondition,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // Each serialized condition is added to the Crashlytics breadcrumb log before it is
            // written.
            FirebaseCrashlytics.getInstance().apply {
                log(src.toString())
            }
            val jsonObject = JsonObject()
            jsonObject.addProperty("property", src.property.name)
            jsonObject.addProperty("matcher", src.matcher.name)
            // Only Number, String, Boolean and Char values are written; a value of any other type
            // leaves the object without a "value" key.
            when (src.value) {
                is Number -> jsonObject.add("value", JsonPrimitive(src.value as Number))
                is String -> jsonObject.addProperty("value", src.value as String)
                is Boolean -> jsonObject.addProperty("value", src.value as Boolean)
                is Char -> jsonObject.add("value", JsonPrimitive(src.value as Char))
            }
            return jsonObject
        }
    }
}
