/*
 * Writes one sync batch to one of three stores, chosen by variant: 0 casts the repository to the
 * email DAO, 1 to the wallet-account DAO, and any other value to the SMS thread DAO. Each branch
 * follows the same path: optionally restamp the updated rows, save them together with the inserted
 * rows in one call, then collect the ids of deleted rows and mark them deleted. The lists are held
 * by reference and read only when invoke runs. The thread branch alone filters the deleted list
 * before marking it.
 */
package app.contacts.db;

import app.contact.db.ContactEmailDBModel;
import app.contact.db.ContactWalletAccountDBModel;
import app.sms.dao.SmsThreadDao;
import app.sms.model.ThreadDbModel;
import app.sync.SyncRepository;



import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.Instant;

/**
 * Transaction body that writes one sync batch: upserts inserted and updated rows
 * (optionally stamping the updated ones with the current time) and soft-deletes removed ones.
 */
public final class SyncBatchFunction implements Function1 {
    /**
     * Chooses the branch in invoke. It must agree with the repository's type, or that branch's
     * cast throws.
     */
    public final int variant;
    public final SyncRepository repository;
    public final List inserted;
    public final List updated;
    public final List deleted;
    /**
     * When true, only updated rows get a fresh updatedAt; inserted rows keep their own.
     */
    public final boolean touchUpdatedAt;

    public SyncBatchFunction(SyncRepository repository, ArrayList inserted, ArrayList updated, ArrayList deleted,
            boolean touchUpdatedAt, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.inserted = inserted;
        this.updated = updated;
        this.deleted = deleted;
        this.touchUpdatedAt = touchUpdatedAt;
    }

