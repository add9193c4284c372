package app.di

typealias KoinHolder = navigation2.KoinHolder
