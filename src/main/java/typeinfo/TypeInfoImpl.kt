/*
 * Holds the three type views as fixed values with value semantics, so instances built from equal
 * class, Java type and Kotlin type compare equal and hash alike.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

public class TypeInfoImpl(
   public override val reifiedType: Type,
   public override val type: KClass<*>,
   public override val kotlinType: KType?
) : TypeInfo {

   override fun toString(): String {
      return "TypeInfoImpl(type=" + this.type + ", reifiedType=" + this.reifiedType + ", kotlinType=" + this.kotlinType + ")"
   }

   override fun hashCode(): Int {
      // Combines the three hashes with multiplier 31. A null kotlinType counts as 0, which matches
      // equals treating two null kotlinTypes as equal.
      var result = this.type.hashCode() * 31
      result = (result + this.reifiedType.hashCode()) * 31
      return result + (this.kotlinType?.hashCode() ?: 0)
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is TypeInfoImpl) {
         return false
      } else if (this.type != other.type) {
         return false
      } else if (this.reifiedType != other.reifiedType) {
         return false
      } else {
         return this.kotlinType == other.kotlinType
      }
   }
}
