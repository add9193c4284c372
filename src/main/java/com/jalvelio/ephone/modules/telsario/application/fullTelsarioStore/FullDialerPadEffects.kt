package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

/**
 * The middleware FullDialerPadStore runs its events through.
 */
typealias FullDialerPadEffects = FullDialerPadEffectHandler
