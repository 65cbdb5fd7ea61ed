/*
 * Performs one-shot FTP operations against a caller-supplied host on port 21: recursive listing of
 * image and video names, deletion, rename and upload. Each operation opens its own FTPClient, logs
 * in with the given credentials, uses passive binary mode and disconnects afterwards. The
 * singleton carries upload progress in public fields that sendFTP updates per chunk and publishes
 * as a sticky UpdatePercentEvent through EventBus, so concurrent uploads would share these
 * counters. I/O failures are logged and returned as an empty or partial list or as false rather
 * than thrown.
 */
package cn.com.zentavik.utils;

import android.util.Log;

import cn.com.zentavik.bean.event.UpdatePercentEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.greenrobot.eventbus.EventBus;

public class FTPUtils {

    /**
     * latestPercentDone and total are reset at the start of sendFTP and after a confirmed
     * transfer, remoteName holds the last generated timestamp name, and bytesSent is only ever
     * added to, so it sums bytes across all uploads by this instance.
     */
    public int latestPercentDone;
    public String remoteName;
    public int total;

    public int bytesSent;

    private static volatile FTPUtils ftpUtils;

    private FTPUtils() {
    }

    /**
     * Double-checked locking on the volatile field yields one instance per process.
     */
    public static FTPUtils getInstance() {
        if (ftpUtils == null) {
            synchronized (FTPUtils.class) {
                if (ftpUtils == null) {
                    ftpUtils = new FTPUtils();
                }
            }
        }
        return ftpUtils;
    }

