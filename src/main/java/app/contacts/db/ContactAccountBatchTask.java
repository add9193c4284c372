/*
 * Applies one sync batch of contact account rows through a repository, either bank accounts when
 * kind is 0 or instant-messaging rows for any other kind. invoke first builds the write list: each
 * row of items is copied, and when stampTime is set the copy gets a fresh updatedAt. The rows of
 * collection are then appended unchanged. Next it writes that list. Last, it soft-deletes the rows
 * listed in ids by their getId strings. The constructor only stores its arguments in final fields,
 * and invoke reads them.
 */
package app.contacts.db;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.contact.db.ContactBankAccountDBModel;
import app.contact.db.ContactImDBModel;
import app.sync.SyncRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlinx.datetime.Instant;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

/**
 * Exposed as a one-argument function; target must be a BankAccountDao when kind is 0 and a
 * ContactImDaoImpl otherwise, or the cast in invoke throws ClassCastException.
 */
public final class ContactAccountBatchTask implements Function1 {
    /**
     * Chooses the branch in invoke: 0 handles ContactBankAccountDBModel rows, and every other
     * value handles ContactImDBModel rows.
     */
    public final int kind;
    public final SyncRepository target;
    /**
     * items are the rows that may be restamped, collection is appended after them as is, and ids
     * holds models whose getId values are soft-deleted after the write.
     */
    public final List collection, items, ids;
    /**
     * When true, every row from items is rebuilt with updatedAt set to the current time; rows from
     * collection are never restamped.
     */
    public final boolean stampTime;

    public ContactAccountBatchTask(SyncRepository target, ArrayList collection, ArrayList items, ArrayList ids, boolean stampTime, int kind) {
        this.kind = kind;
        this.target = target;
        this.collection = collection;
        this.items = items;
        this.ids = ids;
        this.stampTime = stampTime;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        boolean stampTime = this.stampTime;
        List idList = this.ids;
        List itemList = this.items;
        List collectionList = this.collection;
        SyncRepository syncRepository = this.target;
        switch (kind) {
            case 0:
                BankAccountDao bankAccountDao = (BankAccountDao) syncRepository;
                Continuation continuation = (Continuation) value;
                bankAccountDao.getClass();
                Collection collection = (Collection) collectionList;
                Iterable iterable = (Iterable) itemList;
                // collectionSizeOrDefault uses the real size when items is a Collection and 10
                // otherwise; it only sets the initial capacity.
                ArrayList stampedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ContactBankAccountDBModel account : (Iterable<ContactBankAccountDBModel>) iterable) {
                    ContactBankAccountDBModel work = account;
                    // Example: an item with createdAt 1000 and updatedAt 2000 keeps createdAt 1000
                    // and leaves the loop with updatedAt equal to nowMillis; with stampTime false
                    // the same object is added untouched.
                    if (stampTime) {
                        Instant.Companion.getClass();
                        // The current UTC instant from java.time is wrapped in a kotlinx Instant
                        // so it can be read as milliseconds since the epoch; each row reads the
                        // clock separately, so rows in one batch can differ by a few milliseconds.
                        Instant instant = new Instant(java.time.Clock.systemUTC().instant());
                        long nowMillis = instant.toEpochMilliseconds();
                        Long platformId = account.getPlatformId();
                        String bankAccountName = account.getBankAccountName();
                        long lastSentOnEpoch = account.getLastSentOn();
                        boolean isPrimary = account.isPrimary();
                        boolean deleted = account.isDeleted();
                        long createdAt = account.getCreatedAt();
                        long updatedAt = nowMillis;
                        String contactId = account.getContactId();
                        // Each checkNotNullExpressionValue throws if the getter returned null,
                        // which aborts the whole batch before anything is written; platformId and
                        // bankAccountName are not checked and may pass through as null.
                        Intrinsics.checkNotNullExpressionValue(contactId, "contactId");
                        String bankAccountNumber = account.getBankAccountNumber();
                        Intrinsics.checkNotNullExpressionValue(bankAccountNumber, "bankAccountNumber");
                        String configId = account.getConfigId();
                        Intrinsics.checkNotNullExpressionValue(configId, "configId");
                        String deviceId = account.getDeviceId();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "deviceId");


                        // Every field is copied from the original except updatedAt, which takes
                        // nowMillis; the constructor argument order must match the model's
                        // constructor.
                        work = new ContactBankAccountDBModel(platformId, contactId, bankAccountNumber,
                                bankAccountName, configId, lastSentOnEpoch, isPrimary,
                                deviceId, deleted, createdAt, updatedAt);
                    }
                    stampedList.add(work);
                }
                // plus puts the stamped items first and the collection rows after them; for
                // example 2 items and 3 collection rows give a 5-row list in that order.
                ArrayList<ContactBankAccountDBModel> accountDbList = (ArrayList) CollectionsKt.plus(stampedList, collection);

