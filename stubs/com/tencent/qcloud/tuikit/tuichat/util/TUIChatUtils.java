/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here).
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.File;

public class TUIChatUtils {

    /** The local file of an image message this device sent, while it still exists; else null. */
    public static String getOriginImagePath(TUIMessageBean msg) {
        if (msg == null || msg.getV2TIMMessage() == null) {
            return null;
        }
        V2TIMImageElem elem = msg.getV2TIMMessage().getImageElem();
        if (elem == null || elem.getPath() == null || !new File(elem.getPath()).isFile()) {
            return null;
        }
        return elem.getPath();
    }
}
