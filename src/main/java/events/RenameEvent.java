package events;

/** A nickname changed: an open profile page reloads on its next resume. */
public class RenameEvent {
}
