/*
 * Subclass of NoticeMessageProvider that only reports item view type 18.
 */
package chat.message.holder;

public final class ItemViewType18 extends NoticeMessageProvider {
    private final int viewType = 18;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
