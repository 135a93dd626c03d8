/*
 * Subclass of NoticeMessageProvider that only reports item view type 42.
 */
package chat.message.holder;

public final class ItemViewType42 extends NoticeMessageProvider {
    private final int viewType = 42;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
