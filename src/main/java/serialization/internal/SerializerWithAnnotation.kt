/*
 * Class annotation naming a serializer class, with the KSerializer interface itself as the
 * default; it keeps Kotlin's default runtime retention.
 */
package serialization.internal

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class SerializerWithAnnotation(
    val with: KClass<out KSerializer<*>> = KSerializer::class
)