                RoomDatabase db = bankAccountDao.database;
                db.assertNotSuspendingTransaction();
                // The insert runs in its own transaction, which commits only if insert returns; if
                // any row fails, endTransaction without the success mark rolls back the whole
                // list.
                db.beginTransaction();
                try {
                    bankAccountDao.insertAdapter.insert(accountDbList);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // The ids entries are read as bank account models, and only their getId strings
                // are kept.
                Iterable iterable2 = (Iterable) idList;
                ArrayList softDeleteList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (ContactBankAccountDBModel account2 : (Iterable<ContactBankAccountDBModel>) iterable2) {
                    String id = account2.getId();
                    softDeleteList.add(id);
                }
                // This soft-delete runs after the insert transaction has ended, so it is not part
                // of that transaction.
                bankAccountDao.softDeleteByNumbers(softDeleteList);

                return Unit.INSTANCE;

            default:
                // Reached for every kind other than 0; the same three-step flow as the bank
                // branch, applied to IM rows.
                ContactImDaoImpl imDao = (ContactImDaoImpl) syncRepository;
                Continuation continuation2 = (Continuation) value;
                imDao.getClass();
                Collection collection2 = (Collection) collectionList;
                Iterable iterable3 = (Iterable) itemList;
                ArrayList stampedImList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                for (ContactImDBModel account3 : (Iterable<ContactImDBModel>) iterable3) {
                    ContactImDBModel work = account3;
                    if (stampTime) {
                        Instant.Companion.getClass();
                        Instant instant = new Instant(java.time.Clock.systemUTC().instant());
                        long nowMillis = instant.toEpochMilliseconds();

                        String imID = account3.getId();
                        Long platformId = account3.getPlatformId();
                        int protocolID = account3.getProtocol();
                        boolean isPrimary = account3.isPrimary();
                        boolean superPrimary = account3.isSuperPrimary();
                        boolean deleted = account3.isDeleted();
                        long createdAt = account3.getCreatedAt();
                        long updatedAt = nowMillis;


                        // id, contactId, data, type, mimeType, protocolName and deviceId must all
                        // be non-null, or the check throws before any write; platformId is not
                        // checked and may be null.
                        Intrinsics.checkNotNullExpressionValue(imID, "id");
                        String contactId = account3.getContactId();
                        Intrinsics.checkNotNullExpressionValue(contactId, "contactId");
                        String data = account3.getData();
                        Intrinsics.checkNotNullExpressionValue(data, "data");
                        String type = account3.getType();
                        Intrinsics.checkNotNullExpressionValue(type, "type");
                        String mimeType = account3.getMimeType();
                        Intrinsics.checkNotNullExpressionValue(mimeType, "mimeType");
                        String protocolName = account3.getProtocolName();
                        Intrinsics.checkNotNullExpressionValue(protocolName, "protocolName");
                        String deviceId = account3.getDeviceId();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "deviceId");


                        // All fields are copied unchanged except updatedAt, which becomes
                        // nowMillis.
                        work = new ContactImDBModel(imID, platformId, contactId, data, type,
                                mimeType, protocolID, protocolName, isPrimary, superPrimary,
                                deleted, deviceId, createdAt, updatedAt);
                    }
                    stampedImList.add(work);
                }
                ArrayList<ContactImDBModel> imDbList = (ArrayList) CollectionsKt.plus(stampedImList, collection2);
                // Unlike the bank branch, no transaction is opened here; the write is delegated to
                // insertAll as one call.
                imDao.insertAll(imDbList);

                Iterable iterable4 = (Iterable) idList;
                ArrayList softDeleteList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
                for (ContactImDBModel account4 : (Iterable<ContactImDBModel>) iterable4) {
                    String id2 = account4.getId();
                    softDeleteList2.add(id2);
                }
                // soft-delete in chunks of 900 ids
                for (List chunk : (List<List>) (List) CollectionsKt.chunked(softDeleteList2, 900))
                {
                    // Example: 2000 ids are split into chunks of 900, 900 and 200, giving three
                    // calls; an empty ids list yields no chunks and no call.
                    imDao.softDeleteByIds(chunk);
                }

                return Unit.INSTANCE;
        }
    }
}
