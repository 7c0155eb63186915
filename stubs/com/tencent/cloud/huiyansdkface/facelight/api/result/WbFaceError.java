package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

/**
 * Stand-in for Tencent face verification's error (huiyansdkface, not served here): the stage it
 * happened in (domain), the SDK's error code, a description for the user and the detailed reason.
 */
public class WbFaceError implements Serializable {
    public static final String WBFaceErrorDomainParams = "WBFaceErrorDomainParams";
    public static final String WBFaceErrorDomainNativeProcess = "WBFaceErrorDomainNativeProcess";

    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "WbFaceError{domain='" + domain + "', code='" + code + "', desc='" + desc
                + "', reason='" + reason + "'}";
    }
}
