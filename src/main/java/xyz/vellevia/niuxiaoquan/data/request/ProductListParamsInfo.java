/*
 * Carries the filter parameters for a paged goods-list request, extending RequestParamsBaseInfo;
 * -1 in a numeric field and null in a string field mark a filter as unset. Utils.bean2Map turns
 * such a bean into string parameters named after the fields and drops the unset ones. It reads
 * only fields declared here, so anything held in the parent class is not in its output.
 */
package xyz.vellevia.niuxiaoquan.data.request;

public class ProductListParamsInfo extends RequestParamsBaseInfo {
    /**
     * The overridden accessors below read and write this field rather than anything in the parent,
     * so bean2Map sees whatever setVersion stored.
     */
    protected String version = null;// 版本号
    private int pageSize = -1;// 每页条数
    /**
     * Starts null, unlike ListDtkGoodsParamsInfo where it defaults to "1", so no page is sent
     * until setPageId is called.
     */
    private String pageId = null;// 页码
    private String sort = null;// 排序
    private String cids = null;// 商品分类，如：“1,2,3”
    /**
     * A long here, whereas ListDtkGoodsParamsInfo uses an int; bean2Map checks Long against -1
     * too, so -1L still drops it.
     */
    private long subcid = -1;// 商品子分类
    private int juHuaSuan = -1;// 是否是聚划算
    private int taoQiangGou = -1;// 是否是淘抢购
    private int tmall = -1;// 是否天猫
    private int tchaoshi = -1;// 是否天猫超市
    private int goldSeller = -1;// 是否金牌卖家 0-不限制，1-限制
    private int haitao = -1;// 是否是海淘商品
    /**
     * Only this class has this flag; like the other flags, the default -1 leaves the parameter
     * out.
     */
    private int pre = -1;// 是否预告商品 0-不过滤 ，1-过滤
    private int brand = -1;// 是否品牌商品
    /**
     * The field name sets the key that bean2Map emits, so this goes out as brandlds, not as
     * brandIds as in ListDtkGoodsParamsInfo.
     */
    private String brandlds = null;// 品牌ID值，如：“1,22,23”,多条以逗号分隔
    /**
     * Double limits are sent via Double.toString, so 15 gives "15.0"; a real limit of -1 cannot be
     * sent.
     */
    private double priceLowerLimit = -1;// 商品价格下限
    private double priceUpperLimit = -1;// 商品价格上限
    private double couponPriceLowerLimit = -1;// 优惠券面额下限
    private double commissionRateLowerLimit = -1;// 佣金比例下限
    private double monthSalesLowerLimit = -1;// 商品总销量下限

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Passing null or "" removes the page number from the output again.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public long getSubcid() {
        return subcid;
    }

    public void setSubcid(long subcid) {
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
        // IConstants.IS_GOLD_SELLER supplies 1 for this flag.
        this.goldSeller = goldSeller;
    }

    public int getHaitao() {
        return haitao;
    }

    public void setHaitao(int haitao) {
        this.haitao = haitao;
    }

    public int getPre() {
        return pre;
    }

    public void setPre(int pre) {
        this.pre = pre;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public String getBrandlds() {
        return brandlds;
    }

    public void setBrandlds(String brandlds) {
        this.brandlds = brandlds;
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
}
