/*
 * crash captures the main thread's handler and installs a SecurityManager that turns System.exit
 * into an exception. The handler runs to its exit, and the test reads the log file it leaves. For
 * mailing, a LoadingActivity start is pointed at SmtpPeer through the mail.smtp.port property.
 * Deletion of the log shows the mail went; with no server listening, the log must remain.
 */
package com.calrovio.shoujikandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.calrovio.shoujikandian.activity.LoadingActivity;
import com.calrovio.shoujikandian.util.KandianMcuUtile;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Base64;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 2 and 1: an uncaught exception on the main thread writes the crash log; the next start
 * mails it. The mail host that the app names resolves to this machine (src/test/hosts) and a
 * small SMTP peer here receives the mail.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportJobsTest {
	/**
	 * The crash log's path under the app's update folder, shared by both tests.
	 */
	private File log;

	@Before
	public void storage() {
		// The app's folder is on external storage, so storage must be mounted before the path is
		// used.
		Host.mountStorage();
		log = new File(KandianMcuUtile.getInstance().getUpdateFilePath(), "log");
	}

	/** Runs the handler MyApplication set on the main thread; its System.exit is refused here. */
	private void crash(Throwable ex) {
		// Taken before the manager is swapped, so the handler is the one the application set.
		Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
		System.setSecurityManager(new SecurityManager() {
			// Every permission except exit passes, which also lets finally remove this manager.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), ex);
			// Reached only if the handler returned without trying to exit.
			fail("the handler ends the process");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removed in every case, so later tests and the runner can exit normally.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void anUncaughtExceptionWritesTheLog() throws Exception {
		// Fixes the service address so the log's first line can be compared exactly.
		KandianMcuUtile.getInstance().setWsdlUrl("http://127.0.0.1:8090/WsMobile/services/MobileService");
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_APPEND).edit()
				.putString("name", "13800000001").putString("pwd", "pass1").commit();
		IllegalStateException ex = new IllegalStateException("camera gone");
		// The log's header carries the service address, then the stored account name, then the
		// message, each followed by a blank line.
		crash(ex);
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.startsWith("service:http://127.0.0.1:8090/WsMobile/services/MobileService\n\n"
				+ "account:13800000001\n\ncamera gone\n\n"));
		// ex was created on this method's line, so its top frame names this test class and method.
		StackTraceElement top = ex.getStackTrace()[0];
		assertTrue(text, text.contains("CrashReportJobsTest.java(" + top.getLineNumber() + ")"
				+ CrashReportJobsTest.class.getName() + "->anUncaughtExceptionWritesTheLog() \n"));
		assertTrue("the password stays out of the log", !text.contains("pass1"));

		// A log that can't be written still ends the process.
		log.delete();
		// A directory where the file should be makes the write fail; crash still expects exit 0.
		log.mkdir();
		crash(new IllegalStateException("no room"));
		log.delete();
	}

	@Test
	public void theNextStartMailsTheLogAndDeletesIt() throws Exception {
		// A small report shaped like a real log, so the mail's attachment can be compared byte for
		// byte.
		byte[] report = "service:x\n\naccount:y\n\nboom\n\n".getBytes(StandardCharsets.UTF_8);
		Files.write(log.toPath(), report);
		try (SmtpPeer peer = new SmtpPeer()) {
			System.setProperty("mail.smtp.port", String.valueOf(peer.server.getLocalPort()));
			Robolectric.buildActivity(LoadingActivity.class).setup();
			// The app deletes the log only after a send succeeds, so its absence marks the mail as
			// sent.
			Host.waitFor(() -> !log.exists());
			MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()),
					new ByteArrayInputStream(peer.received.getBytes(StandardCharsets.ISO_8859_1)));
			assertEquals("logreceiver@support.example", mail.getAllRecipients()[0].toString());
			// AUTH PLAIN decodes to the login identity and the password, so the sender's login
			// appears in it.
			assertTrue(peer.auth, peer.auth.contains("logsender@mail.example"));
			MimeMultipart parts = (MimeMultipart) mail.getContent();
			assertEquals("string", parts.getBodyPart(0).getContent());
			assertEquals("log", parts.getBodyPart(1).getFileName());
			// Mail carries text with CRLF line ends.
			String attached = new String(parts.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			// Line endings are normalised before comparing, since SMTP sends text with CRLF.
			assertEquals(new String(report, StandardCharsets.UTF_8), attached.replace("\r\n", "\n"));
		}

		// A server that can't be reached keeps the log for the next start.
		Files.write(log.toPath(), report);
		// The socket is bound and then closed at once, leaving a local port with nothing
		// listening.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("mail.smtp.port", String.valueOf(closed.getLocalPort()));
		}
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// A failure leaves nothing to wait on, so a fixed pause gives the send time to fail.
		Thread.sleep(1500);
		assertTrue(log.exists());

		// Another sender in the same process logs in with its own credentials.
		try (SmtpPeer peer = new SmtpPeer()) {
			System.setProperty("mail.smtp.port", String.valueOf(peer.server.getLocalPort()));
			// A sender built directly must log in with its own identity, not with the one used
			// before it.
			new PassAuthenticator("other@mail.example", "pw2").sendMail("to@support.example",
					"other@mail.example", "smtp.126.com", null, null, "t", "b", log);
			assertTrue(peer.auth, peer.auth.contains("other@mail.example"));
		}
	}

	/** A minimal SMTP server on 127.0.0.1 that takes one mail. */
	static class SmtpPeer implements AutoCloseable {
		/**
		 * An ephemeral loopback port with a backlog of one, enough for a single client.
		 */
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		/**
		 * Volatile because serve writes these fields on its own thread and the test reads them.
		 */
		volatile String received, auth;

		SmtpPeer() throws Exception {
			// serve accepts one connection on a background thread, so the constructor returns at
			// once.
			new Thread(this::serve).start();
		}

		private void serve() {
			try (Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
				OutputStream out = s.getOutputStream();
				reply(out, "220 peer");
				StringBuilder data = new StringBuilder();
				for (String line; (line = in.readLine()) != null;) {
					if (line.toUpperCase().startsWith("DATA")) {
						reply(out, "354 go on");
						// Reads up to the lone dot, undoes dot-stuffing, and rejoins the lines
						// with CRLF.
						for (String d; !(d = in.readLine()).equals(".");) {
							data.append(d.startsWith("..") ? d.substring(1) : d).append("\r\n");
						}
						received = data.toString();
						reply(out, "250 taken");
					} else if (line.toUpperCase().startsWith("EHLO")) {
						// A multi-line EHLO reply that offers only AUTH PLAIN.
						reply(out, "250-peer\r\n250 AUTH PLAIN");
					} else if (line.toUpperCase().startsWith("AUTH")) {
						String[] f = line.split(" ");
						// Without an initial response, the client sends the credentials after the
						// empty 334 challenge.
						if (f.length < 3) {
							reply(out, "334 ");
							f = new String[] {"", "", in.readLine()};
						}
						auth = new String(Base64.getDecoder().decode(f[2]), StandardCharsets.ISO_8859_1);
						reply(out, "235 in");
					} else if (line.toUpperCase().startsWith("QUIT")) {
						reply(out, "221 bye");
						return;
					} else {
						// MAIL, RCPT and any other command are simply accepted.
						reply(out, "250 ok");
					}
				}
			} catch (Exception e) {
				// Any error, including the socket being closed while waiting, leaves received
				// null.
				received = null;
			}
		}

		private static void reply(OutputStream out, String line) throws java.io.IOException {
			out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
		}

		@Override
		public void close() throws Exception {
			// Closing the server socket ends a pending accept, which stops the serve thread.
			server.close();
		}
	}
}
