package store

import redux.StoreMiddleware

/**
 * Sees every event of every store, after its reducer; set on Store.interceptors at start.
 */
typealias StoreInterceptor = StoreMiddleware
