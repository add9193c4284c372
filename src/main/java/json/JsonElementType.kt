package json

import app.analytics.event.ParamType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The kind of an analytics value. An array takes the kind that all its items share; mixed or empty arrays are generic.
 */
fun JsonElement.type(): ParamType = when (this) {
    JsonNull -> ParamType.Null
    is JsonPrimitive -> when {
        isString -> ParamType.String
        booleanOrNull != null -> ParamType.Boolean
        intOrNull != null -> ParamType.Int
        longOrNull != null -> ParamType.Long
        floatOrNull != null -> ParamType.Float
        else -> ParamType.String
    }
    is JsonObject -> ParamType.Object
    is JsonArray -> when (map { it.type() }.distinct().singleOrNull()) {
        ParamType.String -> ParamType.StringArray
        ParamType.Int -> ParamType.IntArray
        ParamType.Boolean -> ParamType.BooleanArray
        ParamType.Float -> ParamType.FloatArray
        ParamType.Long -> ParamType.LongArray
        else -> ParamType.GenericArray
    }
}
