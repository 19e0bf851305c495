/*
 * JavaMail sender whose login comes from the constructor values. JavaMail asks this object through
 * getPasswordAuthentication when the SMTP server requires authentication, because sendMail passes
 * it to Session.getInstance. Each sendMail call sets the SMTP host and enables auth on the
 * JVM-wide system properties. It then builds a mixed multipart message and sends it with
 * Transport.send, which blocks until delivery and throws on address or transport errors.
 */
package com.calrovio.shoujikandian;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Supplies fixed credentials to JavaMail and sends a single message with its body and one attached
 * file.
 */
public class PassAuthenticator extends Authenticator {

	private final String userName;
	private final String password;
	private Session session;

	public PassAuthenticator(String user, String password) {
		this.userName = user;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(this.userName, this.password);
	}

	/**
	 * Synchronized so that concurrent sends through one authenticator do not interleave their
	 * writes to the session field and the system properties.
	 */
	public synchronized void sendMail(String to_mail, String from_mail,
			String smtp, String user, String pwd, String title, String body,
			File file_path) throws AddressException, MessagingException {
		// System.getProperties returns the live JVM properties, so the host and auth settings
		// persist for the rest of the process and a later call with another smtp overwrites them.
		Properties props = System.getProperties();
		props.setProperty("mail.smtp.host", smtp);
		props.put("mail.smtp.auth", "true");
		// A session of its own, so each authenticator sends with its own credentials.
		session = Session.getInstance(props, this);
		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(from_mail));
		msg.addRecipient(Message.RecipientType.TO, new InternetAddress(to_mail));
		msg.setSubject(title, "utf-8");
		// The body goes first in the multipart, ahead of the attachment.
		MimeBodyPart text = new MimeBodyPart();
		text.setText(body, "utf-8");

		MimeBodyPart part = new MimeBodyPart();

		// FileDataSource supplies the attachment bytes from file_path, and its getName supplies
		// the file name the recipient sees.
		FileDataSource fds = new FileDataSource(file_path);

		DataHandler dh = new DataHandler(fds);
		part.setDataHandler(dh);
		part.setFileName(fds.getName());
		MimeMultipart mm_part = new MimeMultipart("mixed");
		mm_part.addBodyPart(text);
		mm_part.addBodyPart(part);
		msg.setContent(mm_part);
		// saveChanges updates headers such as Content-Type and Message-ID from the content set
		// above before sending.
		msg.saveChanges();
		Transport.send(msg);

	}
}
