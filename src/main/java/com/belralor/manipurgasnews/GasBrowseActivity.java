/*
 * Shows every entry stored under the GasBrowse node of the Firebase Realtime Database as a
 * searchable one-column list, inside a navigation drawer with banner and interstitial ads.
 * onCreate wires up the list, drawer and ads, then attaches a persistent listener. On each
 * database change, that listener rebuilds mygasbrowselist and refreshes the adapter that wraps the
 * same list. Typing in the toolbar search swaps in an adapter over a filtered copy. Drawer items
 * open other screens, read the Share node for the rate and share actions, or close the app, and
 * onDestroy detaches the listener added in onCreate.
 */
package com.belralor.manipurgasnews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GasBrowseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    DrawerLayout drawerLayout;
    RecyclerView recyclerView;
    Toolbar toolbar;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    /**
     * The single list instance shared by the database listener, which refills it, and
     * recyleradapter, which displays it; assigning a new list here would leave the adapter showing
     * the old one.
     */
    List<GasBrowse> mygasbrowselist;
    GasBrowseAdapter recyleradapter;
    GifImageView gifloadingrycler;
    TextView tvloadingrecyler;
    private DatabaseReference reffgasbrowse;
    /**
     * Kept so onDestroy can remove exactly the listener that onCreate added.
     */
    private ValueEventListener eventListenergasbrowse;
    private InterstitialAd mInterstitialAdgasbrowse;
    private AdView mAdViewgasbrowse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_browse);


        mygasbrowselist = new ArrayList<>();
        gifloadingrycler = findViewById(R.id.gif_loadingrecyler);
        tvloadingrecyler = findViewById(R.id.tv_loadingrecyler);
        recyclerView = findViewById(R.id.recylerview_browsegas);
        // A span count of 1 makes the grid a single column, one entry per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this , 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyleradapter = new GasBrowseAdapter(this,mygasbrowselist);
        recyclerView.setAdapter(recyleradapter);

        drawerLayout = findViewById(R.id.gasbrowserdrawer);
        toolbar = findViewById(R.id.gasbrowsertoolbar);
        navigationView = findViewById(R.id.gasbrowsernavigationview);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Browse Gas");
        toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.drawerOpen,R.string.drawerClose);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open or
        // closed.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdViewgasbrowse = findViewById(R.id.adView_gasbrowse);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewgasbrowse.loadAd(adRequest);
         //for INS ADD
        prepairedInsAdsgasbrowse();
        mInterstitialAdgasbrowse.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            }
        });
        // for firebase DataBase
        reffgasbrowse= FirebaseDatabase.getInstance().getReference("GasBrowse");
        // addValueEventListener delivers the current data once, then again after every change
        // under GasBrowse, until it is removed in onDestroy.
        eventListenergasbrowse=reffgasbrowse.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first makes each delivery a full replacement: with three entries stored
                // and one more added, the list goes to four, not seven.
                mygasbrowselist.clear();
                for(DataSnapshot itemsnapshot:dataSnapshot.getChildren())
                {
                    GasBrowse gasbrowse = itemsnapshot.getValue(GasBrowse.class );
                    mygasbrowselist.add(gasbrowse);
                }
                recyleradapter.notifyDataSetChanged();
                // The loading GIF and text are hidden only once a snapshot arrives; if the read is
                // cancelled, they stay visible.
                gifloadingrycler.setVisibility(View.GONE);
                tvloadingrecyler.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
    /**
     * Creates the interstitial and starts loading it at once; onBackPressed shows it only if that
     * load has finished by then.
     */
    private void prepairedInsAdsgasbrowse() {
        mInterstitialAdgasbrowse = new InterstitialAd(this);
        mInterstitialAdgasbrowse.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mInterstitialAdgasbrowse.loadAd(new AdRequest.Builder().build());

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchmenu, menu);
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(  new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to SearchView's default handling, since
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on each keystroke, including when the text is cleared.
                Search(newText);
                return false;
            }
        });
        return true;
    }
    /**
     * Builds a new adapter over a filtered copy and swaps it into the RecyclerView, leaving
     * mygasbrowselist untouched. The match is a case-insensitive substring test on the date: "mar"
     * matches "12 March". An empty query matches every entry, because every string contains the
     * empty string.
     */
    private void Search(String str) {
        ArrayList<GasBrowse> myList = new ArrayList<>();
        for (GasBrowse object : mygasbrowselist) {
            if (object.getGasbrowseDate().toLowerCase().contains(str.toLowerCase())) {
                myList.add(object);
            }

        }
        GasBrowseAdapter recyleviewadaptor = new GasBrowseAdapter(this, myList);
        recyclerView.setAdapter(recyleviewadaptor);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        switch (id)
        {
            case R.id.gastoday:
                startActivity(new Intent(GasBrowseActivity.this, GasTodayActivity.class));
                break;
            case R.id.gasyesterday:
                startActivity(new Intent(GasBrowseActivity.this, GasYesterdayActivity.class));
                break;
            case R.id.rateme:
                rateme();

                break;

            case R.id.share:
                share();
                break;
            case R.id.upload:
                startActivity(new Intent(GasBrowseActivity.this, AdminLoginActivity.class));
                break;
            case R.id.exit:
                // finishAffinity finishes this activity and those below it in the same task.
                finishAffinity();
                break;

        }
        // Returning false tells NavigationView not to show the tapped item as selected.
        return false;
    }

    /**
     * Reads the Share node once and, for each child, opens its rate URL with ACTION_VIEW; with two
     * children stored, two view intents are started one after the other.
     */
    private void rateme() {
        FirebaseDatabase.getInstance().getReference("Share").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for(DataSnapshot itemsnapshot:dataSnapshot.getChildren())
                {
                    Share dataInfo = itemsnapshot.getValue(Share.class );
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(dataInfo.getRateurl()));
                    startActivity(i);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * Uses the same single read of Share as rateme, but sends each child's share text as plain
     * text through a chooser, one chooser per child.
     */
    private void share() {
        FirebaseDatabase.getInstance().getReference("Share").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot itemsnapshot : dataSnapshot.getChildren()) {
                    Share dataInfo = itemsnapshot.getValue(Share.class);
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT,dataInfo.getSharename());
                    i.setType("text/plain");
                    startActivity(Intent.createChooser(i,"share Gas Today via"));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Back first closes an open drawer and stays on this screen; otherwise it shows the
     * interstitial if it has loaded, then performs the normal back action.
     */
    @Override
    public void onBackPressed() {
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            if (mInterstitialAdgasbrowse.isLoaded())

            {
                mInterstitialAdgasbrowse.show();
            }
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        // If you're using AdView, you must call its destroy() method here.
        if (mAdViewgasbrowse != null) {
            mAdViewgasbrowse.destroy();
        }
        // Detaches the database listener so onDataChange no longer runs against this destroyed
        // activity's views.
        reffgasbrowse.removeEventListener(eventListenergasbrowse);
        super.onDestroy();
    }
}
