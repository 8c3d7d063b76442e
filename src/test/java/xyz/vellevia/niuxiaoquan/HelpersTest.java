/*
 * Unit tests of helpers in Utils and JsonParserUtils, run under Robolectric for the Android
 * services they touch. They cover bean2Map turning request beans into string maps, JSON parsing
 * and key listing, the installed-package check, clipboard copying and dp-to-pixel conversion.
 */
package xyz.vellevia.niuxiaoquan;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xyz.vellevia.common_lib.JsonParserUtils;
import xyz.vellevia.niuxiaoquan.common.Utils;
import xyz.vellevia.niuxiaoquan.data.request.GetRankingListParamsInfo;
import xyz.vellevia.niuxiaoquan.data.request.ListDtkGoodsParamsInfo;
import xyz.vellevia.niuxiaoquan.data.request.ProductListParamsInfo;
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * A subclass adding one field. Its map holds only that field, which shows that bean2Map leaves
     * out the inherited version and rankType even though both are set.
     */
    private static class RankingWithExtra extends GetRankingListParamsInfo {
        private String extra = "e";
    }

    @Test
    public void bean2MapLeavesOutUnsetEmptyAndInheritedFields() {
        assertNull(Utils.bean2Map(null));

        // A fresh ListDtkGoodsParamsInfo maps to pageId 1 alone, so all its other fields start at
        // values that bean2Map skips.
        ListDtkGoodsParamsInfo dtk = new ListDtkGoodsParamsInfo();
        Map<String, String> expected = new HashMap<>();
        expected.put("pageId", "1");
        assertEquals(expected, Utils.bean2Map(dtk));

        dtk.setPageSize(20);
        // An empty keyword is skipped like an unset one. pageSize 20 and a price limit of 0 are
        // kept, with the 0 written as 0.0, so 0 is not treated as unset.
        dtk.setKeyWords("");
        dtk.setPriceLowerLimit(0);
        expected.put("pageSize", "20");
        expected.put("priceLowerLimit", "0.0");
        assertEquals(expected, Utils.bean2Map(dtk));

        ProductListParamsInfo products = new ProductListParamsInfo();
        products.setVersion("v1.2.0");
        // A long subcid is written as 5 with no suffix. With only version and subcid set, the map
        // has exactly 2 entries.
        products.setSubcid(5L);
        Map<String, String> productsMap = Utils.bean2Map(products);
        assertEquals("v1.2.0", productsMap.get("version"));
        assertEquals("5", productsMap.get("subcid"));
        assertEquals(2, productsMap.size());

        RankingWithExtra ranking = new RankingWithExtra();
        ranking.setVersion("v1.1.2");
        ranking.setRankType(1);
        assertEquals(Collections.singletonMap("extra", "e"), Utils.bean2Map(ranking));
    }

    @Test
    public void jsonHelpers() throws Exception {
        // Null, empty and malformed JSON each parse to null instead of throwing.
        assertNull(JsonParserUtils.getObjectFromJson(null, SearchSuggestionInfo.class));
        assertNull(JsonParserUtils.getObjectFromJson("", SearchSuggestionInfo.class));
        assertNull(JsonParserUtils.getObjectFromJson("{broken", SearchSuggestionInfo.class));

        SearchSuggestionInfo info = JsonParserUtils.getObjectFromJson("{\"kw\":\"口红\",\"total\":3}", SearchSuggestionInfo.class);
        assertEquals(3, info.getTotal());
        // Round trip: bean2Json output parses back to an object with the same keyword.
        assertEquals("口红", JsonParserUtils.getObjectFromJson(JsonParserUtils.bean2Json(info), SearchSuggestionInfo.class).getKw());

        // The test expects keys in document order and the string list in array order.
        assertEquals(Arrays.asList("a", "b"), JsonParserUtils.getJsonKeys(new JSONObject("{\"a\":1,\"b\":2}")));
        assertEquals(Arrays.asList("x", "y"), JsonParserUtils.getStringListFromJson("[\"x\",\"y\"]"));
    }

    @Test
    public void checkPackageTellsEnabledInstalledPackages() {
        // Null and empty names give false, as does a package not installed in the Robolectric
        // package manager. The app's own package gives true.
        assertFalse(Utils.checkPackage(null));
        assertFalse(Utils.checkPackage(""));
        assertFalse(Utils.checkPackage("com.taobao.taobao"));
        assertTrue(Utils.checkPackage(App.getInstance().getPackageName()));

        // A package that is installed but whose application is disabled also gives false, so
        // checkPackage looks at the enabled flag and not just at presence.
        PackageInfo disabled = new PackageInfo();
        disabled.packageName = "com.example.disabled";
        disabled.applicationInfo = new ApplicationInfo();
        disabled.applicationInfo.packageName = disabled.packageName;
        disabled.applicationInfo.enabled = false;
        shadowOf(App.getInstance().getPackageManager()).installPackage(disabled);
        assertFalse(Utils.checkPackage("com.example.disabled"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void copyTextAndDp2px() {
        // copyText writes the primary clip of the application's clipboard, which the test reads
        // back.
        Utils.copyText("abc");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // At xhdpi the density is 2, so 10.3 dp is 20.6 px. The expected 21 shows that dp2px
        // rounds to the nearest pixel rather than truncating.
        assertEquals(21, Utils.dp2px(10.3f));
    }
}
