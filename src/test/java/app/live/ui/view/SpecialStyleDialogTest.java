/*
 * Parses two TextSpecialStyle entries with Gson and applies them to a SpecialStyleDialog and an
 * IKnowDialog. It then checks the spans left on each content view: the fragment found in the text
 * is styled, and the one missing from it adds nothing.
 */
package app.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ClickableSpan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import zyxd.ycm.live.bean.TextSpecialStyle;

/** A dialog's text with styled fragments; a fragment the text lacks is passed over. */
@RunWith(RobolectricTestRunner.class)
public class SpecialStyleDialogTest {

    @Test
    public void fragmentsInTheTextAreStyledAndOthersPassedOver() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first entry's content occurs in the dialog text. The second has only content, which
        // the text lacks, so it must yield no span.
        ArrayList<TextSpecialStyle> styles = new Gson().fromJson(
                "[{\"content\":\"100金币\",\"color\":\"#FF3D3D\",\"bold\":true,\"textSize\":16},{\"content\":\"不在文中\"}]",
                new TypeToken<ArrayList<TextSpecialStyle>>() { }.getType());
        SpecialStyleDialog select = new SpecialStyleDialog(host, null);
        select.getContentView().setText("确认花费100金币解锁吗？");
        select.setSpecialStyles(styles);
        CharSequence text = select.getContentView().getText();
        // Each styled fragment becomes a ClickableSpan, so finding exactly one shows that the
        // absent fragment was skipped rather than failing.
        ClickableSpan[] spans = new SpannableString(text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The span starts at index 4 because four characters come before the first fragment in the
        // text that was set.
        assertEquals(4, new SpannableString(text).getSpanStart(spans[0]));

        IKnowDialog notice = new IKnowDialog(host);
        notice.getContentView().setText("已获得100金币");
        notice.setSpecialStyles(styles);
        // For IKnowDialog only a Spanned result is asserted, not how many spans it holds or where
        // they are.
        assertTrue(notice.getContentView().getText() instanceof android.text.Spanned);
    }
}
