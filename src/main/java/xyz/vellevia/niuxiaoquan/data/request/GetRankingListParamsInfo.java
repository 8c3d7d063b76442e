/*
 * Carries the version and ranking type of a ranking-list request. version starts as null and
 * rankType as -1, and each keeps that value until its setter runs.
 */
package xyz.vellevia.niuxiaoquan.data.request;

/**
 * 排行榜参数,有 -1 值则不添加
 */
public class GetRankingListParamsInfo {
    private String version = null;// 版本号
    private int rankType = -1;// 榜单类型

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
