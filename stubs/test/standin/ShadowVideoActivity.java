/*
 * Stand-in for the native library rtspclient (the RTSP client, decoder and recorder), which can't
 * be had here: a Robolectric shadow of VideoActivity, registered in robolectric.properties. It
 * replaces the static block's System.loadLibrary and implements the natives that the jobs call,
 * calling back VideoActivity's own static methods as the library does. A played stream is a
 * 640x480 RGB_565 test picture drawn from its address; a recording is a small text file naming
 * the stream and its length in seconds, which RTSPClientPlayFile plays back.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.kj.guradc.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(VideoActivity.class)
public class ShadowVideoActivity extends ShadowActivity {
	static final int WIDTH = 640, HEIGHT = 480;
	private String playing;
	private String recording;
	private long recordStart;

	@Implementation
	protected static void __staticInitializer__() {
		// What the static initializer does, less loading the library.
		ReflectionHelpers.setStaticField(VideoActivity.class, "srcRect", new Rect());
		ReflectionHelpers.setStaticField(VideoActivity.class, "dstRect", new Rect());
	}

	@Implementation
	protected void RTSPClientPlayURLs(String videoUrl, String audioUrl, String userName,
			String passWord, int protoType) {
		play(videoUrl);
	}

	@Implementation
	protected void RTSPClientStop() {
		playing = null;
	}

	@Implementation
	protected void RTSPClientSnap(String name) {
		if (playing == null || VideoActivity._bitmap == null) {
			return;
		}
		try (FileOutputStream out = new FileOutputStream(name)) {
			VideoActivity._bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			VideoActivity.RTSPClientNotify("SYSTEM", -1);
		}
	}

	@Implementation
	protected void RTSPClientStartRecord(String name) {
		if (playing != null) {
			recording = name;
			recordStart = System.currentTimeMillis();
		}
	}

	@Implementation
	protected void RTSPClientStopRecord() {
		if (recording == null) {
			return;
		}
		long seconds = Math.max(1, (System.currentTimeMillis() - recordStart + 500) / 1000);
		String file = "source=" + playing + "\nseconds=" + seconds + "\n";
		try {
			Files.write(new File(recording).toPath(), file.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			VideoActivity.RTSPClientNotify("RECORD", -1);
		}
		recording = null;
	}

	@Implementation
	protected void RTSPClientPlayFile(String path) {
		Properties recorded = new Properties();
		try {
			recorded.load(Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			VideoActivity.RTSPClientNotify("PLAY", 404);
			return;
		}
		VideoActivity.RTSPClientNotify("RANGE", Integer.parseInt(recorded.getProperty("seconds", "0")));
		play(recorded.getProperty("source"));
	}

	private void play(String source) {
		playing = source;
		VideoActivity.RTSPClientNotify("PLAY", 200);
		VideoActivity.CreateBitmap(WIDTH, HEIGHT);
		VideoActivity.DrawBitmap(frame(source));
	}

	/** Eight vertical colour bars, shifted by the stream's address so that streams differ. */
	static ByteBuffer frame(String source) {
		ByteBuffer frame = ByteBuffer.allocate(WIDTH * HEIGHT * 2);
		int shift = source == null ? 0 : Math.abs(source.hashCode() % 8);
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				int bar = (x * 8 / WIDTH + shift) % 8;
				int rgb565 = ((bar & 4) != 0 ? 0xF800 : 0) | ((bar & 2) != 0 ? 0x07E0 : 0) | ((bar & 1) != 0 ? 0x001F : 0);
				frame.put((byte) rgb565).put((byte) (rgb565 >> 8));
			}
		}
		return frame;
	}
}
