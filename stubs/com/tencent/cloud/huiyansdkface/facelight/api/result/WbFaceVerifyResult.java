package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

/**
 * Stand-in for Tencent face verification's result (huiyansdkface, not served here): whether the
 * face matched, and the error when it did not.
 */
public class WbFaceVerifyResult implements Serializable {
    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }
}
