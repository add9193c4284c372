package app.ephone.actions

import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.jalvelio.ephone.EPhoneApplication
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import org.koin.android.ext.android.get
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Type
import kotlin.reflect.typeOf

/**
 * Converts a kotlinx JsonElement into a Gson element by way of its JSON text.
 */
class JsonElementDeserializer(private val application: EPhoneApplication) :
    JsonSerializer<JsonElement> {
    override fun serialize(
        src: JsonElement,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): com.google.gson.JsonElement {
        val stringWriter = application.get<Json>()
        // Encode to JSON text, then read that text back as a Gson tree
        val json = run {
            val serializer = stringWriter.serializersModule.serializer(typeOf<JsonElement>())
            stringWriter.encodeToString(serializer, src)
        }
        val reader = StringReader(json)
        try {
            val jsonReader = JsonReader(reader)
            val element = JsonParser.parseReader(jsonReader)
            // For elements other than JsonNull, the reader must report the end of the document next; any other
            // token means text follows the first value, and the document is rejected.
            if ((element !is JsonNull)) {
                val token = jsonReader.peek()
                if (token != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
            }
            return element
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
}
