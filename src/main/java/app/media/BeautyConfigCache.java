/*
 * Holds one beauty configuration bean in a static field and loads it lazily from JSON kept in
 * BooleanStore under "key_cache_beauty_config". setConfig replaces the field and copies each
 * entry's default value into the matching UserSession setter through applyBeautyConfig. It then
 * writes the bean back as JSON and sets UserSession's cache_beauty flag to false. getConfig reads
 * storage only while the field is null, so setConfig(null) clears the field without touching
 * storage, and the next getConfig reloads the last stored JSON.
 */
package app.media;

import com.jaltavel.baselibrary.bean.BeautyConfigBean;
import com.jaltavel.baselibrary.bean.TLDCBeautyData;

import java.util.List;

/**
 * 美颜配置，缓存-单例
 */
public final class BeautyConfigCache {
    /**
     * Assigned in the static block when the class loads. All state lives in the static field, so
     * the instance carries none.
     */
    public static final BeautyConfigCache INSTANCE;

    /**
     * Null means either not loaded yet or the last parse failed; in both cases the next getConfig
     * call reads storage again.
     */
    private static BeautyConfigBean config;

    private BeautyConfigCache() {
    }

    /**
     * A parse failure is printed and leaves the field null, so the read is retried on each later
     * call until one succeeds. With nothing stored, the empty default string goes to JsonParser,
     * and whether that yields null or throws, the result is null.
     */
    public final BeautyConfigBean getConfig() {
        if (config == null) {
            try {
                config = JsonParser.INSTANCE.fromJson(BooleanStore.INSTANCE.getString("key_cache_beauty_config", ""), BeautyConfigBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public final void setConfig(BeautyConfigBean config) {
        // The field is set first because applyBeautyConfig reads the config back through
        // getConfig.
        BeautyConfigCache.config = config;
        if (config != null) {
            applyBeautyConfig();
            // Storage is written only after the UserSession values are applied. If
            // applyBeautyConfig throws, nothing is persisted, but the field already holds the new
            // bean.
            String configJson = JsonParser.INSTANCE.toJson(config);
            BooleanStore.INSTANCE.putString("key_cache_beauty_config", configJson);
            UserSession.INSTANCE.setCache_beauty(false);
        }
    }

    /**
     * Walks the three lists in order, keyed on each entry's type, and skips a null list. When a
     * type appears twice, the later entry's value is the one left in UserSession. Beauty types 1,
     * 2 and 14 to 17 are copied unchanged, types 3 to 13 are shifted up by 50, and any other type
     * is ignored.
     */
    private final void applyBeautyConfig() {
        BeautyConfigBean config = getConfig();
        if (config != null) {
            List<TLDCBeautyData> beauties = config.getBeautyList();
            if (beauties != null) {
                for (TLDCBeautyData beauty : beauties) {
                    switch (beauty.getType()) {
                        case 1 -> UserSession.INSTANCE.setBeauty1(beauty.getDefaultValue());
                        case 2 -> UserSession.INSTANCE.setBeauty2(beauty.getDefaultValue());
                        // Shifted by 50: a default of 0 is stored as 50, and -20 as 30.
                        case 3 -> UserSession.INSTANCE.setBeauty3(beauty.getDefaultValue() 
                                + 50);
                        case 4 -> UserSession.INSTANCE.setBeauty4(beauty.getDefaultValue() 
                                + 50);
                        case 5 -> UserSession.INSTANCE.setBeauty5(beauty.getDefaultValue() 
                                + 50);
                        case 6 -> UserSession.INSTANCE.setBeauty6(beauty.getDefaultValue() 
                                + 50);
                        case 7 -> UserSession.INSTANCE.setBeauty7(beauty.getDefaultValue() 
                                + 50);
                        case 8 -> UserSession.INSTANCE.setBeauty8(beauty.getDefaultValue() 
                                + 50);
                        case 9 -> UserSession.INSTANCE.setBeauty9(beauty.getDefaultValue() 
                                + 50);
                        case 10 -> UserSession.INSTANCE.setBeauty10(beauty.getDefaultValue() 
                                + 50);
                        case 11 -> UserSession.INSTANCE.setBeauty11(beauty.getDefaultValue() 
                                + 50);
                        case 12 -> UserSession.INSTANCE.setBeauty12(beauty.getDefaultValue() 
                                + 50);
                        case 13 -> UserSession.INSTANCE.setBeauty13(beauty.getDefaultValue() 
                                + 50);
                        case 14 -> UserSession.INSTANCE.setBeauty14(beauty.getDefaultValue());
                        case 15 -> UserSession.INSTANCE.setBeauty15(beauty.getDefaultValue());
                        case 16 -> UserSession.INSTANCE.setBeauty16(beauty.getDefaultValue());
                        case 17 -> UserSession.INSTANCE.setBeauty17(beauty.getDefaultValue());
                        default -> {}
                    }
                }
            }

            List<TLDCBeautyData> beautyMakeups = config.getBeautyMakeupList();
            if (beautyMakeups != null) {
                for (TLDCBeautyData beauty : beautyMakeups) {
                    // Only type 33 is read from the makeup list, and it feeds filter 12.
                    if (beauty.getType() == 33) {
                        UserSession.INSTANCE.setFilter_12(beauty.getDefaultValue());
                    }
                }
            }

            List<TLDCBeautyData> beautyFilters = config.getBeautyFilterList();
            if (beautyFilters != null) {
                for (TLDCBeautyData beauty : beautyFilters) {
                    switch (beauty.getType()) {
                        case 21 -> UserSession.INSTANCE.setFilter_1(beauty.getDefaultValue());
                        case 22 -> UserSession.INSTANCE.setFilter_2(beauty.getDefaultValue());
                        case 23 -> UserSession.INSTANCE.setFilter_3(beauty.getDefaultValue());
                        case 24 -> UserSession.INSTANCE.setFilter_4(beauty.getDefaultValue());
                        case 25 -> UserSession.INSTANCE.setFilter_5(beauty.getDefaultValue());
                        case 26 -> UserSession.INSTANCE.setFilter_6(beauty.getDefaultValue());
                        case 27 -> UserSession.INSTANCE.setFilter_7(beauty.getDefaultValue());
                        case 28 -> UserSession.INSTANCE.setFilter_8(beauty.getDefaultValue());
                        case 29 -> UserSession.INSTANCE.setFilter_9(beauty.getDefaultValue());
                        case 30 -> UserSession.INSTANCE.setFilter_10(beauty.getDefaultValue());
                        // Types 21 to 30 map to filters 1 to 10 and type 32 maps to filter 11; 31
                        // and any other type are ignored.
                        case 32 -> UserSession.INSTANCE.setFilter_11(beauty.getDefaultValue());
                        default -> {}
                    }
                }
            }
        }
    }

    static {
        BeautyConfigCache instance = new BeautyConfigCache();
        INSTANCE = instance;
    }
}
