/*
 * Read-only view of the links in a converted-link answer. It has getters only, and the class
 * itself never assigns any of the three fields.
 */
package xyz.vellevia.niuxiaoquan.data.response;

/**
 * itemUrl 商品链接
 * couponClickUrl 领券链接
 * tpwd 淘口令
 */
public class PrivilegeLinkData {
    private String itemUrl;
    private String couponClickUrl;
    private String tpwd;

    public String getItemUrl() {
        return itemUrl;
    }

    public String getCouponClickUrl() {
        return couponClickUrl;
    }

    public String getTpwd() {
        return tpwd;
    }
}