    /**
     * 逻辑描述：获得文件夹下面的所有文件
     *
     * @param path 文件夹路径
     */
    public List<String> getFileList(String ip, String uname, String pws, String
            path) {
        // Each call, including each recursive one, opens its own connection. The result holds
        // names without paths: names found in subfolders first, then this folder's images, then
        // its videos.
        List<String> strings = new ArrayList<>();
        List<String> imageStrings = new ArrayList<>();
        List<String> videoStrings = new ArrayList<>();
        int reply; // 服务器响应值
        FTPClient ftpClient = new FTPClient();
        try {
            //连接
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.connect(ip, 21);// 连接FTP服务器
            //如果采用默认端口，可以使用ftpClient.connect(url)的方式直接连接FTP服务器
            reply = ftpClient.getReplyCode();
            MyLog.e("meixi", "$reply" + reply);
            if (!FTPReply.isPositiveCompletion(reply)) {
                // 断开
                MyLog.e("meixi", "connect fail:---$reply" + reply);
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            }
            // A rejected login becomes an IOException, caught below, so the caller gets an empty
            // list.
            if (!ftpClient.login(uname, pws)) {
                throw new IOException("login fail: " + ftpClient.getReplyCode());
            }
            // 设置缓冲区大小
            ftpClient.setBufferSize(1024);
            // 设置编码
            ftpClient.setControlEncoding("UTF-8");
            //进入被动模型（服务器开户随机端口）
            ftpClient.enterLocalPassiveMode();
            ftpClient.enterLocalPassiveMode();

            //设置以二进制方式传输
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            // 获取文件列表
            FTPFile[] files = null;
            try {
                // A listing error is only logged; files stays null, the loop is skipped and the
                // logout still runs.
                files = ftpClient.listFiles(path);
                ftpClient.setBufferSize(1024);
                ftpClient.enterLocalPassiveMode();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (int i = 0; files != null && i < files.length; i++) {
                FTPFile ftpFile = files[i];
                if (ftpFile.isFile()) {
                    // Extensions are tested by case-sensitive substring, so "a.Png" and "a.bmp"
                    // are skipped while "x.jpg.txt" counts as an image; a name holding both an
                    // image and a video extension lands in both lists.
                    if (ftpFile.getName().contains(".jpg") || ftpFile.getName().contains(".png")
                            || ftpFile.getName().contains(".jpeg") || ftpFile.getName().contains(".JPG")
                            || ftpFile.getName().contains(".PNG") || ftpFile.getName().contains(".JPEG")
                            || ftpFile.getName().contains(".BMP")) {
                        imageStrings.add(ftpFile.getName());
                    }
                    if (ftpFile.getName().contains(".mp4") || ftpFile.getName().contains(".MP4")) {
                        videoStrings.add(ftpFile.getName());
                    }
                } else if (ftpFile.isDirectory()) {
                    // The child path is path + name + "/", so path must end with "/" for nested
                    // paths to form correctly.
                    List<String> fileList = getFileList(ip, uname, pws, path + ftpFile.getName() + "/");
                    for (String fileName : fileList) {
                        strings.add(fileName);
                    }
                }
            }
            strings.addAll(imageStrings);
            strings.addAll(videoStrings);
            //注销ftp连接
            ftpClient.logout();
            ftpClient.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            // Returns whatever strings held when the error happened, which may include names from
            // subfolders already scanned.
            disconnectQuietly(ftpClient);
        }
        return strings;
    }

    /**
     * 逻辑描述：FTP文件删除
     *
     * @param ip   FTP连接的服务器的ip,（这里是你自己的ip）
     * @param path 删除得文件的路径
     */
    public Boolean deleteFile(String ip, String uname, String pws, String
            path) {
        int reply; // 服务器响应值
        FTPClient ftpClient = new FTPClient();
        try {
            //连接
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.connect(ip, 21);// 连接FTP服务器
            //如果采用默认端口，可以使用ftpClient.connect(url)的方式直接连接FTP服务器
            reply = ftpClient.getReplyCode();
            MyLog.e("meixi", "$reply" + reply);
            if (!FTPReply.isPositiveCompletion(reply)) {
                // 断开
                MyLog.e("meixi", "connect fail:---$reply" + reply);
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            }
            ftpClient.login(uname, pws);
            // 设置缓冲区大小
            ftpClient.setBufferSize(1024);
            // 设置编码
            ftpClient.setControlEncoding("UTF-8");
            //进入被动模型（服务器开户随机端口）
            ftpClient.enterLocalPassiveMode();
            ftpClient.enterLocalPassiveMode();

            //设置以二进制方式传输
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            // The result is the server's reply to the delete alone; any IOException, from
            // connecting on, yields false after a quiet disconnect.
            boolean b = ftpClient.deleteFile(path);
            //注销ftp连接
            ftpClient.logout();
            ftpClient.disconnect();
            return b;
        } catch (IOException e) {
            e.printStackTrace();
            disconnectQuietly(ftpClient);
            return false;
        }
    }

    /**
     * 逻辑描述：FTP文件重命名
     *
     * @param ip   FTP连接的服务器的ip,（这里是你自己的ip）
     * @param from 原文件路径
     * @param to   新文件路径
     */
    public Boolean renameTo(String ip, String uname, String pws, String from, String to) {
        int reply; // 服务器响应值
        FTPClient ftpClient = new FTPClient();
        try {
            //连接
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.connect(ip, 21);// 连接FTP服务器
            //如果采用默认端口，可以使用ftpClient.connect(url)的方式直接连接FTP服务器
            reply = ftpClient.getReplyCode();
            MyLog.e("meixi", "$reply" + reply);
            if (!FTPReply.isPositiveCompletion(reply)) {
                // 断开
                MyLog.e("meixi", "connect fail:---$reply" + reply);
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            }
            ftpClient.login(uname, pws);
            // 设置缓冲区大小
            ftpClient.setBufferSize(1024);
            // 设置编码
            ftpClient.setControlEncoding("UTF-8");
            //进入被动模型（服务器开户随机端口）
            ftpClient.enterLocalPassiveMode();
            ftpClient.enterLocalPassiveMode();

            //设置以二进制方式传输
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            // True only when the server accepts the rename; I/O failures yield false as in
            // deleteFile.
            boolean b = ftpClient.rename(from, to);
            //注销ftp连接
            MyLog.e("meixi", "renameTo  b==$" + b);
            ftpClient.logout();
            ftpClient.disconnect();
            return b;
        } catch (IOException e) {
            e.printStackTrace();
            disconnectQuietly(ftpClient);
            return false;
        }
    }

    /**
     * 发送文件到FTP服务器
     *
     * @param ip              FTP的IP地址
     * @param uname           FTP的用户名
     * @param pws             FTP的密码
     * @param file            要发送的文件
     * @param fileNameOnFTP   ftp 服务器上的文件名
     * @param hardVersion     设备的硬件版本，不小于300时使用原文件名，否则以当前时间命名
     * @return 是否发送成功
     */
    public boolean sendFTP(String ip, String uname, String pws,
                           File file, String fileNameOnFTP, String hardVersion) {

        // Percentages restart from 0 for this file, while bytesSent keeps its running sum.
        latestPercentDone = 0;
        //总上次
        total = 0;
        FTPClient ftpClient = new FTPClient();
        BufferedInputStream bInputStream = null;
        BufferedOutputStream bOutputStream = null;
        try {

            //中文支持
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.connect(ip, 21);// 连接FTP服务器

            int reply = ftpClient.getReplyCode();
            MyLog.e("meixi", "$reply" + reply);
            if (!FTPReply.isPositiveCompletion(reply)) {
                // 断开
                MyLog.e("meixi", "connect fail:---$reply" + reply);
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            }

            ftpClient.login(uname, pws);
            // 设置缓冲区大小
            ftpClient.setBufferSize(64);
            // 设置编码
            ftpClient.setControlEncoding("UTF-8");

            //进入被动模型（服务器开户随机端口）
            ftpClient.enterLocalPassiveMode();

            //设置以二进制方式传输
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);

            //文件输入
            bInputStream = new BufferedInputStream(new FileInputStream(file));

            Log.e("ContentValues", remoteName + file.getName());
            // The split is on a literal dot and the last piece becomes the extension:
            // "photo.v2.jpg" gives "jpg", and a name with no dot is used whole. remoteName is
            // rebuilt on every call, even when the original name is used.
            String[] split = fileNameOnFTP.split("[.]");
            remoteName = GetNowDate() + "." + split[split.length - 1];
            Log.e("ContentValues", "aaa" + split[split.length - 1]);

            //存储文件
            OutputStream out;
            // hardVersion must parse as an integer: 300 or above keeps fileNameOnFTP, anything
            // lower uses the timestamp name, both under "./sd_card/". Text that is not a number
            // throws NumberFormatException, which the catch below turns into false.
            if (Integer.parseInt(hardVersion) >= 300) {
                out = ftpClient.storeFileStream("./sd_card/" + fileNameOnFTP);
            } else {
                out = ftpClient.storeFileStream("./sd_card/" + remoteName);
            }
            // storeFileStream returns null when the server refuses the store command.
            if (out == null) {
                throw new IOException("store fail: " + ftpClient.getReplyCode());
            }
            bOutputStream = new BufferedOutputStream(out);

            // The size drives the percentage; getFileSize returns 0 on error.
            long fileSize = getFileSize(file);
            MyLog.e("meixi", "totalMegaBytes==" + fileSize);
            byte[] b1 = new byte[64];
            int last = 0;
            while ((last = bInputStream.read(b1)) != -1) {
                //发送文件到FTP
                bytesSent += last;

                total += last;

                bOutputStream.write(b1, 0, last);
                // Float division avoids integer truncation: 640 of 1000 bytes gives 64. A sticky
                // event is posted for every 64-byte chunk, so a 1 MiB file posts 16384 events, and
                // the latest one stays available to later subscribers.
                latestPercentDone = (int) ((total / (float) fileSize * 100));

                EventBus.getDefault().postSticky(new UpdatePercentEvent(latestPercentDone));
            }

            // The data stream must be closed before completePendingCommand so the server sees the
            // end of the file; setting it to null keeps finally from closing it again.
            bOutputStream.close();
            bOutputStream = null;
            if (!ftpClient.completePendingCommand()) {
                throw new IOException("transfer fail: " + ftpClient.getReplyCode());
            }
            MyLog.e("meixi", "send file 1");
            latestPercentDone = 0;
            total = 0;

            MyLog.e("meixi", "send file 11");
        } catch (Exception e) {
            // Any exception, including a failed transfer reply, returns false; latestPercentDone
            // and total then keep their last values.
            MyLog.e("meixi", "sendFTP e==" + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            // Cleanup always runs; errors during it are only logged and do not change the returned
            // value.
            try {
                if (bInputStream != null) {
                    bInputStream.close();
                }
                if (bOutputStream != null) {
                    bOutputStream.close();
                }
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Reads the size through available(), an int, so it cannot exceed Integer.MAX_VALUE; any error
     * gives 0.
     */
    public long getFileSize(File f)//取得文件大小
    {
        long s = 0;
        try {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            s = fis.available();
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    private void disconnectQuietly(FTPClient ftpClient) {
        // Disconnects without sending QUIT and ignores errors, so it can be called from a catch
        // block whatever the connection state.
        if (ftpClient.isConnected()) {
            try {
                ftpClient.disconnect();
            } catch (IOException ignored) {
            }
        }
    }

    public String GetNowDate() {
        Date date;
        date = new Date();
        String temp = "";
        // Hyphens throughout give a name without colons, in the default time zone; two calls in
        // the same second produce the same text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        temp = formatter.format(date);
        return temp;
    }


}
