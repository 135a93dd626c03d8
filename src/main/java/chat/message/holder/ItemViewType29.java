/*
 * Subclass of ChatGuardHolder that only reports item view type 29.
 */
package chat.message.holder;

public final class ItemViewType29 extends ChatGuardHolder {
    private final int viewType2 = 29;

    @Override
    public int getItemViewType() {
        return viewType2;
    }
}
