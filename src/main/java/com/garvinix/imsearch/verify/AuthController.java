/*
 * Contract for a login authorization screen: show it, then release what it registered.
 */
package com.garvinix.imsearch.verify;

public interface AuthController {
    void show();

    void release();
}
