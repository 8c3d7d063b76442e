/*
 * RecyclerView adapter for recommended search words. Each row shows one string and is tagged with
 * its position, which lets the holder's click listener pass the tapped word back to
 * FragmentSearch.clickRecommandWord. setData swaps in a new list and redraws all rows.
 */
package xyz.vellevia.niuxiaoquan.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xyz.vellevia.niuxiaoquan.R;
import xyz.vellevia.niuxiaoquan.fragments.FragmentSearch;

public class SearchRecommandWordsAdapter extends RecyclerView.Adapter<SearchRecommandWordsAdapter.WordItemHolder> {

    private FragmentSearch           fgSearch;
    private List<String>             mData;

    public SearchRecommandWordsAdapter(FragmentSearch fgSearch, List<String> mData) {
        this.mData = mData;
        this.fgSearch = fgSearch;
    }

    @NonNull
    @Override
    public WordItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_list_item_search_recommand, parent, false);
        return new WordItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WordItemHolder holder, int position) {
        holder.tv_recommand_word.setText(mData.get(position));
        holder.tv_recommand_word.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<String> mData) {
        // The old list is emptied before the reference is replaced, which also affects any other
        // holder of that list.
        if (this.mData != null) {
            this.mData.clear();
        }

        this.mData = mData;
        notifyDataSetChanged();
    }

    class WordItemHolder extends RecyclerView.ViewHolder {
        TextView              tv_recommand_word;

        public WordItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_recommand_word = itemView.findViewById(R.id.tv_recommand_word);
            tv_recommand_word.setOnClickListener(view -> {
                int position = (int) view.getTag();
                // Positions outside the current list, such as a stale tag after the list shrank,
                // are ignored.
                if (position < mData.size() && position >= 0) {
                    fgSearch.clickRecommandWord(mData.get(position));
                }
            });
        }
    }

}
