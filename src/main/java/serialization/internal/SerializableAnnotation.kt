/*
 * Declares a memberless class annotation that is kept at runtime, so reflection can read it.
 */
package serialization.internal

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SerializableAnnotation
