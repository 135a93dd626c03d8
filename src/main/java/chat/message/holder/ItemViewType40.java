/*
 * Subclass of NoticeMessageProvider that only reports item view type 40.
 */
package chat.message.holder;

public final class ItemViewType40 extends NoticeMessageProvider {
    private final int viewType = 40;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
