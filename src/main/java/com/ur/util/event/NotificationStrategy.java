package com.ur.util.event;

/**
 * What to do with each subscribed listener when an event is delivered.
 */
public interface NotificationStrategy<T> {
    void notify(T listener);
}
