package contract;

/**
 * The page a call ends on (ChatEndPresenter answers only while one is attached).
 */
public interface ChatEndView {
}
