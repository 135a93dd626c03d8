package app.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.jaltavel.baselibrary.bean.TLDCSystemSecretaryRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.DebugLog;

/**
 * Keeps the system secretary messages for the current cache key in two places: in memory, newest
 * first, and in preferences as JSON that maps a cache key to a list of serialized messages.
 */
public class SystemSecretaryManager {
    private static SystemSecretaryManager instance;

    public static SystemSecretaryManager getInstance() {
        if (instance == null) {
            synchronized (SystemSecretaryManager.class) {
                if (instance == null) instance = new SystemSecretaryManager();
            }
        }
        return instance;
    }

    private SystemSecretaryManager() {
    }

    public List<TLDCSystemSecretaryRes> getMessages() {
        return messages;
    }

    //显示消息
    private List<TLDCSystemSecretaryRes> messages = null;

    private IMConversation conversation;

    /**
     * A key seen for the first time gets a one-element list. An existing key has the new message
     * appended, so the stored order is arrival order. Every branch rewrites the whole map.
     */
    public void saveMessage(TLDCSystemSecretaryRes body) {
        long today = AppUtils.getCacheKey();
        String bodyStr = new Gson().toJson(body);
        String json = AppPrefs.INSTANCE.getSecretaryInfo();
        if (TextUtils.isEmpty(json)) {
            //第一次进来
            List<String> list = Collections.singletonList(bodyStr);
            HashMap<Long, List<String>> map = new HashMap<>();
            map.put(today, list);
            String all = new Gson().toJson(map);
            AppPrefs.INSTANCE.setSecretaryInfo(all);
        } else {
            HashMap<Long, List<String>> map = new Gson().fromJson(json, new TypeToken<HashMap<Long, List<String>>>() {
            }.getType());
            if (!map.containsKey(today)) {
                List<String> list = Collections.singletonList(bodyStr);
                map.put(today, list);
                String all = new Gson().toJson(map);
                AppPrefs.INSTANCE.setSecretaryInfo(all);
            } else {
                List<String> list = map.get(today);
                // A key that is present with a null value starts a fresh list instead of failing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(bodyStr);
                map.put(today, list);
                String all = new Gson().toJson(map);
                AppPrefs.INSTANCE.setSecretaryInfo(all);
            }
        }
    }

