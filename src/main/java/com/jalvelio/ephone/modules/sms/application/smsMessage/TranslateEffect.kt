/*
 * Translates the non-null texts of (message id, text) pairs in parallel and reports them as one
 * TranslationSuccessful map through onResult. Each text runs in its own async child of
 * coroutineScope, which waits for all of them. An exception thrown in one child cancels the others
 * and propagates out of invoke.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Translation effect with parallel execution.
 *
 * Translates all given message texts that are present into the
 * selected language in parallel.
 */
class TranslateEffect(
    private val pairs: List<Pair<String, String?>>,
    private val onResult: (SmsMessageEvents) -> Unit,
    private val effects: SmsMessageHandler,
    private val events: SmsMessageEvents,
) {
    suspend operator fun invoke() {
        // Pairs with a null text are dropped, so they get no entry in the result map.
        val pairsToTranslate = pairs.filter { it.second != null }

        // Translate in parallel using async
        val translationsMap =
            coroutineScope {
                pairsToTranslate
                    .map { pair ->
                        val msgId = pair.first
                        async {
                            val text = pair.second!!
                            val responsed =
                                effects.translationService.translate(
                                    text = text,
                                    targetLanguage = (events as SmsMessageEvents.TranslationEvents.TranslateSelectedRequestedEvent).language,
                                )
                            // When getOrNull gives null, the source text is kept. With duplicate
                            // ids, toMap keeps the last pair's entry.
                            msgId to (responsed.getOrNull() ?: text)
                        }
                    }
                    .map { it.await() }
                    .toMap()
            }

        // Success
        onResult(
            SmsMessageEvents.TranslationEvents.TranslationSuccessful(translations = translationsMap),
        )
    }
}
