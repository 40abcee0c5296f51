/*
 * Displays one gas entry's date, then downloads and renders the PDF at its URL; both values arrive
 * as intent extras from the list screen. onCreate sets up the toolbar and banner ad, fills the two
 * text views from the extras, and starts RetrivePdfStreamgasdetail with the URL. The background
 * step opens the HTTP connection and hands a stream, or null, to onPostExecute. That method runs
 * on the main thread and either loads the PDF view or shows a toast.
 */
package com.belralor.manipurgasnews;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifImageView;

public class GasBrowseDetailActivity extends AppCompatActivity {
    private TextView tvgasbrowsedetail;
    private TextView tvgasbrowsedetaildate;
    private PDFView gasbrowsedetailpdf;
    Toolbar toolbar;
    private GifImageView gasbrowsedetailloading;
    private AdView mAdViewgasbrowsedetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_browse_detail);

        tvgasbrowsedetaildate = findViewById(R.id.tv_gasbrowsedetaildate);
        tvgasbrowsedetail = findViewById(R.id.tv_gasbrowsedetailpdf);
        gasbrowsedetailpdf =findViewById(R.id.gasbrowsedetail_pdf);
        gasbrowsedetailloading = findViewById(R.id.gif_gasbrowsedetailloading);
        toolbar=findViewById(R.id.gasbrowsedetail_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gas Detail");
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdViewgasbrowsedetail = findViewById(R.id.adView_gasbrowsedetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewgasbrowsedetail.loadAd(adRequest);
        Bundle bundle = getIntent().getExtras();
        // Without extras no download starts, so the loading GIF stays visible.
        if(bundle !=null)
        {
            tvgasbrowsedetail.setText(bundle.getString("gasbrowseUrl"));
            tvgasbrowsedetaildate.setText(bundle.getString("gasbrowseDate"));
            // The URL is read back from the text view it was just placed in, so the fetched
            // address is the same string that is displayed.
            String url = tvgasbrowsedetail.getText().toString();
            new RetrivePdfStreamgasdetail().execute(url);
        }
    }
    // Downloads the PDF at the given URL in the background and shows it
    class RetrivePdfStreamgasdetail extends AsyncTask<String,Void, InputStream>
    {
        @Override
        protected InputStream doInBackground(String... urls) {
            // Stays null when the server answers with anything other than 200, so a 404, for
            // example, leads to the toast in onPostExecute.
            InputStream inputStream = null;
            try{
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    // The connection is not disconnected here because the returned stream still
                    // reads from it; only the non-200 branch disconnects.
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
                else
                {
                    urlConnection.disconnect();
                }

            }
            catch (IOException e)
            {
                // A malformed URL also lands here, since MalformedURLException is a subclass of
                // IOException.
                return null;
            }
            return inputStream;
        }
        @Override
        protected void onPostExecute(InputStream inputStream) {
            if (inputStream == null)
            {
                Toast.makeText(GasBrowseDetailActivity.this, "Could not load Gas", Toast.LENGTH_SHORT).show();
            }
            else
            {
                gasbrowsedetailpdf.fromStream(inputStream).load();
            }
            // The loading GIF is hidden on both outcomes.
            gasbrowsedetailloading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        // The banner from the layout is destroyed before the activity itself.
        if (mAdViewgasbrowsedetail != null) {
            mAdViewgasbrowsedetail.destroy();
        }
        super.onDestroy();
    }
}
