package xyz.vellevia.niuxiaoquan;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.util.Collections;
import java.util.TreeMap;

import stubs.GoodsApiServer;
import xyz.vellevia.niuxiaoquan.common.IConstants;
import xyz.vellevia.niuxiaoquan.common.SignMD5Util;
import xyz.vellevia.niuxiaoquan.contracts.IProductsContracts;
import xyz.vellevia.niuxiaoquan.data.HttpResponse;
import xyz.vellevia.niuxiaoquan.data.request.ProductListParamsInfo;
import xyz.vellevia.niuxiaoquan.data.response.ProductListResponse;
import xyz.vellevia.niuxiaoquan.managers.OKHttpManager;
import xyz.vellevia.niuxiaoquan.presenters.ProductsPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignedRequestTest extends AppTestBase {

    /** Keeps what the presenter hands its view. */
    private static class GoodsView implements IProductsContracts.IProductsView {
        IProductsContracts.IProductsPresenter presenter;
        ProductListResponse data;
        String error;

        @Override
        public void setPreseter(IProductsContracts.IProductsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void requestDataStarted() {
        }

        @Override
        public void requestDataFailed(String msg) {
            error = msg;
        }

        @Override
        public void requestDataError(String msg) {
            error = msg;
        }

        @Override
        public void requestDataSuccessful(ProductListResponse data) {
            this.data = data;
        }
    }

    private static GoodsView requestGoods(int port) {
        proxyTo(port);
        GoodsView view = new GoodsView();
        new ProductsPresenter(view);
        ProductListParamsInfo params = new ProductListParamsInfo();
        params.setVersion("v1.2.0");
        params.setPageId("1");
        params.setPageSize(2);
        params.setCids("3,8");
        view.presenter.getData(params);
        await(() -> view.data != null || view.error != null);
        proxyTo(server.getPort());
        return view;
    }

    @Test
    public void signedRequestReachesThePresenterView() {
        GoodsView view = requestGoods(server.getPort());
        assertNull(view.error);
        assertEquals(6, (int) view.data.getData().getTotalNum());
        assertEquals("2", view.data.getData().getPageId());
        assertEquals("补水面膜", view.data.getData().getList().get(0).getDtitle());
        assertEquals(2, view.data.getData().getList().size());
    }

    @Test
    public void refusedEmptyUnreadableAndUnreachableAnswersReachTheErrorPath() throws Exception {
        GoodsApiServer otherSecret = new GoodsApiServer(0, IConstants.APP_KEY, "another secret", "stubs/goods.json");
        HttpServer empty = rawServer("");
        HttpServer unreadable = rawServer("{\"code\":0,\"data\":\"not goods\"}");
        try {
            assertEquals("签名错误", requestGoods(otherSecret.getPort()).error);
            assertEquals("data is empty", requestGoods(empty.getAddress().getPort()).error);
            assertEquals("数据获取失败", requestGoods(unreadable.getAddress().getPort()).error);
            assertTrue(requestGoods(closedPort()).error.contains("Failed to connect"));
        } finally {
            otherSecret.stop();
            empty.stop(0);
            unreadable.stop(0);
        }
    }

    @Test
    public void getPassesOnlyCodeZeroBodies() throws Exception {
        String url = IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_GET_TOP_SEARCH_WORDS;
        HttpResponse ok = OKHttpManager.getInstance().get(url, Collections.singletonMap("version", "v1.0.1"));
        assertEquals(0, ok.getStatus());
        assertTrue(ok.getData().contains("\"hotWords\""));

        HttpResponse refused = OKHttpManager.getInstance().get(url, null);
        assertEquals(10002, refused.getStatus());
        assertEquals("缺少 version", refused.getMsg());
        assertNull(refused.getData());

        HttpServer html = rawServer("<html>502 Bad Gateway</html>");
        proxyTo(html.getAddress().getPort());
        HttpResponse notJson = OKHttpManager.getInstance().get(url, null);
        html.stop(0);
        assertEquals(1, notJson.getStatus());
        assertNull(notJson.getData());

        proxyTo(closedPort());
        HttpResponse unreachable = OKHttpManager.getInstance().get(url, null);
        proxyTo(server.getPort());
        assertEquals(1, unreachable.getStatus());
        assertNotNull(unreachable.getMsg());
    }

    @Test
    public void signIsUpperCaseMd5OfSortedParametersAndSecret() {
        TreeMap<String, String> params = new TreeMap<>();
        assertEquals("", SignMD5Util.getSignStr(params, "s"));
        params.put("pageId", "1");
        params.put("appKey", "a");
        // md5("appKey=a&pageId=1&key=s"), worked out with md5sum
        assertEquals("2B272429CA2415404D8E7B4137283D2D", SignMD5Util.getSignStr(params, "s"));
    }
}
