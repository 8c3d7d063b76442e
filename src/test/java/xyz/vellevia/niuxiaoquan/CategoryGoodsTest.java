/*
 * Checks the category goods pages of the main screen against the data served by GoodsApiServer. It
 * covers tab titles, card contents for two categories, how requestDataSuccessful replaces or
 * appends by the answer's pageId, load-more after the activity is stopped and resumed, and the
 * reload text shown when a fetch fails. currentList walks from the activity to the resumed
 * FragmentProducts and then to its resumed child list page. Because of that, it must be called
 * again after the page changes.
 */
package xyz.vellevia.niuxiaoquan;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import xyz.vellevia.common_lib.JsonParserUtils;
import xyz.vellevia.niuxiaoquan.activities.ActivityMain;
import xyz.vellevia.niuxiaoquan.data.response.ProductListResponse;
import xyz.vellevia.niuxiaoquan.fragments.FragmentProducts;
import xyz.vellevia.niuxiaoquan.fragments.FragmentProductsListBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CategoryGoodsTest extends AppTestBase {

    private static FragmentProductsListBase currentList(ActivityMain main) {
        FragmentProducts products = fragment(main.getSupportFragmentManager(), FragmentProducts.class);
        return fragment(products.getChildFragmentManager(), FragmentProductsListBase.class);
    }

    private static RecyclerView listOf(FragmentProductsListBase page) {
        return page.requireView().findViewById(R.id.recyclerview);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCategoryTabListsItsGoodsAsCards() {
        ActivityMain main = openMain(0);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(14, tabs.getTabCount());
        assertEquals("女装", tabs.getTabAt(0).getText());
        assertEquals("家装主材", tabs.getTabAt(13).getText());

        RecyclerView list = listOf(currentList(main));
        await(() -> count(list) == 3 && list.getChildCount() > 0);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("碎花连衣裙", text(card, R.id.tv_title));
        // Card prices keep one decimal and the coupon shows as 30.0元. The details screen instead
        // shows 99.0 without ¥ and drops the coupon's decimals to 30元.
        assertEquals("¥99.0", text(card, R.id.tv_actual_price));
        assertEquals("¥129.0", text(card, R.id.tv_original_price));
        assertTrue((((TextView) card.findViewById(R.id.tv_original_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("30.0元", text(card, R.id.tv_coupon_price));
        assertEquals("碎花旗舰店", text(card, R.id.tv_shop_name));

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(5);
        // Moving the category pager to index 5 resumes another list page, so currentList is called
        // again to reach it.
        RecyclerView foods = listOf(currentList(main));
        await(() -> count(foods) == 3 && foods.getChildCount() > 0);
        assertEquals("每日坚果", text(foods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
    }

    @Test
    public void firstPageReplacesAndLaterPagesAppend() {
        ActivityMain main = openMain(0);
        FragmentProductsListBase page = currentList(main);
        RecyclerView list = listOf(page);
        await(() -> count(list) == 3);

        // A minimal product with only id, short title and picture, reused to build answers of one
        // or two items.
        String one = "{\"goodsId\":\"1\",\"dtitle\":\"a\",\"mainPic\":\"p\"}";
        // An answer carrying pageId 2 replaces the 3 served goods, leaving 1 item.
        page.requestDataSuccessful(JsonParserUtils.getObjectFromJson(
                "{\"code\":0,\"data\":{\"pageId\":\"2\",\"list\":[" + one + "]}}", ProductListResponse.class));
        assertEquals(1, count(list));
        // An answer carrying pageId 1 appends, so 1 + 2 items gives 3.
        page.requestDataSuccessful(JsonParserUtils.getObjectFromJson(
                "{\"code\":0,\"data\":{\"pageId\":\"1\",\"list\":[" + one + "," + one + "]}}", ProductListResponse.class));
        assertEquals(3, count(list));

        // One more append brings the list to 4. A pull-to-refresh then fetches again, and the
        // server's 3 items replace the list rather than adding to it.
        page.requestDataSuccessful(JsonParserUtils.getObjectFromJson(
                "{\"code\":0,\"data\":{\"pageId\":\"1\",\"list\":[" + one + "]}}", ProductListResponse.class));
        ((SmartRefreshLayout) page.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        // settle lets the refresh run its delayed steps before await starts polling for the reply.
        settle();
        await(() -> count(list) == 3);
    }

    @Test
    public void loadMoreAfterTheScreenStopsAppendsTheNextPage() {
        // Built directly rather than through openMain so that the controller is kept for the
        // pause, stop, restart cycle below.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        FragmentProductsListBase page = currentList(controller.get());
        RecyclerView list = listOf(page);
        await(() -> count(list) == 3);
        // Replacing the list with a pageId 2 answer leaves 1 item, so the expected count of 1 at
        // the end shows that the empty page-2 answer added nothing.
        page.requestDataSuccessful(JsonParserUtils.getObjectFromJson(
                "{\"code\":0,\"data\":{\"pageId\":\"2\",\"list\":[{\"goodsId\":\"1\",\"mainPic\":\"p\"}]}}",
                ProductListResponse.class));

        // another screen opens over the list and closes again; load-more then asks for page 2,
        // which the stand-in answers empty, and ends as a load-more
        controller.pause().stop().restart().start().resume();
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        settle();
        // State None means the load-more has finished, and the unchanged count shows that it
        // neither appended nor replaced anything.
        await(() -> refresh.getState() == RefreshState.None);
        assertEquals(1, count(list));
    }

    @Test
    public void failedFetchShowsReloadTextAndATapReloads() throws Exception {
        // With the proxy on a port that has no listener, every request fails.
        proxyTo(closedPort());
        ActivityMain main = openMain(0);
        FragmentProductsListBase page = currentList(main);
        View empty = page.requireView().findViewById(R.id.layout_empty);
        TextView emptyText = empty.findViewById(R.id.tv_empty);
        // Waits for the failure text to be filled in rather than for an item count.
        await(() -> emptyText.getText().length() > 0);
        assertEquals("数据获取失败, 点击重新加载", emptyText.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The proxy is pointed back at the server before the tap, so the reload succeeds, fills 3
        // items and hides the empty layout.
        proxyTo(server.getPort());
        empty.performClick();
        await(() -> count(listOf(page)) == 3);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
