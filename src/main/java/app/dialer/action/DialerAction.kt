package app.dialer.action

typealias DialerAction = j10.DialerAction
