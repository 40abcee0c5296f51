/*
 * Robolectric tests that drive the app's screens against the in-memory database. Each test starts
 * from the tree in stubs/gas.json with GasBrowseActivity open, acts through its list, search box
 * and drawer, and checks list rows, toasts and started intents. The helpers chain together: drawer
 * returns the intent that a menu item started, and started runs that intent through
 * GasTodayActivity or GasYesterdayActivity and returns what they started next.
 */
package com.belralor.manipurgasnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GasAppTest {
    private GasBrowseActivity browse;

    @Before
    public void start() throws Exception {
        // The whole root is replaced so that writes from an earlier test do not leak, since
        // getInstance hands out one shared database.
        Start.load("stubs/gas.json");
        browse = Robolectric.setupActivity(GasBrowseActivity.class);
    }

    /**
     * getChildAt counts attached child views, so position means the on-screen row, and that row
     * must be laid out.
     */
    private String row(int position) {
        RecyclerView list = browse.findViewById(R.id.recylerview_browsegas);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_date)).getText().toString();
    }

    private Intent drawer(int item) {
        ((NavigationView) browse.findViewById(R.id.gasbrowsernavigationview)).getMenu().performIdentifierAction(item, 0);
        // This takes the intent off Robolectric's queue, so each call sees only what was started
        // since the last call, or null.
        return shadowOf(browse).getNextStartedActivity();
    }

    /**
     * Writes a Share property after a rate or share action and returns any activity that write
     * started; the callers expect null.
     */
    private Intent afterShareChanges() {
        FirebaseDatabase.getInstance().getReference("Share/-0000000000000000001/sharename").setValue("changed");
        return shadowOf(browse).getNextStartedActivity();
    }

    private Intent started(Intent intent) {
        // Any intent that does not name GasTodayActivity is run as GasYesterdayActivity.
        Class<? extends GasTodayActivity> activity = GasTodayActivity.class.getName().equals(intent.getComponent().getClassName()) ? GasTodayActivity.class : GasYesterdayActivity.class;
        // setup runs onCreate, whose single read answers synchronously in this database, so the
        // detail intent is already queued when get returns.
        return shadowOf(Robolectric.buildActivity(activity, intent).setup().get()).getNextStartedActivity();
    }

    @Test
    public void browseListsEveryEdition() {
        assertEquals("Browse Gas", ((Toolbar) browse.findViewById(R.id.gasbrowsertoolbar)).getTitle());
        assertEquals("15-12-2026", row(0));
        assertEquals("16-12-2026", row(1));
        assertEquals(View.GONE, browse.findViewById(R.id.gif_loadingrecyler).getVisibility());
        assertEquals(View.GONE, browse.findViewById(R.id.tv_loadingrecyler).getVisibility());
        // A second activity is destroyed and then GasBrowse is cleared. Its list must keep its 2
        // items, which holds only if destroying it stopped its updates.
        ActivityController<GasBrowseActivity> closed = Robolectric.buildActivity(GasBrowseActivity.class).setup().destroy();
        FirebaseDatabase.getInstance().getReference("GasBrowse").setValue(null);
        assertEquals(2, closed.get().mygasbrowselist.size());
    }

    @Test
    public void searchFiltersByDate() {
        Toolbar toolbar = browse.findViewById(R.id.gasbrowsertoolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("16-12", false);
        // Runs whatever the query change queued on the main looper before the adapter count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) browse.findViewById(R.id.recylerview_browsegas)).getAdapter().getItemCount());
        assertEquals("16-12-2026", row(0));
    }

    @Test
    public void tappedRowDownloadsItsPdf() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("%PDF".getBytes());
            exchange.close();
        });
        server.start();
        // Points the entry shown in row 0, dated 15-12-2026, at the local server; idling the
        // looper lets the list take the change.
        FirebaseDatabase.getInstance().getReference("GasBrowse/-0000000000000000001/gasbrowseUrl").setValue("http://127.0.0.1:" + server.getAddress().getPort() + "/gas.pdf");
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) browse.findViewById(R.id.recylerview_browsegas)).getChildAt(0).performClick();
        GasBrowseDetailActivity detail = Robolectric.buildActivity(GasBrowseDetailActivity.class, shadowOf(browse).getNextStartedActivity()).setup().get();
        View loading = detail.findViewById(R.id.gif_gasbrowsedetailloading);
        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each time
        // so that work posted back from other threads is run.
        for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(1, requests.get());
        assertEquals("15-12-2026", ((TextView) detail.findViewById(R.id.tv_gasbrowsedetaildate)).getText().toString());
    }

    @Test
    public void todayAndYesterdayOpenTheirEdition() {
        assertEquals("16-12-2026", started(drawer(R.id.gastoday)).getStringExtra("gasbrowseDate"));
        assertEquals("https://example.com/gas/15-12-2026.pdf", started(drawer(R.id.gasyesterday)).getStringExtra("gasbrowseUrl"));
        // With GasYesterday cleared, the activity takes its empty branch and shows a toast instead
        // of starting anything.
        FirebaseDatabase.getInstance().getReference("GasYesterday").setValue(null);
        started(drawer(R.id.gasyesterday));
        assertEquals("No Gas Uploaded Yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateMeViewsTheRateUrl() {
        Intent rate = drawer(R.id.rateme);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.belralor.manipurgasnews", rate.getDataString());
        assertNull(afterShareChanges());
    }

    @Test
    public void shareSendsTheShareName() {
        Intent chooser = drawer(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser, so the text is read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Read Gas every day: https://example.com/gas", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(afterShareChanges());
    }

    @Test
    public void adminLoginChecksPhoneAndPassword() {
        AdminLoginActivity login = Robolectric.buildActivity(AdminLoginActivity.class, drawer(R.id.upload)).setup().get();
        // Each row is a phone number, a password and the expected toast: a wrong password, an
        // unknown phone, then a correct pair.
        String[][] tries = {{"9800000000", "wrong", "Enter Correct Password"}, {"9811111111", "gas123", "Phone No. Doesn't Exits"}, {"9800000000", "gas123", "Loggedin Successfully"}};
        for (String[] attempt : tries) {
            ((TextView) login.findViewById(R.id.et_Login_PhoneNumber)).setText(attempt[0]);
            ((TextView) login.findViewById(R.id.et_Login_Password)).setText(attempt[1]);
            login.findViewById(R.id.btn_Login).performClick();
            assertEquals(attempt[2], ShadowToast.getTextOfLatestToast());
        }
        FirebaseDatabase.getInstance().getReference("AdminLogin/9800000000/password").setValue("changed");
        // A later password change must leave the success toast as the latest one, so nothing
        // re-checks the typed input.
        assertEquals("Loggedin Successfully", ShadowToast.getTextOfLatestToast());
        // The first started activity must be AdminActivity, which shows that the failed attempts
        // started nothing.
        assertEquals(AdminActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadMovesTodayToYesterday() {
        AdminActivity admin = Robolectric.setupActivity(AdminActivity.class);
        // After two uploads, GasYesterday holds the first of them, because the second upload moves
        // 17-12-2026 out of GasToday.
        for (String date : new String[] {"17-12-2026", "18-12-2026"}) {
            ((TextView) admin.findViewById(R.id.et_Admin_Date)).setText(date);
            ((TextView) admin.findViewById(R.id.et_Admin_Url)).setText("https://example.com/" + date + ".pdf");
            admin.findViewById(R.id.btn_Admin_Upload).performClick();
        }
        assertEquals("Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("18-12-2026", started(drawer(R.id.gastoday)).getStringExtra("gasbrowseDate"));
        assertEquals("17-12-2026", started(drawer(R.id.gasyesterday)).getStringExtra("gasbrowseDate"));
        // A fresh browse list places the two pushed entries after the two from gas.json, whose
        // keys sort before the 19-digit millisecond keys that push makes here.
        browse = Robolectric.setupActivity(GasBrowseActivity.class);
        assertEquals("17-12-2026", row(2));
        assertEquals("18-12-2026", row(3));
    }

    @Test
    public void exitFinishesTheApp() {
        drawer(R.id.exit);
        assertTrue(browse.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        DrawerLayout drawerLayout = browse.findViewById(R.id.gasbrowserdrawer);
        drawerLayout.openDrawer(GravityCompat.START, false);
        browse.onBackPressed();
        // Closing the drawer animates, so the clock is advanced one second and computeScroll lets
        // the drawer's scroller settle before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(browse.isFinishing());
        browse.onBackPressed();
        assertTrue(browse.isFinishing());
    }
}
