package koin

typealias KoinHolder = navigation2.KoinHolder
