/*
 * Activity that shows video and plays audio from the native rtspclient library on a SurfaceView.
 * Frames reach the screen through static methods: CreateBitmap sizes an RGB_565 bitmap and the
 * source rectangle, surfaceChanged sets the destination rectangle, and DrawBitmap copies each
 * frame in and scales it onto the surface. Audio follows the same pattern, with CreateAudio,
 * WriteAudio and DestroyAudio working on one shared AudioTrack. Playback events arrive as string
 * ids in RTSPClientNotify, which updates videoState and the registered listeners. Surface, bitmap,
 * track and listeners are all static, so every instance shares them.
 */
package com.kj.guradc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.activity.CenterView;
import com.calrovio.shoujikandian.util.KandianMcuUtile;
import com.calrovio.shoujikandian.widget.SlidingView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Registers itself as the surface callback so that surfaceChanged can record the drawing area.
 */
public class VideoActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	/**
	 * Static so the static frame callbacks can reach the surface. Each new instance's onCreate
	 * replaces it for all instances.
	 */
	public static SurfaceHolder _surfaceHolder;
	public static SurfaceView _vdoView;
	public static Bitmap _bitmap = null;

	private static Rect srcRect = new Rect();
	private static Rect dstRect = new Rect();
	private static float screenwidth = 0;
	private static float screenheight = 0;
	/**
	 * Set only to VIDEOSTATE_PLAYING in this class, and only when a state listener is registered.
	 */
	public static int videoState = 0;
	public static final int VIDEOSTATE_NONE = 0;
	public static final int VIDEOSTATE_PLAYING = 1;
	public static final int VIDEOSTATE_GETING_STREAM = 2;
	public static final int VIDEOSTATE_ERROR = 3;

	public static final int VIDEOSTATE_STOP = 4;

	public static final int RECORD_START = 5;

	public static final int RECORD_STOP = 6;

	public CenterView cv;

	public SlidingView sv;

	/**
	 * Single track shared by the audio methods. Null means no track exists, and WriteAudio then
	 * returns -1.
	 */
	private static AudioTrack audiotrack = null;
	  /**
	   * Loads the rtspclient native library once, when the class is first loaded, so the native
	   * methods below can link. A missing library stops the class from loading.
	   */
	  static

   {
        System.loadLibrary("rtspclient");
   }
	private static IVideoStateListener vlistener;
	private static IPlayProgress iprogress;

	/**
	 * Writes the static field, so the most recent call from any instance wins.
	 */
	public void setIprogress(IPlayProgress iprogress) {
		this.iprogress = iprogress;
	}

	/**
	 * Creates the view and registers the callback before clear and init. clear paints only if the
	 * surface already exists, and init hands this activity to the native side.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_vdoView = new SurfaceView(this);
		_vdoView.setBackgroundColor(0x00000000);
		FrameLayout.LayoutParams lp_vdo = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		_vdoView.setLayoutParams(lp_vdo);
		_surfaceHolder = _vdoView.getHolder();
		_surfaceHolder.addCallback(this);
		this.clear();
		this.init();
	}

	
	/**
	 * Fits a 640x480 frame inside the screen at 4:3, and the smaller scale decides the size. On a
	 * 1920x1080 screen, widthScale 3 beats heightScale 2.25, so the view becomes 1440x1080. On a
	 * 720x1280 screen it becomes 720x540.
	 */
	public void computationVideoSize(View v) {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		screenwidth = dm.widthPixels;
		screenheight = dm.heightPixels;
		float vw = 640;
		float vh = 480;
		float widthScale = screenwidth / vw;
		float heightScale = screenheight / vh;
		int height = 0;
		int width = 0;
		if (widthScale > heightScale) {
			height = (int) screenheight;
			width = (int) (heightScale * vw);
		} else {
			width = (int) screenwidth;
			height = (int) (widthScale * vh);
		}
		Change_RawPicture_Size(v, width, height);
	}
	public void init(){
		
		RTSPClientInit(this);
	}

	/**
	 * Reports VIDEOSTATE_NONE to the listener before the base class stops.
	 */
	@Override
	 protected void onStop() {
	  // This throws if no listener has been set.
	  vlistener.videoState(VIDEOSTATE_NONE);
	  super.onStop();

	 }

	/**
	 * Frees the native client before the base class tears down the activity.
	 */
	@Override
	protected void onDestroy() {
		RTSPClientDestroy();
		super.onDestroy();
	}


	/**
	 * Rebuilds the view and re-registers the callback only when the static _vdoView is null.
	 * Otherwise the existing view and its callback are kept.
	 */
	protected void onResume() {
		super.onResume();
		if (this._vdoView == null) {
			this._vdoView = new SurfaceView(this);
			this._vdoView.setBackgroundColor(0x00000000);
			FrameLayout.LayoutParams lp_vdo = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			this._vdoView.setLayoutParams(lp_vdo);
			this._surfaceHolder = _vdoView.getHolder();
			this._surfaceHolder.addCallback(this);
		}
	}

	/**
	 * The view must carry RelativeLayout.LayoutParams, or the cast throws ClassCastException. Its
	 * params are edited in place, then set again so the new size is applied.
	 */
	public static void Change_RawPicture_Size(View view, int width, int height) {
		Log.e("width+height", width+":"+height);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
		
	}

	/**
	 * Stores the full surface size as the destination, so frames and the placeholder are stretched
	 * from srcRect to fill it.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		dstRect.top = 0;
		dstRect.left = 0;
		dstRect.right = width;
		dstRect.bottom = height;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Implemented in the rtspclient library. RTSPClientInit receives this activity as its view
	 * object.
	 */
	native public long RTSPClientInit(java.lang.Object view);

	native public long RTSPClientDestroy();

	native public long RTSPClientPlay(String ipurl, int nTimeout );

	native public void RTSPClientPlayFile(String path);

	native public void RTSPClientStopPlayFile();

	native public void RTSPClientFastPlay(float times);

	native public void RTSPClientPlayURLs(String videoUrl, String audioUrl,
			String userName, String passWord, int protoType);

	native public void RTSPClientSetRequestTimeout(int t);

	native public void RTSPClientPause();

	native public void RTSPClientReplay();

	native public void RTSPClientSnap(String nSnapFileName);

	native public void RTSPClientStop();

	native public void RTSPClientStartRecord(String nRecordName);


	native public void RTSPClientStopRecord();


	native public void RTSPClientSetupAudio(int nAudioEnabled);


	/**
	 * Only PLAY with code 200 and RANGE change anything; other ids are only printed. RANGE needs a
	 * progress listener and forwards dataval to it, first marking playback as playing if a state
	 * listener exists.
	 */
	public static void RTSPClientNotify(String msgid, int dataval) {
		System.out.println(msgid + ":" + dataval);
		if ("RECORD".equals(msgid)) {

		} else if ("DESCRIBE".equals(msgid)) {

		} else if ("PLAY".equals(msgid)) {
			if (dataval == 200) {
				if (vlistener != null) {
					videoState = VIDEOSTATE_PLAYING;
					vlistener.videoState(VIDEOSTATE_PLAYING);
				}
			}
			
		} else if ("PAUSE".equals(msgid)) {

		} else if ("PLAYPOS".equals(msgid)) {

		} else if ("SYSTEM".equals(msgid)) {

		} else if ("SETUP".equals(msgid)) {
			
		} else if ("RANGE".equals(msgid)) {
			
			if (iprogress != null){
				if (vlistener != null) { 
					videoState = VIDEOSTATE_PLAYING;
					vlistener.videoState(VIDEOSTATE_PLAYING);
					}
				iprogress.getPlayValue(dataval); }
		}
	}

	/**
	 * Output is always mono, whatever nChannels says. Only 8 bits selects 8-bit PCM, and every
	 * other size gives 16-bit. The existing track is released and replaced only while it is not
	 * playing. The method always returns 0.
	 */
	public static int CreateAudio(int nChannels, int nSampleRate,
			int nBitsPerSample) {
		int nchannl = AudioFormat.CHANNEL_OUT_MONO;

		int nBit = nBitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT
				: AudioFormat.ENCODING_PCM_16BIT;
		// For an unsupported rate or format this is a negative error code, and the AudioTrack
		// constructor then throws.
		int minBufSize = AudioTrack.getMinBufferSize(nSampleRate, nchannl, nBit);
		if (audiotrack == null) {
			audiotrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
					nSampleRate, nchannl, nBit, minBufSize,
					AudioTrack.MODE_STREAM);
		} else {
			if (audiotrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
				audiotrack.release();
				audiotrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
						nSampleRate, nchannl, nBit, minBufSize,
						AudioTrack.MODE_STREAM);
			}
		}
		return 0;
	}

	/**
	 * Starts the track on the first write after creation. It then copies nSize bytes from the
	 * buffer's start after a rewind, so the buffer must hold at least nSize bytes or get throws
	 * BufferUnderflowException. Returns -1 when no track exists, otherwise 0.
	 */
	public static int WriteAudio(ByteBuffer _byteBuffer, int nSize) {
		if (audiotrack == null) {
			return -1;
		}

		if (audiotrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
			audiotrack.play();
		}

		byte[] array = new byte[nSize];
		_byteBuffer.rewind();
		_byteBuffer.get(array);

		audiotrack.write(array, 0, nSize);
		return 0;
	}

	/**
	 * Stops and releases the track and clears the field. The next CreateAudio then builds a new
	 * track, and WriteAudio returns -1 until it does.
	 */
	public static void DestroyAudio() {
		if (audiotrack != null) {
			audiotrack.stop();
			audiotrack.release();

			audiotrack = null;
		}
	}

	/**
	 * Raises the calling thread to display priority only while no bitmap exists. Each call then
	 * replaces the bitmap with a new RGB_565 one and sets srcRect to its full size. A failed
	 * allocation leaves _bitmap null, so DrawBitmap skips frames. Returns 0 in every case.
	 */
	public static int CreateBitmap(int width, int height) {
		Log.e("ERROR", "CreateBitmap 1");
		if (_bitmap == null) {
			Log.e("ERROR", "CreateBitmap 2");

			try {
				android.os.Process
						.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
			} catch (Exception ex) {
				Log.e("ERROR", "CreateBitmap error");
			}
		}
		Log.e("ERROR", "CreateBitmap 3");

		try {
			_bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.RGB_565);
		} catch (Exception ex) {
			_bitmap = null;
			Log.e("ERROR", "CreateBitmap error 2");
		}


		Log.e("ERROR", "CreateBitmap 4");

		srcRect.top = 0;
		srcRect.left = 0;
		srcRect.right = width;
		srcRect.bottom = height;

		return 0;
	}

	/**
	 * Drops the bitmap, so DrawBitmap logs and skips frames until CreateBitmap runs again.
	 */
	public static void DestroyBitmap() {
		_bitmap = null;
	}

	/**
	 * Paints the heise drawable through the same rectangles as video frames. lockCanvas gives null
	 * while the surface does not exist, and then nothing is drawn.
	 */
	public void clear() {
		Canvas canvas = _surfaceHolder.lockCanvas();
		if (canvas != null) {
			Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.heise);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
					| Paint.FILTER_BITMAP_FLAG));
			canvas.drawBitmap(placeholder, srcRect, dstRect, null);
			_surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * RGB_565 takes 2 bytes per pixel, so a 640x480 bitmap needs at least 614400 bytes from
	 * position 0, or copyPixelsFromBuffer throws. The frame is copied in before the canvas is
	 * locked, then drawn with bitmap filtering for the scaling.
	 */
	public static void DrawBitmap(ByteBuffer _byteBuffer) {
		if ((_bitmap != null) && (_byteBuffer != null)) {
			Log.e("ERROR", "bitmap or buffer is 111111111111");
			_byteBuffer.rewind();
			_bitmap.copyPixelsFromBuffer(_byteBuffer);
			Canvas canvas = _surfaceHolder.lockCanvas();
			if (canvas != null) {
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				canvas.drawBitmap(_bitmap, srcRect, dstRect, null);
				_surfaceHolder.unlockCanvasAndPost(canvas);
			}
		} else {
			Log.e("ERROR", "bitmap or buffer is NULL");
		}
	}


	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order. Returns null
	 * when there is none or when listing the interfaces fails.
	 */
	public String getLocalIPAddress() {

		try {
			for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface
					.getNetworkInterfaces(); mEnumeration.hasMoreElements();) {
				NetworkInterface intf = mEnumeration.nextElement();
				for (Enumeration<InetAddress> enumIPAddr = intf
						.getInetAddresses(); enumIPAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIPAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}

	/**
	 * Type 1 gives dir/yyyyMMddHHmmss.jpg, type 2 the same name with .m4u, and any other type the
	 * bare directory. The toast shows whenever the directory is non-null; otherwise null is
	 * returned.
	 */
	public String getFileName(int type) {
		String path = KandianMcuUtile.getInstance().getFilePath();
		if (path != null) {

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			String dateString = formatter.format(System.currentTimeMillis());
			if (type == 1) {
				path += "/" + dateString + ".jpg";
			} else if (type == 2) {
				path += "/" + dateString + ".m4u";

			}
			toastTip("文件存于：" + path);
		}

		return path;
	}



	public IVideoStateListener getVlistener() {
		return vlistener;
	}

	/**
	 * Stores into the static field that onStop and RTSPClientNotify read, so the last call from
	 * any instance wins.
	 */
	public void setVlistener(IVideoStateListener vlistener) {
		this.vlistener = vlistener;
	}

	/**
	 * Receives the dataval of RANGE notifications.
	 */
	public interface IPlayProgress {
		public void getPlayValue(int value);
	}
}
