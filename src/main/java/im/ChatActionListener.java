package im;

/** What a message row reports back to the chat page; its members come with the rows that call them. */
public interface ChatActionListener {
}
