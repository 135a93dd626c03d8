package app.style;

import android.graphics.Color;
import android.widget.ImageView;

import com.ckujth.yu.R;

/**
 * Layouts that depend on the UI flavour.
 */
public final class ChatUpTheme {
    public static final ChatUpTheme INSTANCE = new ChatUpTheme();

    private ChatUpTheme() {
    }

    /** The daily chat-up greeting dialog (HelloGreetManager). */
    public static int getLayoutId() {
        return R.layout.comnearby_chat_up_girl_dialog;
    }

    /** The ticked form of the login page's agreement box. */
    public void showChecked(ImageView icon) {
        if (icon != null) {
            icon.setImageResource(R.mipmap.comnearby_app_login_check_icon);
            icon.setSelected(true);
        }
    }

    public void showUnchecked(ImageView icon) {
        if (icon != null) {
            icon.setImageResource(R.mipmap.comnearby_app_login_uncheck_icon);
            icon.setSelected(false);
        }
    }

    /** Background of the chosen gender on the register page (the same for either gender). */
    public static int getSelectedBackground(int gender) {
        return R.drawable.comnearby_register_gender_selected_bg;
    }

    public static int getUnselectedBackground(int gender) {
        return R.drawable.comnearby_register_gender_unselected_bg;
    }

    public static int getUnselectedTextColor() {
        return Color.parseColor("#999999");
    }

    public static int getBoyIconSelected() {
        return R.mipmap.comnearby_lib_boy_check_icon;
    }

    public static int getBoyIconUnselected() {
        return R.mipmap.comnearby_lib_boy_uncheck_icon;
    }

    public static int getGirlIconSelected() {
        return R.mipmap.comnearby_lib_girl_check_icon;
    }

    public static int getGirlIconUnselected() {
        return R.mipmap.comnearby_lib_girl_uncheck_icon;
    }

    /**
     * The start agreement layout. In this flavour the bottom-sheet dialog uses the same layout as
     * the centred one, with the same view ids.
     */
    public static int getAgreementLayout() {
        return R.layout.comnearby_login_agreement_start_dialog_layout;
    }

    /** The "today fate" dialog (TodayFateManager). */
    public static int getLayout() {
        return R.layout.comnearby_dialog_today_fate;
    }
}
