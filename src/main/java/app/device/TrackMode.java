package app.device;

/**
 * Upload modes of TrackerPoint. Only REAL_TIME sends events.
 */
public enum TrackMode {
    REAL_TIME(0),
    NEXT_KNOWN_MINUTER(1);

    private final int value;

    TrackMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
