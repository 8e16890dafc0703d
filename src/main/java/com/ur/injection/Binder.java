package com.ur.injection;

import com.google.inject.Provider;

/**
 * Binds services into a Guice injector.
 */
public class Binder {
    private final com.google.inject.Binder binder;

    public Binder(com.google.inject.Binder binder) {
        this.binder = binder;
    }

    /**
     * Lets the provider give the service of the type.
     */
    public <T> void bindProvider(Class<T> type, Provider<? extends T> provider) {
        binder.bind(type).toProvider(provider);
    }

    /**
     * Makes the instance the service of the type.
     */
    public <T> void bindInstance(Class<T> type, T instance) {
        binder.bind(type).toInstance(instance);
    }
}
