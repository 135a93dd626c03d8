package app.call;

/**
 * Controls the beauty filter applied to the local camera picture of a call.
 */
public interface BeautyController {
    /** Turns the beauty filter off. */
    void stop();

    /** Turns the filter off and lets go of the engine; the controller is not used afterwards. */
    void release();
}
