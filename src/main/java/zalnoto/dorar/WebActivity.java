package zalnoto.dorar;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows the page of the "URL" extra under the "title" extra.
 */
public class WebActivity extends Activity {
    TextView textView_title;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        textView_title = (TextView) findViewById(R.id.textView_title);
        webView = (WebView) findViewById(R.id.webView);
        textView_title.setText(getIntent().getStringExtra("title"));
        // Links on the page open here rather than in the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
