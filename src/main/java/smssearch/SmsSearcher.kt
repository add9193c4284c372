package smssearch

/** SmsMessageEffects' name for the chat's searcher, which SmsFilterProvider builds. */
typealias SmsSearcher = smsfilter.SmsFilter
