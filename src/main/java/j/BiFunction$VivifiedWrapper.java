/*
 * Adapts a java.util.function.BiFunction to the BiFunction interface in this package by forwarding
 * apply to it.
 */
package j$.util.function;

public final class BiFunction$VivifiedWrapper implements BiFunction {
   final java.util.function.BiFunction a;

   private BiFunction$VivifiedWrapper(java.util.function.BiFunction function) {
      this.a = function;
   }

   public static BiFunction convert(java.util.function.BiFunction function) {
      // A null function yields null rather than a wrapper.
      return (BiFunction)(function == null ? null : new BiFunction$VivifiedWrapper(function));
   }

   @Override
   public Object apply(Object t, Object u) {
      return this.a.apply(t, u);
   }
}
