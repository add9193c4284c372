/*
 * Exposes the news store's event stream to analytics as one merged flow of action clicks and
 * dismiss clicks, each wrapped in its logging flow.
 */
package app.ephone.features.news.core.state

import analytics.EventFlowSource
import app.news.state.NewsActionClickedFlow
import app.news.state.NewsActionClickedLogFlow
import app.news.state.NewsDismissClickedFlow
import app.news.state.NewsDismissClickedLogFlow

import kotlinx.coroutines.flow.merge

import org.koin.core.context.GlobalContext

object NewsEventFlowSource : EventFlowSource {
    /**
     * Resolves NewsStore from the global Koin container on each call, so Koin must already be
     * started.
     */
    override fun getEventFlow()
        = GlobalContext.get().get<NewsStore>().eventFlow.let { flow ->
            merge(
                NewsActionClickedLogFlow(NewsActionClickedFlow(flow)),
                NewsDismissClickedLogFlow(NewsDismissClickedFlow(flow)),
            )
        }
}
