package repository

/**
 * The three ports SmsEventHandler is given: categories, threads, and the Room message DAO (its
 * locked-conversation transactions).
 */
typealias CategoryFeatureApi = app.translation.TranslationRepository
typealias ThreadFeatureApi = app.translation.ContactRepository
typealias MessageFeatureApi = app.sms.dao.SmsRepository
