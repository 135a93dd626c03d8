/*
 * Fills in the "my dress-up" page, which has two tabs: a fixed grid of message bubble styles and a
 * grid of the user's owned frame, title and bubble items. loadDressData fetches the user's dress
 * data through DressShowMessageHelper. When the data arrives, the bubble grid is rendered first,
 * then the item grid. The item grid is built in three steps: initIconItems picks and shows the
 * cells, collectDressItems fills three lists whose indexes match the item list, and
 * renderIconItems draws each cell. Each "use" button passes the chosen frame or bubble style back
 * to DressShowMessageHelper.updateDress.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCMyDressRespond;
import com.jaltavel.baselibrary.bean.TLDCMyDressRespondItem;

import java.util.ArrayList;
import java.util.List;

import app.callback.BackEvent;

import app.media.AnchorSide;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

public class DressShowHelper {

    /**
     * Created on first use and shared; the data callback calls getInstance again instead of
     * holding a reference.
     */
    private static DressShowHelper instance;

    private DressShowHelper() {}

    /**
     * Checks the instance again inside the class lock, so two threads racing on the first call
     * still build only one helper.
     */
    public static DressShowHelper getInstance() {
        if (instance == null) {
            synchronized (DressShowHelper.class) {
                if (instance == null) instance = new DressShowHelper();
            }
        }
        return instance;
    }

    /**
     * Any exception thrown by finish is printed and dropped, so the back handler never throws.
     */
    private static void closeActivity(Activity activity, BackEvent o) {
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 绑定返回按钮
     */
    public void initBackButton(Activity activity) {
        // Sets the title bar text to "我的装扮" and makes the back action finish the activity.
        AppUtil.initBackView(activity, "我的装扮", 0, false,  o -> closeActivity(activity, o));
    }

    /**
     * 绑定使用装扮点击
     */
    public void bindUseClick(Activity activity, TLDCMyDressRespond entity, TextView useButton) {
        // The click reads its bubble style from the button's tag, so the tag must already be set,
        // as renderMessageItems does before binding.
        useButton.setOnClickListener(v -> onUseDressClick(activity, v));
    }

    private static void onUseDressClick(Activity activity, View v) {
        DebugLog.logInfo("气泡--装扮按钮点击事件--");
        AppUtil.trackEvent(activity, "click_UseImmediatelyBT_InMyDressUpPage");
        // A button with no tag sends a null style. The frame argument is always an empty string
        // here, so this path changes only the bubble.
        String bubbleStyle = v.getTag() == null ? null : v.getTag().toString();
        DressShowMessageHelper.getInstance().updateDress(activity, "", bubbleStyle);
    }

    /**
     * 切换消息选项卡
     */
    public void bindMessageTab(Activity activity) {
        LinearLayout tabMsgUnCheck = activity.findViewById(R.id.dressShowTabMsgUnCheck);
        // A tab that is already selected shows its checked view, and the unchecked view carrying
        // this listener is hidden, so the listener fires only when switching tabs.
        tabMsgUnCheck.setOnClickListener(view -> switchToMessageTab(activity, tabMsgUnCheck, view));
    }

    /**
     * Each tab is a pair of checked and unchecked layouts. Selecting messages shows its checked
     * view and its container, and puts the icon tab back in its unchecked state with its container
     * gone.
     */
    private static void switchToMessageTab(Activity activity, LinearLayout tabMsgUnCheck, View view) {
        LinearLayout tabMsgCheck = activity.findViewById(R.id.dressShowTabMsgCheck);
        LinearLayout tabIconCheck = activity.findViewById(R.id.dressShowTabIconCheck);
        LinearLayout tabIconUnCheck = activity.findViewById(R.id.dressShowTabIconUnCheck);
        LinearLayout containerMsg = activity.findViewById(R.id.dressShowMessageContainer);
        LinearLayout containerIcon = activity.findViewById(R.id.dressShowIconContainer);
        containerMsg.setVisibility(View.VISIBLE);
        containerIcon.setVisibility(View.GONE);
        tabMsgUnCheck.setVisibility(View.GONE);
        tabMsgCheck.setVisibility(View.VISIBLE);
        tabIconCheck.setVisibility(View.GONE);
        tabIconUnCheck.setVisibility(View.VISIBLE);
    }

    /**
     * 切换Icon选项卡
     */
    public void bindIconTab(Activity activity) {
        LinearLayout tabIconUnCheck = activity.findViewById(R.id.dressShowTabIconUnCheck);
        tabIconUnCheck.setOnClickListener(view -> switchToIconTab(activity, tabIconUnCheck, view));
    }

    /**
     * Mirror of switchToMessageTab: the icon container and icon-checked view become visible, and
     * the message pair returns to unchecked.
     */
    private static void switchToIconTab(Activity activity, LinearLayout tabIconUnCheck, View view) {
        LinearLayout tabMsgCheck = activity.findViewById(R.id.dressShowTabMsgCheck);
        LinearLayout tabIconCheck = activity.findViewById(R.id.dressShowTabIconCheck);
        LinearLayout tabMsgUnCheck = activity.findViewById(R.id.dressShowTabMsgUnCheck);
        LinearLayout containerMsg = activity.findViewById(R.id.dressShowMessageContainer);
        LinearLayout containerIcon = activity.findViewById(R.id.dressShowIconContainer);
        containerMsg.setVisibility(View.GONE);
        containerIcon.setVisibility(View.VISIBLE);
        tabMsgUnCheck.setVisibility(View.VISIBLE);
        tabMsgCheck.setVisibility(View.GONE);
        tabIconCheck.setVisibility(View.VISIBLE);
        tabIconUnCheck.setVisibility(View.GONE);
    }

    /**
     * 加载装扮 --
     */

    public void loadDressData(Activity activity) {
        // The fetch reports through a callback, so nothing is drawn until data arrives.
        DressShowMessageHelper.getInstance().fetchDressInfo(o -> onDressDataLoaded(activity, o));
    }

    /**
     * A null result is ignored and the page is left as it is. Any other value is cast to
     * TLDCMyDressRespond, so the callback must deliver that type.
     */
    private static void onDressDataLoaded(Activity activity, Object o) {
        if (o != null) {
            DressShowHelper helper = DressShowHelper.getInstance();
            TLDCMyDressRespond entity = (TLDCMyDressRespond) o;
            helper.renderMessageItems(activity, entity);
            DressShowHelper.getInstance().setupDressList(activity, entity);
        }
    }

    /**
     * 渲染表情/头像的icon
     */

    public void setupDressList(Activity activity, TLDCMyDressRespond entity) {
        // A null or empty item list returns before any view is touched, so the item grid keeps
        // whatever visibility the layout gives it.
        List<TLDCMyDressRespondItem> myDressList = entity.getF();
        if (myDressList == null || myDressList.size() == 0) {
            return;
        }
        int loadItemNum = myDressList.size();
        List<String> titleIconList = new ArrayList<>();
        List<String> previewAvatarList = new ArrayList<>();
        List<String> bubbleStyleList = new ArrayList<>();
        List<LinearLayout> linearLayoutList = new ArrayList<>();
        // The order matters: the cell list must be filled before renderIconItems indexes into it
        // by item position.
        initIconItems(activity, linearLayoutList, loadItemNum);//初始化
        collectDressItems(myDressList, titleIconList, previewAvatarList, bubbleStyleList);
        renderIconItems(activity, linearLayoutList, entity, myDressList, previewAvatarList, titleIconList, bubbleStyleList, loadItemNum);
    }

    /**
     * 加载
     */
    public void initIconItems(Activity activity, List<LinearLayout> linearLayoutList, int loadItemNum) {
        // Hidden cells pad only the last row of three. Example: 4 items gives remainder 1 and
        // limit 5, so cells 4 and 5 stay INVISIBLE and later cells are GONE. 5 items gives
        // remainder 2 and limit 5, so only cell 5 is INVISIBLE. 3 items leaves the limit at 0, so
        // every cell from 3 on is GONE.
        int hidDressNum = 0;
        if (loadItemNum % 3 != 0) {
            // 如果余数为1，只显示1个，剩下的2个框要隐藏。如果如果余数为2，只显示2个，剩下的1个框要隐藏
            int i = loadItemNum % 3;
            if (i == 1) {
                hidDressNum = loadItemNum + 1;
            } else {
                //==2
                hidDressNum = loadItemNum;
            }
        }
        // Starts at -1 and is raised before use, so the first cell is 0 and numbering runs on
        // across rows instead of restarting in each row.
        int index = -1;
        LinearLayout containerIcon = activity.findViewById(R.id.dressShowIconContainer);
        for (int i = 0; i < containerIcon.getChildCount(); i++) {
            // The icon container must hold rows of LinearLayout cells; any other child type fails
            // this cast.
            LinearLayout containerIconItem = (LinearLayout) containerIcon.getChildAt(i);
            for (int j = 0; j < containerIconItem.getChildCount(); j++) {
                index++;
                DebugLog.logFlow("我的装扮余数 加载第" + index + "个");
                LinearLayout linearLayout = (LinearLayout) containerIconItem.getChildAt(j);
                // Only the visible cells are collected, in grid order. If the layout has fewer
                // cells than items, the list ends up shorter than loadItemNum.
                if (index < loadItemNum) {
                    linearLayoutList.add(linearLayout);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the padding cells' space so the last row's cells stay the
                    // same width, while GONE cells take no space.
                    if (index <= hidDressNum) {
                        linearLayout.setVisibility(View.INVISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 对元素 分类
     */
    public void collectDressItems(List<TLDCMyDressRespondItem> myDressList, List<String> titleIconList, List<String> previewAvatarList, List<String> bubbleStyleList) {
        // The three lists are appended once per item, so index k in each matches item k in
        // myDressList.
        for (TLDCMyDressRespondItem item : myDressList) {
            titleIconList.add(item.getB());
            bubbleStyleList.add(item.getC());
            // 如果是默认装扮,预览框置空
            String previewAvatar = item.getA();// 预览框
            // A frame value containing "default" becomes an empty string, which later hides the
            // frame overlay and makes the use button send "default".
            if (!TextUtils.isEmpty(previewAvatar) && previewAvatar.contains("default")) {
                previewAvatarList.add("");
            } else {
                previewAvatarList.add(previewAvatar);
            }
        }
    }

    /**
     * 渲染元素
     */
    public void renderIconItems(Activity activity, List<LinearLayout> linearLayoutList, TLDCMyDressRespond entity, List<TLDCMyDressRespondItem> myDressList, List<String> previewAvatarList, List<String> titleIconList, List<String> bubbleStyleList, int loadItemNum) {
        // 将信息渲染到表情Tab
        for (int k = 0; k < loadItemNum; k++) {
            // Needs linearLayoutList to hold at least loadItemNum cells; initIconItems supplies
            // one per visible item.
            LinearLayout linearEmoji = linearLayoutList.get(k);
            ImageView avatarImage = linearEmoji.findViewById(R.id.dressShowContentIcon);
            String current_user_avatar = CacheData.INSTANCE.getMAvatar();
            // Sex code 0 gets the girl placeholder, and any other value gets the boy one. The
            // placeholder is shown while the cached avatar loads or if it fails.
            int sexImgRes = CacheData.INSTANCE.getMSex() == 0 ? R.mipmap.comnearby_lib_default_girl_icon : R.mipmap.comnearby_lib_iv_bg_rect_boy;
            // Rounds all four corners with radius 10.
            ImageHelper.loadRoundImage(avatarImage,
                    current_user_avatar,
                    AnchorSide.ALL, 10, sexImgRes
            );
            String previewAvatar = previewAvatarList.get(k); // 预览框
            ImageView headImage = linearEmoji.findViewById(R.id.dressShowContentCover);
            // An empty value, including one blanked as default in collectDressItems, hides the
            // frame overlay instead of loading an image.
            if (TextUtils.isEmpty(previewAvatar)) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                String headImageUrl = AppUtils.getAvatarFrameUrl(previewAvatar);
                DebugLog.logFlow("当前的装扮信息 加载头像框：" + headImageUrl);
                loadDressImage(headImage, headImageUrl);
            }
            String titleStr = titleIconList.get(k); // 标题
            ImageView titleImage = linearEmoji.findViewById(R.id.dressShowTitle);
            if (TextUtils.isEmpty(titleStr)) {
                titleImage.setVisibility(View.GONE);
            } else {
                titleImage.setVisibility(View.VISIBLE);
                String titleImageUrl = AppUtils.getTitleIconUrl(titleStr);
                loadDressImage(titleImage, titleImageUrl);
            }
            String bubbleStyle = bubbleStyleList.get(k); // 气泡样式
            ImageView bubbleImage = linearEmoji.findViewById(R.id.dressShowBg);
            // With an empty bubble style the background image is not touched, so it keeps whatever
            // the layout or an earlier render set.
            if (!TextUtils.isEmpty(bubbleStyle)) {
                String bubbleImageUrl = AppUtils.getBubbleBgUrl(bubbleStyle);
                DebugLog.logFlow("当前的装扮信息 加载背景：" + bubbleImageUrl);
                loadDressImage(bubbleImage, bubbleImageUrl);
            }
            TLDCMyDressRespondItem myDressItem = myDressList.get(k);
            TextView tvStyle = linearEmoji.findViewById(R.id.dressShowButton);
            // An item whose A value equals the response's A is marked as in use and gets no click
            // listener in this pass.
            if (TextUtils.equals(myDressItem.getA(), entity.getA())) {
                tvStyle.setText("正在使用");
                tvStyle.setTextColor(activity.getColor(R.color.main_color));
                tvStyle.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_using);
            } else {
                // D equal to 1 marks the item as usable, giving a white, clickable button. Any
                // other value gives a grey button with no listener bound here.
                if (myDressItem.getD() == 1) {
                    tvStyle.setText("立即使用");
                    // Gets the filtered preview value, so a default frame reaches the click as an
                    // empty string.
                    bindDefaultUseClick(activity, tvStyle, previewAvatar);
                    tvStyle.setTextColor(activity.getColor(R.color.white));
                    tvStyle.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_select);
                } else {
                    tvStyle.setText("立即使用");
                    tvStyle.setTextColor(activity.getColor(R.color.color_9C9C9C));
                    tvStyle.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_unavaiable);
                }
            }
        }
    }

    /**
     * 绑定默认装扮点击 - 表情框
     */
    public void bindDefaultUseClick(Activity activity, TextView useButton, String currentUsingAvatarFrame) {
        useButton.setOnClickListener(v -> onDefaultUseClick(activity, currentUsingAvatarFrame, v));
    }

    /**
     * Sends the frame with an empty bubble style. An empty frame, which is how a default item
     * arrives, is sent as the literal "default".
     */
    private static void onDefaultUseClick(Activity activity, String currentUsingAvatarFrame, View v) {
        AppUtil.trackEvent(activity, "click_UseImmediatelyBT_InMyDressUpPage");
        if (TextUtils.isEmpty(currentUsingAvatarFrame)) {
            DressShowMessageHelper.getInstance().updateDress(activity, "default", "");
        } else {
            DressShowMessageHelper.getInstance().updateDress(activity, currentUsingAvatarFrame, "");
        }
    }

    /**
     * 加载图片
     */
    private void loadDressImage(ImageView imageView, String url) {
        // The url must not be null, since contains is called on it. Any URL naming "bg_default"
        // uses the bundled drawable instead of a network load.
        if (url.contains("bg_default")) {
            imageView.setImageResource(R.drawable.comnearby_dress_show_message_bg_default);
        } else {
            ImageHelper.loadImage(imageView, url);
        }
    }

    /**
     * 渲染系统消息气泡
     */

    public void renderMessageItems(Activity activity, TLDCMyDressRespond entity) {
        DebugLog.logInfo("加载装扮气泡--数据= " + entity);
        LinearLayout containerMsg = activity.findViewById(R.id.dressShowMessageContainer);
        // The 6 is only an initial capacity; the list grows to however many cells the layout
        // holds.
        List<LinearLayout> myDressContainers = new ArrayList<>(6);
        for (int i = 0; i < containerMsg.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) containerMsg.getChildAt(i);
            for (int j = 0; j < childAt.getChildCount(); j++) {
                LinearLayout linearLayout = (LinearLayout) childAt.getChildAt(j);
                myDressContainers.add(linearLayout);
            }
        }
        // i is a flat index across all rows and also selects the entry in each of
        // DressShowMessageHelper's per-style tables.
        for (int i = 0; i < myDressContainers.size(); i++) {
            LinearLayout linearLayout = myDressContainers.get(i);
            ImageView imageIcon = linearLayout.findViewById(R.id.dressShowContentIcon);
            imageIcon.setBackgroundResource(DressShowMessageHelper.getInstance().getBubbleIconRes(i));
            TextView labelText = linearLayout.findViewById(R.id.dressShowTitle);
            labelText.setText(DressShowMessageHelper.getInstance().getLevelLabel(i));
            labelText.setBackgroundResource(DressShowMessageHelper.getInstance().getTitleBgRes(i));
            LinearLayout bgDefault = linearLayout.findViewById(R.id.dressShowBg);
            bgDefault.setBackgroundResource(DressShowMessageHelper.getInstance().getBubbleBgResId(i));
            String bubbleStyleName = DressShowMessageHelper.getInstance().getBubbleStyleName(i);
            TextView textView = linearLayout.findViewById(R.id.dressShowButton);
            textView.setText("立即使用");
            // The tag is what onUseDressClick later sends as the bubble style.
            textView.setTag(bubbleStyleName);
            // The in-use check runs before the unlock rules, so the current style never gets a
            // click listener, even at index 0.
            if (DressShowMessageHelper.getInstance().isCurrentStyle(entity.getB(), i)) {
                textView.setText("正在使用");
                textView.setTextColor(activity.getColor(R.color.main_color));
                textView.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_using);
            } else {
                // Unlock rules: style 0 is always usable, 1 and 2 need C equal to 1, 3 and 4 need
                // D equal to 1, and 5 needs E equal to 1. Any other case is grey with no listener.
                if (i == 0) {
                    textView.setTextColor(activity.getColor(R.color.white));
                    bindUseClick(activity, entity, textView);
                    textView.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_select);
                } else if ((i == 1 || i == 2) && (entity.getC() == 1)) {
                    textView.setTextColor(activity.getColor(R.color.white));
                    bindUseClick(activity, entity, textView);
                    textView.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_select);
                } else if ((i == 3 || i == 4) && (entity.getD() == 1)) {
                    textView.setTextColor(activity.getColor(R.color.white));
                    bindUseClick(activity, entity, textView);
                    textView.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_select);
                } else if ((i == 5 && (entity.getE() == 1))) {
                    textView.setTextColor(activity.getColor(R.color.white));
                    bindUseClick(activity, entity, textView);
                    textView.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_select);
                } else {
                    textView.setTextColor(activity.getColor(R.color.color_9C9C9C));
                    textView.setBackgroundResource(R.drawable.comnearby_dress_show_message_button_unavaiable);
                }
            }
        }
    }
}
