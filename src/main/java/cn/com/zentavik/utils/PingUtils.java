/*
 * Runs the system ping command as a child process. executeCommand waits on the process from a
 * PingWorker thread, so the caller can give up after a timeout and still read back the exit code.
 * pingHotspot blocks until a longer ping to the hotspot address ends, then posts the exit code and
 * output as a PingEvent on the default EventBus.
 */
package cn.com.zentavik.utils;

import cn.com.zentavik.bean.event.PingEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

public class PingUtils {

    /**
     * Sends one probe with a 1-second deadline to host. Waits up to timeout ms (0 waits
     * indefinitely) and returns ping's exit code. If no exit code was recorded, it throws
     * TimeoutException. The process is destroyed on every path.
     */
    public int executeCommand(String host, long timeout) throws IOException, InterruptedException, TimeoutException {
        // The name is resolved by the JVM, so its hosts setting applies to ping as well.
        Process process = Runtime.getRuntime().exec("ping -c 1 -w 1 " + InetAddress.getByName(host).getHostAddress());
        // The worker calls waitFor rather than this thread, so join can return after the timeout
        // while ping still runs.
        PingWorker pingWorker = new PingWorker(process);
        pingWorker.start();
        try {
            pingWorker.join(timeout);
            // exit is null until waitFor has returned in the worker, which turns a join that timed
            // out into a TimeoutException.
            if (pingWorker.exit != null) {
                return pingWorker.exit;
            } else {
                throw new TimeoutException();
            }
        } catch (InterruptedException e) {
            // The interrupt makes the worker's waitFor throw, which the worker ignores.
            pingWorker.interrupt();
            throw e;
        } finally {
            // Destroying the process ends a ping still running, which also lets a worker blocked
            // in waitFor finish.
            process.destroy();
        }
    }

    class PingWorker extends Thread {
        private final Process process;
        /**
         * Boxed so that null can mean the process has not exited yet.
         */
        private Integer exit;

        public PingWorker(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            try {
                exit = process.waitFor();
                MyLog.e("meixi", "exit==" + exit);
                InputStream is = process.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                MyLog.e("meixi", "line==" + buffer.toString());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends 10 probes of 6144 data bytes with a -w deadline of 100000 seconds. exit and value are
     * the same number because exitValue is read after waitFor. Any failure posts -1, -1 and ""
     * instead.
     */
    public void pingHotspot(long timeout) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ping -s 6144 -c 10 -w 100000 " + NewSendSocket.getHotspotIp());
            int exit = process.waitFor();
            int value = process.exitValue();
            MyLog.e("meixi", "exit==" + exit);
            MyLog.e("meixi", "value==" + value);
            InputStream is = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            MyLog.e("meixi", "sb==" + sb.toString());
            EventBus.getDefault().post(new PingEvent(exit, value, sb.toString()));
        } catch (Exception e) {
            MyLog.e("meixi", "e==" + e.getMessage());
            EventBus.getDefault().post(new PingEvent(-1,-1,""));
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytes2Hex(byte[] value) {
        // Lower-case, two characters per byte. & 0xf keeps only the nibble after the
        // sign-extending shift, so -85 (0xAB) gives "ab". Null or empty input returns null.
        if (value != null && value.length > 0) {
            char[] hexArray = "0123456789abcdef".toCharArray();
            char[] hexChars = new char[value.length * 2];
            for (int i = 0, count = 0; i < value.length; i++) {
                hexChars[count++] = hexArray[(value[i] >> 4) & 0xf];
                hexChars[count++] = hexArray[value[i] & 0xf];
            }
            return new String(hexChars);
        }
        return null;
    }
}
