/*
 * Holds one product from the goods lists and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same thirteen fields in the same positional
 * order: six strings, four doubles, shopType, shopName and goldSellers. Because of this, each read
 * lands on its matching write. Adding, removing or reordering a field must be done in both places,
 * or every later field is read from the wrong bytes. The class has no setters and no public
 * constructor; ProductDetailsTest builds instances by JSON parsing and puts them in an Intent
 * extra.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个商品信息
 * <br>
 * String goodsId 淘宝商品id, title 标题, dtitle 短标题, desc 推广文案
 * <br>
 * String mainPic 主图, marketingMainPic 营销主图
 * <br>
 * double originalPrice 原价, actualPrice 券后价, couponPrice 优惠券金额, monthSales 月销量
 * <br>
 * int shopType 0 淘宝 1 天猫, goldSellers 1 金牌卖家; String shopName 店铺名
 */
public class SingleProductInfo implements Parcelable {

    private String goodsId;
    private String title;
    private String dtitle;
    private String desc;
    private String mainPic;
    private String marketingMainPic;
    private double originalPrice;
    private double actualPrice;
    private double couponPrice;
    /**
     * monthSales is a double, so it travels through writeDouble and readDouble like the prices do.
     */
    private double monthSales;
    private int shopType;
    private String shopName;
    private int goldSellers;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SingleProductInfo(Parcel in) {
        // Parcel writes a null string as a marker that readString returns as null, so unset
        // strings survive the round trip. ProductDetailsTest passes a product with only goodsId
        // and title set.
        goodsId = in.readString();
        title = in.readString();
        dtitle = in.readString();
        desc = in.readString();
        mainPic = in.readString();
        marketingMainPic = in.readString();
        originalPrice = in.readDouble();
        actualPrice = in.readDouble();
        couponPrice = in.readDouble();
        monthSales = in.readDouble();
        // shopName sits between two ints here, matching writeToParcel. The order is positional and
        // not grouped by type, so reading the int goldSellers before shopName would misread both.
        shopType = in.readInt();
        shopName = in.readString();
        goldSellers = in.readInt();
    }

    /**
     * CREATOR is the public static field that Parcelable requires. createFromParcel hands the
     * Parcel to the protected constructor, and newArray makes a typed array of the requested size.
     */
    public static final Creator<SingleProductInfo> CREATOR = new Creator<SingleProductInfo>() {
        @Override
        public SingleProductInfo createFromParcel(Parcel in) {
            return new SingleProductInfo(in);
        }

        @Override
        public SingleProductInfo[] newArray(int size) {
            return new SingleProductInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors; only strings and
        // numbers are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the constructor's read order field for field.
        dest.writeString(goodsId);
        dest.writeString(title);
        dest.writeString(dtitle);
        dest.writeString(desc);
        dest.writeString(mainPic);
        dest.writeString(marketingMainPic);
        dest.writeDouble(originalPrice);
        dest.writeDouble(actualPrice);
        dest.writeDouble(couponPrice);
        dest.writeDouble(monthSales);
        dest.writeInt(shopType);
        dest.writeString(shopName);
        dest.writeInt(goldSellers);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getMarketingMainPic() {
        return marketingMainPic;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public double getMonthSales() {
        return monthSales;
    }

    public int getShopType() {
        return shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public int getGoldSellers() {
        return goldSellers;
    }
}
