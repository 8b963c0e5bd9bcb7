/*
 * Robolectric tests of the products tab and the admin's product form. The tests check four things:
 * an empty state, then a two-column grid cached in Global.listStore; buying, which needs a
 * signed-in user and a network; an admin adding a product with a picture that ends up as a local
 * file: URI; and editing, removing the picture, deleting, and the form's required fields and
 * offline failure. Products live in the "store" collection, and many view helpers are shared from
 * PackageTest. Each test begins with TestSupport.reset.
 */
package com.mellalor;

import static com.mellalor.PackageTest.assertBuy;
import static com.mellalor.PackageTest.click;
import static com.mellalor.TestSupport.confirm;
import static com.mellalor.PackageTest.field;
import static com.mellalor.TestSupport.home;
import static com.mellalor.PackageTest.row;
import static com.mellalor.PackageTest.text;
import static com.mellalor.PackageTest.visibility;
import static com.mellalor.TestSupport.idle;
import static com.mellalor.TestSupport.shown;
import static com.mellalor.TestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mellalor.activities.AppHome;
import com.mellalor.fragments.StoreFragment;
import com.mellalor.fragments.UpdateStoreFragment;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Global;
import com.mellalor.models.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The document id equals store.id so TestSupport.reset can delete it. The description "About "
     * + name is what the row text assertions expect.
     */
    static void addProduct(String id, String name, double price, String image) {
        Store store = new Store();
        store.id = id;
        store.name = name;
        store.description = "About " + name;
        store.price = price;
        store.image = image;
        FirebaseFirestore.getInstance().collection("store").document(id).set(store);
    }

    static List<Store> stored() {
        return PackageTest.stored("store", Store.class);
    }

    /**
     * Switches tabs on the given AppHome instead of building a new one, so the same activity and
     * its cached list are reused.
     */
    static Fragment products(AppHome home) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.nav_products);
        return shown(home);
    }

    static Fragment addForm(AppHome home) {
        click(products(home), R.id.btnAdd);
        Fragment form = shown(home);
        assertTrue(form instanceof UpdateStoreFragment);
        return form;
    }

    @Test
    public void productsShowEmptyThenACachedTwoColumnGridAndBuyNeedsLoginAndNetwork() {
        AppHome home = home();
        Fragment store = products(home);
        assertTrue(store instanceof StoreFragment);
        assertEquals(View.VISIBLE, visibility(store.getView(), R.id.lytEmpty));

        addProduct("r", "Router", 1500, null);
        addProduct("c", "Cable", 99.5, null);
        signIn("Asha", "asha@example.com");
        store = products(home);
        // Row 0 is Cable, not the first-written Router.
        View first = row(store, 0);
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) first.getParent()).getLayoutManager()).getSpanCount());
        assertEquals("Products", text(store.getView(), R.id.txtTitle));
        // The price is shown with two decimals and a rupee sign: 99.5 becomes ₹99.50.
        assertEquals("Cable About Cable ₹99.50", text(first, R.id.txtName) + " " + text(first, R.id.txtDescription) + " " + text(first, R.id.txtPrice));
        // Asha is not the admin, so the row controls and the add button stay hidden.
        assertEquals(View.GONE, visibility(first, R.id.lytControls));
        assertEquals(View.GONE, visibility(store.getView(), R.id.btnAdd));
        assertEquals(2, Global.listStore.size());

        addProduct("x", "Extra", 5, null);
        store = products(home);
        // A third product was written, but the tab still shows two rows, because the list cached
        // in Global.listStore is reused instead of being read again.
        assertEquals(2, PackageTest.count(store));

        // Signs the user out, so Buy should raise the login sheet and stay on the products tab.
        App.clear(home);
        click(row(store, 0), R.id.btnBuy);
        assertTrue(PackageTest.loginSheetShown(home));
        assertTrue(shown(home) instanceof StoreFragment);

        signIn("Asha", "asha@example.com");
        NetworkInfo online = TestSupport.setNetwork(home, null);
        // With no network, Buy leaves the products tab as it is; once the network is restored, it
        // opens the buy dialog.
        click(row(store, 0), R.id.btnBuy);
        assertTrue(shown(home) instanceof StoreFragment);
        TestSupport.setNetwork(home, online);
        click(row(store, 0), R.id.btnBuy);
        assertBuy(home, "Buy product - Cable", "₹99.50");
    }

    @Test
    public void adminAddsAProductWithAPictureUploadedToStorage() throws Exception {
        signIn("Admin", TestSupport.ADMIN);
        AppHome home = home();
        Fragment form = addForm(home);
        field(form, R.id.txtName).setText("Router");
        field(form, R.id.txtDescription).setText("Fast");
        field(form, R.id.txtPrice).setText("1500");

        // Grants the storage permission up front, so the attach click is expected to start the
        // chooser directly.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(form, R.id.btnAttach);
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        byte[] picture = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/7");
        // Registers the picture bytes for the URI the chooser hands back, so the app can read them
        // through its ContentResolver.
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertEquals(View.VISIBLE, visibility(form.getView(), R.id.lytImage));

        click(form, R.id.btnSave);
        // Saving with a picture works off the main thread, so this polls up to 200 times, 25 ms
        // apart, about 5 s, until one product is stored.
        TestSupport.waitFor(() -> stored().size() == 1);
        Store saved = stored().get(0);
        assertEquals("Router", saved.name);
        assertTrue(saved.image, saved.image.startsWith("file:"));
        // The saved image must be a file: URI whose file holds exactly the five bytes picked.
        assertArrayEquals(picture, Files.readAllBytes(new File(Uri.parse(saved.image).getPath()).toPath()));
        confirm();
        assertEquals("Router", text(row(shown(home), 0), R.id.txtName));
    }

    @Test
    public void adminEditsInPlaceKeepingOrRemovingThePictureAndDeletesAProduct() {
        String picture = "http://127.0.0.1:0/r.png";
        addProduct("r", "Router", 1500, picture);
        signIn("Admin", TestSupport.ADMIN);
        AppHome home = home();
        assertEquals(View.VISIBLE, visibility(row(products(home), 0), R.id.lytControls));

        click(row(shown(home), 0), R.id.btnEdit);
        Fragment form = shown(home);
        // The form shows the stored double as it prints, so 1500 appears as "1500.0".
        assertEquals("1500.0", field(form, R.id.txtPrice).getText());
        field(form, R.id.txtName).setText("Router X");
        click(form, R.id.btnSave);
        List<Store> saved = stored();
        assertEquals(1, saved.size());
        // Editing only the name keeps the document id and the picture URL unchanged.
        assertEquals("r Router X " + picture, saved.get(0).id + " " + saved.get(0).name + " " + saved.get(0).image);
        confirm();

        assertEquals("Router X", text(row(shown(home), 0), R.id.txtName));
        click(row(shown(home), 0), R.id.btnEdit);
        form = shown(home);
        assertEquals(View.VISIBLE, visibility(form.getView(), R.id.lytImage));
        click(form, R.id.btnRemoveImage);
        assertEquals(View.GONE, visibility(form.getView(), R.id.lytImage));
        click(form, R.id.btnSave);
        // Removing the picture and saving stores a null image.
        assertEquals("Router X null", stored().get(0).name + " " + stored().get(0).image);
        confirm();

        addProduct("s", "Switch", 2000, null);
        Global.listStore = null; // not cached: the new AppHome reads both products
        home = home();
        // Row 0 is Router X; Switch is what remains afterwards.
        click(row(products(home), 0), R.id.btnDelete);
        PackageTest.rebind(shown(home), 1);
        confirm();
        assertEquals("Switch", stored().get(0).name);
        assertEquals(1, PackageTest.count(shown(home)));
        // Opens the edit form and then rebuilds AppHome from saved state; the test checks only
        // that this recreation completes without throwing.
        click(row(shown(home), 0), R.id.btnEdit);
        TestSupport.turn();
    }

    @Test
    public void productFormRequiresNameDescriptionAndPriceInOrderAndSavesNothingOffline() {
        signIn("Admin", TestSupport.ADMIN);
        AppHome home = home();
        Fragment form = addForm(home);
        // Three fillings are tried, each filling one more field, in this order: name, description,
        // price. The last gives price "0", so a zero price counts as missing.
        PackageTest.assertRequiredInOrder(form, new int[]{R.id.txtName, R.id.txtDescription, R.id.txtPrice},
                new String[][]{{"", "", ""}, {"Router", "", ""}, {"Router", "Fast", "0"}});

        // Offline, a valid price saves nothing. The progress dialog is closed, an error toast is
        // shown, and the form stays open.
        TestSupport.setNetwork(home, null);
        field(form, R.id.txtPrice).setText("5");
        click(form, R.id.btnSave);
        assertEquals(0, stored().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("An error occurred. Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof UpdateStoreFragment);
    }
}
