/*
 * Subclass of NoticeMessageProvider that only reports item view type 30.
 */
package chat.message.holder;

public final class ItemViewType30 extends NoticeMessageProvider {
    private final int viewType = 30;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
