/*
 * Works as a zero-argument function, so each call builds a new SEALED descriptor for the given
 * sealed serializer. The 'value' element lists the subclass descriptors, and the annotations come
 * from the sealed serializer at the time of the call.
 */
package serialization.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Builds the descriptor of a sealed class serializer: a 'type' element and a 'value' element
 * that lists the descriptor of every subclass serializer.
 */
class SealedDescriptorFactory<T: Any>(
    private val serialName: String,
    private val sealedSerializer: SealedClassSerializer<T>,
    private val serializers: Array<KSerializer<out T>>
) : () -> SerialDescriptor {

    override fun invoke(): SerialDescriptor = buildSerialDescriptor(
        serialName,
        PolymorphicKind.SEALED
    ) {
        element(
            "type",
            String.serializer().descriptor
        )

        element(
            "value",
            buildSerialDescriptor(
                "kotlinx.serialization.Sealed<${sealedSerializer.baseClass.simpleName}>",
                SerialKind.CONTEXTUAL
            ) {
                // Adds one child per subclass serializer in array order, keyed by its serial name.
                // buildSerialDescriptor rejects duplicate element names, so two subclasses with
                // the same serial name make the call fail.
                serializers.forEach {
                    val sd = it.descriptor
                    element(sd.serialName, sd)
                }
            }
        )

        annotations = sealedSerializer.classAnnotations
    }
}
