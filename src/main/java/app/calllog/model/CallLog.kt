package app.calllog.model

// A call-log entry (single or merged) as the call-log page reads it from CallLogEntityStore.
typealias CallLog = CallLogEntry
