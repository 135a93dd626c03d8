/*
 * Stores banner, home-tab, relation and conversation data as JSON under per-user keys in
 * ConversationCache, RelationCache and HomeCache. Each key is a fixed prefix plus a user id.
 * Relation and conversation keys take AppUtils.getUserId(), while banner and home-tab keys take
 * AppConfig3.INSTANCE.getMUserId2(). Each save and get pair uses the same id source, so a user
 * reads back what was written for them. Getters return null for missing or unparseable data.
 */
package app.media;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;
import com.jaltavel.baselibrary.bean.TLDCRelationDataBean;
import com.jaltavel.baselibrary.bean.TLDCRelationDataBean2;

import java.util.HashMap;
import java.util.List;

public class DataCache {

    /**
     * Empty or null data is dropped, so it never overwrites a stored conversation.
     */
    public static void saveConversation(String data) {
        if (!TextUtils.isEmpty(data)) {
            String tag = "Conversation_" + AppUtils.getUserId();
            DebugLog.logInfo("\u4f1a\u8bdd\u4fe1\u606f\u672c\u5730_\u5b58\u50a8\uff1a" + tag);
            ConversationCache.getInstance().putString(tag, data);
        }
    }

    /**
     * A null or empty list is skipped, keeping the previously stored list. The list is wrapped in
     * TLDCRelationDataBean before serialising, and getRelationList unwraps it with getA. Any
     * exception is printed and swallowed.
     */
    public static void saveRelationList(List<TLDCIntimacyLevelInfo> list) {
        try {
            if(list!=null&&list.size()!=0){
                TLDCRelationDataBean relationDataBean = new TLDCRelationDataBean(list);
                String relationListData = new Gson().toJson(relationDataBean);
                if (!TextUtils.isEmpty(relationListData)) {
                    String tag = "cacheRelation_" + AppUtils.getUserId();
                    RelationCache.getInstance().putString(tag, relationListData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as saveRelationList, but under its own cacheRelationMap_ prefix, so the map and
     * list entries never overwrite each other.
     */
    public static void saveRelationMap(HashMap<String, TLDCIntimacyLevelInfo> list) {
        try {
            if(list!=null&&list.size()!=0){
                TLDCRelationDataBean2 relationDataBean = new TLDCRelationDataBean2(list);
                String relationListData = new Gson().toJson(relationDataBean);
                if (!TextUtils.isEmpty(relationListData)) {
                    String tag = "cacheRelationMap_" + AppUtils.getUserId();
                    RelationCache.getInstance().putString(tag, relationListData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty entry or a failed parse.
     */
    public static TLDCBannerList getBannerList() {
        String tag = "Banner_" + AppConfig3.INSTANCE.getMUserId2();
        String data = HomeCache.getInstance().getString(tag);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, TLDCBannerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static TLDCHomeTabObjectList getHomeTopIndex() {
        String tag = "HomeTopIndex_" + AppConfig3.INSTANCE.getMUserId2();
        String data = HomeCache.getInstance().getString(tag);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, TLDCHomeTabObjectList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * There is no empty check here. Gson returns null for a null or empty string, the getA call
     * then throws, and the catch turns that into a null result with a printed stack trace. A
     * stored value whose parse fails also returns null.
     */
    public static List<TLDCIntimacyLevelInfo> getRelationList() {
        String tag = "cacheRelation_" + AppUtils.getUserId();
        String value = RelationCache.getInstance().getString(tag);
        try {
            TLDCRelationDataBean relationDataBean = new Gson().fromJson(value, TLDCRelationDataBean.class);
            DebugLog.logInfo("getRelationList_id:");
            return relationDataBean.getA();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reads the cacheRelationMap_ entry the same way, with the same null result when it is missing
     * or malformed.
     */
    public static HashMap<String, TLDCIntimacyLevelInfo> getRelationMap() {
        String tag = "cacheRelationMap_" + AppUtils.getUserId();
        String value = RelationCache.getInstance().getString(tag);
        try {
            TLDCRelationDataBean2 relationDataBean = new Gson().fromJson(value, TLDCRelationDataBean2.class);
            DebugLog.logInfo("getRelationList_id:");
            return relationDataBean.getA();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * There is no null check: Gson writes a null list as the text null, which getBannerList parses
     * back to null.
     */
    public static void saveBannerList(TLDCBannerList bannerList) {
        String json = new Gson().toJson(bannerList);
        String tag = "Banner_" + AppConfig3.INSTANCE.getMUserId2();
        HomeCache.getInstance().putString(tag, json);
    }
    /**
     * Same as saveBannerList, under the HomeTopIndex_ prefix.
     */
    public static void saveHomeTopIndex(TLDCHomeTabObjectList params) {
        String json = new Gson().toJson(params);
        String tag = "HomeTopIndex_" + AppConfig3.INSTANCE.getMUserId2();
        HomeCache.getInstance().putString(tag, json);
    }

}
