package jsonformat

typealias JsonFormat = kotlinx.serialization.json.Json
