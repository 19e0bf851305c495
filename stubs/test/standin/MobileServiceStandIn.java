/*
 * Stand-in for the camera platform's mobile service, which commands the cameras and is not
 * rebuilt here. It implements the service's port type and publishes it with the JAX-WS runtime
 * (SOAP 1.1 over HTTP, its WSDL at ?wsdl) on 127.0.0.1 at /WsMobile/services/MobileService,
 * computes every answer from the state loaded from stubs/data/mobileservice.properties and the
 * request, and serves the client update file that its login answers name.
 *
 * Run: java standin.MobileServiceStandIn PORT [DATA-FILE]
 */
package standin;

import cn.com.renlatix.ns1mobileservices.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.jws.WebService;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.spi.Invoker;
import javax.xml.ws.spi.Provider;

@WebService(endpointInterface = "cn.com.renlatix.ns1mobileservices.MobileServicesPortType",
		serviceName = "MobileServices", portName = "MobileServicesHttpPort",
		targetNamespace = "http://www.renlatix.com.cn/ns1MobileServices/")
public class MobileServiceStandIn implements MobileServicesPortType {
	public static final String PATH = "/WsMobile/services/MobileService";
	public static final File DATA = new File("stubs/data/mobileservice.properties");
	static final int OK = 0, UNKNOWN = 1, REFUSED = 2, UPDATE = 3;

	public static class Camera {
		public String id, key, name, owner, firmware, newest;
		public int channel, online, shared;
		public int[] abilities = new int[5]; // alarm types 1 to 4
		public int[] alarms = new int[5];
		public Map<String, WifiSSID> wifi = new LinkedHashMap<String, WifiSSID>();
		public int frameSize = 3, frameRate = 10, rateType = 1, bitRate = 2, audioInput = 0;
		public int lastPtz = -1, reboots;
	}

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, Camera> cameras = new LinkedHashMap<String, Camera>();
	private final String lowestVersion, updatePath;
	private final File dataDir;
	private HttpServer server;

	/** The data file's settings, for a caller that changes some before starting. */
	public static Properties data(File file) throws IOException {
		Properties p = new Properties();
		try (InputStreamReader in = new InputStreamReader(new java.io.FileInputStream(file),
				StandardCharsets.UTF_8)) {
			p.load(in);
		}
		return p;
	}

	public MobileServiceStandIn(Properties data, File dataDir) {
		this.dataDir = dataDir;
		lowestVersion = data.getProperty("client.lowest");
		updatePath = data.getProperty("client.update");
		for (String name : data.stringPropertyNames()) {
			if (name.startsWith("account.")) {
				passwords.put(name.substring(8), data.getProperty(name));
			}
		}
		for (String name : new java.util.TreeSet<String>(data.stringPropertyNames())) {
			if (name.startsWith("device.")) {
				String[] f = data.getProperty(name).split(";", -1);
				Camera c = new Camera();
				c.id = name.substring(7);
				c.key = f[0];
				c.name = f[1];
				c.channel = Integer.parseInt(f[2]);
				c.online = Integer.parseInt(f[3]);
				c.shared = Integer.parseInt(f[4]);
				String[] ab = f[5].split(",");
				for (int i = 0; i < 4; i++) {
					c.abilities[i + 1] = Integer.parseInt(ab[i]);
				}
				c.firmware = f[6];
				c.newest = f[7];
				c.owner = f[8].isEmpty() ? null : f[8];
				for (String net : f[9].split(",")) {
					String[] w = net.split(":");
					WifiSSID s = new WifiSSID();
					s.setSsid(w[0]);
					s.setSecurity(Integer.parseInt(w[1]));
					s.setSignal(Integer.parseInt(w[2]));
					s.setInUse(Integer.parseInt(w[3]));
					c.wifi.put(w[0], s);
				}
				cameras.put(c.id, c);
			}
		}
	}

