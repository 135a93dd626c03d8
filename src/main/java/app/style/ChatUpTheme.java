package app.style;

import com.ckujth.yu.R;

/**
 * Layouts that depend on the UI flavour.
 */
public final class ChatUpTheme {
    private ChatUpTheme() {
    }

    /**
     * The start agreement layout. In this flavour the bottom-sheet dialog uses the same layout as
     * the centred one, with the same view ids.
     */
    public static int getAgreementLayout() {
        return R.layout.comnearby_login_agreement_start_dialog_layout;
    }
}
