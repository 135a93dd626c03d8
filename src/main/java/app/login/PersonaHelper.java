/*
 * Fills the profile page's views from a TLDCPersonaRespond, one bind method per section. The page
 * must call bindHeader before the other binds, because bindHeader stores the profile that later
 * click handlers read at tap time. release clears it again. Chat, call and block buttons are wired
 * once and behave according to whether a profile is bound at the moment of the tap. Voice playback
 * state is shared between bindVoice, stopVoice and isVoicePlaying. The blacklist state written by
 * bindReportState goes to the same actions object the more button uses.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicSimpleRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportRes;

import java.util.List;

import app.chat.ChatNavigator;
import app.media.AnchorSide;
import app.media.AppUtils;
import app.media.ImageHelper;
import app.media.ToastUtils;
import app.push.CallInviter;
import app.push.PersonaActionHelper;
import app.push.ProfilePickerHelper;
import event.DynamicLikeEvent;
import zyxd.ycm.live.ui.activity.AlbumActivity;

/**
 * Binds another user's profile (getPersonaHome) to the profile page: header, photos, info, voice,
 * posts, guard entry and the chat / call / accost bar; the top bar's more button blocks or
 * unblocks the user.
 */
public class PersonaHelper {
    /** Set once a profile is bound; cleared to make the next resume load it again. */
    public boolean dataLoaded;

    /**
     * This single helper is shared by the block toggle and the accost button, and it keeps the
     * blacklist flag from bindReportState.
     */
    private final PersonaActionHelper actions = new PersonaActionHelper();
    private long userId;
    /**
     * Null until bindHeader runs and again after release. While it is null, chat sends an empty
     * name and the call button does nothing.
     */
    private TLDCPersonaRespond persona;
    /**
     * True from a play tap until a second tap, stopVoice, or the playback's finish callback.
     */
    private boolean voicePlaying;
    /**
     * These two views are kept in fields so stopVoice can reset them outside bindVoice. They are
     * null until bindVoice runs.
     */
    private TextView voiceLength;
    private ImageView voicePlay;

