package com.mellalor.models;

/**
 * Mail settings used by SendMail. Not final, so a test can point them at a loopback SMTP server.
 */
public class Constants {
    public static String smtpHost = "localhost";
    public static int smtpPort = 25;
    /**
     * An empty user sends without authentication.
     */
    public static String smtpUser = "";
    public static String smtpPassword = "";
    public static String mailFrom = "noreply@example.com";
    /**
     * The shop's mailbox, which receives the payment and complaint mails.
     */
    public static String mailTo = "shop@example.com";
}
