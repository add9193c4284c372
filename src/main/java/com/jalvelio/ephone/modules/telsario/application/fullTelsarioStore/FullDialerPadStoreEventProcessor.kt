package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

/**
 * The name the analytics Koin module binds the dialer pad's event flows under.
 */
typealias FullDialerPadStoreEventProcessor = FullDialerPadStoreEvents
