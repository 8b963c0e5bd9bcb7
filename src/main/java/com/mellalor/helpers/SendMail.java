/*
 * Sends one plain-text mail per execute call over SMTP, taking the host, port, credentials and
 * addresses from Constants. execute moves the blocking send onto a new thread and posts its true
 * or false result back to the main thread for the listener. Any failure inside send is reported
 * only as false.
 */
package com.mellalor.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mellalor.models.Constants;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail to the shop's mailbox (Constants) over SMTP on a background thread and
 * reports the result to the listener on the main thread.
 */
public class SendMail {
    private final String subject;
    private final String body;
    private final EventListener eventListener;

    public SendMail(Context context, String subject, String body, EventListener eventListener) {
        this.subject = subject;
        this.body = body;
        this.eventListener = eventListener;
    }

    public void execute() {
        // The handler is tied to the main looper, so the result arrives there whichever thread
        // called execute.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean isSent = send();
            handler.post(() -> {
                // A null listener is allowed; the result is then dropped.
                if (eventListener != null) eventListener.onResult(isSent);
            });
        }).start();
    }

    boolean send() {
        try {
            // Authentication and STARTTLS are switched on together, and only when smtpUser is
            // non-empty; with no user the session has no authenticator and the connection is not
            // upgraded to TLS.
            boolean auth = !TextUtils.isEmpty(Constants.smtpUser);
            Properties props = new Properties();
            props.put("mail.smtp.host", Constants.smtpHost);
            props.put("mail.smtp.port", String.valueOf(Constants.smtpPort));
            props.put("mail.smtp.auth", String.valueOf(auth));
            props.put("mail.smtp.starttls.enable", String.valueOf(auth));
            // Connect and read timeouts of 15000 ms limit how long a silent server can hold the
            // thread before send returns false.
            props.put("mail.smtp.connectiontimeout", "15000");
            props.put("mail.smtp.timeout", "15000");
            Session session = Session.getInstance(props, !auth ? null : new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(Constants.smtpUser, Constants.smtpPassword);
                }
            });

            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(Constants.mailFrom));
            // InternetAddress.parse accepts a comma-separated list, so mailTo may name several
            // recipients.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(Constants.mailTo));
            // UTF-8 for the subject and body lets characters such as "₹" in the payment mail
            // through.
            message.setSubject(subject, "UTF-8");
            message.setText(body, "UTF-8");
            message.setSentDate(new Date());
            Transport.send(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public interface EventListener {
        void onResult(boolean isSent);
    }
}
