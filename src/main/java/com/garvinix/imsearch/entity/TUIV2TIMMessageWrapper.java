package com.garvinix.imsearch.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * One row of the chat list (TUIConversationAdapter): the wrapped message, which is replaced when
 * a send finishes, and the row type it takes: 100 an ordinary message, 102 a "notify" tip,
 * 103 a gift, 99 a custom message this version does not know.
 */
public class TUIV2TIMMessageWrapper implements MultiItemEntity {
    public static final int TYPE_MESSAGE = 100;
    public static final int TYPE_TIP = 102;
    public static final int TYPE_GIFT = 103;
    public static final int TYPE_UNKNOWN = 99;

    private TUIMessageBean value;

    public TUIV2TIMMessageWrapper(TUIMessageBean value) {
        this.value = value;
    }

    public TUIMessageBean getValue() {
        return value;
    }

    public void setValue(TUIMessageBean value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        V2TIMMessage message = value.getV2TIMMessage();
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || message.getCustomElem() == null) {
            return TYPE_MESSAGE;
        }
        String description = message.getCustomElem().getDescription();
        if ("notify".equals(description)) {
            return TYPE_TIP;
        }
        if ("gift".equals(description)) {
            return TYPE_GIFT;
        }
        return TYPE_UNKNOWN;
    }
}
