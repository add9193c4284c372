package dialeraction

typealias DialerAction = j10.DialerAction
