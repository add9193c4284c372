package app.state

typealias KoinHolder = navigation2.KoinHolder
