/*
 * Performs one batched write for the DAO selected by kind. The entries of items are copied,
 * optionally rebuilt with the current UTC time in milliseconds, and written together with existing
 * in a single insert or upsert call; removed then feeds a deletion step by id or, for messages, as
 * filtered models. Kinds 0 to 4 handle addresses, contacts, phones, SMS messages and call log
 * entries, and every other kind passes all fields to the translation DAO's replaceAll. Each branch
 * casts owner and the lists to its own types, so the caller must pair them with kind.
 */
package app.contacts.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;

import app.calllog2.CallLogDaoImpl;
import app.calllog2.PushLambda;
import app.contact.db.ContactAddressDBModel;
import app.contact.db.ContactDBModel;
import app.contact.db.ContactPhoneDBModel;
import app.sms.dao.ContactNumbersCallback;
import app.sms.dao.SmsMessageDao;
import app.sms.model.MessageDbModel;
import app.translation.db.TranslationDao;
import app.translation.db.TranslationDao_Impl;
import calllog.db.CallLogDBModel;
import kotlin.jvm.functions.Function1;
import kotlinx.datetime.Instant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Transaction body shared by several DAOs: upserts the given items (re-stamping their
 * update time when requested) together with the extra ones, then removes the given items.
 */
public final class TransactionBody implements Function1 {
  /**
   * Cast to a different DAO class in each branch; the wrong one for kind throws ClassCastException
   * at the top of invoke.
   */
  public final Object owner;

  /**
   * Written after the re-stamped items and never re-stamped itself.
   */
  public final List existing;

  /**
   * Copied one by one into the upsert list; with stampTime set each is rebuilt carrying the
   * current time.
   */
  public final List items;

  /**
   * Only ids are taken from these for kinds 0, 1, 2 and 4; kind 3 keeps whole messages and filters
   * them.
   */
  public final List removed;

  /**
   * When false, items are written exactly as given.
   */
  public final boolean stampTime;

  /**
   * 0 to 4 name fixed DAOs; any other value, negatives included, falls to the translation branch.
   */
  public final int kind;

