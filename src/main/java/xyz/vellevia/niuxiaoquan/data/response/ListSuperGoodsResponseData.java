/*
 * Holds one page of product results as a list, a total count and a page marker, and can be written
 * to and rebuilt from an Android Parcel through CREATOR.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * double totalNum 符合条件的记录总数
 * string pageId 翻页标记，下一次查询带上
 * Array<> list 商品列表
 */

public class ListSuperGoodsResponseData implements Parcelable {

    private List<SingleProductInfo> list;
    private double totalNum;
    private String pageId;

    /**
     * Reads list, totalNum and pageId in exactly the order writeToParcel writes them; changing one
     * side alone makes every later read take the wrong bytes.
     */
    protected ListSuperGoodsResponseData(Parcel in) {
        list = in.createTypedArrayList(SingleProductInfo.CREATOR);
        totalNum = in.readDouble();
        pageId = in.readString();
    }

    public static final Creator<ListSuperGoodsResponseData> CREATOR = new Creator<ListSuperGoodsResponseData>() {
        @Override
        public ListSuperGoodsResponseData createFromParcel(Parcel in) {
            return new ListSuperGoodsResponseData(in);
        }

        @Override
        public ListSuperGoodsResponseData[] newArray(int size) {
            return new ListSuperGoodsResponseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length marker and comes back as null, and each element is
        // written by SingleProductInfo's own writeToParcel.
        dest.writeTypedList(list);
        dest.writeDouble(totalNum);
        dest.writeString(pageId);
    }

    public double getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(double totalNum) {
        this.totalNum = totalNum;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public List<SingleProductInfo> getList() {
        return list;
    }

    public void setList(List<SingleProductInfo> list) {
        this.list = list;
    }
}
