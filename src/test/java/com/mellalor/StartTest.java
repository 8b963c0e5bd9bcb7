/*
 * Runs the Start activity and checks which activity it starts next. With no stored user it is
 * Login. For a signed-in user it is AppHome, and the packages from the "packages" collection are
 * first loaded into Global.listPackage in ascending price order.
 */
package com.mellalor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.firestore.FirebaseFirestore;
import com.mellalor.activities.AppHome;
import com.mellalor.activities.Login;
import com.mellalor.activities.Start;
import com.mellalor.helpers.Global;
import com.mellalor.models.Package;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Idles the main looper after setup so Start's loading and its next startActivity have run,
     * then returns the class name of the intent it started.
     */
    static String start() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        TestSupport.idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("Start reached " + next.getComponent().getShortClassName());
        return next.getComponent().getClassName();
    }

    @Test
    public void startOpensLoginWhenNobodyIsSignedIn() {
        assertEquals(Login.class.getName(), start());
    }

    @Test
    public void startLoadsPackagesByPriceAndOpensHomeForASignedInUser() {
        // The prices are written out of order, 300, 100, 200, with ids p300, p100, p200, so the
        // expected p100 first and p300 last proves the list is sorted.
        for (double price : new double[]{300, 100, 200}) {
            Package pack = new Package();
            pack.id = "p" + (int) price;
            pack.price = price;
            FirebaseFirestore.getInstance().collection("packages").document(pack.id).set(pack);
        }
        TestSupport.signIn("Asha", "asha@example.com");

        assertEquals(AppHome.class.getName(), start());
        assertEquals(3, Global.listPackage.size());
        assertEquals("p100", Global.listPackage.get(0).id);
        assertEquals("p300", Global.listPackage.get(2).id);
    }
}
