package app.chat;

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
        public static synchronized void run() {
            if (done) {
                return;
            }
            done = true;
            DebugLog.logFlow("聊天模块启动任务完成");
        }
    }
}
