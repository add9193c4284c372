/*
 * Gson deserializer that turns a Gson tree into a kotlinx.serialization JsonElement. The Gson
 * element is printed as JSON text, and that text is parsed with the Json instance the application
 * resolves from Koin on each call. Invalid text makes decodeFromString throw.
 */
package app.ephone.actions

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.jalvelio.ephone.EPhoneApplication
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.Json
import java.lang.reflect.Type
import org.koin.android.ext.android.get

class JsonElementSerializer(private val application: EPhoneApplication) :
    JsonDeserializer<JsonElement> {
    override fun deserialize(
        src: com.google.gson.JsonElement?,
        typeOfSrc: Type,
        context: JsonDeserializationContext
    ): JsonElement {
        val format = application.get<Json>()
        // A missing Gson element is read as an empty object
        val content = src?.toString() ?: "{}"
        val parsed = format.decodeFromString(JsonElement.serializer(), content)
        return parsed as JsonElement
    }
}
