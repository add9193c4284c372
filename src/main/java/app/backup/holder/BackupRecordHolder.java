/*
 * Holds one public, mutable DelegatingLogger reference, store, which is null until assigned.
 */
package app.backup.holder;

import app.backup.store.DelegatingLogger;

public final class BackupRecordHolder implements BackupRecordSource {

    public DelegatingLogger store;
}
