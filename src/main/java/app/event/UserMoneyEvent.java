package app.event;

/**
 * Posted once WalletManager holds the user's package freshly loaded from the server.
 */
public class UserMoneyEvent {
}
