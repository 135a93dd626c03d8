/*
 * A fluent nested Builder collects eight launch-dialog values. build() copies them into an
 * immutable instance and also stores that instance in a static field. Every build replaces the
 * stored instance, so the last build wins.
 */
package app.ui;

import androidx.annotation.DrawableRes;

/**
 * The app-wide settings of the launch dialog, built once at start-up. build() makes the built
 * settings the current ones.
 */
public class DialogConfigBuilder {

    /**
     * Holds the instance made by the most recent build(); it stays null until build() first runs.
     */
    private static DialogConfigBuilder current;

    /**
     * These are final and copied once from the Builder, so later Builder changes do not reach an
     * instance that is already built.
     */
    private final int type;
    private final boolean cancelable;
    private final boolean fullScreen;
    private final boolean outsideCancel;
    private final boolean showLogo;
    private final long delay;
    private final int icon;
    private final Class<?> target;

    private DialogConfigBuilder(Builder b) {
        type = b.type;
        cancelable = b.cancelable;
        fullScreen = b.fullScreen;
        outsideCancel = b.outsideCancel;
        showLogo = b.showLogo;
        delay = b.delay;
        icon = b.icon;
        target = b.target;
    }

    /**
     * Unset values keep Java defaults of 0, false, 0L and a null target, so a builder with no
     * setters called builds all-default settings.
     */
    public static class Builder {
        private int type;
        private boolean cancelable;
        private boolean fullScreen;
        private boolean outsideCancel;
        private boolean showLogo;
        private long delay;
        private int icon;
        private Class<?> target;

        /**
         * create() equals new Builder(). Each setter returns this so that calls can be chained.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setOutsideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setShowLogo(boolean showLogo) {
            this.showLogo = showLogo;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTarget(Class<?> target) {
            this.target = target;
            return this;
        }

        /**
         * Each call makes a new instance and overwrites current, so a Builder reused after more
         * setter calls yields a separate instance.
         */
        public DialogConfigBuilder build() {
            current = new DialogConfigBuilder(this);
            return current;
        }
    }
}
