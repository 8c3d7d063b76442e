/*
 * Holds a page of product results as a list, total count and page marker, parcelled in a different
 * field order from ListSuperGoodsResponseData: totalNum, pageId, then list.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Array<> list 商品列表
 * <br>
 * String pageId
 * <br>
 * double totalNum
 */

public class ProductListResponseData implements Parcelable {

    private List<SingleProductInfo> list;
    private double totalNum;
    private String pageId;

    /**
     * Must read totalNum, pageId and list in the same order writeToParcel writes them, since a
     * Parcel is read by position with no field names.
     */
    protected ProductListResponseData(Parcel in) {
        totalNum = in.readDouble();
        pageId = in.readString();
        list = in.createTypedArrayList(SingleProductInfo.CREATOR);
    }

    public static final Creator<ProductListResponseData> CREATOR = new Creator<ProductListResponseData>() {
        @Override
        public ProductListResponseData createFromParcel(Parcel in) {
            return new ProductListResponseData(in);
        }

        @Override
        public ProductListResponseData[] newArray(int size) {
            return new ProductListResponseData[size];
        }
    };

    public List<SingleProductInfo> getList() {
        return list;
    }

    public void setList(List<SingleProductInfo> list) {
        this.list = list;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list survives the round trip as null; each element is flattened by
        // SingleProductInfo's own writeToParcel.
        dest.writeDouble(totalNum);
        dest.writeString(pageId);
        dest.writeTypedList(list);
    }
}
