package com.jalvelio.ephone.modules.call.application.callStore

/**
 * The name the analytics Koin module binds the call store's event flows under.
 */
typealias DefaultCallStoreEventProcessor = CallStoreEventFlowProvider
