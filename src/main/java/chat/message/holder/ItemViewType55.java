/*
 * Subclass of NoticeMessageProvider that only reports item view type 55.
 */
package chat.message.holder;

public final class ItemViewType55 extends NoticeMessageProvider {
    private final int viewType = 55;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
