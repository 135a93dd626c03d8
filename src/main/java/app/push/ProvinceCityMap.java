/*
 * Builds an ordered map from region name to the list of its city names, used through the shared
 * instance from getInstance. Each per-province getter keeps its cities in one string separated by
 * the "、" mark, strips ASCII spaces and splits it. buildRegionMap stores these lists under
 * province keys, while addRegion gives each municipality, the three regions at the end and the
 * optional "不限" entry a list holding only its own name. Every call to buildRegionMap creates a new
 * map and new lists, so changes a caller makes do not carry into later results.
 */
package app.push;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description : 省份 -> 城市 的映射
 */
public class ProvinceCityMap {

    /**
     * Set lazily by getInstance; the class holds no other state.
     */
    private static ProvinceCityMap instance;

    private List<String> getTibetCities() {
        String tibet = "阿里、拉萨、山南、日喀则、那曲、昌都、林芝";
        tibet = tibet.replaceAll(" ", "");
        // Arrays.asList returns a fixed-size list backed by the split array, so adding or removing
        // cities on it throws UnsupportedOperationException, unlike the ArrayList returned by
        // addRegion.
        return Arrays.asList(tibet.split("、"));
    }

    private List<String> getXinjiangCities() {
        String xinjiong = "伊犁、克拉玛依、哈密、石河子、吐鲁番、阿拉尔、阿勒泰、乌鲁木齐、塔城、昌吉、克孜勒、图木舒克、阿克苏、五家渠、巴音郭楞、和田、博尔塔拉、喀什";
        xinjiong = xinjiong.replaceAll(" ", "");
        return Arrays.asList(xinjiong.split("、"));
    }

    private List<String> getYunnanCities() {
        String yunnan = "昆明、 曲靖、 玉溪、 保山、 昭通、 丽江、 普洱、 临沧、 大理、 红河、 西双版纳、 楚雄、 文山、 德宏、 怒江、 迪庆";
        // The string puts a space after each separator; without this replace, "昆明、 曲靖" would split
        // into "昆明" and " 曲靖", and an exact-name lookup would miss every city but the first.
        // replaceAll takes a regex, and " " matches only the ordinary space, not a full-width one.
        yunnan = yunnan.replaceAll(" ", "");
        return Arrays.asList(yunnan.split("、"));
    }

    private List<String> getZhejiangCities() {
        String zhejiang = "丽水、舟山、宁波、衢州、温州、杭州、台州、嘉兴、绍兴、金华、湖州";
        zhejiang = zhejiang.replaceAll(" ", "");
        return Arrays.asList(zhejiang.split("、"));
    }

    private List<String> getAnhuiCities() {
        String anhui = "淮南、 黄山、 蚌埠、 合肥、 宿州、 六安、 池州、 芜湖、 宣城、 亳州、 阜阳、 铜陵、 淮北、 马鞍山、 滁州、 安庆";
        anhui = anhui.replaceAll(" ", "");
        return Arrays.asList(anhui.split("、"));
    }


    private List<String> getFujianCities() {
        String fujian = "南平、 厦门、 福州、 宁德、 龙岩、 莆田、 漳州、 泉州、 三明";
        fujian = fujian.replaceAll(" ", "");
        return Arrays.asList(fujian.split("、"));
    }

    private List<String> getGansuCities() {
        String gansu = "兰州、 金昌、 甘南、 平凉、 嘉峪关、 天水、 白银、 武威、 张掖、 庆阳、 定西、 临夏、 酒泉、 陇南";
        gansu = gansu.replaceAll(" ", "");
        return Arrays.asList(gansu.split("、"));
    }

