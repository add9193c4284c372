/*
 * Adapts several DAO transaction bodies to a single one-argument function shape, such as the
 * Function1 that AccountDaoImpl passes to RoomDatabaseKt.withTransaction. The one argument is the
 * coroutine continuation. Each instance carries a receiver and one argument, and invoke switches
 * on classId to cast both and call the matching body. Cases 0 to 4 pass the continuation to a
 * helper that may suspend, while the default case does its work directly and returns Unit.
 */
package account2;

import app.ephone.wallet.core.domain.models.ChildWalletAccount;
import app.ephone.wallet.core.domain.models.WalletAccount;

import app.prilezo.cache.TelePackageCategoryDao;
import app.prilezo.cache.TelePackageCategoryDaoImpl;
import app.translation.db.LanguageDao;
import app.translation.db.LanguageDao_Impl;
import app.ussd.data.UssdDaoImpl;
import app.ussd.data.UssdGraphDao;
import app.ussd.data.UssdGraphDatasource;
import app.ussd.data.UssdSessionDatasource;
import app.wallet.store.WalletDao;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

// One function class shared by several DAO transaction blocks; classId picks the block.
public final class AccountOperationFunction implements Function1 {
    /**
     * This value must agree with the types of receiver and argument. A mismatch fails with
     * ClassCastException inside invoke.
     */
    public final int classId;
    public final Object receiver;
    public final Object argument;

    public AccountOperationFunction(int i, Object t, Object sms) {
        this.classId = i;
        this.receiver = t;
        this.argument = sms;
    }

    @Override // e90.Function1
    public final Object invoke(Object p0) {
        switch (this.classId) {
            case 0:
                return AccountDaoImpl.superSyncEntries((AccountDaoImpl) this.receiver, (AccountDbModel[]) this.argument, (Continuation) p0);
            case 1:
                LanguageDao_Impl this$0 = (LanguageDao_Impl) this.receiver;
                List languages = (List) this.argument;
                Continuation continuation = (Continuation) p0;
                // getClass() throws NullPointerException for a null receiver before the helper is
                // reached; cases 2 to 4 and the default case do the same.
                this$0.getClass();
                return LanguageDao.DefaultImpls.clearAndInsert(this$0, languages, continuation);
            case 2:
                TelePackageCategoryDaoImpl this$02 = (TelePackageCategoryDaoImpl) this.receiver;
                List itemsList = (List) this.argument;
                Continuation continuation2 = (Continuation) p0;
                this$02.getClass();
                return TelePackageCategoryDao.DefaultImpls.sync(this$02, itemsList, continuation2);
            case 3:
                UssdGraphDao this$03 = (UssdGraphDao) this.receiver;
                List graphs = (List) this.argument;
                Continuation continuation3 = (Continuation) p0;
                this$03.getClass();
                return UssdGraphDatasource.ClearAndInsertHelpers.INSTANCE.clearAndInsertGraphs(this$03, graphs, continuation3);
            case 4:
                UssdDaoImpl this$04 = (UssdDaoImpl) this.receiver;
                List sessions = (List) this.argument;
                Continuation continuation4 = (Continuation) p0;
                this$04.getClass();
                return UssdSessionDatasource.SessionDefaults.INSTANCE.clearSessionsAndInteractionsBy(this$04, sessions, continuation4);
            // Any classId other than 0 to 4 lands here and expects a WalletDao receiver with a
            // WalletAccount argument.
            default:
                WalletDao this$05 = (WalletDao) this.receiver;
                WalletAccount child = (WalletAccount) this.argument;
                Continuation continuation5 = (Continuation) p0;
                this$05.getClass();
                // This call runs before the loop. With an empty children map, it is the only call
                // made.
                this$05.deleteTransactionsByPhone(child.getId());
                // Each child key is passed with the parent's id. For example, children a and b
                // under parent p give updateChildAccount(a, p) and updateTransactionSession(a, p),
                // and likewise for b.
                for (Map.Entry<String, ChildWalletAccount> entry : child.getChildren().entrySet()) {
                    this$05.updateChildAccount(entry.getKey(), child.getId());
                    this$05.updateTransactionSession(entry.getKey(), child.getId());
                }
                // Unit is returned directly, so this body finishes without suspending.
                return Unit.INSTANCE;
        }
    }
}
