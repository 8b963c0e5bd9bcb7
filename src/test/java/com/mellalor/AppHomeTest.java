/*
 * Robolectric tests that start the AppHome activity and check its screens end to end: the home
 * package list and its empty state, the side drawer's profile, login and logout, Back handling,
 * drawer and home-menu navigation, the bottom tabs and the night-mode default. The helpers find
 * views inside the shown fragment, step the main looper while drawing frames so drawer animations
 * finish, and open the drawer through its menu button. Each test begins with TestSupport.reset.
 */
package com.mellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mellalor.PackageTest.text;
import static com.mellalor.TestSupport.home;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mellalor.activities.AppHome;
import com.mellalor.adapters.HomeMenuAdapter;
import com.mellalor.fragments.AboutFragment;
import com.mellalor.fragments.ContactFormFragment;
import com.mellalor.fragments.ContactFragment;
import com.mellalor.fragments.GoogleLoginBottomFragment;
import com.mellalor.fragments.HomeFragment;
import com.mellalor.fragments.PackageFragment;
import com.mellalor.fragments.PrePaymentFragment;
import com.mellalor.fragments.ReviewFragment;
import com.mellalor.fragments.StoreFragment;
import com.mellalor.helpers.App;
import com.mellalor.models.Menu;
import com.mellalor.models.MenuItem;
import com.mellalor.models.Package;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppHomeTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The return type is inferred from the assignment, so a wrong expected type fails there with
     * ClassCastException; requireView throws if the fragment has no view yet.
     */
    static <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** Runs a second of frames, drawn as the screen would, so the drawer's slide reaches its end. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size; createBitmap rejects a zero width or height,
        // so the window must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms advance about 960 ms of main-looper time, and drawing each frame calls
        // computeScroll, through which the drawer's slide moves on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    static DrawerLayout openDrawer(AppHome home) {
        Fragment shown = TestSupport.shown(home);
        view(shown, R.id.btnMenu).performClick();
        settle(home);
        // The drawer is the shown fragment's root view, not part of the activity layout.
        return (DrawerLayout) shown.requireView();
    }

    @Test
    public void homeListsThePackagesWithoutAdminControls() {
        Package pkg = new Package();
        pkg.id = "basic";
        pkg.name = "Basic";
        pkg.data = "2 GB/day";
        pkg.price = 249;
        pkg.validity = "28 days";
        // The package is stored before the activity starts; its price of 249 is expected to appear
        // as "₹249", with no decimals.
        FirebaseFirestore.getInstance().collection("packages").document(pkg.id).set(pkg);
        TestSupport.signIn("Asha", "asha@example.com");
        AppHome home = home();

        Fragment shown = TestSupport.shown(home);
        assertTrue(shown instanceof HomeFragment);
        RecyclerView rv = view(shown, R.id.recData);
        // Measuring and laying out by hand makes the RecyclerView create its rows; without a
        // layout, findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Basic", text(row, R.id.txtPlan));
        assertEquals("2 GB/day", text(row, R.id.txtData));
        assertEquals("\u20B9249", text(row, R.id.txtPrice));
        assertEquals("28 days", text(row, R.id.txtValidity));
        // Asha is signed in, yet the admin controls and the add button stay hidden, so the test
        // treats her as a non-admin.
        assertEquals(View.GONE, row.findViewById(R.id.lytControls).getVisibility());
        assertEquals(View.GONE, view(shown, R.id.btnAdd).getVisibility());
        assertEquals(View.GONE, view(shown, R.id.lytEmpty).getVisibility());
    }

    @Test
    public void homeShowsTheEmptyLayoutWithoutPackages() {
        // With no packages stored and no user signed in, only the empty layout should show.
        Fragment shown = TestSupport.shown(home());
        assertEquals(View.VISIBLE, view(shown, R.id.lytEmpty).getVisibility());
        assertEquals(View.GONE, view(shown, R.id.recData).getVisibility());
        assertEquals(View.GONE, view(shown, R.id.lytLoading).getVisibility());
    }

    @Test
    public void drawerShowsTheProfileAndLogsOut() {
        TestSupport.signIn("Asha", "asha@example.com");
        AppHome home = home();
        DrawerLayout drawer = openDrawer(home);
        Fragment shown = TestSupport.shown(home);

        // The drawer opens from the end edge, so it is checked with Gravity.END.
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        assertEquals(View.VISIBLE, view(shown, R.id.lytProfile).getVisibility());
        assertEquals("Asha", text(drawer, R.id.txtName));
        assertEquals("asha@example.com", text(drawer, R.id.txtEmail));
        assertEquals(View.GONE, view(shown, R.id.lytLogin).getVisibility());

        view(shown, R.id.btnLogOut).performClick();
        settle(home);
        // isLogined rereads the stored user, so false here shows that logout removed it from
        // SharedPreferences and not just from App.user.
        assertFalse(App.isLogined(home));
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // Reopening after logout shows the login entry in place of the profile and the logout row.
        openDrawer(home);
        assertEquals(View.VISIBLE, view(shown, R.id.lytLogin).getVisibility());
        assertEquals(View.GONE, view(shown, R.id.lytProfile).getVisibility());
        assertEquals(View.GONE, view(shown, R.id.lytLogOut).getVisibility());
    }

    @Test
    public void drawerLoginOpensTheGoogleSheetThatSignsIn() {
        AppHome home = home();
        Fragment shown = TestSupport.shown(home);
        openDrawer(home);
        view(shown, R.id.txtLogin).performClick();
        // The sheet is shown through a fragment transaction, so the looper must run before it can
        // be found by its class-name tag.
        TestSupport.idle();
        GoogleLoginBottomFragment sheet = (GoogleLoginBottomFragment) home.getSupportFragmentManager()
                .findFragmentByTag("GoogleLoginBottomFragment");

        view(sheet, R.id.btnGoogleLogin).performClick();
        // The sign-in screen never runs: its start request is intercepted and answered with
        // RESULT_OK and an account for Ravi.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, TestSupport.googleAccount("Ravi", "ravi@example.com"));
        TestSupport.idle();

        assertEquals("Signed in as Ravi", ShadowToast.getTextOfLatestToast());
        assertEquals("ravi@example.com", App.user.email);
        // A successful sign-in dismisses the sheet and shows Ravi's profile in the open drawer.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("GoogleLoginBottomFragment"));
        assertEquals(View.VISIBLE, view(shown, R.id.lytProfile).getVisibility());
        assertEquals("Ravi", text(shown.requireView(), R.id.txtName));
    }

    @Test
    public void backClosesTheDrawerFirstThenLeaves() {
        AppHome home = home();
        DrawerLayout drawer = openDrawer(home);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        // The first Back only closes the open drawer; the second, with nothing left to close,
        // finishes the activity.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutAndContactOpenFromTheDrawerWithATitleAndBack() {
        AppHome home = home();
        openFromDrawerAndBack(home, R.id.btnAbout, AboutFragment.class, "About us");
        openFromDrawerAndBack(home, R.id.btnContact, ContactFragment.class, "Contact us");
    }

    /**
     * Opens a drawer entry, checks the screen's class and toolbar title, then presses its toolbar
     * Back; ContactFragment pops the back stack immediately, so the home screen is checked without
     * idling.
     */
    static void openFromDrawerAndBack(AppHome home, int entry, Class<?> screenClass, String title) {
        openDrawer(home);
        view(TestSupport.shown(home), entry).performClick();
        Fragment screen = TestSupport.shown(home);
        assertEquals(screenClass, screen.getClass());
        assertEquals(title, text(screen.requireView(), R.id.txtTitle));
        view(screen, R.id.btnBack).performClick();
        assertTrue(TestSupport.shown(home) instanceof HomeFragment);
    }

    @Test
    public void bottomTabsOpenTheirScreensAndTheCheckedTabFollowsBack() {
        TestSupport.signIn("Asha", "asha@example.com");
        AppHome home = home();
        BottomNavigationView nav = home.findViewById(R.id.bottomNavView);
        int[] tabs = {R.id.nav_products, R.id.nav_home, R.id.nav_payments, R.id.nav_complaints, R.id.nav_review};
        Class<?>[] screens = {StoreFragment.class, HomeFragment.class, PrePaymentFragment.class,
                ContactFormFragment.class, ReviewFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            assertEquals(screens[i], TestSupport.shown(home).getClass());
            assertTrue(nav.getMenu().findItem(tabs[i]).isChecked());
        }
        // Backs out from the last tab starting at index 3, so three presses reach complaints,
        // payments and then home, and the checked tab must match each time; products, at index 0,
        // is not revisited.
        for (int i = tabs.length - 2; i >= 1; i--) {
            home.onBackPressed();
            assertEquals(screens[i], TestSupport.shown(home).getClass());
            assertTrue(nav.getMenu().findItem(tabs[i]).isChecked());
        }
    }

    @Test
    public void homeMenuButtonsOpenTheScreenOfTheirItemCode() {
        TestSupport.signIn("Asha", "asha@example.com");
        AppHome home = home();
        int[] codes = {MenuItem.about, MenuItem.reviews, MenuItem.packages, MenuItem.contact, MenuItem.store, MenuItem.complaints};
        Class<?>[] screens = {AboutFragment.class, ReviewFragment.class, PackageFragment.class,
                ContactFragment.class, StoreFragment.class, ContactFormFragment.class};
        ArrayList<Menu> menus = new ArrayList<>();
        for (int code : codes) {
            Menu menu = new Menu();
            menu.title = "Item " + code;
            menu.icon = R.drawable.ic_user;
            menu.item = code;
            menus.add(menu);
        }
        // The adapter is driven by hand with a bare RecyclerView as parent, so each menu code can
        // be bound and clicked without the home screen's own list.
        HomeMenuAdapter adapter = new HomeMenuAdapter(home, menus);
        RecyclerView parent = new RecyclerView(home);
        for (int i = 0; i < codes.length; i++) {
            HomeMenuAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals("Item " + codes[i], text(holder.itemView, R.id.txtTitle));
            holder.itemView.performClick();
            assertEquals(screens[i], TestSupport.shown(home).getClass());
        }
        // The last click opens the complaints form, which must receive "Complaint" as its subject
        // argument.
        assertEquals("Complaint", TestSupport.shown(home).getArguments().getString("subject"));
    }

    @Test
    public void theApplicationLetsNightModeFollowTheSystem() {
        // Robolectric creates the application class named in the manifest, so this checks that
        // MyApplication is the one in use and that the default night mode follows the system.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
