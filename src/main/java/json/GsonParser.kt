package json

/**
 * The Gson instance Koin provides, under the name the telecom config parser resolves it by (the
 * config insert adapter resolves the same instance as Gson).
 */
typealias GsonParser = com.google.gson.Gson
