/*
 * Describes a type by its class, Java reflection type and optional Kotlin type.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

public interface TypeInfo {
   public val type: KClass<*>

   public val reifiedType: Type

   public val kotlinType: KType?
}
