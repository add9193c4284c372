/*
 * Bundles the call-log and SMS sync managers and the contact mappers into one injectable object
 * for the startup jobs. StartFirstSyncJob drives the SMS managers, StartSecondSyncJob drives the
 * contact mappers, and SubscribeSimRequestJob uses it to reach Koin.
 */
package app.torrevik

import calllog2.CallLogPlatformSyncManager
import app.contacts.mapper.ContactAddressMapper
import app.contacts.mapper.ContactEmailMapper
import app.contacts.mapper.ContactImMapper
import app.contacts.mapper.ContactMapper
import app.contacts.mapper.ContactPhoneMapper
import org.koin.core.component.KoinComponent
import smssync.SmsMessagePlatformSyncManager
import smssync.SmsThreadPlatformSyncManager

/**
 * Implementing KoinComponent lets callers such as SubscribeSimRequestJob resolve more dependencies
 * through this object with get().
 */
class AppPlatformSyncManager(

    val callLogSyncManager: CallLogPlatformSyncManager,
    val smsThreadSyncManager: SmsThreadPlatformSyncManager,
    val smsMessageSyncManager: SmsMessagePlatformSyncManager,
    val contactSyncManager: ContactMapper,
    val contactPhoneSyncManager: ContactPhoneMapper,
    val contactEmailSyncManager: ContactEmailMapper,
    val contactAddressSyncManager: ContactAddressMapper,
    val contactImSyncManager: ContactImMapper,

): KoinComponent
