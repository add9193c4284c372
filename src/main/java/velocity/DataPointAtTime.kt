/*
 * Mutable pair of a timestamp and a value, used as one velocity sample.
 */
package velocity

data class DataPointAtTime(var time: Long, var dataPoint: Float)
