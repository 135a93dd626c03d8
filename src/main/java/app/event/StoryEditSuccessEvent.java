package app.event;

/**
 * Posted after a love story has been edited and saved; it carries no data.
 */
public class StoryEditSuccessEvent {
}
