/*
 * OkHttp interceptor that puts an HTTP Basic Authorization header, built from the API key given at
 * construction, on every request before passing it down the chain.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.network;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class JalreVelInterceptor implements Interceptor {

    private String jalrevelPublicApiKey;

    public JalreVelInterceptor(String jalrevelPublicApiKey) {
        this.jalrevelPublicApiKey = jalrevelPublicApiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String rawData = jalrevelPublicApiKey + ":";
        // The key is the user name and the password is empty, so "key:" is encoded; NO_WRAP keeps
        // the Base64 text on one line, as a header value needs.
        String basicToken = "Basic " + Base64.encodeToString(rawData.getBytes(), Base64.NO_WRAP);
        Request request = original.newBuilder()
                .addHeader("Authorization", basicToken)
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    }
}
