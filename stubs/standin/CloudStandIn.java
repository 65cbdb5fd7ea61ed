// Stand-in for the vendor's cloud (a server that commands other machines, not rebuilt): one small HTTP server on
// 127.0.0.1:8088 that answers every endpoint the presenters call, in the JSON shape their beans read, from state it keeps
// in memory (accounts, groups, bound devices, media and effect groups, missions, the shop), plus an FTP server on
// 127.0.0.1:21 for media uploads and the firmware folders. The shop's pictures and videos are made by ffmpeg at start; its
// Buy answers unpaid. Devices reach an account by bindDevice(), as a real device would after it was bound on the LAN.
// Start by hand: java -cp <classpath> standin.CloudStandIn
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.AbstractUserManager;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves the app's HTTP API from in-memory maps, and shares ftpRoot over FTP for uploads and
 * firmware. exchange reduces each request to a path and one parameter map and hands it to answer,
 * which returns a JSON object, or null for a 404. Login gives out an RSA modulus and decrypts the
 * password sent back. Later calls must name a signed-in userName and reach only that account's
 * devices, which bindDevice adds.
 */
public class CloudStandIn {
    public static class Account {
        public String name, password, phone, email, address, question, answer, id, upkey;
    }

    public static class Device {
        public String mac, id, name, owner, groupId = "0", cronJobId = "0";
        public String hardVersion = "300", sysVersion = "120", power = "1", runStatus = "1";
        public String luminance = "128", angle = "0", volume = "50", btSwitch = "0", playMode = "0", dClass = "0", display = "";
        public boolean formatRequested;
        public final List<String> playList = new ArrayList<>();
    }

    public static class Media {
        public String uiCode, name, fileName, isVersion, groupId = "", owner, url;
        public long size;
    }