    /**
     * Returns the text of the first element that yields non-empty text: text elements directly,
     * custom elements decoded with the platform default charset. If that text is a JSON object
     * with a non-empty "data" field, the field is returned; otherwise the raw text is. For
     * example, {"data":"hi"} gives "hi" and plain "hi" gives "hi".
     */
    public String getMessageText(Message message) {
        List<MessageBaseElement> msgElements = message.getMessageBaseElements();
        String data = "";
        if (msgElements != null && msgElements.size() > 0) {
            for (MessageBaseElement baseElement : msgElements) {
                //遍历消息的每个字段
                if (baseElement == null) {
                    continue;
                }
                if (baseElement instanceof TextElement) {
                    TextElement textElement = (TextElement) baseElement;
                    data = textElement.getTextContent();
                } else if (baseElement instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) baseElement;
                    byte[] bytes = customElement.getData();
                    if (bytes != null) {
                        data = new String(bytes);
                    }
                }
                if (!TextUtils.isEmpty(data)) {
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(data)) {
            return data;
        }

        // Text that is not a JSON object lands in the catch and is returned unchanged.
        try {
            JSONObject jsonObject = new JSONObject(data);
            String str = jsonObject.optString("data");
            if (!TextUtils.isEmpty(str)) {
                return str;
            } else {
                return data;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Index 0 is the newest entry for messages added through onNewMessage.
     */
    public String getLatestTitle() {
        if (messages != null && messages.size() > 0) {
            return messages.get(0).getMsgTitle();
        }
        return null;
    }

    /**
     * The id and timestamp come from the IM message, not the payload, so duplicates are detected
     * by the message's random value. Any failure, including a null result from Gson, yields null.
     */
    public TLDCSystemSecretaryRes parseMessage(String data, Message message) {
        TLDCSystemSecretaryRes res = null;
        try {
            DebugLog.logFlow("当前会话消息的测试打印id 解析");
            res = new Gson().fromJson(data, TLDCSystemSecretaryRes.class);
            res.setMsgId(message.getRandom());
            res.setTimeStamp(message.getTimestamp());
            DebugLog.logFlow("当前会话消息的测试打印id 成功：" + res.getMsgTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    //未读消息数
    public int getUnreadCount() {
        String json = AppPrefs.INSTANCE.getSecretaryInfo();
        if (TextUtils.isEmpty(json)) {
            return 0;
        } else if (messages == null || messages.size() == 0) {
            loadMessages();
        }
        int unreadCount = 0;
        if (messages != null && messages.size() != 0) {
            for (TLDCSystemSecretaryRes item : messages) {
                if (item == null) {
                    continue;
                }
                if (!item.isRead()) {
                    unreadCount++;
                }
            }
        }
        return unreadCount;
    }


    /**
     * Only the list under the current cache key is read; lists under other keys stay stored but
     * are never loaded. A missing or empty list leaves the in-memory list untouched; otherwise the
     * in-memory list is replaced. Parse errors are logged and swallowed.
     */
    public void loadMessages() {
        String json = AppPrefs.INSTANCE.getSecretaryInfo();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            HashMap<Long, List<String>> map = new Gson().fromJson(json, new TypeToken<HashMap<Long, List<String>>>() {}.getType());
            if (map == null) return;

            long today = AppUtils.getCacheKey();
            if (map.containsKey(today)) {
                List<String> list = map.get(today);
                if (list == null || list.size() == 0) return;

                if (messages != null) {
                    messages.clear();
                    messages = null;
                }

                messages = new ArrayList<>();
                for (String item : list) {
                    TLDCSystemSecretaryRes res = new Gson().fromJson(item, TLDCSystemSecretaryRes.class);
                    if (res != null) {
                        messages.add(res);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断消息是否存在
    public boolean containsMessage(Message message) {
        if (messages != null && messages.size() > 0) {
            for (TLDCSystemSecretaryRes res : messages) {
                if (res == null) {
                    continue;
                }
                long messageId = message.getRandom();
                if (res.getMsgId() == messageId) {
                    //消息id存在
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Order matters: stored messages are loaded first so the duplicate check sees them.
     * Duplicates, empty text and unparsable payloads are then dropped before anything is
     * persisted.
     */
    public void onNewMessage(IMConversation conversation) {
        if (messages == null) {
            loadMessages();
        }

        Message message = conversation.getLastMessage();
        if (message == null) {
            return;
        }

        if (containsMessage(message)) {
            return;
        }

        //获取消息字符串
        String data = getMessageText(message);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        //解析消息,生成对应的bean
        TLDCSystemSecretaryRes res = parseMessage(data, message);
        if (res == null) {
            return;
        }

        //保存消息
        DebugLog.logFlow("当前会话消息的测试打印id:"+res.toString());
        DebugLog.logFlow("当前会话消息的测试打印id:"+res.getHighlightTextMap().get("若不是你忽然闯进我心"));
        Object value = res.getHighlightTextMap().get("若不是你忽然闯进我心");
        if (value instanceof Long)
        {
            DebugLog.logFlow("当前会话消息的测试打印id Long:"+(Long)value);
        }
        if (value instanceof Double)
        {
            DebugLog.logFlow("当前会话消息的测试打印id Double:"+(Double)value);
        }
        saveMessage(res);

        if (messages == null) {
            messages = new ArrayList<>();
        }
        this.conversation = conversation;
        // Inserted at the front so index 0 is the newest message.
        messages.add(0, res);
    }

    public void clear() {
        conversation = null;
        if (messages != null) {
            messages.clear();
            messages = null;
        }
    }

    //将消息设置为已读
    public void markAllRead() {
        String json = AppPrefs.INSTANCE.getSecretaryInfo();
        if (TextUtils.isEmpty(json)) {
            return;
        } else if (messages == null || messages.size() == 0) {
            loadMessages();
        }

        if (messages != null && messages.size() != 0) {
            List<String> tempNoReadMsg = new ArrayList<>();
            for (TLDCSystemSecretaryRes item : messages) {
                item.setRead(true);
                tempNoReadMsg.add(new Gson().toJson(item));
                DebugLog.logFlow("设置已读消息：" + item.getMsgTitle());
            }

            //temp替换原list
            HashMap<Long, List<String>> map = new Gson().fromJson(json, new TypeToken<HashMap<Long, List<String>>>() {}.getType());
            long timestamp = AppUtils.getCacheKey();
            map.put(timestamp, tempNoReadMsg);
            String all = new Gson().toJson(map);
            AppPrefs.INSTANCE.setSecretaryInfo(all);
        }
    }
}
