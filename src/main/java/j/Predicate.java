/*
 * A predicate interface whose and, or and negate defaults build composite predicates from this
 * one.
 */
package j$.util.function;

import java.util.Objects;

public interface Predicate<T> {
   boolean test(T t);

   default Predicate<T> and(Predicate<? super T> other) {
      // A null argument throws NullPointerException before anything is composed.
      Objects.requireNonNull(other);
      return new j_2(this, other, 0);
   }

   default Predicate<T> or(Predicate<? super T> other) {
      Objects.requireNonNull(other);
      return new j_2(this, other, 1);
   }

   default Predicate<T> negate() {
      // Only this predicate is passed on, together with the value 2.
      return new a_2(this, 2);
   }
}
