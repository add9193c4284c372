package app.ephone.actions

import kotlinx.serialization.serializer
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.jalvelio.ephone.EPhoneApplication
import kotlinx.serialization.json.JsonElement
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Type
import kotlin.reflect.typeOf

/**
 * Converts a kotlinx JsonElement into a Gson element by way of its JSON text.
 */
class JsonElementDeserializer(private val application: EPhoneApplication) :
    iy.s_2<JsonElement> {
    override fun a(
        src: JsonElement,
        typeOfSrc: Type,
        context: ly.p_2.a_2
    ): iy.n_2 {
        val stringWriter = dt.e_2
            .p(application)
            .a(null, z90.a_2::class, null) as v90.l_2
        // Encode to JSON text, then read that text back as a Gson tree
        val json = run {
            val serializer = stringWriter.a().serializer(typeOf<JsonElement>())
            stringWriter.b(serializer, src)
        }
        val reader = StringReader(json)
        try {
            val jsonReader = qy.a_2(reader)
            val element = iy.q_2.a(jsonReader)
            // For elements other than iy.o_2, the reader must report token 10 next; any other
            // token means text follows the first value, and the document is rejected.
            if ((element !is iy.o_2)) {
                val token = jsonReader.v0()
                if (token != 10) {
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
