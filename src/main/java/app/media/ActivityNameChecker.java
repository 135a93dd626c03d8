/*
 * Classifies an activity class name by substring match against fixed name fragments. One check
 * covers call and chat screens, the other a longer list of screens. A name matches when it
 * contains any fragment anywhere, so package parts and longer names count too.
 */
package app.media;

/**
 * 用于判断当前的所在的activity是什么页面
 */
public class ActivityNameChecker {

    /**
     * 对聊天页的部分判断
     */
    public static boolean isInChatActivity(String className) {
        // A null className throws NullPointerException at contains, and an empty one matches
        // nothing.
        String[] names = {"ChatActivity", "AnswerActivity", "ActivityCall"};
        for (String n : names) {
            if (className.contains(n)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断类名是否属于列表中的页面
     */
    public static boolean isInRestrictedActivity(String className) {
        // ActivityCall and AnswerActivity appear in both lists, so those screens pass both checks.
        String[] cantShowClass = {
                "LoginActivity",
                "PersonHomePage2",
                "ActivityCall",
                "ActivityBeautyByte",
                "AnswerActivity",
                "VipMemberCenterActivity",
                "AdvertiseActivity",
                "MyWebPageTransparent",
                "TopicDetailsActivity"
        };
        for (String n : cantShowClass) {
            if (className.contains(n)) {
                return true;
            }
        }
        return false;
    }
}
