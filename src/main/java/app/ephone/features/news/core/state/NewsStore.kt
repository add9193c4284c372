/*
 * Builds the news store from NewsReducer, the injected middleware and a default-constructed
 * NewsState.
 */
package app.ephone.features.news.core.state

import app.news.state.NewsState

import org.koin.core.component.KoinComponent

import redux.Store

class NewsStore(
    newsEffects: NewsMiddleware
) : Store<NewsState, NewsEvent>(
    reducer = NewsReducer,
    middleware = newsEffects,
    initialState = NewsState()
), KoinComponent {
    companion object
}
