/*
 * Subclass of QuestionMsgProvider that only reports item view type 56.
 */
package chat.message.holder;

public final class ItemViewType56 extends QuestionMsgProvider {
    private final int viewType = 56;

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
