package calllog

/** A row of the call-log list: the files name CallLogViewModel CallLogEntry too. */
typealias CallLogEntry = CallLogViewModel
