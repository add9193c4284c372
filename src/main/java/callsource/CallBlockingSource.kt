package callsource

typealias CallBlockingSource = blocking.CallBlockingSource
