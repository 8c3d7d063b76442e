/*
 * Pairs a suggested keyword kw with an int total, and parcels them in that order so a suggestion
 * list can pass between Android components.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索建议信息
 */

public class SearchSuggestionInfo implements Parcelable {

    private String kw;
    private int total;

    /**
     * Reads kw then total, matching writeToParcel; a null kw is written and read back as null.
     */
    protected SearchSuggestionInfo(Parcel in) {
        kw = in.readString();
        total = in.readInt();
    }

    /**
     * CREATOR is the field Parcel uses to rebuild instances, including typed lists, and newArray
     * sizes the arrays it fills.
     */
    public static final Creator<SearchSuggestionInfo> CREATOR = new Creator<SearchSuggestionInfo>() {
        @Override
        public SearchSuggestionInfo createFromParcel(Parcel in) {
            return new SearchSuggestionInfo(in);
        }

        @Override
        public SearchSuggestionInfo[] newArray(int size) {
            return new SearchSuggestionInfo[size];
        }
    };

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kw);
        dest.writeInt(total);
    }
}
