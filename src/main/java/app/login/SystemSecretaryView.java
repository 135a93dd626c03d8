package app.login;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCSystemSecretaryRes;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.callback.BackEvent;

import app.media.AnchorSide;
import app.media.AppUtils;
import app.media.DateUtils;
import app.media.DebugLog;
import app.media.ImageHelper;
import app.media.ToastUtils;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * Builds the system secretary page from the messages held by SystemSecretaryManager.
 */
public class SystemSecretaryView {
    private static SystemSecretaryView instance;

    public static SystemSecretaryView getInstance() {
        if (instance == null) {
            synchronized (SystemSecretaryView.class) {
                if (instance == null) instance = new SystemSecretaryView();
            }
        }
        return instance;
    }

    private SystemSecretaryView() {
    }

    public void initTitleBar(Activity activity) {
        AppUtil.initBackView(activity, "系统小秘书", 0, false, backEvent -> finishActivity(activity, backEvent));
    }

    private static void finishActivity(Activity activity, BackEvent backEvent) {
        try {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast and adds nothing when there are no messages. Otherwise appends one item view
     * per message to the container, in list order.
     */
    public void showMessages(Activity activity) {
        List<TLDCSystemSecretaryRes> messages = SystemSecretaryManager.getInstance().getMessages();
        if (messages == null || messages.size() == 0) {
            ToastUtils.showMessage("暂无消息~");
            return;
        }

        LinearLayout layout = activity.findViewById(R.id.system_content_container);

        //展示系统消息和高亮文本内容
        for (TLDCSystemSecretaryRes message : messages) {
            View view = activity.getLayoutInflater().inflate(R.layout.comnearby_secretary_info_item, null);

            //时间
            long timestamp = message.getTimeStamp();
            // The stored timestamp is in seconds while Date takes milliseconds, so 1700000000
            // becomes 1700000000000.
            String time = DateUtils.formatFriendlyTime(new Date(timestamp * 1000L));
            TextView timeView = view.findViewById(R.id.systemTime);
            timeView.setText(time);

            //标题
            String title = message.getMsgTitle();
            TextView titleView = view.findViewById(R.id.systemTitle);
            titleView.setText(title);

            //内容
            String content = message.getMsgContent();
            TextView contentView = view.findViewById(R.id.systemContent);
            contentView.setText(content);

            //添加view
            layout.addView(view);

            //处理文本高亮
            List<String> highlightTextList = message.getHighlightText();
            Map<String, String> extraTextMap = message.getHighlightTextMap();
            // Highlighting needs both the keyword list and the keyword-to-target map. With either
            // one empty, the content stays plain text.
            if (highlightTextList != null && highlightTextList.size() > 0 &&
                    extraTextMap != null && extraTextMap.size() > 0) {
                highlightKeywords(activity, contentView, content, highlightTextList, extraTextMap);
            }

            //展示图片
            bindImage(activity, view, message);
        }
    }

    //处理文本高亮
    public void highlightKeywords(Activity activity, TextView textView, String text, List<String> keywords, Map<String, String> highlightMap) {
        SpannableString spannableString = new SpannableString(text);

        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            int startIndex = text.indexOf(keyword);
            if (startIndex < 0) {
                continue;
            }
            int endIndex = startIndex + keyword.length();

            //设置高亮
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DebugLog.logFlow("点击高亮文本内容:" + keyword);
                    String id = highlightMap.get(keyword);
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }

                    // A target containing "http" opens as a web page; anything else is read as a
                    // user id through AppUtil.toLong.
                    if (id.contains("http")) {
                        //网页
                        AppUtil.jumpToMyWebPage(activity, id, "", false);
                    } else {
                        //用户资料页面
                        MFGT.INSTANCE.gotoUserInfoActivity(activity, AppUtil.toLong(id));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in a fixed blue without the default underline.
                    ds.setColor(Color.parseColor("#0BB6FF"));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
        // ClickableSpan clicks only fire when a LinkMovementMethod is set on the TextView.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The picture is made visible only when an image URL is present. The load type picks rounded
     * or corner loading, both with radius 8.
     */
    public void bindImage(Activity activity, View view, TLDCSystemSecretaryRes message) {
        String imgUrl = message.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        ImageView imageView = view.findViewById(R.id.systemPic);
        imageView.setVisibility(View.VISIBLE);

        //图片
        if (AppUtils.getImageLoadType() == 0) {
            ImageHelper.loadRoundedImage(imageView, imgUrl, AnchorSide.ALL, 8);
        } else {
            ImageHelper.loadCornerImage(imageView, imgUrl, AnchorSide.ALL, 8);
        }

        //点击跳转
        imageView.setOnClickListener(v -> jumpToImageUrl(message, activity, v));
    }

    /**
     * Tapping does nothing when the jump URL is empty.
     */
    private static void jumpToImageUrl(TLDCSystemSecretaryRes message, Activity activity, View v) {
        String url = message.getImgJumpUrl();
        if (!TextUtils.isEmpty(url)) {
            AppUtil.jumpToMyWebPage(activity, url, "", false);
        }
    }
}
