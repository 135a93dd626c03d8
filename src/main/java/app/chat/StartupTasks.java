package app.chat;

import com.ckujth.yu.R;

import app.media.DebugLog;

/**
 * Chat module start-up, run once when the SDKs are initialised.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static final class StartupTask {
        private static boolean done = false;

        private StartupTask() {
        }

        /**
         * Runs the chat start-up once per process; later calls return at once. Nothing in the chat
         * module needs preparing in this build beyond recording that start-up has happened.
         */
        /** The still frame of a dice showing points (1 to 6). */
        public static int getDiceFrame(int points) {
            int[] frames = {R.mipmap.comnearby_chat_ic_family_dice_1, R.mipmap.comnearby_chat_ic_family_dice_2,
                    R.mipmap.comnearby_chat_ic_family_dice_3, R.mipmap.comnearby_chat_ic_family_dice_4,
                    R.mipmap.comnearby_chat_ic_family_dice_5, R.mipmap.comnearby_chat_ic_family_dice_6};
            return frames[Math.max(1, Math.min(6, points)) - 1];
        }

        /** The still frame of a finger-guessing hand (1 to 3). */
        public static int getFingerFrame(int points) {
            int[] frames = {R.mipmap.comnearby_chat_ic_family_finger_guessing_1,
                    R.mipmap.comnearby_chat_ic_family_finger_guessing_2, R.mipmap.comnearby_chat_ic_family_finger_guessing_3};
            return frames[Math.max(1, Math.min(3, points)) - 1];
        }

        public static synchronized void run() {
            if (done) {
                return;
            }
            done = true;
            DebugLog.logFlow("聊天模块启动任务完成");
        }
    }
}
