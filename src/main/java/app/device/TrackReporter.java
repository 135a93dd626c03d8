package app.device;

import com.jaltavel.baselibrary.track.TrackAgent;

/**
 * Reports custom events to the install-tracking SDK driven by TrackAgent.
 */
public class TrackReporter {

    private static final TrackReporter instance = new TrackReporter();

    public static TrackReporter getInstance() {
        return instance;
    }

    private TrackReporter() {
    }

    public void report(String event) {
        try {
            TrackAgent.setEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
