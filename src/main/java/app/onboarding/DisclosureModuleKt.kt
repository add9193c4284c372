package app.onboarding

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Passing false for createdAtStart makes Koin build these singletons lazily, on first request.
 */
internal val module: Module = module(false, DisclosureModule)
