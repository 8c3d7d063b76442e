/*
 * Collects the query of a goods search: version, search type, page id, page size and keywords. The
 * two int fields start at -1 and the three strings at null, and each stays at that default until
 * its setter runs.
 */
package xyz.vellevia.niuxiaoquan.data.request;

/**
 * 超级搜索参数,有 -1 值则不添加
 */
public class ListSuperGoodsParamsInfo {
    private String version = null;// 版本号
    private int type = -1;// 搜索类型
    /**
     * The page is held as a String, not an int, so its unset value is null rather than -1.
     */
    private String pageId = null;// 页码
    private int pageSize = -1;// 每页条数
    private String keyWords = null;// 关键词

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
