/*
 * Lists the kinds an EventParam value can have, including arrays, Object and Null.
 */
package app.analytics.event

enum class ParamType {
  String,
  Int,
  Boolean,
  Float,
  Long,
  StringArray,
  IntArray,
  BooleanArray,
  FloatArray,
  LongArray,
  GenericArray,
  Object,
  Null
}
