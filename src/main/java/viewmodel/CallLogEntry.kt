package viewmodel

typealias CallLogEntry = calllog.CallLogViewModel
