/*
 * Carries the version, keyword and type of a suggestion request. Both strings start as null and
 * type starts at -1, and each keeps its default until its setter changes it.
 */
package xyz.vellevia.niuxiaoquan.data.request;

/**
 * 联想词参数,有 -1 值则不添加
 */
public class SearchSuggestionParamsInfo {
    private String version = null;// 版本号
    private String keyWords = null;// 关键词
    private int type = -1;// 类型

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
