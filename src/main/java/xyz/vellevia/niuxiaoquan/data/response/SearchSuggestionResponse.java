/*
 * Carries a search suggestion reply whose data is a bare list of SearchSuggestionInfo, each
 * pairing a keyword with its total.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import java.util.List;

import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase;

/**
 * 搜索建议数据
 */

public class SearchSuggestionResponse extends PostResponseJsonBase {

    private List<SearchSuggestionInfo> data;

    public List<SearchSuggestionInfo> getData() {
        return data;
    }

    public void setData(List<SearchSuggestionInfo> data) {
        this.data = data;
    }

}
