package event;

/** The account's phone was bound: the account page shows it bound. */
public class AdminUpdateEvent {
}
