/*
 * Holds the process-wide OkHttp client and the Retrofit instance used to build service interfaces.
 * The constructor builds the HTTP client once, with 30-second read and connect timeouts, cookies
 * persisted to shared preferences and an optional extra interceptor, and then builds a Retrofit
 * bound to the current host. setHost rebuilds only the Retrofit, over the same client, so service
 * objects made earlier keep the old base URL until create is called again.
 */
package jerry.framework.network.request;

import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.concurrent.TimeUnit;

import jerry.framework.context.AppCookie;
import jerry.framework.context.CustomApplication;
import jerry.framework.network.converter.GsonConverterFactory;
import jerry.framework.network.converter.rxjava.RxResultCallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class CustomClient {
    private static CustomClient mInstance = null;
    private OkHttpClient mHttpClient;
    private Retrofit mRetrofit;
    private String mHost;

    /**
     * The first caller creates the singleton; every later call returns that same object.
     */
    public static synchronized CustomClient getInstance() {
        if (mInstance == null) {
            mInstance = new CustomClient();
        }

        return mInstance;
    }

    /**
     * The interceptor is applied only if this call creates the singleton; once an instance exists
     * it is ignored.
     */
    public static synchronized CustomClient getInstance(Interceptor interceptor) {
        if (mInstance == null) {
            mInstance = new CustomClient(interceptor);
        }

        return mInstance;
    }

    public CustomClient() {
        this(null);
    }

    public CustomClient(Interceptor interceptor) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor stays in the chain but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(CustomApplication.getInstance()))).addInterceptor(logging);
        if (interceptor != null) {
            // Added after the logging interceptor, so the two application interceptors run in that
            // order.
            httpClientBuilder.addInterceptor(interceptor);
        }
        mHttpClient = httpClientBuilder.build();
        setRetrofit();
    }

    private void setRetrofit() {
        // Takes its base URL from getHost, which falls back to AppCookie. Retrofit's builder
        // throws if that URL is null or malformed.
        mRetrofit = new Retrofit.Builder().baseUrl(getHost()).client(mHttpClient).addCallAdapterFactory(RxResultCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    public String getHost() {
        // A null or empty cached host is read again from AppCookie on each call until one is
        // found.
        if (TextUtils.isEmpty(mHost)) {
            mHost = AppCookie.getHost();
        }
        return mHost;
    }

    public void setHost(String host) {
        // The host is cached here, persisted through AppCookie, and then Retrofit is rebuilt;
        // services that already exist are not changed.
        this.mHost = host;
        AppCookie.setHost(host);
        setRetrofit();
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
