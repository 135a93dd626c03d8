/*
 * Subclass of NoticeMessageProvider that only reports item view type 41.
 */
package chat.message.holder;

public final class ItemViewType41 extends NoticeMessageProvider {
    private final int viewType = 41;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
