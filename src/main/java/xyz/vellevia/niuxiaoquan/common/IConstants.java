/*
 * Shared constants for the goods API: the base URL and endpoint paths, the appKey and secret used
 * when signing requests, and the numeric codes sent as filter, ranking, search-type and category
 * values.
 */
package xyz.vellevia.niuxiaoquan.common;

public interface IConstants {
    /**
     * The endpoint paths below all begin with a slash and carry no host.
     */
    String INTERFACE_BASE_URL = "http://openapi.dataoke.com/api";

    /**
     * 拉取主题商品
     */
    String INTERFACE_URL_LIST_SUPER_GOODS = "/goods/list-super-goods";
    /**
     * 热搜词（包含飙升热搜词）
     */
    String INTERFACE_URL_GET_TOP_SEARCH_WORDS = "/category/get-top100";
    /**
     * 分类商品列表
     */
    String INTERFACE_URL_GET_GOODS_LIST = "/goods/get-goods-list";
    /**
     * DTK搜索商品
     */
    String INTERFACE_URL_DTK_SEARCH_GOODS = "/goods/get-dtk-search-goods";
    /**
     * 排行榜商品
     */
    String INTERFACE_URL_GET_RANKING_LIST = "/goods/get-ranking-list";
    /**
     * 获取优惠券（淘口令，导购网址）（单条）
     */
    String INTERFACE_URL_GET_PRIVILEGE_LINK = "/tb-service/get-privilege-link";
    /**
     * 联想词
     */
    String INTERFACE_URL_GET_SEARCH_SUGGESTION = "/goods/search-suggestion";

    /**
     * RequestAuthInterceptor appends this as the appKey query parameter on every GET request.
     */
    String APP_KEY = "YOUR_APP_KEY";
    /**
     * RequestAuthInterceptor only mixes this into the MD5 signature and never sends it as a
     * parameter itself.
     */
    String APP_SECRET = "YOUR_APP_SECRET";

    // 是否是金牌卖家。0不限制 1限制
    int IS_GOLD_SELLER = 1;
    // 排行榜榜单(1实时榜，2全天榜，3热推榜)
    int RANK_REAL_TIME = 1;
    /**
     * Codes 1 to 3 match the boards listed above; the later codes continue the same numbering.
     */
    int RANK_ALL_DAY = 2;
    int RANK_HOT = 3;
    int RANK_RETURN = 4;
    int RANK_HOT_WORD_RAISE = 5;
    int RANK_HOT_WORD = 6;
    int RANK_SYNTHESIS = 7;
    // 商品类型 0 淘宝 1 天猫
    int SHOP_TYPE_TAOBAO = 0;
    /**
     * Codes for the 0/1 shop-type flag noted above.
     */
    int SHOP_TYPE_TMALL = 1;

    // dtk 搜索
    int SEARCH_TYPE_DTK_SEARCH = 1;
    // 联盟搜索
    int SEARCH_TYPE_ALLIANCE_SEARCH = 2;
    // 超级搜索
    int SEARCH_TYPE_SUPER_SEARCH = 3;

    // 主营类目(1女装,2母婴,3美妆,4居家日用,5鞋品,6美食,7文体车品,8数码家电,9男装,10内衣,11箱包,12配饰,13户外运动,14家装主材)
    int MAIN_CAT_LADIES_DRESS = 1;
    /**
     * Constants 1 through 14 follow the main-category list above in the same order.
     */
    int MAIN_CAT_INFANT = 2;
    int MAIN_CAT_BEAUTY_MAKEUP = 3;
    int MAIN_CAT_HOUSE_HOLD = 4;
    int MAIN_CAT_SHOES = 5;
    int MAIN_CAT_FOODS = 6;
    int MAIN_CAT_VEHICLE_PRODUCTS = 7;
    int MAIN_CAT_DIGITAL_APPLIANCE = 8;
    int MAIN_CAT_MEN_WEAR = 9;
    int MAIN_CAT_UNDERWEAR = 10;
    int MAIN_CAT_BAGS_SUITCASES = 11;
    int MAIN_CAT_ACCESSORY = 12;
    int MAIN_CAT_OUTDOOR_SPORTS = 13;
    int MAIN_CAT_HOME_TEXTTILE = 14;

    /**
     * 详情页
     */
    String TAOBAO_DETAIL_PAGE_URL = "com.taobao.android.detail.wrapper.activity.DetailActivity";
    /**
     * 优惠券页
     */
    String TAOBAO_COUPON_BROWSER_URL = "com.taobao.browser.BrowserActivity";
    /**
     * 淘宝 package
     */
    String TAOBAO_PACKAGE_NAME = "com.taobao.taobao";
}
