/*
 * Sealed kind with two singletons, text and media, used as the failure type of
 * TranslationRepository.translate.
 */
package app.translation

sealed class SmsPayloadKind {
    object SmsPayloadKindText : SmsPayloadKind()
    object SmsPayloadKindMedia : SmsPayloadKind()
}
