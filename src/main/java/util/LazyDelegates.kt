package util

typealias LazyDelegates = delegates.LazyDelegates
