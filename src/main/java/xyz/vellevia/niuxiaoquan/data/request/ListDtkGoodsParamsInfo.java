/*
 * Holds the filters for a DTK goods search as plain fields with getters and setters; -1 in a
 * number field and null in a string field mean the filter is unset. In that form it suits
 * Utils.bean2Map, which skips such values and emits the rest as strings under the field names, so
 * the field names double as parameter keys. No setter checks its input.
 */
package xyz.vellevia.niuxiaoquan.data.request;

/**
 * 商品参数,有 -1 值则不添加
 */

public class ListDtkGoodsParamsInfo {
    /**
     * Stays out of the parameters until setVersion is called with a non-empty value.
     */
    private String version = null;// 版本号
    /**
     * Unlike the other fields, this one starts set, so the first page is requested unless a caller
     * changes it; setting null or "" drops it.
     */
    private String pageId = "1";// 页码
    /**
     * Any value other than -1 is sent, including 0 or negatives.
     */
    private int pageSize = -1;// 每页条数
    private String keyWords = null;// 关键词
    /**
     * Passed through as one string; the commas are not split or checked.
     */
    private String cids = null;// 商品分类，如：“1,2,3”
    private int subcid = -1;// 商品子分类
    /**
     * For these flag fields a caller sets 0 or 1; leaving -1 omits the filter, so -1 itself can
     * never be sent.
     */
    private int juHuaSuan = -1;// 是否是聚划算
    private int taoQiangGou = -1;// 是否是淘抢购
    private int tmall = -1;// 是否天猫
    private int tchaoshi = -1;// 是否天猫超市
    /**
     * IConstants.IS_GOLD_SELLER holds the value 1 for this field.
     */
    private int goldSeller = -1;// 是否金牌卖家 0-不限制，1-限制
    private int haitao = -1;// 是否是海淘商品
    private int brand = -1;// 是否品牌商品
    private String brandIds = null;// 品牌ID值，如：“1,22,23”,多条以逗号分隔
    /**
     * Doubles are emitted with Double.toString, so 20 becomes "20.0" and 9.9 stays "9.9".
     */
    private double priceLowerLimit = -1;// 商品价格下限
    /**
     * Nothing checks that the lower limit stays below the upper one.
     */
    private double priceUpperLimit = -1;// 商品价格上限
    private double couponPriceLowerLimit = -1;// 优惠券面额下限
    private double commissionRateLowerLimit = -1;// 佣金比例下限
    private double monthSalesLowerLimit = -1;// 商品总销量下限
    /**
     * Stored as a string, so the code is sent exactly as given, e.g. "1" for sales from high to
     * low.
     */
    private String sort = null;// 排序方式： 0-综合排序,1-销量从高到低 ,2-销量从低到高 ,3-佣金比例从高到低 ,4-佣金比例从低到高 ,5-价格（券后价）从高到低 ,6-价格（券后价）从低到高 ,7-优惠券金额从高到低 ,8-优惠券金额从低到高 ,9-商品收藏数从高到低

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Getters return the raw sentinel, -1 or null, when a filter is unset.
     */
    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public int getSubcid() {
        return subcid;
    }

    public void setSubcid(int subcid) {
        this.subcid = subcid;
    }

    public int getJuHuaSuan() {
        return juHuaSuan;
    }

    public void setJuHuaSuan(int juHuaSuan) {
        this.juHuaSuan = juHuaSuan;
    }

    public int getTaoQiangGou() {
        return taoQiangGou;
    }

    public void setTaoQiangGou(int taoQiangGou) {
        this.taoQiangGou = taoQiangGou;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getTchaoshi() {
        return tchaoshi;
    }

    public void setTchaoshi(int tchaoshi) {
        this.tchaoshi = tchaoshi;
    }

    public int getGoldSeller() {
        return goldSeller;
    }

    public void setGoldSeller(int goldSeller) {
        this.goldSeller = goldSeller;
    }

    public int getHaitao() {
        return haitao;
    }

    public void setHaitao(int haitao) {
        this.haitao = haitao;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public double getPriceLowerLimit() {
        return priceLowerLimit;
    }

    public void setPriceLowerLimit(double priceLowerLimit) {
        this.priceLowerLimit = priceLowerLimit;
    }

    public double getPriceUpperLimit() {
        return priceUpperLimit;
    }

    public void setPriceUpperLimit(double priceUpperLimit) {
        this.priceUpperLimit = priceUpperLimit;
    }

    public double getCouponPriceLowerLimit() {
        return couponPriceLowerLimit;
    }

    public void setCouponPriceLowerLimit(double couponPriceLowerLimit) {
        this.couponPriceLowerLimit = couponPriceLowerLimit;
    }

    public double getCommissionRateLowerLimit() {
        return commissionRateLowerLimit;
    }

    public void setCommissionRateLowerLimit(double commissionRateLowerLimit) {
        this.commissionRateLowerLimit = commissionRateLowerLimit;
    }

    public double getMonthSalesLowerLimit() {
        return monthSalesLowerLimit;
    }

    public void setMonthSalesLowerLimit(double monthSalesLowerLimit) {
        this.monthSalesLowerLimit = monthSalesLowerLimit;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
