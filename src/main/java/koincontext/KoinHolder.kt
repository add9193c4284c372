package koincontext

typealias KoinHolder = navigation2.KoinHolder
