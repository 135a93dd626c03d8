/*
 * Subclass of NoticeMessageProvider that only reports item view type 38.
 */
package chat.message.holder;

public final class ItemViewType38 extends NoticeMessageProvider {
    private final int viewType = 38;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
