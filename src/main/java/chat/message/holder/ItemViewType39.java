/*
 * Subclass of NoticeMessageProvider that only reports item view type 39.
 */
package chat.message.holder;

public final class ItemViewType39 extends NoticeMessageProvider {
    private final int viewType = 39;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
