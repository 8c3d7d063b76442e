/*
 * Wraps a SearchRecommandResponseData payload of hot search words in the code and message envelope
 * of PostResponseJsonBase.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase;

/**
 * 返回搜索页热搜推荐数据
 */

public class SearchRecommandReponse extends PostResponseJsonBase {


    private SearchRecommandResponseData data;

    public SearchRecommandResponseData getData() {
        return data;
    }

    public void setData(SearchRecommandResponseData data) {
        this.data = data;
    }

}
