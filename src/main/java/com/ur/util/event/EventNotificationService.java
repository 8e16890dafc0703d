package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds listeners by the type they subscribed under and delivers events to them.
 */
public final class EventNotificationService {
    private static final Map<Class<?>, List<Object>> LISTENERS = new ConcurrentHashMap<>();

    private EventNotificationService() {
    }

    /**
     * Adds the listener under the type.
     */
    public static <T> void subscribe(Class<T> type, T listener) {
        LISTENERS.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Calls the strategy for each listener of the type, in the order they subscribed. An exception
     * from a listener stops the delivery and reaches the caller.
     */
    public static <T> void notify(Class<T> type, NotificationStrategy<T> strategy) {
        for (Object listener : LISTENERS.getOrDefault(type, List.of())) {
            strategy.notify(type.cast(listener));
        }
    }
}
