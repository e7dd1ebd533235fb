/*
 * Builds and caches the Retrofit clients that turn ApiService into working calls. build() uses
 * Gson for bodies, RxJava2 for the Observable return types and an OkHttp client whose interceptor
 * puts the stored login token on each request and can reroute a request that carries a BASE_URL
 * header. buildWithReadTimeout() makes a separate, plainer client. Both fill static fields lazily
 * and share one logging interceptor.
 */
package com.evradex.business.engine.api;

import com.evradex.business.common.util.LoggingInterceptor;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.model.Constants;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildService {

    /**
     * Read once, at class load: the api.base.url system property overrides the default. A value
     * that contains a path must end in a slash, or Retrofit rejects it.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.service.example");
    /**
     * Callers append the type: a type of 1 gives BASE_URL followed by /agreement/?type=1.
     */
    public static final String PROTOCOL_URL = BASE_URL + "/agreement/?type=";

    private static Retrofit retrofit, timeoutRetrofit;
    static LoggingInterceptor loggingInterceptor = new LoggingInterceptor();

    public static ApiService build() {
        if (retrofit==null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(defaultOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(ApiService.class);
    }

    private static OkHttpClient defaultOkHttpClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        // The token is read again from SPUtil on every request, so a new login
                        // takes effect without rebuilding the client.
                        Request authorizedRequest = originalRequest.newBuilder()
                                .addHeader("Authorization", (String) SPUtil.getInstance().getParam(Constants.TOKEN, ""))
                                .build();

                        HttpUrl oldHttpUrl = authorizedRequest.url();//获取request的原始url
                        Request.Builder builder = authorizedRequest.newBuilder();
                        List<String> urlnameList = authorizedRequest.headers("BASE_URL");
                        if((urlnameList != null) && (urlnameList.size() > 0)){  //authorizedRequest中设置了BASE_URL的header
                            String urlname = urlnameList.get(0);
                            // Only this exact header value triggers the reroute; any other value
                            // resends the same URL with the token kept.
                            if("engine-bid/".equals(urlname)){ //如果仅仅替换baseUrl中的部分url
                                // The other host is reached over plain http, so the token stays off it.
                                builder.removeHeader("Authorization");
                                // The slash is added so the whole prefix is swapped: with no
                                // trailing slash on BASE_URL, BASE_URL + /api/login becomes the
                                // engine-bid base + api/login, with no doubled slash. If the
                                // prefix is not found, the URL is left unchanged.
                                HttpUrl newBaseUrl = HttpUrl.parse(oldHttpUrl.toString().replace(BASE_URL.endsWith("/") ? BASE_URL : BASE_URL + "/",
                                        "http://192.168.0.19:8086/engine-bid/"));
                                return chain.proceed(builder.url(newBaseUrl).build());
                            }
                            return chain.proceed(builder.url(oldHttpUrl).build());
                        }
                        return chain.proceed(authorizedRequest);
                    }
                })
                .addNetworkInterceptor(loggingInterceptor)
                .build();
        return httpClient;
    }


    /**
     * Only the timeout passed on the first call is used, because the Retrofit is built once and
     * then kept.
     */
    public static ApiService buildWithReadTimeout(int timeout) {
        if (timeoutRetrofit==null) {
            timeoutRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(readTimeoutOkHttpClient( timeout))
                    .build();
        }
        return timeoutRetrofit.create(ApiService.class);
    }

    private static OkHttpClient readTimeoutOkHttpClient(int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The timeout is in milliseconds, so 30000 allows 30 seconds. This client adds no token
        // header.
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

}