    @Override
    public final Object invoke(Object continuation) {
        int variant = this.variant;
        boolean touchUpdatedAt = this.touchUpdatedAt;
        List deleted = this.deleted;
        List updated = this.updated;
        List inserted = this.inserted;
        SyncRepository repository = this.repository;
        switch (variant) {
            case 0:
                {
                    ContactEmailDaoImpl emailDao = (ContactEmailDaoImpl) repository;
                    Collection<ContactEmailDBModel> insertedEmails = (Collection<ContactEmailDBModel>) inserted;
                    Iterable<ContactEmailDBModel> updatedEmails = (Iterable<ContactEmailDBModel>) updated;
                    // Presized to the size of updatedEmails, falling back to 10 when it is not a
                    // Collection.
                    ArrayList<ContactEmailDBModel> changedEmails = new ArrayList<>(
                            CollectionsKt.collectionSizeOrDefault(updatedEmails, 10));
                    for (ContactEmailDBModel email : updatedEmails) {
                        if (touchUpdatedAt) {
                            // The clock is read once per row, so rows in one batch can carry
                            // stamps a few milliseconds apart. Each restamped row keeps every
                            // other field and gets the current epoch milliseconds as updatedAt.
                            long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
                            email = new ContactEmailDBModel(email.getId(), email.getPlatformId(), email.getContactId(), email.getEmail(),
                                    email.getType(), email.isPrimary(), email.isSuperPrimary(), email.isDeleted(), email.getDeviceId(),
                                    email.getCreatedAt(), now);
                        }
                        changedEmails.add(email);
                    }
                    // plus returns a new list with the changed rows first and the inserted rows
                    // after, so both go to the DAO in a single call.
                    emailDao.insertAll(CollectionsKt.plus(changedEmails, insertedEmails));
                    Iterable<ContactEmailDBModel> deletedEmails = (Iterable<ContactEmailDBModel>) deleted;
                    ArrayList<String> deletedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deletedEmails, 10));
                    for (ContactEmailDBModel email : deletedEmails) {
                        deletedIds.add(email.getId());
                    }
                    // Soft-deletes in chunks of 900 ids
                    for (List<String> chunk : CollectionsKt.chunked(deletedIds, 900)) {
                        emailDao.softDeleteByIds(chunk);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContactWalletAccountDaoImpl walletDao = (ContactWalletAccountDaoImpl) repository;
                    Collection<ContactWalletAccountDBModel> insertedAccounts = (Collection<ContactWalletAccountDBModel>) inserted;
                    Iterable<ContactWalletAccountDBModel> updatedAccounts = (Iterable<ContactWalletAccountDBModel>) updated;
                    ArrayList<ContactWalletAccountDBModel> changedAccounts = new ArrayList<>(
                            CollectionsKt.collectionSizeOrDefault(updatedAccounts, 10));
                    for (ContactWalletAccountDBModel account : updatedAccounts) {
                        if (touchUpdatedAt) {
                            long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
                            // The rebuild keeps every field except updatedAt, which becomes now.
                            account = new ContactWalletAccountDBModel(account.getPlatformId(), account.getContactId(),
                                    account.getWalletPhoneNumber(), account.getConfigId(), account.getLastSentOn(), account.isPrimary(),
                                    account.getDeviceId(), account.isDeleted(), account.getCreatedAt(), now);
                        }
                        changedAccounts.add(account);
                    }
                    // Same order as the email branch: changed rows first, then inserted ones, in
                    // one call.
                    walletDao.upsertWalletAccounts(CollectionsKt.plus(changedAccounts, insertedAccounts));
                    Iterable<ContactWalletAccountDBModel> deletedAccounts = (Iterable<ContactWalletAccountDBModel>) deleted;
                    ArrayList<String> deletedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deletedAccounts, 10));
                    for (ContactWalletAccountDBModel account : deletedAccounts) {
                        deletedIds.add(account.getId());
                    }
                    // Here all ids go in a single call, with no chunking.
                    walletDao.markDeletedByPhoneNumbers(deletedIds);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SmsThreadDao threadDao = (SmsThreadDao) repository;
                    Collection<ThreadDbModel> insertedThreads = (Collection<ThreadDbModel>) inserted;
                    Iterable<ThreadDbModel> updatedThreads = (Iterable<ThreadDbModel>) updated;
                    ArrayList<ThreadDbModel> changedThreads = new ArrayList<>(
                            CollectionsKt.collectionSizeOrDefault(updatedThreads, 10));
                    for (ThreadDbModel thread : updatedThreads) {
                        if (touchUpdatedAt) {
                            long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
                            thread = new ThreadDbModel(thread.getId(), thread.getPlatformId(), thread.isDeleted(), thread.getSnippet(),
                                    thread.getTotalMessageCount(), thread.getDate(), thread.getUnreadCount(), thread.isArchived(),
                                    thread.isPinned(), thread.isMuted(), thread.isBlocked(), thread.isLocked(), thread.isRead(),
                                    thread.getRecipientAddresses(), thread.getDeviceId(), now, thread.getComposed(),
                                    thread.getComposedOn(), thread.getDraft(), thread.getDraftedOn());
                        }
                        changedThreads.add(thread);
                    }
                    // Updated threads are saved without any filtering; the keep rules below apply
                    // only to the deleted list.
                    threadDao.saveAll(CollectionsKt.plus(changedThreads, insertedThreads));
                    Iterable<ThreadDbModel> deletedThreads = (Iterable<ThreadDbModel>) deleted;
                    ArrayList<ThreadDbModel> removedThreads = new ArrayList<>();
                    for (ThreadDbModel thread : deletedThreads) {
                        // Each thread starts as removable. The labelled block lets a kept draft
                        // skip the pinned-or-archived test.
                        boolean remove = true;
                        // Threads with a draft from within the last day (and a matching snippet check),
                        // as well as pinned or archived ones, are kept.
                        check: {
                            if (thread.getComposed()) {
                                long now = new Instant(java.time.Clock.systemUTC().instant()).toEpochMilliseconds();
                                // abs makes a composedOn up to a day in the future count as well.
                                // A draft 3,600,000 ms old with a blank snippet is kept. The same
                                // draft with snippet "hi" falls through to the pinned-or-archived
                                // test.
                                long sinceDraft = Math.abs(thread.getComposedOn() - now);
                                // One day is 86,400,000 ms and the bound is inclusive. isBlank
                                // treats empty and whitespace-only snippets alike.
                                if (sinceDraft <= java.util.concurrent.TimeUnit.DAYS.toMillis(1)
                                        && kotlin.text.StringsKt.isBlank(thread.getSnippet())) {
                                    remove = false;
                                    break check;
                                }
                            }
                            if (thread.isPinned() || thread.isArchived()) {
                                remove = false;
                            }
                        }
                        if (remove) {
                            removedThreads.add(thread);
                        }
                    }
                    // Only threads that survived the filter contribute ids. If every thread was
                    // kept, an empty list is still passed on.
                    ArrayList<String> deletedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removedThreads, 10));
                    for (ThreadDbModel thread : removedThreads) {
                        deletedIds.add(thread.getId());
                    }
                    threadDao.markThreadsDeleted(deletedIds);
                    return Unit.INSTANCE;
                }
        }
    }
}
