package event;

/**
 * Posted when the user gives up the first-recharge offer in its retain dialog.
 */
public class FirstRechargeAbandonEvent {
}
