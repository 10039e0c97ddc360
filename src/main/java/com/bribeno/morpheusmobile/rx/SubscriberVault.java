/*
 * Keeps subscribers under numeric ids so they can be looked up or removed later by id. Ids come
 * from a static counter, so they start at zero and are shared across all vaults in the process
 * rather than restarting per instance.
 */
package com.bribeno.morpheusmobile.rx;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public final class SubscriberVault {

    private static long idGenerator;

    private final Map<Long, Subscriber> subscriberMap = new HashMap<>();

    public <T> long store(Subscriber<T> subscriber) {
        long id = idGenerator++;
        subscriberMap.put(id, subscriber);
        return id;
    }

    /**
     * Returns null for an unknown id. The stored subscriber is cast unchecked, so T must match the
     * type that was stored.
     */
    public <T> Subscriber<T> get(long subscriberId) {
        return subscriberMap.get(subscriberId);
    }

    public boolean containsKey(long subscriberId) {
        return subscriberMap.containsKey(subscriberId);
    }

    public <T> Subscriber<T> remove(long subscriberId) {
        return subscriberMap.remove(subscriberId);
    }
}
