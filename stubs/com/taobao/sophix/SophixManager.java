/*
 * Stand-in for Sophix (com.aliyun.ams:alicloud-android-hotfix, not served here), Alibaba Cloud's
 * hot-patch service. It is not rebuilt: there is no patch server, so a query finds no new patch
 * and nothing is loaded.
 */
package com.taobao.sophix;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Asks the patch server for a newer patch and loads it; here there is none. */
    public void queryAndLoadNewPatch() {
    }
}
