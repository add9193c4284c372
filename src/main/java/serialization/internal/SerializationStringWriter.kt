/*
 * Turns any value into a string with a caller-chosen serializer, and exposes the serializers
 * module it uses.
 */
package serialization.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

interface SerializationStringWriter {
    val format: SerializersModule
    fun encodeToString(serializer: KSerializer<*>, value: Any): String
}
