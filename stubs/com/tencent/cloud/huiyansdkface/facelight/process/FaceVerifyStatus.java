package com.tencent.cloud.huiyansdkface.facelight.process;

/** Stand-in for Tencent face verification's FaceVerifyStatus (huiyansdkface, not served here). */
public class FaceVerifyStatus {

    /** The kind of liveness check: reflected light, actions, read-aloud digits, or graded. */
    public enum Mode {
        REFLECTION, ACT, NUM, GRADE
    }
}
