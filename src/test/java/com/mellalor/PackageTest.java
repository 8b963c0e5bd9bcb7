/*
 * Robolectric tests for the package list shown on the home and packages screens and for the admin
 * form that adds, edits and deletes packages. Packages are written straight into the Firestore
 * collection "packages" and read back with stored, while the helpers find adapter rows in a
 * fragment's recData list, read text and visibility by view id, and click and then idle so the
 * app's reaction has run before anything is asserted. A row's Apply button is checked in three
 * states: signed out it shows the login sheet, offline it does nothing, and signed in and online
 * it opens PrePaymentFragment with the package's subject and price. Edit and delete controls and
 * the add button are checked to appear only for the account TestSupport.ADMIN.
 */
package com.mellalor;

import static com.mellalor.TestSupport.confirm;
import static com.mellalor.TestSupport.home;
import static com.mellalor.TestSupport.idle;
import static com.mellalor.TestSupport.setNetwork;
import static com.mellalor.TestSupport.shown;
import static com.mellalor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.mellalor.activities.AppHome;
import com.mellalor.custom.AppEditText;
import com.mellalor.fragments.GoogleLoginBottomFragment;
import com.mellalor.fragments.HomeFragment;
import com.mellalor.fragments.PackageFragment;
import com.mellalor.fragments.PrePaymentFragment;
import com.mellalor.fragments.UpdatePackageFragment;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Package;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    static void addPackage(String id, String name, double price) {
        // Every package written here has data "2 GB" and validity "30 days", which the
        // packages-screen test reads back joined as "Basic 2 GB ₹250 30 days".
        Package pack = new Package();
        pack.id = id;
        pack.name = name;
        pack.data = "2 GB";
        pack.validity = "30 days";
        pack.price = price;
        FirebaseFirestore.getInstance().collection("packages").document(id).set(pack);
    }

    static <T> List<T> stored(String collection, Class<T> type) {
        List<T> list = new ArrayList<>();
        // The list is only filled inside the success listener, so idle runs before returning;
        // callers then see every stored document instead of an empty list.
        FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener(result -> {
            for (QueryDocumentSnapshot document : result) list.add(document.toObject(type));
        });
        idle();
        return list;
    }

    static View row(Fragment fragment, int i) {
        return TestSupport.row(fragment.getView().findViewById(R.id.recData), i);
    }

    /** Binds row i again, as a refresh of the list does. */
    static void rebind(Fragment fragment, int i) {
        // Used in the delete test between clicking Delete and confirming, so the dialog's action
        // runs after the list has bound that row again.
        RecyclerView list = fragment.getView().findViewById(R.id.recData);
        list.getAdapter().notifyItemChanged(i);
        TestSupport.row(list, i);
    }

    static int count(Fragment fragment) {
        // This counts adapter items, not laid-out views, so rows not drawn on screen are included.
        return ((RecyclerView) fragment.getView().findViewById(R.id.recData)).getAdapter().getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    static AppEditText field(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static void click(Fragment fragment, int id) {
        click(fragment.getView(), id);
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    static boolean loginSheetShown(AppHome home) {
        // A missing fragment gives null, which fails instanceof, so this is false when no login
        // sheet is showing.
        return home.getSupportFragmentManager().findFragmentByTag("GoogleLoginBottomFragment") instanceof GoogleLoginBottomFragment;
    }

    static void assertBuy(AppHome home, String subject, String price) {
        Fragment shown = shown(home);
        assertTrue(shown instanceof PrePaymentFragment);
        assertEquals(subject, text(shown.getView(), R.id.txtSubject));
        assertEquals(price, text(shown.getView(), R.id.txtPrice));
    }

    /** Step i fills the fields with steps[i] and saves: only field i then reads "Required". */
    static void assertRequiredInOrder(Fragment form, int[] ids, String[][] steps) {
        for (int i = 0; i < steps.length; i++) {
            for (int j = 0; j < ids.length; j++) {
                // Errors are cleared first so that a "Required" left over from an earlier step
                // cannot pass or fail this step's check.
                field(form, ids[j]).getEditText().setError(null);
                field(form, ids[j]).setText(steps[i][j]);
            }
            click(form, R.id.btnSave);
            for (int j = 0; j < ids.length; j++) {
                CharSequence error = field(form, ids[j]).getEditText().getError();
                // With the package steps, step 2 fills "Max", "5 GB", "0", "" and only the price
                // field, index 2, must read "Required", so a price of 0 counts as missing; at step
                // 3 the price "12.5" passes and validity is the first empty field.
                assertEquals("field " + j + " at step " + i, j == i ? "Required" : null, error == null ? null : error.toString());
            }
        }
    }

    static Fragment openPackages(AppHome home) {
        Utils.loadFragment(home, new PackageFragment(), false, true);
        return shown(home);
    }

    @Test
    public void homeApplyAsksForLoginFirstDoesNothingOfflineAndBuysTheRowsPackage() {
        addPackage("a", "Basic", 250);
        addPackage("b", "Max", 900);
        AppHome home = home();
        Fragment homeFragment = shown(home);

        // Signed out, Apply opens the login sheet and the home list stays shown.
        click(row(homeFragment, 0), R.id.btnApply);
        assertTrue(loginSheetShown(home));
        assertTrue(shown(home) instanceof HomeFragment);

        signIn("Asha", "asha@example.com");
        // The network that setNetwork replaces is kept in online so that it can be put back
        // further down.
        NetworkInfo online = setNetwork(home, null);
        click(row(homeFragment, 0), R.id.btnApply);
        assertTrue(shown(home) instanceof HomeFragment);

        setNetwork(home, online);
        click(row(homeFragment, 0), R.id.btnApply);
        // A whole price shows with no decimals, 250 as "₹250", whereas 12.5 later shows as
        // "₹12.50".
        assertBuy(home, "Buy package - Basic", "₹250");
    }

    @Test
    public void packagesScreenListsByPriceWithBackAndApplyOrShowsTheEmptyLayout() {
        AppHome home = home();
        Fragment packages = openPackages(home);
        // With nothing stored, the empty layout is visible.
        assertEquals(View.VISIBLE, visibility(packages.getView(), R.id.lytEmpty));
        click(packages, R.id.btnBack);
        assertTrue(shown(home) instanceof HomeFragment);

        // Max goes in first with the higher price, so finding Basic in row 0 shows the list is
        // ordered by price and not by insertion.
        addPackage("a", "Max", 900);
        addPackage("b", "Basic", 250);
        // The screen is opened again so that its list is loaded with the two packages just stored.
        packages = openPackages(home);
        assertEquals("Packages", text(packages.getView(), R.id.txtTitle));
        assertEquals(View.GONE, visibility(packages.getView(), R.id.btnAdd));
        assertEquals(View.GONE, visibility(packages.getView(), R.id.lytEmpty));
        View first = row(packages, 0);
        assertEquals("Basic 2 GB ₹250 30 days", text(first, R.id.txtPlan) + " " + text(first, R.id.txtData)
                + " " + text(first, R.id.txtPrice) + " " + text(first, R.id.txtValidity));
        assertEquals("Max", text(row(packages, 1), R.id.txtPlan));

        click(first, R.id.btnApply);
        assertTrue(loginSheetShown(home));
        // The login sheet appears over the packages screen without leaving it.
        assertTrue(shown(home) instanceof PackageFragment);
        signIn("Asha", "asha@example.com");
        click(row(packages, 0), R.id.btnApply);
        assertBuy(home, "Buy package - Basic", "₹250");
    }

    @Test
    public void onlyAdminsGetControlsAndTheyAddEditAndDeletePackages() {
        addPackage("a", "Basic", 250);
        signIn("Asha", "asha@example.com");
        AppHome home = home();
        // For a non-admin user neither the add button nor a row's controls are visible.
        assertEquals(View.GONE, visibility(shown(home).getView(), R.id.btnAdd));
        assertEquals(View.GONE, visibility(row(shown(home), 0), R.id.lytControls));

        signIn("Admin", TestSupport.ADMIN);
        // AppHome is built again after signing in as admin so that its screen is laid out for the
        // new user.
        home = home();
        assertEquals(View.VISIBLE, visibility(row(shown(home), 0), R.id.lytControls));
        click(shown(home), R.id.btnAdd);
        Fragment form = shown(home);
        assertTrue(form instanceof UpdatePackageFragment);
        assertRequiredInOrder(form, new int[]{R.id.txtName, R.id.txtData, R.id.txtPrice, R.id.txtValidity},
                new String[][]{{"", "", "", ""}, {"Max", "", "", ""}, {"Max", "5 GB", "0", ""}, {"Max", "5 GB", "12.5", ""}});
        // With validity filled, all four fields are valid, so only the network decides what Save
        // does.
        field(form, R.id.txtValidity).setText("28 days");

        NetworkInfo online = setNetwork(home, null);
        click(form, R.id.btnSave);
        // Offline, Save shows no dialog and stores nothing: the count stays at the one seeded
        // package.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, stored("packages", Package.class).size());

        setNetwork(home, online);
        click(form, R.id.btnSave);
        assertEquals(2, stored("packages", Package.class).size());
        confirm();
        assertTrue(shown(home) instanceof HomeFragment);
        // The new package costs 12.5, less than 250, so it sorts into row 0 on the home list.
        assertEquals("₹12.50", text(row(shown(home), 0), R.id.txtPrice));

        click(row(shown(home), 1), R.id.btnEdit);
        form = shown(home);
        // The edit form is filled from the stored double, so 250 appears as "250.0".
        assertEquals("250.0", field(form, R.id.txtPrice).getText());
        field(form, R.id.txtName).setText("Basic Plus");
        click(form, R.id.btnSave);
        List<Package> packs = stored("packages", Package.class);
        assertEquals(2, packs.size());
        // Firestore's result order is not relied on; the edited package is picked by its id "a".
        assertEquals("Basic Plus", packs.get(packs.get(0).id.equals("a") ? 0 : 1).name);
        confirm();

        // Row 0 is the 12.5 package, so deleting it must leave only "Basic Plus" in both the store
        // and the list.
        click(row(shown(home), 0), R.id.btnDelete);
        rebind(shown(home), 1);
        confirm();
        packs = stored("packages", Package.class);
        assertEquals(1, packs.size());
        assertEquals("Basic Plus", packs.get(0).name);
        assertEquals(1, count(shown(home)));

        // The packages screen's own add button, hidden for the signed-out user earlier, opens the
        // same form for an admin.
        click(openPackages(home), R.id.btnAdd);
        assertTrue(shown(home) instanceof UpdatePackageFragment);
        // The screen is turned with the form showing, so this run passes only if recreating
        // AppHome with it open does not throw.
        TestSupport.turn();
    }
}
