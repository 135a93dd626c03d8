package msgparse;

import java.util.Arrays;
import java.util.List;

/** The message row types that have a row; any other type shows the empty row (0). */
public final class ChatConfig {
    private static final List<Integer> ITEM_TYPES = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 17, 18, 30, 31, 32, 38, 39, 40, 41, 42, 48, 51, 52, 55, 57, 58, 59, 60, 61, 1002);

    private ChatConfig() {
    }

    public static List<Integer> itemTypes() {
        return ITEM_TYPES;
    }
}
