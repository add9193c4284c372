package calllog.db

/** The call-log table row under the name some readers use. */
typealias CallLogEntry = CallLogDBModel
