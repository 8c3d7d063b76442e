/*
 * Tests the product details screen. Opened from a card tap in the first category list, it shows
 * the product's texts and prices, opens coupon and item links as ACTION_VIEW intents, copies a
 * share text to the clipboard and closes on Up. Other cases cover a goods id with no link, an
 * Intent with no product, and a product without pictures. viewedUrl clicks a view and takes the
 * next started activity, so each call consumes one started intent.
 */
package xyz.vellevia.niuxiaoquan;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xyz.vellevia.common_lib.JsonParserUtils;
import xyz.vellevia.niuxiaoquan.activities.ActivityMain;
import xyz.vellevia.niuxiaoquan.activities.ActivityProductDetails;
import xyz.vellevia.niuxiaoquan.data.response.SingleProductInfo;
import xyz.vellevia.niuxiaoquan.fragments.FragmentProducts;
import xyz.vellevia.niuxiaoquan.fragments.FragmentProductsListBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsTest extends AppTestBase {

    private static String text(ActivityProductDetails details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static String viewedUrl(ActivityProductDetails details, int clicked) {
        details.findViewById(clicked).performClick();
        // getNextStartedActivity removes the intent it returns, so successive clicks are checked
        // one at a time. A click that starts nothing gives null and fails on getAction.
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void cardTapOpensDetailsWithLinksShareAndUp() {
        ActivityMain main = openMain(0);
        FragmentProducts products = fragment(main.getSupportFragmentManager(), FragmentProducts.class);
        RecyclerView list = fragment(products.getChildFragmentManager(), FragmentProductsListBase.class)
                .requireView().findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() > 0);
        // The tap goes to the card view inside the item, not to the item's root view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_product).performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        // Robolectric records the started Intent without launching it, so the Intent is replayed
        // into a newly built activity.
        ActivityProductDetails details = Robolectric.buildActivity(ActivityProductDetails.class, opened).setup().get();
        assertEquals("法式碎花连衣裙女夏季新款收腰显瘦中长款裙子包邮", text(details, R.id.tv_title));
        assertEquals("法式复古碎花，收腰显瘦，夏天穿超清爽", text(details, R.id.tv_desc));
        // The details screen shows the actual price without ¥ and the coupon without decimals,
        // while month sales of 490 appear as a whole count.
        assertEquals("99.0", text(details, R.id.tv_actual_price));
        assertEquals("¥129.0", text(details, R.id.tv_original_price));
        assertEquals("碎花旗舰店", text(details, R.id.tv_shop_name));
        assertEquals("", text(details, R.id.tv_gold_seller));
        assertEquals("月销：490件", text(details, R.id.tv_month_sales));
        assertEquals("30元", text(details, R.id.tv_coupon_price));
        assertEquals("领券详情", details.getSupportActionBar().getTitle());
        // The shop-type icon is awaited rather than read at once.
        await(() -> ((ImageView) details.findViewById(R.id.iv_shop_type)).getDrawable() != null);

        View itemDetails = details.findViewById(R.id.tv_taobao_details);
        // The item-details link stays hidden until the link answer arrives. Once it shows, the
        // coupon layout and the go button both open the coupon link, and the details text opens
        // the item link.
        await(() -> itemDetails.getVisibility() == View.VISIBLE);
        String coupon = "https://uland.taobao.com/coupon/edetail?itemId=610000000101";
        assertEquals(coupon, viewedUrl(details, R.id.layout_coupon));
        assertEquals(coupon, viewedUrl(details, R.id.btn_go_taobao));
        assertEquals("https://detail.tmall.com/item.htm?id=610000000101", viewedUrl(details, R.id.tv_taobao_details));

        details.findViewById(R.id.btn_share_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The shared text is the description followed by a code of digits and capital letters
        // between ￥ signs; the pattern accepts any such code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .matches("法式复古碎花，收腰显瘦，夏天穿超清爽￥[0-9A-Z]+￥"));
        assertEquals("已复制到剪贴板，可以分享给朋友啦", ShadowToast.getTextOfLatestToast());

        // Up arrives as the android.R.id.home menu item and finishes the activity.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void unknownGoodsGetsNoLinks() {
        // Goods id 1 is treated here as unknown. The details link stays hidden and tapping the
        // coupon starts nothing. shopType 2 lies outside the documented values 0 and 1.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), ActivityProductDetails.class);
        opened.putExtra(ActivityProductDetails.Companion.getKEY_PRODUCT_BASE_INFO(),
                JsonParserUtils.getObjectFromJson("{\"goodsId\":\"1\",\"mainPic\":\"https://p\",\"shopType\":2}",
                        SingleProductInfo.class));
        ActivityProductDetails details = Robolectric.buildActivity(ActivityProductDetails.class, opened).setup().get();
        settle();
        assertEquals(View.GONE, details.findViewById(R.id.tv_taobao_details).getVisibility());
        details.findViewById(R.id.layout_coupon).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void noProductFinishesAndNoPicturesStillShowTheDetails() {
        // An activity started with no product extra finishes itself at once.
        assertTrue(Robolectric.buildActivity(ActivityProductDetails.class).setup().get().isFinishing());

        Intent opened = new Intent(RuntimeEnvironment.getApplication(), ActivityProductDetails.class);
        // Only goodsId and title are set, so all picture fields are null and the title must still
        // show.
        opened.putExtra(ActivityProductDetails.Companion.getKEY_PRODUCT_BASE_INFO(),
                JsonParserUtils.getObjectFromJson("{\"goodsId\":\"1\",\"title\":\"无图商品\"}", SingleProductInfo.class));
        ActivityProductDetails details = Robolectric.buildActivity(ActivityProductDetails.class, opened).setup().get();
        assertEquals("无图商品", text(details, R.id.tv_title));
    }
}
