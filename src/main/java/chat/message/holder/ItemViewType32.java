/*
 * Subclass of NoticeMessageProvider that only reports item view type 32.
 */
package chat.message.holder;

public final class ItemViewType32 extends NoticeMessageProvider {
    private final int viewType = 32;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
