package app.event;

/**
 * Posted once the server has taken the report of an order; the web page refreshes its pay state.
 */
public class OrderCompletedEvent {
    private final String orderId;

    public OrderCompletedEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
