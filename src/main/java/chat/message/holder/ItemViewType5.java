/*
 * Subclass of CommonMessageProvider that only reports item view type 5.
 */
package chat.message.holder;

public final class ItemViewType5 extends CommonMessageProvider {
    private final int viewType = 5;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
