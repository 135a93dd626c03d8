package msgparse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The message row types that have a row; any other type shows the empty row (0). */
public final class ChatConfig {
    private static final List<Integer> ITEM_TYPES = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 11, 17, 18, 28, 29, 30, 31, 32, 38, 39, 40, 41, 42, 44, 45, 48, 51, 52, 53, 55, 56, 57, 58, 59, 60, 61, 65, 1002);

    private ChatConfig() {
    }

    /** The guard offer rows' titles by type: 28 an invitation (action 20), 29 one to go on (21). */
    public static Map<Integer, String> guardTitles() {
        Map<Integer, String> titles = new HashMap<>();
        titles.put(28, "她邀请你守护她");
        titles.put(29, "她邀请你继续守护她");
        return titles;
    }

    public static List<Integer> itemTypes() {
        return ITEM_TYPES;
    }
}
