/*
 * Pairs the shared code and message fields of PostResponseJsonBase with a single PrivilegeLinkData
 * payload held in data.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase;

/**
 * 商品分享信息
 */

public class PrivilegeLinkResponse extends PostResponseJsonBase {

    private PrivilegeLinkData data;

    public PrivilegeLinkData getData() {
        return data;
    }

    public void setData(PrivilegeLinkData data) {
        this.data = data;
    }

}
