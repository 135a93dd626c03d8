/*
 * Builds a two-level occupation menu: an ordered map from industry label to a list of job titles.
 * Each list comes from one literal whose ASCII spaces are removed and which is split on the
 * ideographic comma "、". getCategories assembles a new LinkedHashMap on every call, so its keys
 * iterate in insertion order. The singleton keeps no state.
 */
package app.push;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class OccupationCatalog {

    /**
     * Set only inside getInstance, lazily on the first call.
     */
    private static OccupationCatalog instance;

    /**
     * Each getter like this builds a new list on every call. Arrays.asList gives a fixed-size
     * list, so add or remove throws UnsupportedOperationException while set writes through. For
     * example, "不限、自由职业" splits into the two entries "不限" and "自由职业".
     */
    private List<String> getItCategories() {
        return Arrays.asList("不限、IT工程师、程序员、测试工程师、运维工程师、互联网运营、IT技术管理、项目管理、UI设计、产品经理、网络推广、通信工程师、电子工程师"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getMediaCategories() {
        return Arrays.asList("不限、主编、作家、撰稿人、文案、记者、出版发行、音乐、舞蹈、美术绘画、艺术收藏、传媒从业者"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getFinanceLegalCategories() {
        return Arrays.asList("不限、财务、会计师、审计师、律师、法务、翻译、咨询顾问、心理咨询师"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getServiceCategories() {
        return Arrays.asList("不限、服务员、收银员、送餐员、餐饮管理、酒店管理、厨师、厨工、咖啡师、店员、导购员、售货员、店长、导游、美容师、美发师、健身教练、技师、家政服务、婚庆服务"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getIndividualBusinessCategories() {
        return Arrays.asList("不限、个体经营、私营企业主、经销商、网店店主"
                .replaceAll(" ", "").split("、"));
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static OccupationCatalog getInstance() {
        if (instance == null) {
            synchronized (OccupationCatalog.class) {
                if (instance == null) instance = new OccupationCatalog();
            }
        }
        return instance;
    }

    private List<String> getManagementCategories() {
        return Arrays.asList("不限、总经理、副总经理、合伙人、中层管理、企业高管、公司董事"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getMarketingCategories() {
        return Arrays.asList("不限、市场营销、市场推广、公关媒介、品牌策划、活动策划、设计师、动画师、广告从业师"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getRealEstateCategories() {
        return Arrays.asList("不限、装修装潢、房产经纪、置业顾问、建筑工程师、房产开发、房产策划、工程承包、工程管理、工程造价、物业管理、物业招商、物业保安"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getEducationCategories() {
        return Arrays.asList("不限、教师、幼师、培训师、讲师、助教、教务管理、大学教授"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getInvestmentCategories() {
        return Arrays.asList("不限、投资人、股票基金、金融证券、期货外汇、保险从业、银行从业、拍卖担保"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getAgricultureCategories() {
        return Arrays.asList("不限、花艺师、园艺师、种植业、养殖业、林牧业、渔业、农场主"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getAdminCategories() {
        return Arrays.asList("不限、客服、前台、文员、秘书、行政助理、人事行政、人事行政管理"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getManufacturingCategories() {
        return Arrays.asList("不限、普工、技工、质检QC、物料管理PMC、生产管理、副厂长、厂长、外贸、跨境电商、采购、贸易、批发商"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getLogisticsCategories() {
        return Arrays.asList("不限、快递员、送货员、司机、物流专员、仓库管理、物流管理、驾校教练、乘务员、空乘、飞行员、长途货运、海运"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getSalesCategories() {
        return Arrays.asList("不限、销售、业务员、业务跟单、市场拓展、销售管理"
                .replaceAll(" ", "").split("、"));
    }

    /**
     * The literal has no "、", so split returns a one-element list. Unlike the other lists, it has
     * no leading "不限" entry.
     */
    private List<String> getStudentCategories() {
        return Arrays.asList("在校学生"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getMedicalCategories() {
        return Arrays.asList("不限、医生、护士、药剂师、兽医、营养师、医疗管理、医疗器械、生物工程"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getEntertainmentCategories() {
        return Arrays.asList("不限、演员艺人、模特、艺人经纪人、主持人、主播、导演、摄影师、影视制作、制片人、影视从业者"
                .replaceAll(" ", "").split("、"));
    }

    private List<String> getGovernmentCategories() {
        return Arrays.asList("不限、公务员、军人、警察、单位管理、政府机构从业、科研管理"
                .replaceAll(" ", "").split("、"));
    }

    /**
     * getCategories stores this list under the key "不限", not under a label of its own.
     */
    private List<String> getFreelanceCategories() {
        return Arrays.asList("不限、自由职业"
                .replaceAll(" ", "").split("、"));
    }

    /**
     * Makes 20 puts with distinct keys, so the map holds 20 entries. The first key is "不限" and the
     * last is "農林牧渔"'s literal as written, "农林牧渔". Callers may change the returned map without
     * affecting later calls.
     */
    public LinkedHashMap<String, List<String>> getCategories() {
        LinkedHashMap<String, List<String>> categories = new LinkedHashMap<>();
        categories.put("不限", getFreelanceCategories());
        categories.put("销售/业务", getSalesCategories());
        categories.put("人事/行政", getAdminCategories());
        categories.put("生产/贸易", getManufacturingCategories());
        categories.put("物流/运输/交通", getLogisticsCategories());
        categories.put("服务业", getServiceCategories());
        categories.put("个体经营", getIndividualBusinessCategories());
        categories.put("高级管理", getManagementCategories());
        categories.put("金融/投资/保险", getInvestmentCategories());
        categories.put("建筑/房地产", getRealEstateCategories());
        categories.put("影视/媒体", getEntertainmentCategories());
        categories.put("广告/市场/公关", getMarketingCategories());
        categories.put("传媒/艺术", getMediaCategories());
        categories.put("医疗/制药/生物", getMedicalCategories());
        categories.put("法律/财务/咨询", getFinanceLegalCategories());
        categories.put("IT/互联网/通信", getItCategories());
        categories.put("教育/培训", getEducationCategories());
        categories.put("政府/单位", getGovernmentCategories());
        categories.put("在校学生", getStudentCategories());
        categories.put("农林牧渔", getAgricultureCategories());
        return categories;
    }
}