    public final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());
    public final Map<String, Device> devices = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String[]> groups = Collections.synchronizedMap(new LinkedHashMap<>()); // id -> owner, name
    public final Map<String, Media> media = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String[]> effectGroups = Collections.synchronizedMap(new LinkedHashMap<>()); // id -> owner, name, type
    public final Map<String, Map<String, String>> missions = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String[]> shopGroups = new LinkedHashMap<>(); // id -> name
    public final Map<String, Map<String, Object>> shopItems = new LinkedHashMap<>(); // emCode -> item
    public final Map<String, Set<String>> owned = Collections.synchronizedMap(new HashMap<>());
    public final File ftpRoot;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final KeyPair keys;
    private HttpServer http, http80;
    private FtpServer ftp;

    public CloudStandIn(File ftpRoot) throws Exception {
        this.ftpRoot = ftpRoot;
        new File(ftpRoot, "upload").mkdirs();
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        keys = g.generateKeyPair();
        // The vendor's firmware folders, each with one firmware file (of a few KB: the app counts progress in hundredths of it).
        String[][] firmware = {{"Firmware", "Z3"}, {"FirmwareZ3_480", "Z3H"}, {"Firmware2020", "Z5S"}, {"FirmwareZ5", "Z5"},
                {"FirmwareZ6", "Z6"}, {"FirmwareZ6H", "Z6H"}, {"FirmwareZ7", "Z7"}, {"FirmwareZ7H", "Z7H"}};
        for (String[] f : firmware) {
            File dir = new File(ftpRoot, f[0]);
            dir.mkdirs();
            Files.write(new File(dir, f[1] + "_firmware_150.bin").toPath(), ("firmware " + f[1] + " 150\n").repeat(256).getBytes(StandardCharsets.UTF_8));
        }
        shopGroups.put("1", new String[]{"Holidays"});
        shopGroups.put("2", new String[]{"Products"});
        // Each item's picture and 2 s video (landscape, as the shop's clips are), made here by ffmpeg in a colour of its own.
        File shop = new File(ftpRoot, "shop");
        shop.mkdirs();
        String[] colours = {"red", "green", "blue", "orange"};
        List<String> ffmpeg = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-y", "-v", "error"));
        // One ffmpeg run takes four generated colour inputs; the loop below maps input i to
        // EM(i+1).jpg, its first frame, and to EM(i+1).mp4, its 2 s clip in H.264.
        for (String c : colours) ffmpeg.addAll(Arrays.asList("-f", "lavfi", "-i", "color=c=" + c + ":s=320x180:r=10:d=2"));
        for (int i = 0; i < colours.length; i++) {
            ffmpeg.addAll(Arrays.asList("-map", i + ":v", "-frames:v", "1", "-pix_fmt", "yuvj420p", new File(shop, "EM" + (i + 1) + ".jpg").getPath()));
            ffmpeg.addAll(Arrays.asList("-map", i + ":v", "-pix_fmt", "yuv420p", "-c:v", "libx264", new File(shop, "EM" + (i + 1) + ".mp4").getPath()));
        }
        if (new ProcessBuilder(ffmpeg).inheritIO().start().waitFor() != 0) throw new IllegalStateException("ffmpeg made no shop media");
        for (int i = 1; i <= colours.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("effectMarketID", String.valueOf(i));
            item.put("emCode", "EM" + i);
            // The app saves a download under the item's name and names the library file after it: a file name.
            item.put("emName", "Material_" + i + ".mp4");
            item.put("empImgsUrl", "http://shop-api.example:8088/media/shop/EM" + i + ".jpg");
            item.put("empVideoUrl", "http://shop-api.example:8088/media/shop/EM" + i + ".mp4");
            item.put("emFileSize", String.valueOf((new File(shop, "EM" + i + ".mp4").length() + 1023) / 1024));
            item.put("emPlayTime", "2");
            item.put("emPrice", "9.90");
            item.put("groupId", i <= 2 ? "1" : "2");
            shopItems.put("EM" + i, item);
        }
    }

    /** Whether the shop takes this purchase as paid: there is no payment here, so never. */
    protected boolean pays(String userName, String uiCode) {
        return false;
    }

    /** Binds a device to an account, as the device does after the app bound it on the LAN (0x09 AdvertisersCode). */
    public Device bindDevice(String userName, String mac, String name, String hardVersion) {
        Device d = new Device();
        d.mac = mac;
        d.id = String.valueOf(ids.incrementAndGet());
        d.name = name;
        d.owner = userName;
        d.hardVersion = hardVersion;
        // Devices are keyed by MAC, so binding a MAC again replaces its device with one that has a
        // fresh id and default settings.
        devices.put(mac, d);
        return d;
    }

    public CloudStandIn start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 50);
        http.createContext("/", this::exchange);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "cloud");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        // The splash screen's host name comes without a port.
        http80 = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http80.createContext("/", this::exchange);
        http80.start();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        factory.setUserManager(new AbstractUserManager() {
            public User getUserByName(String user) {
                BaseUser u = new BaseUser();
                u.setName(user);
                u.setHomeDirectory(ftpRoot.getAbsolutePath());
                u.setAuthorities(Arrays.asList(new WritePermission(), new ConcurrentLoginPermission(0, 0), new TransferRatePermission(0, 0)));
                return u;
            }
            public String[] getAllUserNames() { return new String[0]; }
            public void delete(String user) { }
            public void save(User user) { }
            public boolean doesExist(String user) { return true; }
            // Every name is accepted and no password is checked: each login gets a user whose home
            // is ftpRoot, with write rights, so uploads to /upload/<name>/ land under ftpRoot.
            public User authenticate(Authentication auth) {
                return getUserByName(auth instanceof UsernamePasswordAuthentication ? ((UsernamePasswordAuthentication) auth).getUsername() : "anonymous");
            }
        });
        ftp = factory.createServer();
        ftp.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (http80 != null) http80.stop(0);
        if (ftp != null) ftp.stop();
    }

    private void exchange(HttpExchange ex) {
        try {
            // Strips the query, then any scheme and host of an absolute request URI, then doubled
            // slashes: "//User//loginR?a=1" becomes "/User/loginR".
            String path = ex.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("^https?://[^/]*", "").replaceAll("/+", "/");
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            // The body is parsed after the query, so a key found in both takes the body's value.
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            byte[] body;
            String type = "application/json;charset=utf-8";
            if (path.startsWith("/media/")) {
                File f = new File(ftpRoot, path.substring("/media/".length()));
                if (!f.isFile()) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                body = Files.readAllBytes(f.toPath());
                type = "application/octet-stream";
            } else if (path.endsWith(".html")) {
                body = ("<html><body><h1>" + path.substring(path.lastIndexOf('/') + 1) + "</h1><p>Stand-in page of the cloud.</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else {
                Object answer = answer(path, p, ex.getRequestHeaders().getFirst("Host"));
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            // If headers were already sent, this second send throws and is ignored; the finally
            // still closes the exchange.
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void parse(String form, Map<String, String> into) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static JSONObject result(String code) {
        JSONObject o = new JSONObject(true);
        o.put("result", code);
        return o;
    }

    private static JSONObject aaData(Object data) {
        JSONObject o = result("0");
        o.put("aaData", data);
        return o;
    }

    private String decrypt(String hex) throws Exception {
        // Two hex digits make each byte: a 1024-bit key's 128-byte ciphertext arrives as 256
        // digits. Bad hex or bad padding throws, which loginR answers with code 5.
        byte[] secret = new byte[hex.length() / 2];
        for (int i = 0; i < secret.length; i++) secret[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(c.doFinal(secret), StandardCharsets.UTF_8);
    }

    private JSONObject deviceJson(Device d) {
        JSONObject o = new JSONObject(true);
        o.put("idDevice", d.id);
        o.put("macIpAddress", d.mac);
        o.put("deviceName", d.name);
        o.put("hardVersion", d.hardVersion);
        o.put("sysVersion", d.sysVersion);
        o.put("devicePower", d.power);
        o.put("isCheck", "0");
        o.put("runStatus", d.runStatus);
        o.put("updateImageStatus", "0");
        o.put("speed", "0");
        o.put("progress", "0");
        return o;
    }

    private JSONObject deviceList(List<Device> list, Map<String, String> p) {
        int start = Integer.parseInt(p.getOrDefault("iDisplayStart", "0"));
        int length = Integer.parseInt(p.getOrDefault("iDisplayLength", "1000"));
        JSONArray a = new JSONArray();
        // Pages the list: start 10 and length 10 over 25 devices return indices 10 to 19, while
        // iTotalRecords stays 25. The length defaults to 1000.
        for (int i = start; i < Math.min(list.size(), start + length); i++) a.add(deviceJson(list.get(i)));
        JSONObject o = aaData(a);
        o.put("iTotalRecords", String.valueOf(list.size()));
        return o;
    }

    private List<Device> devicesOf(String user) {
        List<Device> l = new ArrayList<>();
        synchronized (devices) {
            for (Device d : devices.values()) if (user.equals(d.owner)) l.add(d);
        }
        return l;
    }

    private JSONObject mediaJson(Media m) {
        JSONObject o = new JSONObject(true);
        o.put("uiCode", m.uiCode);
        o.put("resourcesName", m.name);
        o.put("binUrl", m.url);
        o.put("imgsUrl", Collections.singletonList(m.url));
        o.put("videoSize", String.valueOf(m.size / 1024f));
        o.put("videoTime", "10");
        o.put("groupId", m.groupId);
        return o;
    }

    /**
     * Synchronized on this, so the eight HTTP threads and the port-80 server run one answer at a
     * time.
     */
    private synchronized Object answer(String path, Map<String, String> p, String host) throws Exception {
        String user = p.getOrDefault("userName", "");
        switch (path) {
            case "/admin/AdminLoginR": {
                JSONObject o = new JSONObject(true);
                // toByteArray is two's complement, so the 1024-bit modulus, whose top bit is set,
                // comes as 129 bytes led by a zero byte.
                o.put("pubmodules_base64", Base64.getEncoder().encodeToString(((RSAPublicKey) keys.getPublic()).getModulus().toByteArray()));
                return o;
            }
            case "/User/loginR": {
                Account a = accounts.get(user);
                if (a == null) return result("2");
                String password;
                try {
                    password = decrypt(p.getOrDefault("password", ""));
                } catch (Exception e) {
                    return result("5");
                }
                // Compared with the text as stored: registration, recovery and profile update keep
                // the password field exactly as sent, and only login decrypts.
                if (!a.password.equals(password)) return result("1");
                sessions.add(user);
                JSONObject o = result("0");
                o.put("advertiserCod", a.id);
                o.put("advertiserUpkey", a.upkey);
                JSONObject adv = new JSONObject(true);
                adv.put("idAdvertiser", a.id);
                adv.put("phonenumber", a.phone);
                adv.put("email", a.email);
                adv.put("address", a.address);
                o.put("adVertisers", adv);
                return o;
            }
            case "/User/reg_advertisers2": {
                // An empty or taken name gives code 2. A new account gets the next id and an upkey
                // of "K" plus that id, such as K101.
                if (user.isEmpty() || accounts.containsKey(user)) return result("2");
                Account a = new Account();
                a.name = user;
                a.password = p.get("password");
                a.phone = p.get("phonenumber");
                a.email = p.get("email");
                a.address = p.get("address");
                a.question = p.get("passwordQuestion");
                a.answer = p.get("passwordAnswer");
                a.id = String.valueOf(ids.incrementAndGet());
                a.upkey = "K" + a.id;
                accounts.put(user, a);
                return result("0");
            }
            case "/User/userQuestion": {
                Account a = accounts.get(user);
                return result(a == null ? "" : a.question);
            }
            case "/User/retrievePassword": {
                Account a = accounts.get(user);
                if (a == null) return result("2");
                if (!a.answer.equals(p.get("passwordAnswer"))) return result("3");
                a.password = p.get("password");
                return result("0");
            }
            case "/Code/AndroidDownloadHomePage": {
                JSONObject o = result("0");
                o.put("url", "http://" + host + "/media/home.jpg");
                return o;
            }
            case "/User/operationManual":
            case "/User/operationManual2": {
                JSONObject o = result("0");
                o.put("language", "http://" + host + "/manual/" + ("0".equals(p.get("language")) ? "zh" : "en") + ".html");
                return o;
            }
            case "/User/SoftwareVersion": {
                JSONObject o = result("0");
                JSONObject v = new JSONObject(true);
                v.put("softwareVersions", "3.6.13");
                v.put("softwareVersions2", "126");
                o.put("aoData", v);
                return o;
            }
        }
        // Everything below needs a signed-in account; "1" tells the app that its session is gone.
        if (!sessions.contains(user)) return result("1");
        Account account = accounts.get(user);
        // deviceId names one device or several, their MACs joined with commas: a call acts on each that is the account's.
        List<Device> named = new ArrayList<>();
        for (String mac : p.getOrDefault("deviceId", "").split(",")) {
            Device d = devices.get(mac);
            if (d != null && user.equals(d.owner)) named.add(d);
        }
        Device device = named.isEmpty() ? null : named.get(0);
        switch (path) {
            case "/User/logout":
                sessions.remove(user);
                return result("0");
            case "/User/updateAdvertisers":
                if (!p.getOrDefault("password", "").isEmpty()) account.password = p.get("password");
                account.phone = p.get("phonenumber");
                account.email = p.get("email");
                account.address = p.get("address");
                return result("0");
            case "/User/userNameDelect":
                accounts.remove(user);
                sessions.remove(user);
                return result("0");
            case "/User/userStorageSpace": {
                long used = 0;
                for (Media m : media.values()) if (user.equals(m.owner)) used += m.size;
                JSONObject o = result("0");
                // Sizes are summed in bytes and reported in KB, against a fixed cap of 1024 * 1024
                // KB: 3500 bytes of media report 3.
                o.put("userStorageSpaceSize", String.valueOf(used / 1024));
                o.put("userStorageSpaceSizeMAX", String.valueOf(1024 * 1024));
                return o;
            }
            case "/User/groupList": {
                JSONArray a = new JSONArray();
                synchronized (groups) {
                    for (Map.Entry<String, String[]> g : groups.entrySet()) {
                        if (!user.equals(g.getValue()[0])) continue;
                        int normal = 0, off = 0;
                        for (Device d : devicesOf(user)) if (g.getKey().equals(d.groupId)) { if ("1".equals(d.runStatus)) normal++; else off++; }
                        JSONObject o = new JSONObject(true);
                        o.put("idGroup", g.getKey());
                        o.put("groupName", g.getValue()[1]);
                        o.put("normal", String.valueOf(normal));
                        o.put("disconnect", String.valueOf(off));
                        o.put("instability", "0");
                        a.add(o);
                    }
                }
                return aaData(a);
            }
            case "/User/addGroup": {
                String id = String.valueOf(ids.incrementAndGet());
                groups.put(id, new String[]{user, p.get("groupName")});
                JSONObject o = result("0");
                o.put("idGroup", id);
                return o;
            }
            case "/User/updateGroupName":
                groups.put(p.get("groupId"), new String[]{user, p.get("groupName")});
                return result("0");
            case "/User/delGroup":
                groups.remove(p.get("groupId"));
                for (Device d : devicesOf(user)) if (d.groupId.equals(p.get("groupId"))) d.groupId = "0";
                return result("0");
            case "/User/deviceList":
                return deviceList(devicesOf(user), p);
            case "/User/groupDeviceList": {
                List<Device> l = new ArrayList<>();
                for (Device d : devicesOf(user)) if (d.groupId.equals(p.getOrDefault("groupID", "0"))) l.add(d);
                return deviceList(l, p);
            }
            case "/User/cronJobDeviceList": {
                List<Device> l = new ArrayList<>();
                for (Device d : devicesOf(user)) if (d.cronJobId.equals(p.get("cronJobId"))) l.add(d);
                return deviceList(l, p);
            }
        }
        // A /User/ call that names devices but owns none of them gives code 2. Paths with "Cron"
        // skip this check, because updateDeviceCronJob matches ids itself.
        if (path.startsWith("/User/") && p.containsKey("deviceId") && !path.contains("Cron") && device == null) return result("2");
        switch (path) {
            case "/User/devicePower":
                for (Device d : named) d.power = p.containsKey("devicePowerOn") ? "1" : "0";
                return result("0");
            case "/User/updateDeviceName":
                for (Device d : named) d.name = p.get("deviceName");
                return result("0");
            case "/User/needFormatSd":
                for (Device d : named) {
                    d.formatRequested = "1".equals(p.get("needFormatSd"));
                    if (d.formatRequested) d.playList.clear();
                }
                return result("0");
            case "/User/updateDeviceGroup":
                for (Device d : named) d.groupId = p.get("groupId");
                return result("0");
            case "/User/unbindDevice":
                for (Device d : named) devices.remove(d.mac);
                return result("0");
            case "/User/upgradeDeviceVersion":
                return result("0");
            case "/User/selectDeviceSetting": {
                JSONObject v = new JSONObject(true);
                String parameter = p.getOrDefault("parameter", "");
                // Answers the one setting named by parameter, read from the first named device;
                // any other name gives an empty object.
                if (parameter.equals("BTSwitch")) v.put("bTSwitch", device.btSwitch);
                else if (parameter.equals("Luminance")) v.put("luminance", device.luminance);
                else if (parameter.equals("Angle")) v.put("angle", device.angle);
                else if (parameter.equals("Volume")) v.put("volume", device.volume);
                return aaData(v);
            }
            case "/User/updateDeviceSetting":
                for (Device d : named) {
                    if (p.containsKey("BTSwitch")) d.btSwitch = p.get("BTSwitch");
                    if (p.containsKey("Luminance")) d.luminance = p.get("Luminance");
                    if (p.containsKey("Angle")) d.angle = p.get("Angle");
                    if (p.containsKey("Volume")) d.volume = p.get("Volume");
                }
                return result("0");
            case "/User/selectDeviceClass": {
                JSONObject v = new JSONObject(true);
                v.put("playMode", device.playMode);
                v.put("dClass", device.dClass);
                return aaData(v);
            }
            case "/User/devicePlayMode":
                for (Device d : named) {
                    d.playMode = p.get("playMode");
                    d.dClass = p.get("dClass");
                }
                return result("0");
            case "/User/PlayList": {
                JSONObject o = result("0");
                o.put("playList", String.join(",", device.playList));
                return o;
            }
            case "/User/displayImageId": {
                if (!p.getOrDefault("playings", "").isEmpty()) for (Device d : named) d.display = p.get("playings");
                JSONObject o = result("0");
                o.put("displayImageId", device.display);
                return o;
            }
            case "/User/fileDelects":
                for (Device d : named) d.playList.remove(p.get("fileDelects"));
                return result("0");
            case "/User/upgradeDeviceUi":
            case "/User/upgradeDeviceUiSplit": {
                // displayImageId lists media codes. Each known code adds its file name once to
                // every named device's play list, after a clear when needFormatSd is 1.
                List<String> codes = Arrays.asList(p.getOrDefault("displayImageId", "").split(","));
                for (Device d : named) {
                    if ("1".equals(p.get("needFormatSd"))) d.playList.clear();
                    for (String code : codes) {
                        Media m = media.get(code);
                        if (m != null && !d.playList.contains(m.fileName)) d.playList.add(m.fileName);
                    }
                }
                return result("0");
            }
            case "/User/uploadMediaFile": {
                String uiCode = String.valueOf(ids.incrementAndGet());
                JSONObject o = result("0");
                // The FTP host is the request's Host header without its port: "h:8088" gives "h".
                o.put("ftpUrl", host == null ? "127.0.0.1" : host.replaceAll(":\\d+$", ""));
                o.put("ftpUsername", user);
                o.put("ftpPassword", account.upkey);
                o.put("ftpUploadUrl", "/upload/" + user + "/");
                o.put("uiCode", uiCode);
                return o;
            }
            case "/User/uploadMediaSuccessIsVersion": {
                Media m = new Media();
                m.uiCode = p.get("uiCode");
                m.fileName = p.get("fileName");
                m.name = p.getOrDefault("resourcesName", m.fileName);
                m.isVersion = p.getOrDefault("isVersion", "0");
                m.groupId = p.getOrDefault("mediaGroup", "");
                m.owner = user;
                File f = new File(ftpRoot, "upload/" + user + "/" + m.fileName);
                m.size = f.length();
                m.url = "http://" + host + "/media/upload/" + user + "/" + m.fileName;
                media.put(m.uiCode, m);
                // The media is stored even when no uploaded file is found; that case answers 2.
                return result(f.isFile() ? "0" : "2");
            }
            case "/User/uploadMediaFail":
                media.remove(p.get("uiCode"));
                return result("0");
            case "/Effect/getUiListIsVersion":
            case "/User/getUiListIsVersion": {
                JSONArray a = new JSONArray();
                String group = p.getOrDefault("effGroupID", "");
                for (Media m : media.values()) {
                    // isVersion filters only when it is sent, since its default is the media's own
                    // value; an empty effGroupID matches every group.
                    if (user.equals(m.owner) && m.isVersion.equals(p.getOrDefault("isVersion", m.isVersion)) && (group.isEmpty() || group.equals(m.groupId))) a.add(mediaJson(m));
                }
                return aaData(a);
            }
            case "/User/deleteUi":
                for (String code : p.getOrDefault("uiCode", "").split(",")) media.remove(code);
                return result("0");
            case "/User/updateMediaName": {
                Media m = media.get(p.get("uiCode"));
                if (m == null) return result("2");
                m.name = p.get("newFileName");
                return result("0");
            }
            case "/Effect/groupEffectList":
            case "/User/groupEffectList": {
                JSONArray a = new JSONArray();
                for (Map.Entry<String, String[]> g : effectGroups.entrySet()) {
                    if (!user.equals(g.getValue()[0]) || (p.containsKey("effectGroupType") && !p.get("effectGroupType").equals(g.getValue()[2]))) continue;
                    List<String> names = new ArrayList<>(), codes = new ArrayList<>();
                    for (Media m : media.values()) if (g.getKey().equals(m.groupId)) { names.add(m.name); codes.add(m.uiCode); }
                    JSONObject o = new JSONObject(true);
                    o.put("idGroup", g.getKey());
                    o.put("groupName", g.getValue()[1]);
                    o.put("count", String.valueOf(names.size()));
                    o.put("number", String.valueOf(names.size()));
                    o.put("fileName", names);
                    o.put("effectResourcesCode", codes);
                    a.add(o);
                }
                return aaData(a);
            }
            case "/User/addGroupEffect": {
                String id = String.valueOf(ids.incrementAndGet());
                effectGroups.put(id, new String[]{user, p.get("groupName"), p.getOrDefault("effectGroupType", "0")});
                JSONObject o = result("0");
                o.put("idGroup", id);
                return o;
            }
            case "/User/delGroupEffect":
                effectGroups.remove(p.get("groupId"));
                return result("0");
            case "/User/updateGroupEffectName": {
                String[] g = effectGroups.get(p.get("groupId"));
                if (g == null) return result("2");
                g[1] = p.get("groupName");
                return result("0");
            }
            case "/User/updateEffectGroup":
                for (String code : p.getOrDefault("resourcesCode", "").split(",")) {
                    Media m = media.get(code);
                    if (m != null) m.groupId = p.get("groupId");
                }
                return result("0");
            case "/User/cronJobList": {
                JSONArray a = new JSONArray();
                for (Map<String, String> m : missions.values()) {
                    if (!user.equals(m.get("owner"))) continue;
                    JSONObject o = new JSONObject(true);
                    o.putAll(m);
                    o.remove("owner");
                    int count = 0;
                    for (Device d : devicesOf(user)) if (d.cronJobId.equals(m.get("cronJobID"))) count++;
                    o.put("cronJobCount", String.valueOf(count));
                    a.add(o);
                }
                JSONObject o = result("0");
                o.put("aoData", a);
                return o;
            }
            case "/User/addCronJob":
            case "/User/updateCronJob": {
                // Add takes a fresh id; update replaces the whole mission under the given
                // cronJobId.
                String id = path.endsWith("add" + "CronJob") ? String.valueOf(ids.incrementAndGet()) : p.get("cronJobId");
                Map<String, String> m = new LinkedHashMap<>();
                m.put("cronJobID", id);
                m.put("className", p.get("className"));
                m.put("status", p.get("status"));
                m.put("startTime", p.get("startTime"));
                m.put("endTime", p.get("endTime"));
                m.put("effectStartTime", p.get("effectStartTime"));
                m.put("effectEndTime", p.get("effectEndTime"));
                m.put("owner", user);
                missions.put(id, m);
                JSONObject o = result("0");
                o.put("cronJob", "1");
                return o;
            }
            case "/User/delCronJob":
                missions.remove(p.get("cronJobId"));
                for (Device d : devicesOf(user)) if (d.cronJobId.equals(p.get("cronJobId"))) d.cronJobId = "0";
                return result("0");
            case "/User/updateDeviceCronJob":
                for (String key : p.getOrDefault("deviceId", "").split(",")) {
                    for (Device d : devicesOf(user)) if (d.mac.equals(key) || d.id.equals(key)) d.cronJobId = p.get("cronJobId");
                }
                return result("0");
            case "/Shop/ShopGroupList": {
                JSONArray a = new JSONArray();
                for (Map.Entry<String, String[]> g : shopGroups.entrySet()) {
                    JSONObject o = new JSONObject(true);
                    o.put("effectMarketGroupID", g.getKey());
                    o.put("eMGName", g.getValue()[0]);
                    a.add(o);
                }
                return aaData(a);
            }
            case "/Shop/ShopUiList": {
                JSONArray a = new JSONArray();
                for (Map<String, Object> item : shopItems.values()) if (item.get("groupId").equals(p.get("groupId"))) a.add(item);
                return aaData(a);
            }
            case "/Shop/MyEffectFile": {
                JSONArray a = new JSONArray();
                for (String code : owned.getOrDefault(user, Collections.emptySet())) {
                    Map<String, Object> item = shopItems.get(code);
                    JSONObject o = new JSONObject(true);
                    o.put("effectMarketID", item.get("effectMarketID"));
                    o.put("emCode", code);
                    o.put("EMName", item.get("emName"));
                    o.put("EMPImgsUrl", item.get("empImgsUrl"));
                    o.put("empVideoUrl", item.get("empVideoUrl"));
                    o.put("EMFileSize", item.get("emFileSize"));
                    o.put("EMPlayTime", item.get("emPlayTime"));
                    a.add(o);
                }
                return aaData(a);
            }
            case "/Shop/Buy": {
                // With pays as written, Buy answers code 2 with aaData "false" and adds nothing to
                // owned; a subclass may override pays.
                boolean paid = shopItems.containsKey(p.get("uiCode")) && pays(user, p.get("uiCode"));
                if (!paid) {
                    JSONObject o = result("2");
                    o.put("aaData", "false");
                    return o;
                }
                owned.computeIfAbsent(user, k -> new HashSet<>()).add(p.get("uiCode"));
                return aaData("true");
            }
            case "/Shop/downloadFileCloud": {
                String code = p.get("shopUiCode");
                if (!owned.getOrDefault(user, Collections.emptySet()).contains(code)) return result("2");
                Media m = new Media();
                m.uiCode = String.valueOf(ids.incrementAndGet());
                // The library entry points at the shop's own video URL and takes the item's name;
                // nothing is copied under ftpRoot.
                m.fileName = code + ".mp4";
                m.name = String.valueOf(shopItems.get(code).get("emName"));
                m.isVersion = p.getOrDefault("isVersion", "0");
                m.owner = user;
                m.url = String.valueOf(shopItems.get(code).get("empVideoUrl"));
                media.put(m.uiCode, m);
                return result("0");
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        File root = Files.createTempDirectory("cloud").toFile();
        new CloudStandIn(root).start();
        System.out.println("cloud on 127.0.0.1:8088, FTP on 127.0.0.1:21, files at " + root);
        Thread.currentThread().join();
    }
}
