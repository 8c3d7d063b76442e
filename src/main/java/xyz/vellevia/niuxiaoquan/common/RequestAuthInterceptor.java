/*
 * Signs outgoing GET requests for the goods API. The interceptor adds appKey, hashes every query
 * parameter through SignMD5Util, and appends the result as sign before the call proceeds. Requests
 * with any other method pass through with their URL unchanged.
 */
package xyz.vellevia.niuxiaoquan.common;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestAuthInterceptor implements Interceptor {
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        HttpUrl.Builder originalBuilder = request.url().newBuilder();

        if (METHOD_GET.equals(request.method())){
            // This is added before the map is built, so appKey is itself part of the signed set.
            originalBuilder.addEncodedQueryParameter(IInterfaceParamsKeys.APP_KEY, IConstants.APP_KEY);
            HttpUrl httpUrl = originalBuilder.build();

            // sign over all query parameters, sorted by key
            TreeMap<String, String> paramsMap = new TreeMap<>();
            for (String key : httpUrl.queryParameterNames()) {
                paramsMap.put(key, httpUrl.queryParameter(key));
            }
            // sign is appended only after hashing, so it is never part of its own input.
            originalBuilder.addEncodedQueryParameter(IInterfaceParamsKeys.SIGN, SignMD5Util.getSignStr(paramsMap, IConstants.APP_SECRET));
            requestBuilder.url(originalBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }
}