    public int getLayoutId() {
        return R.layout.comnearby_persona_home_layout;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void initViews(Activity activity) {
        activity.findViewById(R.id.next_user).setVisibility(View.GONE);
        activity.findViewById(R.id.videoTipsLayout).setVisibility(View.GONE);
    }

    public void initTopBar(Activity activity, long userId, int type) {
        // persona is read at tap time and may still be null if the profile has not been bound.
        activity.findViewById(R.id.personaMore).setOnClickListener(v -> actions.toggleBlacklist(activity, userId, persona));
    }

    public void initBottomBar(Activity activity, long userId, int type) {
        activity.findViewById(R.id.personaChat).setOnClickListener(v ->
                ChatNavigator.INSTANCE.openChat(userId, persona == null ? "" : persona.getA()));
        activity.findViewById(R.id.personaCall).setOnClickListener(v -> startCall(activity, userId));
        activity.findViewById(R.id.personaAccost).setOnClickListener(v ->
                actions.sendAccost(activity, userId, 0, 0, state -> {
                    if (state == 1) {
                        activity.findViewById(R.id.personaAccost).setVisibility(View.GONE);
                    }
                }));
    }

    public void bindHeader(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        this.persona = persona;
        dataLoaded = true;
        ((TextView) activity.findViewById(R.id.personaTitle)).setText(persona.getA());
        ((TextView) activity.findViewById(R.id.personaNick)).setText(persona.getA());
    }

    public void bindBanner(Activity activity, TLDCPersonaRespond persona, long userId) {
        ImageView banner = activity.findViewById(R.id.personaBanner);
        // The banner uses the first album photo, falling back to getL() when the album is null or
        // empty.
        String first = persona.getP() != null && !persona.getP().isEmpty() ? persona.getP().get(0) : persona.getL();
        ImageHelper.loadImageFlat(banner, first);
    }

    public void bindLikeState(Activity activity, long userId, TLDCPersonaRespond persona) {
        ((TextView) activity.findViewById(R.id.personaLike)).setText(persona.getZ() ? "已喜欢" : "喜欢");
    }

    /** The album strip; a tap opens the whole album of the user. */
    public void bindPhotos(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        LinearLayout photos = activity.findViewById(R.id.personaPhotos);
        photos.removeAllViews();
        List<String> urls = persona.getP();
        // A null or empty album hides the strip. A null album also stops here, and an empty one
        // simply adds no views in the loop.
        photos.setVisibility(urls == null || urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (urls == null) {
            return;
        }
        // Each photo is a 72dp square with a 6dp end margin, rounded by 5 on all corners.
        int size = AppUtils.dp2px(72);
        for (String url : urls) {
            ImageView photo = new ImageView(activity);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(AppUtils.dp2px(6));
            photos.addView(photo, params);
            ImageHelper.loadRoundedImage(photo, url, AnchorSide.ALL, 5);
            // Every photo opens the same album page by user id and sex (getB()), not the tapped
            // picture.
            photo.setOnClickListener(v -> activity.startActivity(new Intent(activity, AlbumActivity.class)
                    .putExtra("userId", userId).putExtra("sex", persona.getB())));
        }
    }

    public void bindBasicInfo(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        // For example, age 25, D "上海" and an empty E give "25岁 · 上海". Empty parts add no
        // separator.
        StringBuilder info = new StringBuilder(persona.getC() + "岁");
        if (!TextUtils.isEmpty(persona.getD())) {
            info.append(" · ").append(persona.getD());
        }
        if (!TextUtils.isEmpty(persona.getE())) {
            info.append(" · ").append(persona.getE());
        }
        ((TextView) activity.findViewById(R.id.personaInfo)).setText(info);
    }

    /** The posts entry: how many, the latest text; a tap opens the user's posts. */
    public void bindDynamics(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        TextView posts = activity.findViewById(R.id.personaDynamics);
        List<TLDCPersonaDynamicSimpleRespond> recent = persona.getQ3();
        // Only the first entry of getQ3() is shown. With a count of 3 the text reads "动态(3)："
        // followed by that post's text, or just "动态(3)" when there are none.
        String latest = recent == null || recent.isEmpty() ? "" : "：" + recent.get(0).getB();
        posts.setText("动态(" + persona.getQ() + ")" + latest);
        posts.setOnClickListener(v -> {
            try {
                // The page is named by a class-name string, so a missing page surfaces only at tap
                // time, as ActivityNotFoundException, caught below.
                activity.startActivity(new Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.DynamicPersonActivity")
                        .putExtra("userId", userId).putExtra("nickName", persona.getA()));
            } catch (android.content.ActivityNotFoundException e) {
                ToastUtils.showMessage("该功能暂未开放");
            }
        });
    }

    public void bindTags(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        TextView tags = activity.findViewById(R.id.personaTags);
        List<String> list = persona.getS();
        // A null list leaves empty text, and an empty list joins to "" as well; both cases are
        // hidden.
        tags.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        tags.setText(list == null ? "" : TextUtils.join(" ", list));
    }

    public void bindSignature(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        ((TextView) activity.findViewById(R.id.personaSign)).setText(
                TextUtils.isEmpty(persona.getR()) ? "TA还没有填写交友宣言" : persona.getR());
    }

    /** The voice introduction: a tap plays it with its countdown, another stops it. */
    public void bindVoice(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        View layout = activity.findViewById(R.id.personaVoiceLayout);
        voiceLength = activity.findViewById(R.id.personaVoiceLength);
        voicePlay = activity.findViewById(R.id.personaVoicePlay);
        ImageView pause = activity.findViewById(R.id.personaVoicePause);
        int time = persona.getVoiceTime();
        // A length of 0 or less hides the row. A length of 15 reads 15''.
        layout.setVisibility(time > 0 ? View.VISIBLE : View.GONE);
        voiceLength.setText(time + "''");
        layout.setOnClickListener(v -> {
            // A tap while playing stops playback and brings back the pause icon instead of
            // restarting.
            if (voicePlaying) {
                stopVoice();
                pause.setVisibility(View.VISIBLE);
                return;
            }
            voicePlaying = true;
            pause.setVisibility(View.GONE);
            voicePlay.setVisibility(View.VISIBLE);
            // The finish callback clears the flag so the next tap plays again rather than
            // stopping.
            ProfilePickerHelper.getInstance().playVoice(activity, voiceLength, time, voicePlay, pause,
                    persona.getVoiceUrl(), 0, () -> voicePlaying = false);
        });
    }

    // The profile answer holds no gifts, honours, charm or card sections, and the guard entry is
    // GuardManager's: these binds have nothing to show.
    public void bindGifts(Activity activity, TLDCPersonaRespond persona) {
    }

    public void bindGuard(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
    }

    public void bindHonors(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
    }

    public void bindCharmInfo(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
    }

    public void bindProfileCard(Activity activity, TLDCPersonaRespond persona, long userId) {
    }

    /** The bottom bar is for other users only. */
    public void bindBottomBar(Activity activity, TLDCPersonaRespond persona, long userId, int type) {
        activity.findViewById(R.id.personaBottomBar).setVisibility(View.VISIBLE);
    }

    public void bindFamilyGiftWall(Activity activity, long userId, String familyId, List gifts) {
        TextView wall = activity.findViewById(R.id.personaGiftWall);
        // Each gift is joined with "、" by its string form. A null or empty list hides the wall.
        wall.setVisibility(gifts == null || gifts.isEmpty() ? View.GONE : View.VISIBLE);
        wall.setText(gifts == null ? "" : "家族礼物墙：" + TextUtils.join("、", gifts));
    }

    /** b: the user is in my blacklist (the more button then unblocks). */
    public void bindReportState(Activity activity, TLDCUserCoReportRes res) {
        // This is stored as 1 or 0 on the shared actions object, which the more button passes
        // through when toggling.
        actions.blacklisted = res.getB() ? 1 : 0;
        activity.findViewById(R.id.personaBlocked).setVisibility(res.getB() ? View.VISIBLE : View.GONE);
    }

    /** The posts entry shows no like counts: nothing to update. */
    public void updateDynamicLike(DynamicLikeEvent event) {
    }

    public void updateTitleAlpha(Activity activity, int alpha) {
        // Alpha runs from 0 to 255 and maps to 0..1, so 128 gives about 0.5.
        activity.findViewById(R.id.personaTitle).setAlpha(alpha / 255f);
    }

    /** A video call to the user, through the call checks (CallInviter). */
    public void startCall(Activity activity, long userId) {
        // Both a FragmentActivity and a bound profile are needed; otherwise the call tap does
        // nothing.
        if (activity instanceof FragmentActivity && persona != null) {
            new CallInviter().startCall((FragmentActivity) activity, userId);
        }
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public void stopVoice() {
        // The flag is cleared first, even when there is nothing to reset.
        voicePlaying = false;
        // Before bindVoice or after release there are no views or voice length to reset.
        if (voiceLength != null && persona != null) {
            ProfilePickerHelper.getInstance().stopVoice(voiceLength, persona.getVoiceTime(), voicePlay);
        }
    }

    /** The page reloads its data itself on resume; the bar needs no refresh. */
    public void refreshOnResume(Activity activity) {
    }

    public void release() {
        // Voice is stopped before the profile is dropped, because stopVoice needs the profile's
        // voice length.
        stopVoice();
        persona = null;
    }
}
