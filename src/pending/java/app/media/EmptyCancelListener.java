package app.media;

/**
 * No-op cancel callback for places that need a listener but ignore cancellation.
 */
public class EmptyCancelListener<T> implements g5.q_2<T> {

    @Override
    public void onCancel() {
    }

}
