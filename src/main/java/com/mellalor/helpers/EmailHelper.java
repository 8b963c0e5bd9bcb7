/*
 * Builds the plain-text bodies of two mails, a payment notice and a complaint, with one labelled
 * field per line; values are appended as given, so a null field prints as "null".
 */
package com.mellalor.helpers;

import android.text.TextUtils;

/**
 * Plain-text bodies of the mails sent to the shop.
 */
public class EmailHelper {

    /**
     * paidOnline is true after an online payment and false for an offline payment request.
     */
    public static String composePaymentMail(String name, String mobile, String address, String subject,
                                            boolean paidOnline, double amount, String months) {
        StringBuilder body = new StringBuilder();
        body.append(paidOnline ? "Online payment received" : "Offline payment request (not paid yet)").append("\n\n");
        body.append("Subject: ").append(subject).append("\n");
        body.append("Name: ").append(name).append("\n");
        body.append("Mobile: ").append(mobile).append("\n");
        body.append("Address: ").append(address).append("\n");
        // The amount goes through decimalToString, so 249.0 reads "₹249" and 12.5 reads "₹12.50".
        body.append("Amount: ₹").append(Utils.decimalToString(amount)).append("\n");
        // The Months line is left out when months is null or empty.
        if (!TextUtils.isEmpty(months)) body.append("Months: ").append(months).append("\n");
        return body.toString();
    }

    public static String composeComplaintMail(String name, String mobile, String address, String description) {
        // The description goes on the lines after its label, so a multi-line complaint keeps its
        // line breaks.
        return "New complaint\n\n"
                + "Name: " + name + "\n"
                + "Mobile: " + mobile + "\n"
                + "Address: " + address + "\n"
                + "Description:\n" + description + "\n";
    }
}
