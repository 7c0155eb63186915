/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): wraps an IM message for the chat UI.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Wraps a message, mapping failed, revoked and sending statuses to the bean's; any other counts as
 * sent.
 */
public class ChatMessageParser {

    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage) {
        TUIMessageBean bean = new TUIMessageBean();
        bean.setV2TIMMessage(v2TIMMessage);
        switch (v2TIMMessage.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                bean.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED:
                bean.setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                bean.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
                break;
            default:
                bean.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                break;
        }
        return bean;
    }
}
