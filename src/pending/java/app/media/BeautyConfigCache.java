package app.media;

import com.jaltavel.baselibrary.bean.BeautyConfigBean;
import com.jaltavel.baselibrary.bean.TLDCBeautyData;

import java.util.List;

/**
 * 美颜配置，缓存-单例
 */
public final class BeautyConfigCache {
    /**
     * Sole instance, built once in the static initializer. The constructor is private, so no other
     * instance can exist.
     */
    public static final BeautyConfigCache INSTANCE;

    /**
     * Static and shared by every caller. It stays null until it is read from storage or passed to
     * setConfig.
     */
    private static BeautyConfigBean config;

    private BeautyConfigCache() {
    }

    /**
     * Loads the stored JSON only while the cached value is null. If nothing is stored or parsing
     * throws, the exception is printed and null is returned, and the next call tries storage
     * again.
     */
    public final BeautyConfigBean getConfig() {
        if (config == null) {
            try {
                String str = BooleanStore.getString$default(BooleanStore.INSTANCE,
                        "key_cache_beauty_config", null, 2, 
                        null);
                config = JsonParser.INSTANCE.fromJson(str, BeautyConfigBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * The field must be assigned before applyBeautyConfig, because that method reads it back
     * through getConfig. A null argument only clears memory: the stored JSON is kept, so the next
     * getConfig reloads it.
     */
    public final void setConfig(BeautyConfigBean config) {
        BeautyConfigCache.config = config;
        if (config != null) {
            applyBeautyConfig();
            String configJson = JsonParser.toJson$default(JsonParser.INSTANCE, 
                    config, false, 2, null);
            BooleanStore.INSTANCE.putString("key_cache_beauty_config", configJson);
            AppConfig3.INSTANCE.setCacheBeauty(false);
        }
    }

    /**
     * Copies each entry's default value into the AppConfig3 slot picked by its type. Null lists
     * are skipped and unknown types are ignored. If a type repeats, the last entry wins.
     */
    private final void applyBeautyConfig() {
        BeautyConfigBean config = getConfig();
        if (config != null) {
            List<TLDCBeautyData> beauties = config.getBeautyList();
            if (beauties != null) {
                for (TLDCBeautyData beauty : beauties) {
                    switch (beauty.getType()) {
                        case 1 -> AppConfig3.INSTANCE.setBeauty1(beauty.getDefaultValue());
                        case 2 -> AppConfig3.INSTANCE.setBeauty2(beauty.getDefaultValue());
                        // Types 3 to 13 are stored with 50 added. For example, a default of 0
                        // becomes 50 and a default of -20 becomes 30. Types 1, 2 and 14 to 17 are
                        // stored unchanged.
                        case 3 -> AppConfig3.INSTANCE.setBeauty3(beauty.getDefaultValue() 
                                + 50);
                        case 4 -> AppConfig3.INSTANCE.setBeauty4(beauty.getDefaultValue() 
                                + 50);
                        case 5 -> AppConfig3.INSTANCE.setBeauty5(beauty.getDefaultValue() 
                                + 50);
                        case 6 -> AppConfig3.INSTANCE.setBeauty6(beauty.getDefaultValue() 
                                + 50);
                        case 7 -> AppConfig3.INSTANCE.setBeauty7(beauty.getDefaultValue() 
                                + 50);
                        case 8 -> AppConfig3.INSTANCE.setBeauty8(beauty.getDefaultValue() 
                                + 50);
                        case 9 -> AppConfig3.INSTANCE.setBeauty9(beauty.getDefaultValue() 
                                + 50);
                        case 10 -> AppConfig3.INSTANCE.setBeauty10(beauty.getDefaultValue() 
                                + 50);
                        case 11 -> AppConfig3.INSTANCE.setBeauty11(beauty.getDefaultValue() 
                                + 50);
                        case 12 -> AppConfig3.INSTANCE.setBeauty12(beauty.getDefaultValue() 
                                + 50);
                        case 13 -> AppConfig3.INSTANCE.setBeauty13(beauty.getDefaultValue() 
                                + 50);
                        case 14 -> AppConfig3.INSTANCE.setBeauty14(beauty.getDefaultValue());
                        case 15 -> AppConfig3.INSTANCE.setBeauty15(beauty.getDefaultValue());
                        case 16 -> AppConfig3.INSTANCE.setBeauty16(beauty.getDefaultValue());
                        case 17 -> AppConfig3.INSTANCE.setBeauty17(beauty.getDefaultValue());
                        default -> {}
                    }
                }
            }

            List<TLDCBeautyData> beautyMakeups = config.getBeautyMakeupList();
            if (beautyMakeups != null) {
                for (TLDCBeautyData beauty : beautyMakeups) {
                    // From the makeup list only type 33 is used, and it fills filter slot 12.
                    if (beauty.getType() == 33) {
                        AppConfig3.INSTANCE.setFilter12(beauty.getDefaultValue());
                    }
                }
            }

            List<TLDCBeautyData> beauties2 = config.getBeautyFilterList();
            if (beauties2 != null) {
                for (TLDCBeautyData beauty : beauties2) {
                    // Types 21 to 30 fill filter slots 1 to 10 and type 32 fills slot 11. Type 31
                    // has no slot here.
                    switch (beauty.getType()) {
                        case 21 -> AppConfig3.INSTANCE.setFilter1(beauty.getDefaultValue());
                        case 22 -> AppConfig3.INSTANCE.setFilter2(beauty.getDefaultValue());
                        case 23 -> AppConfig3.INSTANCE.setFilter3(beauty.getDefaultValue());
                        case 24 -> AppConfig3.INSTANCE.setFilter4(beauty.getDefaultValue());
                        case 25 -> AppConfig3.INSTANCE.setFilter5(beauty.getDefaultValue());
                        case 26 -> AppConfig3.INSTANCE.setFilter6(beauty.getDefaultValue());
                        case 27 -> AppConfig3.INSTANCE.setFilter7(beauty.getDefaultValue());
                        case 28 -> AppConfig3.INSTANCE.setFilter8(beauty.getDefaultValue());
                        case 29 -> AppConfig3.INSTANCE.setFilter9(beauty.getDefaultValue());
                        case 30 -> AppConfig3.INSTANCE.setFilter10(beauty.getDefaultValue());
                        case 32 -> AppConfig3.INSTANCE.setFilter11(beauty.getDefaultValue());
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
