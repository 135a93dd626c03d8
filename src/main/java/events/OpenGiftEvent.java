package events;

/** Gifts were refused: the profile page shows the refuse dialog on its next resume. */
public class OpenGiftEvent {
}
