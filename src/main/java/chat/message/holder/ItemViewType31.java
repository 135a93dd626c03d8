/*
 * Subclass of NoticeMessageProvider that only reports item view type 31.
 */
package chat.message.holder;

public final class ItemViewType31 extends NoticeMessageProvider {
    private final int viewType = 31;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