	/** Listens on 127.0.0.1 at the port (0: a free one). */
	public MobileServiceStandIn start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		Provider.provider().createEndpoint(null, MobileServiceStandIn.class, new Invoker() {
			@Override
			public void inject(WebServiceContext context) {
			}

			/** One call at a time; an absent request is read as an empty one. */
			@Override
			public Object invoke(Method op, Object... args)
					throws IllegalAccessException, InvocationTargetException {
				try {
					if (args[0] == null) {
						args[0] = op.getParameterTypes()[0].getDeclaredConstructor().newInstance();
					}
				} catch (InstantiationException | NoSuchMethodException e) {
					throw new IllegalArgumentException(e);
				}
				synchronized (MobileServiceStandIn.this) {
					return op.invoke(MobileServiceStandIn.this, args);
				}
			}
		}).publish(server.createContext(PATH));
		server.createContext(updatePath, this::sendUpdate);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The service address to type into the app's server setting. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public Camera camera(String id) {
		return cameras.get(id);
	}

	private void sendUpdate(HttpExchange ex) throws IOException {
		byte[] file = Files.readAllBytes(new File(dataDir, new File(updatePath).getName()).toPath());
		ex.sendResponseHeaders(200, file.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(file);
		}
	}

	private boolean signedIn(String account, String session) {
		return account != null && session != null && session.equals(sessions.get(account));
	}

	/** The account's own device, or null when the session or the device does not match. */
	private Camera owned(String account, String session, String devId) {
		Camera c = devId == null ? null : cameras.get(devId);
		return signedIn(account, session) && c != null && account.equals(c.owner) ? c : null;
	}

	private DeviceList devices(String account) {
		DeviceList list = new DeviceList();
		for (Camera c : cameras.values()) {
			if (account.equals(c.owner)) {
				Device d = new Device();
				d.setDevID(c.id);
				d.setName(c.name);
				d.setChannelNo(c.channel);
				d.setOnLine(c.online);
				d.setShareFlag(c.shared);
				d.setMotionDetectionFlag(c.abilities[1]);
				d.setInfraredDetectionFlag(c.abilities[2]);
				d.setManualAlarmFlag(c.abilities[3]);
				d.setDIDOAlarmFlag(c.abilities[4]);
				list.getDevice().add(d);
			}
		}
		return list;
	}

	/** Compares dotted version numbers part by part: "1.10" is above "1.9". */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	@Override
	public UserLoginRes userLogin(UserLoginReq req) {
		UserLoginRes res = new UserLoginRes();
		String pwd = passwords.get(req.getAccount());
		String version = req.getVersion() == null ? "0" : req.getVersion().replaceFirst("^A-", "");
		if (pwd == null) {
			res.setResult(UNKNOWN);
		} else if (!pwd.equals(req.getPassword())) {
			res.setResult(REFUSED);
		} else if (compareVersions(version, lowestVersion) < 0) {
			res.setResult(UPDATE);
			res.setUpdateUrl("http://127.0.0.1:" + server.getAddress().getPort() + updatePath);
		} else {
			String session = UUID.randomUUID().toString();
			sessions.put(req.getAccount(), session);
			res.setLoginSession(session);
			res.setDeviceAll(devices(req.getAccount()));
			res.setDevNum(res.getDeviceAll().getDevice().size());
		}
		return res;
	}

	@Override
	public UserLogoutRes userLogout(UserLogoutReq req) {
		UserLogoutRes res = new UserLogoutRes();
		if (signedIn(req.getAccount(), req.getLoginSession())) {
			sessions.remove(req.getAccount());
		} else {
			res.setResult(REFUSED);
		}
		return res;
	}

	@Override
	public GetTelPasswordRes getTelPassword(GetTelPasswordReq req) {
		GetTelPasswordRes res = new GetTelPasswordRes();
		res.setResult(passwords.containsKey(req.getMobileTel()) ? OK : UNKNOWN);
		return res;
	}

	@Override
	public AddDevRes addDev(AddDevReq req) {
		AddDevRes res = new AddDevRes();
		Camera c = req.getDevID() == null ? null : cameras.get(req.getDevID());
		if (!signedIn(req.getAccount(), req.getLoginSession()) || c == null) {
			res.setResult(UNKNOWN);
		} else if (c.owner != null || !c.key.equals(req.getDevKey())) {
			res.setResult(REFUSED);
		} else {
			c.owner = req.getAccount();
		}
		return res;
	}

	@Override
	public RefreshDevRes refreshDev(RefreshDevReq req) {
		RefreshDevRes res = new RefreshDevRes();
		if (signedIn(req.getAccount(), req.getLoginSession())) {
			res.setDeviceAll(devices(req.getAccount()));
		} else {
			res.setResult(REFUSED);
		}
		return res;
	}

	@Override
	public NullifyDevRes nullifyDev(NullifyDevReq req) {
		NullifyDevRes res = new NullifyDevRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else if (!c.key.equals(req.getDevKey())) {
			res.setResult(REFUSED);
		} else {
			c.owner = null;
		}
		return res;
	}

	@Override
	public GetPlayUrlRes getPlayUrl(GetPlayUrlReq req) {
		GetPlayUrlRes res = new GetPlayUrlRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else if (c.online != 1) {
			res.setResult(REFUSED);
		} else {
			String stream = "/" + c.id + "/" + req.getChannelNo() + "/" + req.getStreamType();
			res.setLocalPlayUrl("rtsp://127.0.0.1:554" + stream);
			res.setUpnpPlayUrl("rtsp://127.0.0.1:10554" + stream);
			res.setTurnPlayUrl("rtsp://127.0.0.1:20554" + stream);
			res.setStunIP("127.0.0.1");
			res.setStunPort(3478);
		}
		return res;
	}

	@Override
	public PtzControlRes ptzControl(PtzControlReq req) {
		PtzControlRes res = new PtzControlRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else {
			c.lastPtz = req.getPtzDirection();
		}
		return res;
	}

	@Override
	public QueryWifiRes queryWifi(QueryWifiReq req) {
		QueryWifiRes res = new QueryWifiRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else {
			res.setWifiSSIDAll(new WifiSSIDList());
			for (WifiSSID s : c.wifi.values()) {
				WifiSSID shown = new WifiSSID();
				shown.setSsid(s.getSsid());
				shown.setSecurity(s.getSecurity());
				shown.setSignal(s.getSignal());
				shown.setInUse(s.getInUse());
				res.getWifiSSIDAll().getWifiSSID().add(shown);
			}
		}
		return res;
	}

	@Override
	public SetWifiRes setWifi(SetWifiReq req) {
		SetWifiRes res = new SetWifiRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		WifiSSID chosen = c == null || req.getWifiSSID() == null ? null : c.wifi.get(req.getWifiSSID().getSsid());
		if (chosen == null) {
			res.setResult(UNKNOWN);
		} else {
			for (WifiSSID s : c.wifi.values()) {
				s.setInUse(s == chosen ? 1 : 0);
			}
			chosen.setPassword(req.getWifiSSID().getPassword());
		}
		return res;
	}

	@Override
	public SetDevParamRes setDevParam(SetDevParamReq req) {
		SetDevParamRes res = new SetDevParamRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else {
			c.frameSize = req.getFrameSize();
			c.frameRate = req.getFrameRate();
			c.rateType = req.getRateType();
			c.bitRate = req.getBitRate();
			c.audioInput = req.getAudioInput();
		}
		return res;
	}

	@Override
	public QueryDevParamRes queryDevParam(QueryDevParamReq req) {
		QueryDevParamRes res = new QueryDevParamRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else {
			res.setDevID(c.id);
			res.setFrameSize(c.frameSize);
			res.setFrameRate(c.frameRate);
			res.setRateType(c.rateType);
			res.setBitRate(c.bitRate);
			res.setAudioInput(c.audioInput);
		}
		return res;
	}

	@Override
	public QueryDevVerRes queryDevVer(QueryDevVerReq req) {
		QueryDevVerRes res = new QueryDevVerRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else {
			res.setCurDevVer(c.firmware);
			res.setNewDevVer(c.newest);
		}
		return res;
	}

	@Override
	public UpgradeDevRes upgradeDev(UpgradeDevReq req) {
		UpgradeDevRes res = new UpgradeDevRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else {
			c.firmware = c.newest;
		}
		return res;
	}

	@Override
	public SetDevAlarmRes setDevAlarm(SetDevAlarmReq req) {
		SetDevAlarmRes res = new SetDevAlarmRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else if (!hasAbility(c, req.getAlarmType())) {
			res.setResult(REFUSED);
		} else {
			c.alarms[req.getAlarmType()] = req.getAlarmFlag();
		}
		return res;
	}

	@Override
	public QueryDevAlarmRes queryDevAlarm(QueryDevAlarmReq req) {
		QueryDevAlarmRes res = new QueryDevAlarmRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else if (!hasAbility(c, req.getAlarmType())) {
			res.setResult(REFUSED);
		} else {
			res.setAlarmFlag(c.alarms[req.getAlarmType()]);
		}
		return res;
	}

	private static boolean hasAbility(Camera c, int type) {
		return type >= 1 && type <= 4 && c.abilities[type] == 1;
	}

	@Override
	public RebootRes reboot(RebootReq req) {
		RebootRes res = new RebootRes();
		Camera c = owned(req.getAccount(), req.getLoginSession(), req.getDevID());
		if (c == null) {
			res.setResult(UNKNOWN);
		} else {
			c.reboots++;
		}
		return res;
	}

	public static void main(String[] args) throws IOException {
		File data = args.length > 1 ? new File(args[1]) : DATA;
		MobileServiceStandIn s = new MobileServiceStandIn(data(data), data.getAbsoluteFile().getParentFile())
				.start(Integer.parseInt(args[0]));
		System.out.println("mobile service stand-in at " + s.address());
	}
}
