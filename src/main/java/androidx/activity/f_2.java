package androidx.activity;

import app.activityresult.ActivityContract;

public final class f_2 implements Runnable {
    public final ComponentActivity$b o;
    public final int m;
    public final ActivityContract.ContractResult n;

    public f_2(ComponentActivity$b registry, int requestCode, ActivityContract.ContractResult contractResult) {
        this.o = registry;
        this.m = requestCode;
        this.n = contractResult;
    }

    @Override
    public final void run() {
        Object obj = this.n.value;
        androidx.activity.result.f_2 registry = this.o;
        String keyValue = (String) registry.b.get(m);
        if (keyValue != null) {
            androidx.activity.result.f_2.a_2 entry = (androidx.activity.result.f_2.a_2) registry.f.get(keyValue);
            // With no entry or callback, the key is removed from h and the result is kept in g
            // under that key.
            if (entry == null || entry.a == null) {
                registry.h.remove(keyValue);
                registry.g.put(keyValue, obj);
                return;
            }
            androidx.activity.result.b_2 callback = entry.a;
            // The callback runs only if the key was still in e, so each key fires at most once per
            // insertion.
            if (registry.e.remove(keyValue)) {
                callback.a(obj);
            }
        }
    }
}
