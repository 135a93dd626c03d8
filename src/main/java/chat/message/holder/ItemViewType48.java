/*
 * Subclass of NoticeMessageProvider that only reports item view type 48.
 */
package chat.message.holder;

public final class ItemViewType48 extends NoticeMessageProvider {
    private final int viewType = 48;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
