/*
 * Holds the list of hot search words and round-trips it through a Parcel, writing and reading the
 * list as its only value.
 */
package xyz.vellevia.niuxiaoquan.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * hotWords Array<> 热搜词数
 */

public class SearchRecommandResponseData implements Parcelable {

    private List<String> hotWords;

    protected SearchRecommandResponseData(Parcel in) {
        // createStringArrayList returns null for a list written as null, so hotWords may be null
        // after unparcelling as well as before.
        hotWords = in.createStringArrayList();
    }

    public static final Creator<SearchRecommandResponseData> CREATOR = new Creator<SearchRecommandResponseData>() {
        @Override
        public SearchRecommandResponseData createFromParcel(Parcel in) {
            return new SearchRecommandResponseData(in);
        }

        @Override
        public SearchRecommandResponseData[] newArray(int size) {
            return new SearchRecommandResponseData[size];
        }
    };

    /**
     * Returns the held list itself, so changes made by a caller show up here.
     */
    public List<String> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(hotWords);
    }
}
