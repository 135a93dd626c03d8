/*
 * Shows a Toast that, on API 25 only, wraps the handler of the toast's internal TN object in a
 * callback. That callback catches and prints any Throwable thrown while the handler processes a
 * message. Reflection walks the class hierarchy to read the private mTN and mHandler fields, then
 * writes the Handler's mCallback field. Any step that finds nothing leaves the toast unchanged.
 * The hook is installed in show() before the toast is queued.
 */
package app.media;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CompatToast extends Toast {


    /**
     * Searches the runtime class and then each superclass, stopping before Object, and returns the
     * first declared field with that name, or null if none matches.
     */
    private static Field findField(Object instance, String fieldName) {
        for (Class<?> clazz = instance.getClass(); Object.class != clazz; clazz = clazz.getSuperclass()) {
            if (clazz == null) {
                return null;
            }

            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // Ignore.
            }
        }
        return null;
    }

    private static Object getFieldValue(Object instance, String fieldName) {
        Field field = findField(instance, fieldName);
        return readField(instance, field);
    }

    /**
     * Returns null when the field is null or reading it throws; the exception is printed.
     */
    private static Object readField(Object instance, Field field) {
        Object fieldValue = null;

        try {
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                fieldValue = field.get(instance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fieldValue;
    }

    private static boolean writeField(Object object, String fieldName, Object fieldValue) {
        Field field = findField(object, fieldName);
        try {
            if (field != null) {
                // For a final field, the FINAL bit is cleared through the Field object's own
                // accessFlags field so that set() accepts the write. If Field has no such field,
                // the lookup throws and the method returns false.
                if (Modifier.isFinal(field.getModifiers())) {
                    Field accessFlagsField = Field.class.getDeclaredField("accessFlags");
                    accessFlagsField.setAccessible(true);
                    accessFlagsField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                }

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                field.set(object, fieldValue);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Installed as the Handler's mCallback. Handler.dispatchMessage consults mCallback first and
     * skips the Handler's own handleMessage when the callback returns true.
     */
    private static class HandlerCallback implements Handler.Callback {

        private final Handler handler;

        public HandlerCallback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Calls the wrapped Handler's own handleMessage so that normal toast messages
                // still run. Returning true below keeps dispatchMessage from running it a second
                // time.
                handler.handleMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    private void hookToastHandler() {
        try {
            Object tn = getFieldValue(this, "mTN");
            if (tn == null) {
                return;
            }
            Object handler = getFieldValue(tn, "mHandler");
            if (handler == null) {
                return;
            }
            // The return value is ignored; if the write fails, the toast is shown without the
            // wrapper.
            writeField(handler, "mCallback", new HandlerCallback((Handler) handler));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void show() {
        // Each show() installs a fresh wrapper in place of any previous one.
        if (needsHandlerHook()) {
            hookToastHandler();
        }
        super.show();
    }

    public CompatToast(Context context) {
        super(context);
    }

    /**
     * 判断是否需要hook处理
     *
     * @return true：需要hook处理 false：不需要hook处理
     */
    protected boolean needsHandlerHook() {
        // Subclasses can override this; the base class hooks only when SDK_INT is exactly 25.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }
}
