/*
 * Shows one of two information pages in a WebView, chosen by the 'type' extra: 1 loads the
 * about-us page and 2 the developer-team page, each with its own title. The WebViewClient shows a
 * progress bar while a page loads and reveals the txt view when loading fails.
 */
package solsalix.ezyhomes.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.util.Utility;

public class OthersActivity extends AppCompatActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.txt)
    TextView txt;
    WebView web;
    String aboutUs = "http://listings.example/aboutus.aspx";
    /**
     * Starts as the raw type extra and is replaced by the page address. For any type other than 1
     * or 2, the extra itself is loaded as the address.
     */
    String url = "";
    String aboutDeveloper = "http://listings.example/abdeveloper.aspx";

    /**
     * moveToBack and goToBack both act like the back button; they take a View so a layout can use
     * them as click handlers.
     */
    public void moveToBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("type");
        if (url.equalsIgnoreCase("1")) {
            url = aboutUs;
            name.setText("About Us");
        } else if (url.equalsIgnoreCase("2")) {
            url = aboutDeveloper;
            name.setText("About Developer Team");
        }
        try {
            Log.e("my_url", url);
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        web = (WebView) findViewById(R.id.web);
        // JavaScript is switched on before the page loads, so scripts on the chosen page can run.
        web.getSettings().setJavaScriptEnabled(true);

        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Utility.showProgressBar(OthersActivity.this, false);
                // txt is hidden at each page start, so an error shown by an earlier attempt does
                // not stay on screen.
                txt.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                txt.setVisibility(View.GONE);
                Utility.hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Utility.hideProgress();
                // The progress bar is hidden here as well as in onPageFinished, and the txt view
                // is shown in place of the page.
                txt.setVisibility(View.VISIBLE);
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);
    }

    public void goToBack(View view) {
        onBackPressed();
    }
}
