/*
 * Adapts a java.util.function.Predicate to the Predicate interface in this package. test is
 * forwarded as is, while and, or and negate are computed on the wrapped predicate and the result
 * is converted back, so a chain of calls stays wrapped.
 */
package j$.util.function;

public final class Predicate$VivifiedWrapper implements Predicate {
   final java.util.function.Predicate a;

   private Predicate$VivifiedWrapper(java.util.function.Predicate predicate) {
      this.a = predicate;
   }

   public static Predicate convert(java.util.function.Predicate predicate) {
      if (predicate == null) {
         return null;
      } else {
         // An argument of type k_2 yields its a field instead of a new wrapper; any other non-null
         // predicate is wrapped.
         return (Predicate)(predicate instanceof k_2 ? ((k_2)predicate).a : new Predicate$VivifiedWrapper(predicate));
      }
   }

   @Override
   public Predicate and(Predicate other) {
      // The other predicate is passed through k_2.a before composing, then the combined result is
      // converted back.
      return convert(this.a.and(k_2.a(other)));
   }

   @Override
   public Predicate negate() {
      return convert(this.a.negate());
   }

   @Override
   public Predicate or(Predicate other) {
      return convert(this.a.or(k_2.a(other)));
   }

   @Override
   public boolean test(Object value) {
      return this.a.test(value);
   }
}
