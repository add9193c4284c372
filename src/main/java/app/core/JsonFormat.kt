package app.core

typealias JsonFormat = serialization.JsonFormat
