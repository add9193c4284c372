/*
 * Describes an open class hierarchy as a string 'type' element plus a contextual 'value' element.
 * Looking up subclass serializers is inherited from AbstractPolymorphicSerializer; this class
 * supplies only the base class, optional class annotations and the descriptor, which is built once
 * on first read.
 */
package serialization.internal

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

/**
 * A serializer that wraps a value with a polymorphic 'type' property.
 */
class PolymorphicValueSerializer<T: Any>(
    override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    /**
     * The primary constructor first sets classAnnotations to an empty list, and this body then
     * overwrites it. The lazy descriptor sees the given annotations because it is first read after
     * construction.
     */
    constructor(
        baseClass: KClass<T>,
        annotations: Array<Annotation>
    ) : this(baseClass) {
        classAnnotations = annotations.toList()
    }

    private var classAnnotations: List<Annotation> = listOf()
    /**
     * @suppress
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // For a base class named Shape, the value element is named
        // kotlinx.serialization.Polymorphic<Shape>. An anonymous class has a null simpleName and
        // gives Polymorphic<null>.
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL
                )
            )

            annotations = classAnnotations
        }.withContext(baseClass)
    }

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
