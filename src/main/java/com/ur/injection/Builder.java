package com.ur.injection;

/**
 * What the loading program hands to ServicesBinder.load.
 */
public interface Builder {
}
