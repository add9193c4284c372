package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

/**
 * The middleware FullTelsaRioStore runs its events through.
 */
typealias FullTelsaRioEffects = FullTelsaRioEffectHandler
