package app.device;

/**
 * Settings handed to TrackerPoint.init. The mode is one of the TrackMode values.
 */
public class TrackConfigBuilder {

    private int mode = TrackMode.REAL_TIME.getValue();

    public TrackConfigBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }
}
