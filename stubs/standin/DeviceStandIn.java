// Stand-in for a display device on the LAN (a device can't be had here): a responder on TCP port 9910 that speaks the
// 0x7E frame protocol of SendDataUtil/NewSendSocket and keeps the device's settings, with an FTP server (Apache MINA) on
// port 21 of the same address whose root holds sd_card/. Start by hand: java -cp <classpath> standin.DeviceStandIn 127.0.0.2 Z3-A 300
package standin;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.AbstractUserManager;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceStandIn {
    public final String address;
    public final File root;
    public final File sdCard;
    public String name;
    public String mac;
    public int hardVersion;
    public int version;
    public String power = "1";
    public int luminance = 128;
    public int angle = 0;
    public int volume = 50;
    public String playMode = "0";
    public String playClass = "0";
    public String btSwitch = "0";
    public String testMode = "0";
    public long powerOn = 0;
    public long powerOff = 0;
    public String wifiName = "";
    public String wifiPass = "";
    public String routerSsid = "";
    public String bindCode = "";
    public String displayImageId = "";
    public boolean ftpOpen = false;
    public final Map<String, Integer> playCounts = Collections.synchronizedMap(new LinkedHashMap<>());
    private ServerSocket serverSocket;
    private final java.util.List<Socket> clients = Collections.synchronizedList(new java.util.ArrayList<>());
    private FtpServer ftpServer;

    public DeviceStandIn(String address, String name, int hardVersion, int version, File root) {
        this.address = address;
        this.name = name;
        this.hardVersion = hardVersion;
        this.version = version;
        this.root = root;
        this.sdCard = new File(root, "sd_card");
        this.sdCard.mkdirs();
        // The MAC is built from the low eight bits of the address string's hash, so it depends
        // only on the address given, whereas a real network device reports the hardware address of
        // its own interface.
        this.mac = "00:11:22:33:44:" + String.format("%02X", address.hashCode() & 0xFF);
    }

    public DeviceStandIn start() throws Exception {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName(address), 9910));
        Thread t = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket s = serverSocket.accept();
                    clients.add(s);
                    Thread c = new Thread(() -> serve(s), "device-" + address);
                    c.setDaemon(true);
                    c.start();
                } catch (Exception e) {
                    return;
                }
            }
        }, "device-accept-" + address);
        t.setDaemon(true);
        t.start();
        startFtp();
        return this;
    }

    public void stop() {
        try {
            serverSocket.close();
            synchronized (clients) {
                for (Socket c : clients) c.close();
            }
        } catch (Exception ignored) {
        }
        if (ftpServer != null) ftpServer.stop();
    }

    private void startFtp() throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(address);
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        // Every user name and password the app gives is taken; all of them see the device's root.
        factory.setUserManager(new AbstractUserManager() {
            public User getUserByName(String user) {
                BaseUser u = new BaseUser();
                u.setName(user);
                u.setHomeDirectory(root.getAbsolutePath());
                u.setAuthorities(java.util.Arrays.asList(new WritePermission(), new ConcurrentLoginPermission(0, 0), new TransferRatePermission(0, 0)));
                return u;
            }
            public String[] getAllUserNames() { return new String[0]; }
            public void delete(String user) { }
            public void save(User user) { }
            public boolean doesExist(String user) { return true; }
            public User authenticate(Authentication auth) {
                if (auth instanceof org.apache.ftpserver.usermanager.UsernamePasswordAuthentication) {
                    return getUserByName(((org.apache.ftpserver.usermanager.UsernamePasswordAuthentication) auth).getUsername());
                }
                return getUserByName("anonymous");
            }
        });
        ftpServer = factory.createServer();
        ftpServer.start();
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (true) {
                int start = in.read();
                if (start < 0) return;
                if (start != 0x7E) continue;
                byte[] head = readFully(in, 5);
                int length = (head[0] & 0xFF) | (head[1] & 0xFF) << 8 | (head[2] & 0xFF) << 16 | (head[3] & 0xFF) << 24;
                int command = head[4] & 0xFF;
                String payload = new String(readFully(in, length), StandardCharsets.UTF_8);
                // The end byte; some screens send the zero padding of the 1024-byte buffer too, which the loop skips.
                in.read();
                byte[] reply = handle(command, payload);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (Exception ignored) {
        }
    }

    private static byte[] readFully(InputStream in, int n) throws Exception {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new java.io.EOFException();
            off += r;
        }
        return b;
    }

    private String value(String payload, String key) {
        for (String pair : payload.split("&")) {
            if (pair.startsWith(key + "=")) return pair.substring(key.length() + 1);
        }
        return "";
    }

    /** Answers one command; null where the app reads no answer (an unread answer would be taken for the next one). */
    synchronized byte[] handle(int command, String payload) {
        switch (command) {
            case 0x01:
                if (payload.startsWith("DisplayImageId=")) return text(command, "DisplayImageId=" + value(payload, "DisplayImageId"));
                return text(command, info());
            case 0x03:
                ftpOpen = true;
                return frame(0x04, new byte[0]);
            case 0x05:
                ftpOpen = false;
                return null;
            case 0x07:
                if (!value(payload, "PowerOn").isEmpty()) {
                    powerOn = Long.parseLong(value(payload, "PowerOn"));
                    powerOff = Long.parseLong(value(payload, "PowerOff"));
                }
                return text(command, "TimeStamp=" + value(payload, "TimeStamp") + "&PowerOn=" + powerOn + "&PowerOff=" + powerOff);
            case 0x09:
                if (payload.startsWith("AdvertisersCode=")) {
                    bindCode = value(payload, "AdvertisersCode");
                    return null;
                }
                name = value(payload, "DeviceName");
                return status(command, 0);
            case 0x0B:
            case 0x6B:
            case 0x77:
                return null;
            case 0x0D:
                power = value(payload, "Power");
                return text(command, "Power=" + power);
            case 0x0F:
                if ("save".equals(payload)) return null;
                if (!value(payload, "Luminance").isEmpty()) luminance = Integer.parseInt(value(payload, "Luminance"));
                return text(command, "Luminance=" + luminance);
            case 0x11:
                if ("save".equals(payload)) return null;
                if (!value(payload, "Angle").isEmpty()) angle = Integer.parseInt(value(payload, "Angle"));
                return text(command, "Angle=" + angle);
            case 0x1F:
                if ("save".equals(payload)) return null;
                if (!value(payload, "volume").isEmpty()) volume = Integer.parseInt(value(payload, "volume"));
                return text(command, "volume=" + volume);
            case 0x13:
                if ("save".equals(payload)) return null;
                if (!payload.isEmpty()) btSwitch = value(payload, "BTswitch");
                return text(command, "BTswitch=" + btSwitch);
            case 0x79:
                if (!payload.isEmpty()) testMode = value(payload, "TestMode");
                return text(command, "TestMode=" + testMode);
            case 0x17:
                if (payload.isEmpty()) return text(command, "PlayMode=" + playMode + "&Class=" + playClass);
                if (!"save".equals(payload)) {
                    playMode = value(payload, "PlayMode");
                    playClass = value(payload, "Class");
                }
                return null;
            case 0x1B:
                // No answer: after an upload the app sends this to every device and reads none of the answers.
                displayImageId = value(payload, "playing");
                return null;
            case 0x1D:
                if (payload.startsWith("playback=")) {
                    String[] v = value(payload, "playback").split("\\?");
                    playCounts.put(v[0], Integer.parseInt(v[1]));
                    return text(command, payload);
                }
                StringBuilder list = new StringBuilder("playback=");
                File[] files = sdCard.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile()) list.append(f.getName()).append('?').append(playCounts.getOrDefault(f.getName(), 1)).append('&');
                    }
                }
                return text(command, list.toString());
            case 0x64:
                routerSsid = value(payload, "ssid");
                return status(command, 1);
            case 0x6D:
                File[] all = sdCard.listFiles();
                if (all != null) for (File f : all) deleteTree(f);
                return status(command, 0);
            case 0x71: {
                // A restart applies a firmware file that reached the card (1 = upgraded). Without one, the older units
                // (hardware version under 300) answer 1 as well, the newer ones 0.
                File[] bins = sdCard.listFiles((d, n) -> n.endsWith(".bin"));
                if (bins != null && bins.length > 0) {
                    for (File b : bins) b.delete();
                    return status(command, 1);
                }
                return status(command, hardVersion < 300 ? 1 : 0);
            }
            case 0x73:
                wifiName = value(payload, "wifiname");
                return frame(0x74, new byte[0]);
            case 0x75:
                if (payload.startsWith("wifiname=")) wifiName = value(payload, "wifiname");
                else wifiPass = value(payload, "wifipass");
                return frame(0x76, new byte[0]);
            default:
                return null;
        }
    }

    private String info() {
        return "DeviceMacAdd=" + mac + "&DisplayImageId=" + displayImageId + "&HardVersion=" + hardVersion + "&Version=" + version
                + "&StatusCode=0&Power=" + power + "&DeviceName=" + name + "&sdcard=1";
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    private static byte[] text(int command, String text) {
        return frame(command, text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] status(int command, int value) {
        return frame(command, new byte[]{(byte) value});
    }

    static byte[] frame(int command, byte[] payload) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0x7E);
        for (int i = 0; i < 4; i++) b.write(payload.length >> (8 * i));
        b.write(command);
        b.write(payload, 0, payload.length);
        b.write(0x7F);
        return b.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        // Each run gets a fresh temporary root, so sd_card starts empty and nothing uploaded
        // survives a restart, unlike a memory card, which keeps its files when the unit is
        // switched off.
        File root = Files.createTempDirectory("device").toFile();
        new DeviceStandIn(args[0], args.length > 1 ? args[1] : "Device", args.length > 2 ? Integer.parseInt(args[2]) : 300,
                args.length > 3 ? Integer.parseInt(args[3]) : 120, root).start();
        System.out.println("device " + args[0] + ":9910, FTP :21, sd_card at " + root);
        Thread.currentThread().join();
    }
}
