package serialization

/**
 * The app's JSON format; JsonFormat.Default is kotlinx.serialization's default Json.
 */
typealias JsonFormat = kotlinx.serialization.json.Json
