/*
 * Holds only a version string, which stays null until setVersion is called.
 */
package xyz.vellevia.niuxiaoquan.data.request;

/**
 * 只带版本号的请求参数
 */
public class RequestParamsBaseInfo {
    private String version = null;// 版本号

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
