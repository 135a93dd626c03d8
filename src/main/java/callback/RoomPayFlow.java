package callback;

import java.io.File;

/**
 * Receives the compressed image file, or null when there is none.
 */
public interface RoomPayFlow {
    void onResult(File file);
}
