package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import analytics.EventFlowSource
import app.telsario.flow.ActionEventFlow
import app.telsario.flow.ClosedEventFlow
import app.telsario.flow.ClosedEventLogFlow
import app.telsario.flow.CollapsedEventFlow
import app.telsario.flow.CollapsedEventLogFlow
import app.telsario.flow.DialerPadActionFlow
import app.telsario.flow.ExitEditModeEventFlow
import app.telsario.flow.ExitEditModeFlow
import app.telsario.flow.ExpandedEventFlow
import app.telsario.flow.ExpandedEventLogFlow
import app.telsario.flow.OpenedEventFlow
import app.telsario.flow.OpenedEventLogFlow
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object FullDialerPadStoreEvents : EventFlowSource {

    override fun getEventFlow(): ActionFlow {
            // Each read repeats this lookup and builds new wrapper objects, so every access
            // returns a different flow. A null GlobalContext.getOrNull() throws IllegalStateException.
            val koinApplication = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            // The cast throws ClassCastException if the lookup returns anything other than
            // FullDialerPadStore.
            val store = koinApplication.get<Any>(FullDialerPadStore::class, null, null) as FullDialerPadStore
            val eventFlow = store.eventFlow
            // Each event flow is wrapped twice, then all six are combined into one.
            return merge(
                *arrayOf(
                    ExpandedEventLogFlow(ExpandedEventFlow(eventFlow)),
                    CollapsedEventLogFlow(CollapsedEventFlow(eventFlow)),
                    ExitEditModeFlow(ExitEditModeEventFlow(eventFlow)),
                    OpenedEventLogFlow(OpenedEventFlow(eventFlow)),
                    ClosedEventLogFlow(ClosedEventFlow(eventFlow)),
                    ActionEventFlow(DialerPadActionFlow(eventFlow)),
                )
            )
        }
}
