/*
 * Sends blocking GET requests through one shared OkHttpClient and turns each reply into an
 * HttpResponse holding a status, a message and the raw body. getInstance lazily builds the single
 * manager, whose constructor fixes timeouts, retry and RequestAuthInterceptor for every call. get
 * appends pre-encoded query parameters, runs the call on the calling thread and classifies the
 * body by its code field, so it must not run on Android's main thread.
 */
package xyz.vellevia.niuxiaoquan.managers;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import xyz.vellevia.common_lib.JsonParserUtils;
import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase;
import xyz.vellevia.niuxiaoquan.common.DebugUtils;
import xyz.vellevia.niuxiaoquan.common.RequestAuthInterceptor;
import xyz.vellevia.niuxiaoquan.data.HttpResponse;

/**
 * 处理网络请求
 */

public class OKHttpManager {

    private static final String TAG = "OKHttpManager";

    private static volatile OKHttpManager okHttpManager;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under the class lock stops two threads that both saw null
     * from each creating one.
     */
    public static OKHttpManager getInstance() {
        if (
                okHttpManager == null
                ) {

            synchronized (OKHttpManager.class) {
                if (
                        okHttpManager == null
                        ) {
                    okHttpManager = new OKHttpManager();
                }
            }

        }

        return okHttpManager;
    }

    private OkHttpClient mHttpClient;
    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Connect, read and write each time out after 10 seconds, which surfaces as an IOException in
     * get.
     */
    private OKHttpManager() {
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new RequestAuthInterceptor())
                .build();
    }

    /**
     * get请求
     * 拼接形式的参数，URL加密的参数需要使用，不使用FormBody.Build来构建参数列表（内部自动会将参数进行URL加密）
     * 加密搜索使用
     * @param url 网址
     * @param params KV集合,加密后
     * @return 返回响应数据
     */
    public HttpResponse get(String url, Map<String, String> params) {

        DebugUtils.INSTANCE.LOG_D("get url  -> " + url, TAG);

        // 拼接参数
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        // Asks the server to close the connection after this exchange rather than keep it alive.
        requestBuilder.header("Connection", "close");

        // Built only to parse url into an HttpUrl whose builder can take query parameters;
        // requestBuilder is then reused with the finished URL.
        final Request baseRequest = requestBuilder.build();
        final HttpUrl.Builder httpUrlBuilder = baseRequest.url().newBuilder();

        if (
                params != null
                ) {
            // 添加参数到GET地址后面，拼接形式（携带参数）
            final Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                // Existing percent-escapes are kept, so a%2Bb stays a%2Bb rather than becoming
                // a%252Bb; this is why params must arrive already encoded. They follow any query
                // already in url, in the map's iteration order.
                httpUrlBuilder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        requestBuilder.url(httpUrlBuilder.build());

        final Request request = requestBuilder.build();

        final HttpResponse result = new HttpResponse();
        ResponseBody responseBody = null;
        try {
            final Call call = mHttpClient.newCall(request);
            responseBody = call
                    .execute()
                    .body();

            // Reads the whole body into memory; an HTTP error status does not throw here, so a 404
            // page is still classified by its content below.
            final String data = responseBody.string();

            if (
                    TextUtils.isEmpty(data)
                    ) {
                result.setData(null);
                result.setStatus(1);
                result.setMsg("data is empty");
            } else {
                // 判断错误码必须是0 才能返回数据
                final PostResponseJsonBase baseJson = JsonParserUtils.getObjectFromJson(data,
                        PostResponseJsonBase.class);
                // A body that isn't JSON gives status 1. Only code 0 passes the raw JSON string on,
                // and callers parse it into their own response type. Any other code forwards the
                // server's code and message with null data.
                if (
                        baseJson == null
                        ) {
                    result.setData(null);
                    result.setStatus(1);
                    result.setMsg("data is not json");
                } else if (
                        baseJson.getCode() == 0
                        ) {
                    result.setStatus(0);
                    result.setData(data);
                    result.setMsg("success");
                } else {
                    result.setData(null);
                    result.setStatus(baseJson.getCode());
                    result.setMsg(baseJson.getMsg());
                }
            }

            DebugUtils.INSTANCE.LOG_D("response -> " + data, TAG);

        } catch (IOException e) {
            // Connection, timeout and read failures become status 1 with the exception message
            // instead of propagating to the caller.
            DebugUtils.INSTANCE.LOG_E("response -> " + e.getMessage(), TAG);
            e.printStackTrace();
            result.setData(null);
            result.setStatus(1);
            result.setMsg(e.getMessage());
        } finally {
            if (
                    responseBody != null
                    ) {
                try {
                    // 关闭资源
                    responseBody.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
