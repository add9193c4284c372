package store

typealias StoreState = redux.State
