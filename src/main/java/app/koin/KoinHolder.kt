package app.koin

typealias KoinHolder = navigation2.KoinHolder
