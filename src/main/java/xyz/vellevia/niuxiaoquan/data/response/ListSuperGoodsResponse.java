/*
 * Pairs the shared code and message fields of PostResponseJsonBase with a
 * ListSuperGoodsResponseData payload, exposed through a plain getter and setter.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase;

/**
 * 超级分享省钱高线提成商品数据
 */

public class ListSuperGoodsResponse extends PostResponseJsonBase {

    private ListSuperGoodsResponseData data;

    public ListSuperGoodsResponseData getData() {
        return data;
    }

    public void setData(ListSuperGoodsResponseData data) {
        this.data = data;
    }

}
