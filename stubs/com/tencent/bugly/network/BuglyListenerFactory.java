/*
 * Stand-in for Bugly Pro's network monitor (com.tencent.bugly:bugly-pro, not served here). Bugly is
 * a crash and performance reporting service that is not rebuilt: the factory hands OkHttp a
 * listener that records nothing.
 */
package com.tencent.bugly.network;

import okhttp3.EventListener;

public final class BuglyListenerFactory {
    private static final EventListener.Factory INSTANCE = call -> EventListener.NONE;

    private BuglyListenerFactory() {
    }

    public static EventListener.Factory getInstance() {
        return INSTANCE;
    }
}
