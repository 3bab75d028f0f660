/*
 * Stand-in for the WebViewSuite library view (co.jalrevel.webviewsuite.WebViewSuite), which is not
 * served: a FrameLayout holding a WebView that loads the URL or HTML it is given. The setup hook
 * gets the inner WebView to adjust; the callback hears the client's page events and decides which
 * URLs the WebView leaves to the app.
 */
package co.jalrevel.webviewsuite;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewSuite extends FrameLayout {

    public interface WebViewSetupInterference {
        void interfereWebViewSetup(WebView webView);
    }

    public interface WebViewSuiteCallback {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        /** true: the WebView does not load the URL itself. */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        default void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }
    }

    private final WebView webView;

    public WebViewSuite(Context context) {
        this(context, null);
    }

    public WebViewSuite(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startLoading(String url) {
        if (url != null) webView.loadUrl(url);
    }

    public void startLoadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    public void interfereWebViewSetup(WebViewSetupInterference interference) {
        interference.interfereWebViewSetup(webView);
    }

    public void customizeClient(final WebViewSuiteCallback callback) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callback.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                callback.onReceivedError(view, request, error);
            }
        });
    }

    /** Goes back in the WebView's history; false when there is nothing to go back to. */
    public boolean goBackIfPossible() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }
}
