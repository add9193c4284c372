package serialization

/**
 * The JSON field name of an API model property (the models are read with Gson).
 */
typealias JsonName = com.google.gson.annotations.SerializedName
