/*
 * Converts Kotlin KType values into java.lang.reflect.Type. b dispatches on the classifier and
 * sends generic non-array classes to c, which pairs the converted arguments with the owner chain.
 * e maps each argument's variance to an r_2 wildcard, and a renders class names.
 */
@file:JvmName("p_2")

package l90

import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Arrays print as their innermost component plus one [] per level: String[][] yields the sequence
 * String[][], String[], String, a count of 3, so the result is java.lang.String[][].
 */
fun a(type: Type): String =
        if (type is Class<*>) {
            if (type.isArray) {
                val unwrapped = generateSequence(type) { it.componentType }
                unwrapped.last().name + "[]".repeat(unwrapped.count() - 1)
            } else type.name
        } else type.toString()

fun KType.b(lenient: Boolean): Type {
    return when (val classifier = classifier) {
        is KTypeParameter -> o_2(classifier)
        is KClass<*> -> {
            // e passes lenient as true for type arguments, which picks boxed classes, so Int maps
            // to Integer instead of int.
            val jClass = if (lenient) classifier.javaObjectType else classifier.java
            val arguments = arguments
            if (arguments.isEmpty()) jClass
            else if (jClass.isArray) {
                if (jClass.componentType.isPrimitive) jClass
                else {
                    val elementProjection = arguments.singleOrNull()
                            ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $this")
                    // Star and in elements keep the raw array class. So does an element that
                    // converts to a plain Class; any other element goes to a_2.
                    when (elementProjection.variance) {
                        null, KVariance.IN -> jClass // Star projection or contravariant element
                        KVariance.INVARIANT, KVariance.OUT -> {
                            val type = elementProjection.type!!.b(false)
                            if (type is Class<*>) jClass
                            else a_2(type)
                        }
                    }
                }
            } else {
                c(jClass, arguments)
            }
        }
        else -> throw UnsupportedOperationException("Unsupported type classifier: $this")
    }
}

/**
 * For example, an inner Outer<A>.Inner<B> arrives with [B, A]; Inner has one parameter, so [B]
 * stays here and [A] goes to the recursive call for Outer. Static nested classes get only the raw
 * owner.
 */
fun c(jClass: Class<*>, arguments: List<KTypeProjection>): n_2 {
    val ownerClass = jClass.declaringClass
    if (ownerClass == null) return n_2(
        jClass,
        null,
        arguments.map { it.e() }
    )

    if (Modifier.isStatic(jClass.modifiers))
        return n_2(
            jClass,
            ownerClass,
            arguments.map { it.e() }
        )

    // An inner class lists its own type arguments first, followed by those of its owner
    val mySelfTypeArgsSize = jClass.typeParameters.size
    return n_2(
        jClass,
        c(ownerClass, arguments.subList(mySelfTypeArgsSize, arguments.size)),
        arguments.subList(0, mySelfTypeArgsSize).map { it.e() }
    )
}

/**
 * When the receiver is an f90.l_2 and its b() returns non-null, that result wins; every other case
 * converts with b(false).
 */
fun f90.g0_2.d(): Type {
    val base: Any = this
    return if (base is f90.l_2)
        base.b() ?: b(false)
    else
        b(false)
}

fun KTypeProjection.e(): Type {
    // Null variance marks a star projection, mapped to the shared unbounded r_2.o.
    if (variance == null) {
        return r_2.o
    }
    val type = type!!

    return when (variance!!) {
        KVariance.INVARIANT -> type.b(true)
        KVariance.IN -> r_2(null, type.b(true))
        KVariance.OUT -> r_2(type.b(true), null)
    }
}
