package json

/**
 * The JSON format the analytics events encode their parameters with.
 */
typealias JsonFormat = kotlinx.serialization.json.Json
