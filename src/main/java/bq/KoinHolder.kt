package bq

typealias KoinHolder = navigation2.KoinHolder
