/*
 * Wraps a ProductListResponseData page of results in the code and message envelope of
 * PostResponseJsonBase.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase;

/**
 * 超级搜索结果
 */

public class ProductListResponse extends PostResponseJsonBase {

    private ProductListResponseData data;

    public ProductListResponseData getData() {
        return data;
    }

    public void setData(ProductListResponseData data) {
        this.data = data;
    }
}
