/*
 * Subclass of CommonMessageProvider that only reports item view type 6.
 */
package chat.message.holder;

public final class ItemViewType6 extends CommonMessageProvider {
    private final int viewType = 6;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
