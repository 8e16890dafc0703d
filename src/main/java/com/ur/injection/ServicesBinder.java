package com.ur.injection;

/**
 * A part of the program that puts its services into the injector.
 */
public interface ServicesBinder {
    void bind(Binder binder);

    void load(Builder builder);
}
