/*
 * Tests the search page, the third page of the main pager. Before each test it opens the page and
 * waits for the 17 hot words to load and lay out. The tests then drive the text box and search
 * button: hot words shown as wrapped flex tags, drop-down suggestions while typing, paging with
 * load-more and refresh, a hot-word tap replacing an earlier result, and the empty message when
 * nothing matches. A last test runs a dtk search straight through SearchPresenter.
 */
package xyz.vellevia.niuxiaoquan;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;

import xyz.vellevia.niuxiaoquan.data.request.ListDtkGoodsParamsInfo;
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionInfo;
import xyz.vellevia.niuxiaoquan.fragments.FragmentSearch;
import xyz.vellevia.niuxiaoquan.presenters.SearchPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {
    private FragmentSearch search;
    private AutoCompleteTextView box;
    private RecyclerView hotWords;
    private RecyclerView results;

    @Before
    public void openSearchPage() {
        search = fragment(openMain(2).getSupportFragmentManager(), FragmentSearch.class);
        box = search.requireView().findViewById(R.id.auto_tv_search);
        hotWords = search.requireView().findViewById(R.id.recyclerview_search_recommand);
        results = search.requireView().findViewById(R.id.recyclerview_search_result);
        // Every test starts only once the hot words are both counted and laid out.
        await(() -> count(hotWords) == 17 && hotWords.getChildCount() > 0);
    }

    private int visibility(int id) {
        return search.requireView().findViewById(id).getVisibility();
    }

    /**
     * Sets the keyword, then taps the search button; the click, not the typing, starts the search.
     */
    private void searchFor(String keyword) {
        box.setText(keyword);
        search.requireView().findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void hotWordsShowAsWrappedTags() {
        assertEquals(View.VISIBLE, visibility(R.id.layout_search_recommand));
        assertTrue(hotWords.getLayoutManager() instanceof FlexboxLayoutManager);
        assertEquals("包邮", ((TextView) hotWords.findViewHolderForAdapterPosition(0).itemView).getText());
    }

    @Test
    public void typingShowsSuggestionsInTheDropDown() {
        // AutoCompleteTextView shows its drop-down only when it has focus, so the box is focused
        // first. await then waits for both an adapter and an open popup.
        box.requestFocus();
        box.setText("口");
        await(() -> box.getAdapter() != null && box.isPopupShowing());
        ListAdapter suggestions = box.getAdapter();
        assertEquals(1, suggestions.getCount());
        assertEquals("口红", ((SearchSuggestionInfo) suggestions.getItem(0)).getKw());

        // Builds the first suggestion row from the adapter and clicks its inner layout. This puts
        // the keyword in the box and runs the search, which gives 1 result.
        suggestions.getView(0, null, box.getRootView().findViewById(android.R.id.content))
                .findViewById(R.id.layout_suggestion).performClick();
        assertEquals("口红", box.getText().toString());
        await(() -> count(results) == 1);
    }

    @Test
    public void searchListsPagesAndANewSearchStartsAtPageOne() {
        // 面膜 gives 1 result and 包邮 gives 20. Load-more then appends 8 (20 + 8 = 28), and refresh
        // goes back to the first 20.
        searchFor("面膜");
        await(() -> count(results) == 1);
        searchFor("包邮");
        await(() -> count(results) == 20);

        SmartRefreshLayout refresh = search.requireView().findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        settle();
        await(() -> count(results) == 28);

        refresh.autoRefresh();
        settle();
        await(() -> count(results) == 20);

        // clearing the box brings the hot words back; a tapped one asks for its own first page,
        // which replaces the earlier result
        box.setText("");
        // Waits for more than 3 hot-word views so that position 3 has a holder to click.
        await(() -> visibility(R.id.layout_search_recommand) == View.VISIBLE && hotWords.getChildCount() > 3);
        hotWords.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("面膜", box.getText().toString());
        await(() -> count(results) == 1);

        // A keyword with no goods shows the empty layout with the no-match message.
        searchFor("没有这种商品");
        await(() -> visibility(R.id.layout_empty) == View.VISIBLE);
        assertEquals("没有找到相关商品", ((TextView) search.requireView().findViewById(R.id.tv_empty)).getText());
    }

    @Test
    public void dtkSearchListsItsResultOnThePage() {
        // A hand-built ListDtkGoodsParamsInfo is given to a new SearchPresenter bound to this
        // page, and its 6 results land in the page's result list.
        ListDtkGoodsParamsInfo params = new ListDtkGoodsParamsInfo();
        params.setVersion("v2.1.1");
        params.setPageSize(20);
        params.setKeyWords("男");
        new SearchPresenter(search).dtkSearchGoods(params);
        await(() -> count(results) == 6 && results.getChildCount() > 0);
        assertEquals("真皮商务鞋", ((TextView) results.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getText());
    }
}
