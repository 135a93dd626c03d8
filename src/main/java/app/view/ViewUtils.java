/*
 * View helpers: a depth-first search for the first TextView in a view tree, a null-or-empty check
 * for collections, and a dp-to-pixel conversion.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;

public class ViewUtils {

    /**
     * Pre-order depth-first search: the view itself is checked first, then each child subtree in
     * index order. It returns null for a null view or a tree with no TextView.
     */
    public static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                TextView textView = findTextView(viewGroup.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Treats null and size zero the same, so callers need no separate null check.
     */
    public static <V> boolean isEmpty(Collection<V> itemList) {
        if (itemList == null) {
            return true;
        }
        if (itemList.size() == 0) {
            return true;
        }
        return false;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

}
