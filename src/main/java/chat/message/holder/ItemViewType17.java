/*
 * Subclass of NoticeMessageProvider that only reports item view type 17.
 */
package chat.message.holder;

public final class ItemViewType17 extends NoticeMessageProvider {
    private final int viewType = 17;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
