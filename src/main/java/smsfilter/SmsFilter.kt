package smsfilter

/**
 * The chat's message searcher, as SmsMessageEffects carries it (`searcher`, built by
 * SmsFilterProvider). SearchFilter reads it but does the matching itself over the loaded
 * messages, so nothing is asked of it yet.
 */
class SmsFilter
