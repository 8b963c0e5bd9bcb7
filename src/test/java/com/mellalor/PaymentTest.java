/*
 * Robolectric tests for the paying side of AppHome: the login prompts on the payments and
 * complaints tabs, the pre-payment form and its month picker, buying a package online or through a
 * mailed offline request, the Payment activity's UPI round trip, and the complaint form. Screens
 * are reached by picking bottom-navigation tabs and read through generated view bindings, while
 * sheets are looked up by fragment tag after idle. Sent mail is either collected by a
 * TestSupport.Mailbox and parsed with MimeMessage, or made to fail with refuseMail, which points
 * Constants.smtpHost and smtpPort at a closed port; tearDown puts back the default host and port
 * because these are static. Several tests end by turning the screen with a sheet open and then use
 * that sheet again.
 */
package com.mellalor;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.mellalor.TestSupport.confirm;
import static com.mellalor.TestSupport.idle;
import static com.mellalor.TestSupport.shown;
import static com.mellalor.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mellalor.activities.*;
import com.mellalor.custom.*;
import com.mellalor.databinding.*;
import com.mellalor.fragments.*;
import com.mellalor.models.Constants;
import com.mellalor.models.Package;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Shared by the helpers within one test: open and turn set home, and pay sets paymentRun and
     * payment, which paymentViews, upiAnswers and leave then read.
     */
    AppHome home;
    ActivityController<Payment> paymentRun;
    Payment payment;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // refuseMail changes these static fields, so they are restored here, or later tests would
        // keep sending mail to a refused port.
        Constants.smtpHost = "localhost";
        Constants.smtpPort = 25;
    }

    View open(int tab) {
        home = TestSupport.home();
        return select(tab);
    }

    View select(int tab) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavView)).setSelectedItemId(tab);
        return shown(home).requireView();
    }

    View sheet(String tag) {
        // idle runs first so the sheet's fragment transaction has been committed; before that
        // findFragmentByTag would return null and requireView would throw.
        idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** Turns the screen: AppHome comes back with the sheet it showed. */
    View turn(String tag) {
        // turn gives back a new AppHome instance, so home is replaced before the sheet is looked
        // up in it.
        home = TestSupport.turn();
        return sheet(tag);
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void assertMailHas(String raw, String... values) throws Exception {
        // The raw text is parsed as a MIME message and its content is searched for each value; a
        // failure prints the whole text.
        String text = new MimeMessage(null, new ByteArrayInputStream(raw.getBytes(StandardCharsets.UTF_8))).getContent().toString();
        for (String value : values) assertTrue(value + " in " + text, text.contains(value));
    }

    static void refuseMail() throws Exception {
        // Port 0 with a backlog of 1 on loopback takes a free port; the socket is closed on
        // leaving the try, so nothing listens there and each mail attempt is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Constants.smtpHost = "127.0.0.1";
            Constants.smtpPort = socket.getLocalPort();
        }
    }

    /** The activity AppHome started, with its extras. */
    String started() {
        Intent i = shadowOf(home).getNextStartedActivity();
        // This gives a string such as ".activities.Payment 250.0|pay|…": the short class name, the
        // amount as a double, then each string extra in a fixed order, with a missing extra shown
        // as "null".
        String s = i.getComponent().getShortClassName() + " " + i.getDoubleExtra("amount", 0);
        for (String key : new String[]{"mode", "subject", "month", "name", "mobile", "address"}) s += "|" + i.getStringExtra(key);
        return s;
    }

    void choose(FragmentPrePaymentBinding p, boolean online) {
        p.btnSubmit.performClick();
        // Submitting opens the payment-mode sheet, and the flag picks which of its two buttons is
        // clicked.
        FragmentPaymentModeBottomBinding m = FragmentPaymentModeBottomBinding.bind(sheet("PaymentModeBottomFragment"));
        (online ? m.btnOnline : m.btnOffline).performClick();
    }

    static void waitForErrorToast() throws InterruptedException {
        // The toast only comes after the send attempt has failed, so the test waits for it instead
        // of relying on one idle.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An error occurred. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentsAndComplaintsAskASignedOutUserToLogInFirst() {
        open(R.id.nav_payments);
        // The first pass cancels the sheet raised by the payments tab, then picks the complaints
        // tab; the second pass cancels that sheet, and each cancel must toast its own message and
        // leave HomeFragment shown.
        for (String toast : new String[]{"You need to login to use payment", "You need to login to post complaint"}) {
            FragmentGoogleLoginBottomBinding.bind(sheet("GoogleLoginBottomFragment")).txtCancel.performClick();
            idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertTrue(shown(home) instanceof HomeFragment);
            select(R.id.nav_complaints);
        }
        // After the loop the complaints login sheet is up again, and it must still be there once
        // the screen turns.
        turn("GoogleLoginBottomFragment");
    }

    @Test
    public void payFormChecksItsFieldsInOrderPicksMonthsAndStartsPayment() {
        TestSupport.signIn("Asha", "asha@example.com");
        FragmentPrePaymentBinding p = FragmentPrePaymentBinding.bind(open(R.id.nav_payments));
        assertEquals("Asha", p.txtName.getText());
        // A plain payment hides the price block, which only the package purchase shows.
        assertEquals(GONE, p.lytPrice.getVisibility());
        p.txtName.setText("");
        p.btnSubmit.performClick();
        // With the name emptied, the amount is still reported first, so it is checked before the
        // name.
        assertEquals("Required", p.txtAmount.getEditText().getError());
        p.txtAmount.setText("0");
        p.btnSubmit.performClick();
        assertEquals("Amount should be greater than 0", p.txtAmount.getEditText().getError());
        p.txtAmount.setText("250");
        String[] values = {"Asha Rao", "12 Lake Road", "9876543210"};
        AppEditText[] order = {p.txtName, p.txtAddress, p.txtMobile, p.txtMonth};
        // Each pass submits with the next field in order still empty and expects "Required" there;
        // values has three entries, so the month field is never filled and no activity may start.
        for (int i = 0; i < order.length; i++) {
            p.btnSubmit.performClick();
            assertEquals("Required", order[i].getEditText().getError());
            if (i < values.length) order[i].setText(values[i]);
        }
        assertNull(shadowOf(home).getNextStartedActivity());

        // Text typed beforehand comes back as ticked boxes, marked "*" in the string built below.
        p.txtMonth.setText("Jan, Mar");
        p.txtMonth.getEditText().performClick();
        FragmentMonthSelectorBottomBinding m = FragmentMonthSelectorBottomBinding.bind(sheet("MonthSelectorBottomFragment"));
        String boxes = "";
        for (int i = 0; i < m.lytContent.getChildCount(); i++) {
            AppCheckBox box = (AppCheckBox) m.lytContent.getChildAt(i);
            boxes += box.getLabel() + (box.isChecked() ? "* " : " ");
        }
        assertEquals("Jan* Feb Mar* Apr May Jun Jul Aug Sep Oct Nov Dec ", boxes);
        // Child 11 is the twelfth box, Dec, so after Done the field reads "Jan, Mar, Dec".
        m.lytContent.getChildAt(11).findViewById(R.id.chkItem).performClick();
        m.btnDone.performClick();
        idle();
        assertEquals("Jan, Mar, Dec", p.txtMonth.getText());

        p.btnSubmit.performClick();
        // Extras in order: amount 250.0, mode "pay", subject "Payment", the months, then name,
        // mobile and address.
        assertEquals(".activities.Payment 250.0|pay|Payment|Jan, Mar, Dec|Asha Rao|9876543210|12 Lake Road", started());
        p.txtMonth.getEditText().performClick();
        // After the turn the month sheet is still shown and its Done button still works.
        FragmentMonthSelectorBottomBinding.bind(turn("MonthSelectorBottomFragment")).btnDone.performClick();
    }

    @Test
    public void buyingAPackageOffersOnlineOrAMailedOfflineRequest() throws Exception {
        Package pack = new Package();
        pack.id = "p1";
        pack.name = "Gold";
        pack.price = 499;
        FirebaseFirestore.getInstance().collection("packages").document("p1").set(pack);
        TestSupport.signIn("Asha", "asha@example.com");
        home = TestSupport.home();
        RecyclerView rv = FragmentHomeBinding.bind(shown(home).requireView()).recData;
        LayoutPackageItemBinding.bind(TestSupport.row(rv, 0)).btnApply.performClick();

        FragmentPrePaymentBinding p = FragmentPrePaymentBinding.bind(shown(home).requireView());
        assertEquals("Buy package - Gold", p.txtSubject.getText().toString());
        assertEquals("₹499", p.txtPrice.getText().toString());
        // A package purchase hides both the amount and the month fields, and the name comes from
        // the signed-in user.
        assertEquals(GONE, p.txtAmount.getVisibility());
        assertEquals(GONE, p.txtMonth.getVisibility());
        p.txtAddress.setText("12 Lake Road");
        p.txtMobile.setText("9876543210");

        // With mail refused, the offline choice ends in the error toast.
        refuseMail();
        choose(p, false);
        waitForErrorToast();

        try (TestSupport.Mailbox box = new TestSupport.Mailbox()) {
            choose(p, false);
            // Both the mail arriving and the confirmation dialog are waited for, since neither is
            // there right after the click.
            waitFor(() -> box.mails.size() == 1 && ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertMailHas(box.mails.get(0), "Buy package - Gold", "Asha", "12 Lake Road", "9876543210", "499");
            assertEquals("Your request was sent. Our representative will contact you soon", dialogMessage());
        }

        choose(p, true);
        // The online choice starts Payment with mode "buy", the package price and subject, and a
        // null month.
        assertEquals(".activities.Payment 499.0|buy|Buy package - Gold|null|Asha|9876543210|12 Lake Road", started());
        p.btnSubmit.performClick();
        // Submitting again reopens the mode sheet, which must come back after the screen turns.
        turn("PaymentModeBottomFragment");
    }

    /** Fills the pay form on a fresh AppHome and starts the Payment it asks for. */
    ActivityPaymentBinding pay(String month) {
        FragmentPrePaymentBinding p = FragmentPrePaymentBinding.bind(open(R.id.nav_payments));
        p.txtAmount.setText("250");
        p.txtAddress.setText("12 Lake Road");
        p.txtMobile.setText("9876543210");
        p.txtMonth.setText(month);
        p.btnSubmit.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        shadowOf(home).getNextStartedActivityForResult(); // the same start: the UPI request is then the only one
        TestSupport.homeRun.pause().stop().saveInstanceState(new android.os.Bundle()); // as under any other screen
        // The controller is kept so the test can recreate Payment as though the screen turned.
        payment = (paymentRun = Robolectric.buildActivity(Payment.class, intent).setup()).get();
        return paymentViews();
    }

    ActivityPaymentBinding paymentViews() {
        // The layout root is the first child of the activity's content frame, which the binding
        // needs.
        return ActivityPaymentBinding.bind(((ViewGroup) payment.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Answers Payment's upi://pay request as a UPI app would. */
    void upiAnswers(int resultCode, String response) {
        Intent upi = shadowOf(payment).getNextStartedActivityForResult().intent;
        // The UPI link must end with note Payment, amount 250.0 and currency INR; the "?" and "."
        // are escaped in the pattern.
        assertTrue(upi.getDataString(), upi.getDataString().matches("upi://pay\\?.*tn=Payment&am=250\\.0&cu=INR"));
        // null here shows only one UPI request was started, even after the recreate in the first
        // test.
        assertNull(shadowOf(payment).getNextStartedActivityForResult());
        // The response is passed in the UPI "key=value&…" form, and its Status decides which
        // layout Payment shows.
        shadowOf(payment).receiveResult(upi, resultCode, new Intent().putExtra("response", response));
        idle();
    }

    /** Payment closes, and AppHome comes back without the form. */
    void leave(View button) {
        button.performClick();
        assertTrue(payment.isFinishing());
        // AppHome is brought back as when Payment closes, and by then the pre-payment form must be
        // gone.
        TestSupport.homeRun.restart().resume();
        assertFalse(shown(home) instanceof PrePaymentFragment);
    }

    @Test
    public void paymentShowsTheUpiResultAndClosesWithTheFormUnderIt() throws Exception {
        TestSupport.signIn("Asha", "asha@example.com");
        ActivityPaymentBinding b;
        try (TestSupport.Mailbox box = new TestSupport.Mailbox()) {
            b = pay("Feb");
            payment = paymentRun.recreate().get(); // the screen turns while the UPI app is open
            b = paymentViews();
            // A SUCCESS status shows the success layout and mails the form details, so the mailbox
            // must get one message holding them.
            upiAnswers(Activity.RESULT_OK, "txnId=1&responseCode=00&Status=SUCCESS&txnRef=1");
            assertEquals(VISIBLE, b.lytSuccess.getVisibility());
            waitFor(() -> box.mails.size() == 1);
            assertMailHas(box.mails.get(0), "Asha", "12 Lake Road", "9876543210", "Feb", "250");
            leave(b.btnSuccessBack);
        }

        b = pay("Mar");
        // A FAILURE status shows the error layout instead.
        upiAnswers(Activity.RESULT_OK, "txnId=1&responseCode=ZD&Status=FAILURE&txnRef=1");
        assertEquals(VISIBLE, b.lytError.getVisibility());
        leave(b.btnErrorBack);

        pay("Apr");
        // A cancelled UPI result with no response just closes Payment.
        upiAnswers(Activity.RESULT_CANCELED, null);
        assertTrue(payment.isFinishing());

        // The cancel button only asks for confirmation; Payment finishes once the dialog is
        // confirmed.
        pay("May").btnCancelBack.performClick();
        assertEquals("Do you really want to cancel this payment?", dialogMessage());
        assertFalse(payment.isFinishing());
        confirm();
        assertTrue(payment.isFinishing());
    }

    @Test
    public void complaintChecksItsFieldsInOrderAndIsMailedOnlyWhenOnline() throws Exception {
        TestSupport.signIn("Asha", "asha@example.com");
        FragmentContactFormBinding c = FragmentContactFormBinding.bind(open(R.id.nav_complaints));
        assertEquals("Asha", c.txtName.getText());
        c.txtName.setText("");
        String[] values = {"Asha Rao", "12 Lake Road", "9876543210", "No signal since Monday"};
        AppEditText[] order = {c.txtName, c.txtAddress, c.txtMobile, c.txtDescription};
        // Each pass submits with the next field in order empty and then fills it, so after the
        // loop all four are valid.
        for (int i = 0; i < order.length; i++) {
            c.btnSubmit.performClick();
            assertEquals("Required", order[i].getEditText().getError());
            order[i].setText(values[i]);
        }

        NetworkInfo online = TestSupport.setNetwork(home, null);
        c.btnSubmit.performClick();
        // Offline, submitting shows no dialog, so nothing is sent.
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.setNetwork(home, online);

        refuseMail();
        c.btnSubmit.performClick();
        waitForErrorToast();
        // A failed send keeps what the user typed, so the complaint can be submitted again.
        assertEquals("No signal since Monday", c.txtDescription.getText());

        try (TestSupport.Mailbox box = new TestSupport.Mailbox()) {
            c.btnSubmit.performClick();
            waitFor(() -> box.mails.size() == 1 && ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertMailHas(box.mails.get(0), values);
            assertEquals("Your complaint was sent.", dialogMessage());
            confirm();
            // Confirming the sent dialog closes the complaint form.
            assertFalse(shown(home) instanceof ContactFormFragment);
        }
    }
}
