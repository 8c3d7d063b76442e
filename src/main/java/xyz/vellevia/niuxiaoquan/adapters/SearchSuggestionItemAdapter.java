/*
 * Adapter for search suggestions that combines a BaseAdapter for rows with a Filter. Each row
 * shows the suggestion's keyword and carries its position as a tag. One shared click listener
 * turns that tag back into the item and calls FragmentSearch.clickSuggestionWord with its keyword.
 * The Filter ignores the typed constraint: it returns a copy of the current list and
 * publishResults refills mData from that copy, so filtering only refreshes what is already held.
 */
package xyz.vellevia.niuxiaoquan.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.vellevia.niuxiaoquan.R;
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionInfo;
import xyz.vellevia.niuxiaoquan.fragments.FragmentSearch;

public class SearchSuggestionItemAdapter extends BaseAdapter implements Filterable {
    private FragmentSearch fgSearch;
    private List<SearchSuggestionInfo>    mData;

    public SearchSuggestionItemAdapter(FragmentSearch fgSearch, List<SearchSuggestionInfo> mData) {
        this.fgSearch = fgSearch;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionHolder holder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_search_suggestion, null);
            holder = new SuggestionHolder();
            holder.layout_suggestion = convertView.findViewById(R.id.layout_suggestion);
            holder.tv_keyword = convertView.findViewById(R.id.tv_keyword);
            holder.tv_result_num = convertView.findViewById(R.id.tv_result_num);

            // The listener is attached once for each newly inflated row; recycled rows keep it and
            // only get a new position tag below.
            holder.layout_suggestion.setOnClickListener(clickLayoutListener);
        } else {
            holder = (SuggestionHolder) convertView.getTag();
        }

        SearchSuggestionInfo info = mData.get(position);
        holder.tv_keyword.setText(info.getKw());
        holder.layout_suggestion.setTag(position);
        // The holder is stored as the tag on every call, and the else branch reads it back when
        // this view is recycled.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread; the constraint is not used, so every call
                // yields the whole list.
                FilterResults filterResults = new FilterResults();
                // copy, since publishResults clears mData before adding the values back
                filterResults.values = new ArrayList<>(mData);
                filterResults.count = mData.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty result leaves mData untouched and marks the data invalid instead of
                // redrawing.
                if(results != null && results.count > 0) {
                    if(mData != null) {
                        mData.clear();
                    } else {
                        mData = new ArrayList<>();
                    }
                    mData.addAll((List<SearchSuggestionInfo>) results.values);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Gives the keyword as the text for a chosen suggestion, and an empty string for
                // any other value.
                if(resultValue instanceof SearchSuggestionInfo) {
                    return ((SearchSuggestionInfo) resultValue).getKw();
                }
                return "";
            }
        };
    }

    /**
     * As a field initializer it exists before any getView call; all rows share it and depend on
     * the position tag set in getView.
     */
    private View.OnClickListener clickLayoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if(position < mData.size() && position >= 0) {
                fgSearch.clickSuggestionWord(mData.get(position).getKw());
            }
        }
    };


    class SuggestionHolder {
        RelativeLayout layout_suggestion;
        TextView       tv_keyword;
        TextView       tv_result_num;
    }

}
