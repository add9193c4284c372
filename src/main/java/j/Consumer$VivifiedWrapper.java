/*
 * Adapts a java.util.function.Consumer to the Consumer interface in this package by forwarding
 * accept.
 */
package j$.util.function;

public final class Consumer$VivifiedWrapper implements Consumer {
   final java.util.function.Consumer a;

   private Consumer$VivifiedWrapper(java.util.function.Consumer consumer) {
      this.a = consumer;
   }

   public static Consumer convert(java.util.function.Consumer consumer) {
      // A null consumer yields null rather than a wrapper.
      return (Consumer)(consumer == null ? null : new Consumer$VivifiedWrapper(consumer));
   }

   @Override
   public void accept(Object t) {
      this.a.accept(t);
   }
}
