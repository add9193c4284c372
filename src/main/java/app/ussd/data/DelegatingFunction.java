/*
 * Wraps one of two UssdGraphDatasource.ClearAndInsertHelpers calls as a one-argument function that
 * takes a Continuation, so the DAO and list are captured up front and the call runs only when
 * invoked.
 */
package app.ussd.data;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DelegatingFunction implements Function1 {
    /**
     * Chooses the call in invoke: 0 runs insertAll, and any other value runs clearAndInsertNodes.
     */
    public final int $r8$classId;
    public final List $typeInfos;
    public final UssdGraphDao this$0;

    public DelegatingFunction(UssdGraphDao ussdGraphDao, List list, int i) {
        this.$r8$classId = i;
        this.this$0 = ussdGraphDao;
        this.$typeInfos = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The single argument must be a Continuation; any other type fails here with
                // ClassCastException.
                Continuation continuation = (Continuation) obj;
                UssdGraphDao ussdGraphDao = this.this$0;
                List list = this.$typeInfos;
                return UssdGraphDatasource.ClearAndInsertHelpers.INSTANCE.insertAll(ussdGraphDao, list, continuation);
            default:
                Continuation continuation2 = (Continuation) obj;
                UssdGraphDao ussdGraphDao2 = this.this$0;
                List list2 = this.$typeInfos;
                return UssdGraphDatasource.ClearAndInsertHelpers.INSTANCE.clearAndInsertNodes(ussdGraphDao2, list2, continuation2);
        }
    }
}
