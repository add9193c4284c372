/*
 * Looks up a limit rule's counter in a limit table by rule.key(), using a fresh counter from the
 * store as the default. Mode 0 wraps that counter in a source chain: it is kept if the store
 * predicate accepts it or replaced by another fresh counter, mapped against the table and rule,
 * then flat-mapped through the store. Any other mode returns the counter itself.
 */
package app.callbacks;

import filters.StorePredicate;

import functions.Function;

import limits.LimitRule;

import mappers.CounterMapper;
import mappers.StoreMapper;

import sources.FilterSource;
import sources.FlatMapSource;
import sources.JustSource;
import sources.MapSource;
import sources.SwitchIfEmptySource;

/**
 * Looks up the counter of a limit rule in a stored limit table; in mode 0 it
 * also builds the chain that updates that counter.
 */
public final class TaskChainFunction implements Function {

    public final int mode;
    public final LimitStore source;
    public final LimitRule request;

    public TaskChainFunction(LimitStore holder, LimitRule data, int mode) {
        this.mode = mode;
        this.source = holder;
        this.request = data;
    }

    @Override
    public final Object apply(Object v) {
        LimitRule rule = this.request;
        LimitStore store = this.source;
        if (this.mode == 0) {
            LimitTable table = (LimitTable) v;
            // A fresh default counter is created on every call, even when the key is present.
            LimitCounter counter = table.getOrDefault(rule.key(), store.newCounter());
            // A null counter in the table stops the call with NullPointerException before any
            // source is built.
            if (counter == null) {
                throw new NullPointerException("item is null");
            }
            JustSource stored = new JustSource<>(counter);
            StorePredicate counterFilter = new StorePredicate(10, store, rule);
            FilterSource filtered = new FilterSource<>(stored, counterFilter);
            LimitCounter freshCounter = store.newCounter();
            JustSource fresh = new JustSource<>(freshCounter);
            // If the filter drops the stored counter, the chain goes on with a second fresh
            // counter, so the map step receives either the stored counter or a fresh one.
            SwitchIfEmptySource current = new SwitchIfEmptySource<>(filtered, fresh);
            CounterMapper counterMapper = new CounterMapper(15, table, rule);
            MapSource mapped = new MapSource<>(current, counterMapper);
            StoreMapper storeMapper = new StoreMapper(store, 24);
            return new FlatMapSource<>(mapped, storeMapper);
        } else {
            LimitTable table = (LimitTable) v;
            return table.getOrDefault(rule.key(), store.newCounter());
        }
    }
}
