/*
 * Reads the route-data string from a navigation Bundle and decodes it as JSON into the param
 * class. The result is None when the Bundle is null, the key is absent or the text fails to
 * decode.
 */
package navigation

import android.os.Bundle

import app.ephone.navigation.models.RouteParam

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import timber.log.Timber

import kotlin.reflect.KClass

class RouteParamParser<T : RouteParam>(private val routeClass: KClass<T>) :
    (Bundle?) -> Option<T> {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(bundle: Bundle?): Option<T> {
        val encoded =
            bundle.toOption()
                .flatMap { it.getString("route-data").toOption() }

        // Возвращаем пустую Опцию, если не удалось получить закодированное значение
        return encoded.flatMap {
            // Попытка декодировать данные
            try {
                // Any Throwable from decoding is logged as a warning and turned into None. The
                // caller receives an empty Option instead of an exception.
                Some(Json.decodeFromString(routeClass.serializer(), it))
            } catch (e: Throwable) {
                Timber.w(e)
                None
            }
        }
    }
}
