/*
 * Robolectric tests of the review tab in AppHome. Reviews are seeded as documents in the "reviews"
 * collection, and the tab is opened through the bottom navigation of a freshly built AppHome. The
 * tests then check four things: the login prompt for signed-out users, the list of other users'
 * reviews with emails shown to the admin only, the user's own review card with its edit and delete
 * flow, and the checks on the new-review form for rating, captcha and network. Each test starts
 * from TestSupport.reset, so no user is stored and the collections start empty.
 */
package com.mellalor;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.mellalor.TestSupport.confirm;
import static com.mellalor.TestSupport.idle;
import static com.mellalor.TestSupport.shown;
import static com.mellalor.TestSupport.signIn;
import static org.junit.Assert.*;

import android.content.*;
import android.net.*;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.*;
import com.mellalor.activities.AppHome;
import com.mellalor.databinding.*;
import com.mellalor.fragments.HomeFragment;
import com.mellalor.models.Review;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Set by openReviews; tests read it only after calling openReviews, to find fragments and
     * resources.
     */
    AppHome home;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Makes the document id the same as review.id, because TestSupport.reset deletes each document
     * by the id field it reads back. The trailing idle runs pending main-looper work before the
     * test goes on.
     */
    static void review(String id, String name, String email, float stars, String text) {
        Review review = new Review();
        review.id = id;
        review.name = name;
        review.email = email;
        review.stars = stars;
        review.review = text;
        FirebaseFirestore.getInstance().collection("reviews").document(id).set(review);
        idle();
    }

    /** The documents in "reviews": name, email, stars and text of each. */
    static String stored() {
        String text = "";
        // getResult is read straight away with no listener, so this relies on the query task being
        // complete when get() returns; an unfinished Task throws IllegalStateException here.
        for (QueryDocumentSnapshot doc : FirebaseFirestore.getInstance().collection("reviews").get().getResult()) {
            Review r = doc.toObject(Review.class);
            text += r.name + " " + r.email + " " + r.stars + " " + r.review + ";";
        }
        return text;
    }

    /**
     * Each call builds a new AppHome, so a signIn or review written before the call is picked up
     * by the screen it opens.
     */
    View openReviews() {
        home = TestSupport.home();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.nav_review);
        return shown(home).requireView();
    }

    static LayoutReviewItemBinding row(RecyclerView rv, int i) {
        return LayoutReviewItemBinding.bind(TestSupport.row(rv, i));
    }

    @Test
    public void reviewsAskASignedOutUserToLogInFirst() {
        openReviews();
        // The signed-out user gets the login bottom sheet instead of the tab; cancelling it should
        // toast and leave the home fragment showing.
        FragmentGoogleLoginBottomBinding.bind(home.getSupportFragmentManager()
                .findFragmentByTag("GoogleLoginBottomFragment").requireView()).txtCancel.performClick();
        idle();
        assertEquals("You need to login to review", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void othersReviewsAreListedWithEmailsForAdminsOnly() {
        review("o1", "Ravi", "ravi@example.com", 5, "Great plans");
        signIn("Asha", "asha@example.com");
        FragmentReviewBinding r = FragmentReviewBinding.bind(openReviews());
        LayoutReviewItemBinding item = row(r.recData, 0);
        assertEquals("Ravi", item.txtName.getText().toString());
        assertEquals("Great plans", item.txtReview.getText().toString());
        assertEquals(5f, item.ratingBar.getRating(), 0);
        // Asha is not the admin, so the email stays hidden. She has no review of her own, so the
        // "no data" card shows.
        assertEquals(GONE, item.txtEmail.getVisibility());
        assertEquals(VISIBLE, r.lytMyReviewNoData.getVisibility());

        review("a1", "Admin", TestSupport.ADMIN, 4, "Mine");
        signIn("Admin", TestSupport.ADMIN);
        r = FragmentReviewBinding.bind(openReviews());
        item = row(r.recData, 0);
        // Two documents exist, but the list holds one row: the admin's own review goes to its card
        // (checked below), not to the list.
        assertEquals(1, r.recData.getAdapter().getItemCount());
        assertEquals(VISIBLE, item.txtEmail.getVisibility());
        assertEquals("ravi@example.com", item.txtEmail.getText().toString());
        assertEquals("Mine", r.txtReview.getText().toString());
    }

    @Test
    public void ownReviewIsShownEditedInPlaceAndDeletedAfterConfirming() {
        review("r1", "Asha", "asha@example.com", 3, "Good");
        signIn("Asha", "asha@example.com");
        FragmentReviewBinding r = FragmentReviewBinding.bind(openReviews());
        assertEquals(VISIBLE, r.lytMyReviewData.getVisibility());
        assertEquals(GONE, r.lytMyReviewNoData.getVisibility());
        assertEquals(3f, r.ratingBar.getRating(), 0);
        assertEquals("Good", r.txtReview.getText().toString());
        // The card reads what its layout sets: the ids fixed in androidx/cardview/R.java hold.
        float dp = home.getResources().getDisplayMetrics().density;
        // Dimensions are in dp, so they are scaled by the display density; padding is compared as
        // a rounded pixel count.
        assertEquals(8 * dp, r.lytMyReviewData.getRadius(), 0.01);
        assertEquals(Math.round(12 * dp), r.lytMyReviewData.getContentPaddingLeft());
        assertEquals(home.getColor(R.color.colorCard), r.lytMyReviewData.getCardBackgroundColor().getDefaultColor());

        r.btnEdit.performClick();
        FragmentUpdateReviewBinding u = FragmentUpdateReviewBinding.bind(shown(home).requireView());
        assertEquals("Good", u.txtReview.getText());
        assertTrue(u.btnSubmit.isEnabled());
        u.txtReview.setText("Better now");
        // Copies the captcha as displayed, so the submit passes the captcha check.
        u.txtCaptcha.setText(u.txtCaptchaView.getText());
        u.btnSubmit.performClick();
        confirm();
        r = FragmentReviewBinding.bind(shown(home).requireView());
        assertEquals("Better now", r.txtReview.getText().toString());
        // Still one document and still 3.0 stars, so the edit replaced the stored review rather
        // than adding another.
        assertEquals("Asha asha@example.com 3.0 Better now;", stored());

        r.btnDelete.performClick();
        confirm();
        assertEquals(VISIBLE, r.lytMyReviewNoData.getVisibility());
        assertEquals(GONE, r.lytMyReviewData.getVisibility());
        assertEquals("", stored());
        // Opens the new-review form, then rebuilds AppHome from saved state. No assertion follows;
        // the test passes only if that recreation throws nothing.
        r.lytMyReviewNoData.performClick();
        TestSupport.turn();
    }

    @Test
    public void newReviewNeedsARatingAndTheCaptchaAndANetwork() {
        signIn("Asha", "asha@example.com");
        FragmentReviewBinding.bind(openReviews()).lytMyReviewNoData.performClick();
        FragmentUpdateReviewBinding u = FragmentUpdateReviewBinding.bind(shown(home).requireView());
        // With no rating the submit button starts disabled and follows the rating bar, back to
        // disabled at 0.
        assertFalse(u.btnSubmit.isEnabled());
        u.ratingBar.setRating(4);
        assertTrue(u.btnSubmit.isEnabled());
        u.ratingBar.setRating(0);
        assertFalse(u.btnSubmit.isEnabled());
        // performClick calls the listener even on a disabled button, so the form's own rating
        // check is reached and gives the toast.
        u.btnSubmit.performClick();
        assertEquals("Please rate our app", ShadowToast.getTextOfLatestToast());
        u.ratingBar.setRating(4);

        String first = u.txtCaptchaView.getText().toString();
        assertEquals(6, first.length());
        u.btnCaptchaRefresh.performClick();
        assertNotEquals(first, u.txtCaptchaView.getText().toString());
        u.txtReview.setText("Fast and friendly");
        // Types the captcha from before the refresh, which must be rejected.
        u.txtCaptcha.setText(first);
        u.btnSubmit.performClick();
        assertEquals("Invalid captcha", ShadowToast.getTextOfLatestToast());

        String c = u.txtCaptchaView.getText().toString(), lower = c.toLowerCase();
        // Types the current captcha in the opposite case, for example "ab12cd" becomes "AB12CD",
        // so the accepted submit shows the check ignores case.
        u.txtCaptcha.setText(c.equals(lower) ? c.toUpperCase() : lower);
        // Goes offline and keeps the old network info so it can be restored; the submit then must
        // store nothing.
        NetworkInfo online = TestSupport.setNetwork(home, null);
        u.btnSubmit.performClick();
        idle();
        assertEquals("", stored());

        TestSupport.setNetwork(home, online);
        u.btnSubmit.performClick();
        idle();
        assertEquals("Asha asha@example.com 4.0 Fast and friendly;", stored());
        // Presses the dialog shown after saving, which should lead back to the review tab showing
        // the new text.
        confirm();
        assertEquals("Fast and friendly", FragmentReviewBinding.bind(shown(home).requireView()).txtReview.getText().toString());
    }
}