    /**
     * 获取实例
     */
    public static ProvinceCityMap getInstance() {
        // The unlocked test skips the lock once the instance exists; the second test inside the
        // lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ProvinceCityMap.class) {
                if (instance == null) instance = new ProvinceCityMap();
            }
        }
        return instance;
    }

    private List<String> getGuangdongCities() {
        String guangdong = "深圳、 珠海、 惠州、 清远、 韶关、 江门、 揭阳、 云浮、 佛山、 广州、 河源、 汕头、 汕尾、 茂名、 肇庆、 东莞、 湛江、 潮州、 阳江、 中山、 梅州";
        guangdong = guangdong.replaceAll(" ", "");
        // Cities keep the order they have in the string; nothing here sorts them.
        return Arrays.asList(guangdong.split("、"));
    }

    private List<String> getGuangxiCities() {
        String guangxi = "桂林、 柳州、 河池、 百色、 崇左、 南宁、 来宾、 梧州、 贺州、 贵港、 玉林、 钦州、 防城港、 北海";
        guangxi = guangxi.replaceAll(" ", "");
        return Arrays.asList(guangxi.split("、"));
    }

    private List<String> getGuizhouCities() {
        String guizhou = "毕节、 遵义、 铜仁、 贵阳、 六盘水、 安顺、 黔东南、 黔南、 黔西南";
        guizhou = guizhou.replaceAll(" ", "");
        return Arrays.asList(guizhou.split("、"));
    }

    private List<String> getHainanCities() {
        // Island groups such as 南沙群岛 are listed as entries of their own, in the same string order.
        String hainan = "保亭、 澄迈、 南沙群岛、 陵水、 中沙群岛、 屯昌、 昌江、 乐东、 琼海、 儋州、 文昌、 万宁、 白沙、 海口、 三亚、 五指山、 琼中、 东方、 安定、 西沙群岛、 临高、 三沙";
        hainan = hainan.replaceAll(" ", "");
        return Arrays.asList(hainan.split("、"));
    }

    private List<String> getHebeiCities() {
        String hebei = "石家庄、 唐山、 秦皇岛、 邯郸、 邢台、 保定、 张家口、 承德、 沧州、 廊坊、 衡水";
        hebei = hebei.replaceAll(" ", "");
        return Arrays.asList(hebei.split("、"));
    }

    private List<String> getHenanCities() {
        String henan = "安阳、 濮阳、 鹤壁、 新乡、 焦作、 济源、 三门峡、 洛阳、 郑州、 开封、 商丘、 许昌、 平顶山、 漯河、 周口、 驻马店、 南阳、 信阳";
        henan = henan.replaceAll(" ", "");
        return Arrays.asList(henan.split("、"));
    }

    private List<String> getHeilongjiangCities() {
        String heilongjiang = "鹤岗、 大兴安岭、 大庆、 七台河、 齐齐哈尔、 牡丹江、 黑河、 双鸭山、 绥化、 伊春、 佳木斯、 哈尔滨、 鸡西";
        heilongjiang = heilongjiang.replaceAll(" ", "");
        return Arrays.asList(heilongjiang.split("、"));
    }

    private List<String> getHubeiCities() {
        String hubei = "咸宁、 宜昌、 黄冈、 荆州、 孝感、 荆门、 十堰、 鄂州、 天门、 潜江、 恩施、 武汉、 仙桃、 神农架、 随州、 黄石、 襄阳";
        hubei = hubei.replaceAll(" ", "");
        return Arrays.asList(hubei.split("、"));
    }

    private List<String> getHunanCities() {
        String hunan = "郴州、 岳阳、 怀化、 娄底、 张家界、 益阳、 湘西、 常德、 湘潭、 永州、 衡阳、 株洲、 长沙、 邵阳";
        hunan = hunan.replaceAll(" ", "");
        return Arrays.asList(hunan.split("、"));
    }

    private List<String> getJilinCities() {
        String jilin = "松原、 四平、 白城、 白山、 吉林、 通化、 长春、 延边、 辽源";
        jilin = jilin.replaceAll(" ", "");
        return Arrays.asList(jilin.split("、"));
    }

    private List<String> getJiangsuCities() {
        String jiangsu = "连云港、 盐城、 无锡、 宿迁、 扬州、 镇江、 南京、 徐州、 泰州、 南通、 常州、 淮安、 苏州";
        jiangsu = jiangsu.replaceAll(" ", "");
        return Arrays.asList(jiangsu.split("、"));
    }

    private List<String> getJiangxiCities() {
        String jiangxi = "九江、 景德镇、 上饶、 鹰潭、 南昌、 宜春、 萍乡、 新余、 吉安、 赣州";
        jiangxi = jiangxi.replaceAll(" ", "");
        return Arrays.asList(jiangxi.split("、"));
    }

    private List<String> getLiaoningCities() {
        String liaoning = "铁岭、 葫芦岛、 营口、 本溪、 辽阳、 盘锦、 阜新、 朝阳、 锦州、 抚顺、 丹东、 沈阳、 鞍山、 大连";
        liaoning = liaoning.replaceAll(" ", "");
        return Arrays.asList(liaoning.split("、"));
    }

    private List<String> getInnerMongoliaCities() {
        String mongolia = "巴彦淖尔、锡林郭勒盟、兴安盟、乌兰察布、鄂尔多斯、乌海、包头、呼和浩特、呼伦贝尔、通辽、阿拉善盟、赤峰";
        mongolia = mongolia.replaceAll(" ", "");
        return Arrays.asList(mongolia.split("、"));
    }

    private List<String> getNingxiaCities() {
        String ningxia = "石嘴山、 固原、 中卫、 银川、 吴忠";
        ningxia = ningxia.replaceAll(" ", "");
        return Arrays.asList(ningxia.split("、"));
    }

    /**
     * Serves regions with no separate city list: the key and its only city are the same name, e.g.
     * "北京" maps to ["北京"]. The returned list is the same object stored in the map.
     */
    private List<String> addRegion(LinkedHashMap<String, List<String>> result, String municipality) {
        // A capacity of 1 fits the single entry, and the ArrayList can still grow if a caller adds
        // to it.
        List<String> cities = new ArrayList<>(1);
        cities.add(municipality);
        result.put(municipality, cities);
        return cities;
    }

    private List<String> getQinghaiCities() {
        String qinghai = "黄南、 海东、 果洛、 西宁、 海北、 玉树、 海南、 海西";
        qinghai = qinghai.replaceAll(" ", "");
        return Arrays.asList(qinghai.split("、"));
    }

    private List<String> getShandongCities() {
        String shandong = "淄博、 烟台、 日照、 菏泽、 潍坊、 济南、 济宁、 青岛、 临沂、 威海、 莱芜、 泰安、 东营、 聊城、 枣庄、 滨州、 德州";
        shandong = shandong.replaceAll(" ", "");
        return Arrays.asList(shandong.split("、"));
    }

    private List<String> getShaanxiCities() {
        String shaanxi = "榆林、 延安、 铜川、 宝鸡、 咸阳、 渭南、 西安、 商洛、 汉中、 安康";
        shaanxi = shaanxi.replaceAll(" ", "");
        return Arrays.asList(shaanxi.split("、"));
    }

    private List<String> getShanxiCities() {
        String shanxi = "临汾、 晋中、 朔州、 运城、 晋城、 阳泉、 忻州、 大同、 长治、 太原、 吕梁";
        shanxi = shanxi.replaceAll(" ", "");
        return Arrays.asList(shanxi.split("、"));
    }

    private List<String> getSichuanCities() {
        String sichuan = "宜宾、 巴中、 南充、 成都、 凉山、 眉山、 阿坝、 乐山、 绵阳、 广安、 广元、 德阳、 资阳、 达州、 泸州、 自贡、 遂宁、 甘孜、 雅安、 内江、 攀枝花";
        sichuan = sichuan.replaceAll(" ", "");
        return Arrays.asList(sichuan.split("、"));
    }

    /**
     * 生成省份到城市列表的映射
     *
     * @param showDefaultValue 是否在最前面加入“不限”项
     * @return 省份（直辖市、特别行政区）到城市列表的有序映射
     */
    public LinkedHashMap<String, List<String>> buildRegionMap(boolean showDefaultValue) {
        // LinkedHashMap keeps insertion order, so iterating the result yields keys in exactly the
        // order of the calls below.
        LinkedHashMap<String, List<String>> result = new LinkedHashMap<>();
        // When requested, "不限" is inserted first so it precedes every real region.
        if (showDefaultValue) {
            addRegion(result, "不限");
        }
        addRegion(result, "北京");
        addRegion(result, "上海");
        addRegion(result, "天津");
        addRegion(result, "重庆");
        // Each province list is built fresh by its getter on every call; a put with an existing
        // key would replace the earlier list, and no key below is repeated.
        result.put("浙江", getZhejiangCities());
        result.put("广东", getGuangdongCities());
        result.put("江苏", getJiangsuCities());
        result.put("山东", getShandongCities());
        result.put("福建", getFujianCities());
        result.put("安徽", getAnhuiCities());
        result.put("四川", getSichuanCities());
        result.put("湖北", getHubeiCities());
        result.put("河北", getHebeiCities());
        result.put("云南", getYunnanCities());
        result.put("黑龙江", getHeilongjiangCities());
        result.put("吉林", getJilinCities());
        result.put("辽宁", getLiaoningCities());
        result.put("海南", getHainanCities());
        result.put("湖南", getHunanCities());
        result.put("河南", getHenanCities());
        result.put("贵州", getGuizhouCities());
        result.put("江西", getJiangxiCities());
        result.put("广西", getGuangxiCities());
        result.put("陕西", getShaanxiCities());
        result.put("山西", getShanxiCities());
        result.put("青海", getQinghaiCities());
        result.put("宁夏", getNingxiaCities());
        result.put("甘肃", getGansuCities());
        result.put("西藏", getTibetCities());
        result.put("内蒙古", getInnerMongoliaCities());
        result.put("新疆", getXinjiangCities());
        // These three go last, after all provinces, each with a list holding only its own name.
        addRegion(result, "台湾");
        addRegion(result, "香港");
        addRegion(result, "澳门");
        // With showDefaultValue false the map starts at "北京"; otherwise it starts at "不限".
        return result;
    }
}
