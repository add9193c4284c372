/*
 * Function value that ignores its argument and always returns null.
 */
package app.home2

val ReturnNullLambda: (Any) -> Any? = { null }
