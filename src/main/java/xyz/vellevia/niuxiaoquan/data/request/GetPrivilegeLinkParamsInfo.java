/*
 * Holds the version and goods id sent when asking for a converted product link. Both start as null
 * and keep that value until a caller sets them.
 */
package xyz.vellevia.niuxiaoquan.data.request;

/**
 * 转链参数
 */
public class GetPrivilegeLinkParamsInfo {
    private String version = null;// 版本号
    private String goodsId = null;// 淘宝商品id

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
