/*
 * Tests the ranking page, the second page of the main pager. It checks the toolbar title, the five
 * ranking tabs, the 28 items served for the real-time and comprehensive rankings, and a refresh
 * that reloads a cleared list. It also checks that an answer with code 0 but no data shows the
 * failure text and keeps the list as it was.
 */
package xyz.vellevia.niuxiaoquan;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.util.ArrayList;

import xyz.vellevia.niuxiaoquan.activities.ActivityMain;
import xyz.vellevia.niuxiaoquan.adapters.ProductsAdapter;
import xyz.vellevia.niuxiaoquan.fragments.FragmentRank;
import xyz.vellevia.niuxiaoquan.fragments.FragmentRankListBase;

import static org.junit.Assert.assertEquals;

public class RankingTest extends AppTestBase {

    /**
     * Reads the title of the first laid-out card. Callers first wait for a child view so that the
     * view holder exists.
     */
    private static CharSequence firstTitle(RecyclerView list) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText();
    }

    @Test
    public void rankTabsListTheirRankingAndRefresh() {
        ActivityMain main = openMain(1);
        FragmentRank rank = fragment(main.getSupportFragmentManager(), FragmentRank.class);
        assertEquals("优惠券商品", ((Toolbar) rank.requireView().findViewById(R.id.toolbar3)).getTitle());

        TabLayout tabs = rank.requireView().findViewById(R.id.tab_layout);
        String[] names = {"实时榜", "全天榜", "热推榜", "复购榜", "综合榜"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
        }

        FragmentRankListBase realTime = fragment(rank.getChildFragmentManager(), FragmentRankListBase.class);
        RecyclerView list = realTime.requireView().findViewById(R.id.recyclerview);
        await(() -> count(list) == 28 && list.getChildCount() > 0);
        assertEquals("厨房水龙头", firstTitle(list));

        ((ProductsAdapter) list.getAdapter()).setData(new ArrayList<>());
        ((SmartRefreshLayout) realTime.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        settle();
        // The adapter was emptied by hand just before the refresh, so the count returns to 28 only
        // if the refresh fetched the data again.
        await(() -> count(list) == 28);

        // Selecting the last tab resumes another child page; fragment then finds that page, whose
        // first item differs from the real-time ranking's.
        tabs.getTabAt(4).select();
        FragmentRankListBase synthesis = fragment(rank.getChildFragmentManager(), FragmentRankListBase.class);
        RecyclerView synthesisList = synthesis.requireView().findViewById(R.id.recyclerview);
        await(() -> count(synthesisList) == 28 && synthesisList.getChildCount() > 0);
        assertEquals("吸水地垫", firstTitle(synthesisList));
    }

    @Test
    public void anAnswerWithoutDataShowsTheFailureAndKeepsTheList() throws Exception {
        FragmentRank rank = fragment(openMain(1).getSupportFragmentManager(), FragmentRank.class);
        FragmentRankListBase realTime = fragment(rank.getChildFragmentManager(), FragmentRankListBase.class);
        RecyclerView list = realTime.requireView().findViewById(R.id.recyclerview);
        await(() -> count(list) == 28);

        // A body whose code says success but that has no data field; the screen must treat it as a
        // failure.
        HttpServer noData = rawServer("{\"code\":0,\"msg\":\"成功\"}");
        try {
            proxyTo(noData.getAddress().getPort());
            ((SmartRefreshLayout) realTime.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
            settle();
            TextView empty = realTime.requireView().findViewById(R.id.tv_empty);
            await(() -> "数据获取失败, 点击重新加载".contentEquals(empty.getText()));
            // The failure path leaves the adapter untouched, so all 28 earlier items remain.
            assertEquals(28, count(list));
        } finally {
            // Restores the proxy and stops the raw server even if an assertion failed, so later
            // tests reach GoodsApiServer again.
            proxyTo(server.getPort());
            noData.stop(0);
        }
    }
}
