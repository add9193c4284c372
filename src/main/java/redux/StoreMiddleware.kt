/*
 * Middleware typed to the base State and Event, as Store.interceptors needs; those instances get
 * every store's events with a do-nothing dispatch.
 */
package redux

interface StoreMiddleware: Middleware<State, Event>
