package event;

/** Asks the pages opened over the home page to close. */
public class CloseHomeEvent {
}