  public TransactionBody(Object owner, List existing, ArrayList items, ArrayList removed,
      boolean stampTime, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.existing = existing;
    this.items = items;
    this.removed = removed;
    this.stampTime = stampTime;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.kind) {
      case 0: {
          ContactAddressDaoImpl contactAddressDaoImpl = (ContactAddressDaoImpl) this.owner;
          // collectionSizeOrDefault presizes to the size of items when it is a Collection,
          // otherwise to 10.
          ArrayList<ContactAddressDBModel> upserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
          for (ContactAddressDBModel address : (Iterable<ContactAddressDBModel>) items) {
            if (stampTime) {
              // The clock is read once per item, so items in one batch can carry different
              // millisecond values.
              long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
              address = new ContactAddressDBModel(address.getId(), address.getPlatformId(), address.getContactId(),
                  address.getNeighbourhood(), address.getStreet(), address.getCity(), address.getState(), address.getCountry(),
                  address.getLatitude(), address.getLongitude(), address.getType(), address.isPrimary(),
                  address.isSuperPrimary(), address.isDeleted(), address.getDeviceId(), address.getCreatedAt(), now);
            }
            upserts.add(address);
          }
          // plus builds a new list with the stamped items first and existing after them, e.g. 3
          // items and 2 existing give 5 rows in one insertAll call.
          contactAddressDaoImpl.insertAll(CollectionsKt.plus(upserts, (Collection) existing));
          ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removed, 10));
          for (ContactAddressDBModel address : (Iterable<ContactAddressDBModel>) removed) {
            ids.add(address.getId());
          }
          // Every collected id is passed in a single call.
          contactAddressDaoImpl.markIdsDeleted(ids);
          return Unit.INSTANCE;
      }

      case 1: {
          ContactDao_Impl contactDao2 = (ContactDao_Impl) this.owner;
          ArrayList<ContactDBModel> upserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
          for (ContactDBModel contact : (Iterable<ContactDBModel>) items) {
            if (stampTime) {
              long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
              // The current time is passed as the last constructor argument, after createdAt.
              contact = new ContactDBModel(contact.getId(), contact.getPlatformId(), contact.getName(),
                  contact.getPhotoURI(), contact.isStarred(), contact.isDeleted(), contact.getDeviceId(),
                  contact.getLookup(), contact.getLookupUri(), contact.getCreatedAt(), now);
            }
            upserts.add(contact);
          }
          contactDao2.upsertAll(CollectionsKt.plus(upserts, (Collection) existing));
          ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removed, 10));
          for (ContactDBModel contact : (Iterable<ContactDBModel>) removed) {
            ids.add(contact.getId());
          }
          // Deleted in chunks to stay below SQLite's bound-argument limit.
          for (List chunk : (List<List>) (List) CollectionsKt.chunked(ids, 900)) {
            // With 2000 ids, chunked(ids, 900) gives lists of 900, 900 and 200, so this runs three
            // times; an empty removed list runs it zero times.
            contactDao2.softDeleteByIds(chunk);
          }
          return Unit.INSTANCE;
      }

      case 2: {
          ContactPhoneDaoImpl contactPhoneDaoImpl = (ContactPhoneDaoImpl) this.owner;
          ArrayList<ContactPhoneDBModel> upserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
          for (ContactPhoneDBModel phone : (Iterable<ContactPhoneDBModel>) items) {
            if (stampTime) {
              long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
              // For phones the time is the fourth constructor argument, matching updatedAt's
              // position in the phone column order.
              phone = new ContactPhoneDBModel(phone.getId(), phone.getPlatformId(), phone.isDeleted(), now,
                  phone.getContactId(), phone.getNumber(), phone.getSanitizedNumber(), phone.getType(), phone.isPrimary(),
                  phone.isSuperPrimary(), phone.getDeviceId(), phone.getCreatedAt());
            }
            upserts.add(phone);
          }
          contactPhoneDaoImpl.insertAll(CollectionsKt.plus(upserts, (Collection) existing));
          ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removed, 10));
          for (ContactPhoneDBModel phone : (Iterable<ContactPhoneDBModel>) removed) {
            ids.add(phone.getId());
          }
          // Deleted in chunks to stay below SQLite's bound-argument limit.
          for (List chunk : (List<List>) (List) CollectionsKt.chunked(ids, 900)) {
            // Same 900-id split as for contacts, e.g. 901 ids give calls with 900 and 1.
            contactPhoneDaoImpl.markIdsDeleted(chunk);
          }
          return Unit.INSTANCE;
      }

      case 3: {
          SmsMessageDao smsMessageDao = (SmsMessageDao) this.owner;
          ArrayList<MessageDbModel> upserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
          for (MessageDbModel message : (Iterable<MessageDbModel>) items) {
            if (stampTime) {
              long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
              message = new MessageDbModel(message.getId(), message.getPlatformId(), message.isDeleted(),
                  message.getStatus(), message.isRead(), message.isSeen(), message.getSubscriptionId(),
                  message.getSubject(), message.getDateReceived(), message.getDateSent(), message.getThreadId(), message.getCreator(),
                  message.getPerson(), message.getType(), message.getBody(), message.getAddress(),
                  message.getErrorCode(), message.isLocked(), message.getServiceCenter(), message.isReplyPathPresent(),
                  message.getProtocol(), message.getDeviceId(), now);
            }
            upserts.add(message);
          }
          smsMessageDao.insertAll(CollectionsKt.plus(upserts, (Collection) existing));
          ArrayList<MessageDbModel> pending = new ArrayList<>();
          for (MessageDbModel message : (Iterable<MessageDbModel>) removed) {
            // Messages already marked deleted or locked are skipped, so only unlocked,
            // not-yet-deleted ones reach the callback.
            if (!message.isDeleted() && !message.isLocked()) {
              pending.add(message);
            }
          }
          // chunked with a transform hands each group of up to 10 messages to the callback, e.g.
          // 25 pending give 10, 10 and 5; the list of results it returns is discarded.
          CollectionsKt.chunked(pending, 10, new ContactNumbersCallback(smsMessageDao));
          return Unit.INSTANCE;
      }

      case 4: {
          CallLogDaoImpl callLogDaoImpl = (CallLogDaoImpl) this.owner;
          ArrayList<CallLogDBModel> upserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
          for (CallLogDBModel entry : (Iterable<CallLogDBModel>) items) {
            if (stampTime) {
              // Here the current time is the third constructor argument, not the last as in the
              // address, contact and message branches.
              entry = new CallLogDBModel(entry.getId(), entry.getPlatformId(),
                  new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds(), entry.getType(), entry.getDate(),
                  entry.getFormattedDate(), entry.getGroupFormattedDate(), entry.getDurationMillis(), entry.getNumber(),
                  entry.getSanitizedNumber(), entry.getSimId(), entry.isDeleted(), entry.isHidden(), entry.getDeviceId(),
                  entry.getGroupingKey());
            }
            upserts.add(entry);
          }
          callLogDaoImpl.insertAll(CollectionsKt.plus(upserts, (Collection) existing));
          ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removed, 10));
          for (CallLogDBModel entry : (Iterable<CallLogDBModel>) removed) {
            ids.add(entry.getId());
          }
          // Ids reach PushLambda in groups of up to 200, e.g. 450 ids give 200, 200 and 50; an
          // empty list makes no call.
          CollectionsKt.chunked(ids, 200, new PushLambda(callLogDaoImpl));
          return Unit.INSTANCE;
      }

      default: {
          TranslationDao_Impl translationDao_Impl = (TranslationDao_Impl) this.owner;
          // Only this branch uses arg, cast to Continuation. It returns upsertWithMetadata's result
          // instead of Unit.INSTANCE.
          Continuation cont_5 = (Continuation) arg;
          // No stamping or id collection happens in this class for translations; existing, items,
          // removed and stampTime are passed through as they are.
          return TranslationDao.DefaultImpls.replaceAll(translationDao_Impl, existing, items, removed, stampTime, cont_5);
      }
    }
  }
}
