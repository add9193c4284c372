package com.jalvelio.ephone.modules.telecom.renmeLix.infrastructure.notification

import shared.CommonCalls

import concurrency.DispatcherProvider
import concurrency.TaskScope

// Builds the scope the service launches its background work in.
internal object ScopeFactory: (() -> TaskScope) {

    override fun invoke(): TaskScope {
        // Each invocation builds a fresh scope; the service's lazy property calls this once.
        return CommonCalls.createScope(null, 1, DispatcherProvider.Default)
    }
}
