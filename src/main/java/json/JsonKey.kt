package json

/**
 * The JSON name of a field, as Gson (the Retrofit converter) writes and reads it.
 */
typealias JsonKey = com.google.gson.annotations.SerializedName
