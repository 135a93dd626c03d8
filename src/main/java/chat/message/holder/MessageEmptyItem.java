/*
 * Message holder for a blank message that supplies the comnearby_holder_item_message_empty layout
 * and reports the value held in its viewType field.
 */
package chat.message.holder;

import zyxd.fish.chat.R;

/**
 * 空白消息
 */
public final class MessageEmptyItem extends MessageHolderBase {
    // 标志类型
    private int viewType;
    private final int layoutId = R.layout.comnearby_holder_item_message_empty;

    public MessageEmptyItem() {
        super();

    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

}
