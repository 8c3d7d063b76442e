/*
 * Carries a ranking reply whose data is a bare list of SingleProductInfo, with no total count or
 * page marker around it.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import java.util.List;

import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase;

/**
 * 超级分享省钱-商品排行
 */

public class RankListResponse extends PostResponseJsonBase {

    private List<SingleProductInfo> data;

    public List<SingleProductInfo> getData() {
        return data;
    }

    public void setData(List<SingleProductInfo> data) {
        this.data = data;
    }
}
