/*
 * Downloads a model's .bin firmware image from a fixed FTP server into app-specific external
 * storage, reporting progress through a listener. One lazily created singleton holds a single
 * FTPClient, so downloadSingleFile, openConnect and closeConnect all act on shared connection
 * state and overlapping calls would share one connection. downloadSingleFile logs in, maps the
 * model to a remote and a local folder, picks the first listed name containing ".bin", reuses a
 * local copy of equal size, otherwise downloads it from the start while reporting whole
 * percentages, then confirms the transfer and closes the connection.
 */
package cn.com.zentavik.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTP {
    private Context context;
    private FTPClient ftpClient;
    private static volatile FTP ftp;
    private String hostName = "ftp.example";
    private int serverPort = 21;
    private String userName = "YOUR_FTP_USER";
    private String password = "YOUR_FTP_PASSWORD";

    /**
     * Double-checked locking on the volatile field creates one instance per process; only the
     * Context from the first call is kept and later contexts are ignored.
     */
    public static FTP getInstance(Context context) {
        if (ftp == null) {
            synchronized (FTP.class) {
                if (ftp == null) {
                    ftp = new FTP(context);
                }
            }
        }
        return ftp;
    }

    private FTP(Context context) {
        this.context = context;
        this.ftpClient = new FTPClient();
    }

    /**
     * 建立和ftp连接并下载文件
     */
    public void downloadSingleFile(final String model, final DownLoadProgressListener listener) throws Exception {
        // Only an IOException from openConnect becomes a "connection failed" message and a quiet
        // return; failures from listing, file writing or the transfer propagate to the caller.
        try {
            openConnect(listener);
            listener.onDownLoadProgress("ftp连接成功", 0, null);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onDownLoadProgress("ftp连接失败", 0, null);
            return;
        }

        // Any model not listed in getDir reads, like "z3", from "/Firmware".
        String dir = getDir(model);
        //获取ftp服务器上的文件列表
        FTPFile[] ftpFiles = ftpClient.listFiles(dir);
        MyLog.e("meixi", "files.length==" + ftpFiles.length);
        MyLog.e("meixi", "dir==" + dir);
        //ftp服务器找不到文件
        if (ftpFiles.length == 0) {
            listener.onDownLoadProgress("ftp上文件不存在", 0, null);
            closeConnect();
            return;
        }
        //ftp上下载的bin文件名称
        String fileName ="";
        //需要下载的ftp文件
        FTPFile ftpFile=null;
        // Takes the first entry whose name contains ".bin" anywhere, so "x.bin.bak" also matches;
        // entries are not filtered by type.
        for (FTPFile ftpfile : ftpFiles) {
            if (ftpfile.getName().contains(".bin")) {
                fileName = ftpfile.getName();
                ftpFile=ftpfile;
                break;
            }
        }
        //本地需要保存的文件路径
        String localDir="";
        String localPath="";
        //ftp服务器上的文件大小
        long serverSize=0L;


        //ftp服务器找不到文件
        if (fileName.isEmpty()) {
            listener.onDownLoadProgress("ftp上文件不存在", 0, null);
            closeConnect();
            return;
        }
        MyLog.e("meixi", "fileName==" + fileName);
        localDir = getLocalDir(model);
        File file = new File(Objects.requireNonNull(localDir));
        if (!file.exists()) {
            //如果文件夹不存在，就创建多层文件目录
            file.mkdirs();
        }
        // localDir ends in "/", so appending the name gives the file path.
        localPath = localDir + fileName;
        MyLog.e("meixi", "localDir==" + localDir);
        MyLog.e("meixi", "localPath==" + localPath);
        serverSize = ftpFile.getSize();
        MyLog.e("meixi", "serverSize==" + serverSize);

        //本地已经下载的文件大小
        long localSize = 0L;
        File localFile = new File(localPath);
        // A local file of exactly the server size counts as already downloaded and skips the
        // transfer; any other size is deleted, so localSize is always 0 when the restart offset is
        // set and the download always starts at the beginning.
        if (localFile.exists()) {
            localSize = localFile.length();
            if (localSize == serverSize) {
                //执行本地下载的bin文件
                listener.onRelayDown();
                //关闭连接
                closeConnect();
                return;
            }else{
                localFile.delete();
                localSize = 0L;
            }
        }
        //进度
        int step = (int) serverSize / 100;
        MyLog.e("meixi", "serverSize==" + serverSize);
        // Opened in append mode before the try, but the file is new or was just deleted, so it
        // starts empty; finally closes it on every path.
        OutputStream out = new FileOutputStream(localFile, true);
        //设置断点续传
        ftpClient.setRestartOffset(localSize);
        InputStream in = null;
        try {
        MyLog.e("meixi", "dir/fileName==" + dir + "/" + fileName);
        in = ftpClient.retrieveFileStream(dir + "/" + fileName);
        //初始化一个buffer大小用来装数据
        byte[] bytes = new byte[1024];
        long currentSpeed = 0;
        long lastPos = 0;
        int c;
        while ((c = in.read(bytes)) != -1) {
            out.write(bytes, 0, c);
            currentSpeed += c;
            // Each 1024-byte read can move pos by several points, and only changed values reach
            // the listener.
            long pos = currentSpeed / step;
            //回调下载进度
            if (pos != lastPos) {  //为了避免重复，只有当百分比变化的时候才回调
                if (pos % 1 == 0) {
                    Log.e("TAG", "FTP下载的进度+++" + pos);
                    listener.onDownLoadProgress("ftp文件正在下载", pos, null);
                }
                // Fires when pos equals exactly 100, before completePendingCommand below has
                // confirmed the transfer.
                if((int) pos==100){
                    Log.e("TAG", "FTP下载成功===》》》" + pos);
                    listener.onDownSucees();
                }
                lastPos = pos;
            }
        }

            out.flush();
        } catch (Exception e) {
            // A read or write failure closes the connection and rethrows; finally still closes
            // both streams.
            closeConnect();
            throw e;
        } finally {
            out.close();
            if (in != null) {
                in.close();
            }
        }

        // After a retrieveFileStream transfer, commons-net needs completePendingCommand to read
        // the server's final reply before any further command. Only on a confirmed transfer are
        // the other files in localDir removed and the file handed to the listener.
        if (ftpClient.completePendingCommand()) {
            //删除其他的文件
            FileUtil.INSTANCE.deleteDirFile(localDir, fileName);
            listener.onDownLoadProgress("ftp文件下载成功", 0, new File(localPath));
        } else {
            listener.onDownLoadProgress("ftp文件下载失败", 0, null);
        }
        //注销ftp连接
        closeConnect();
        // Sent only if closeConnect did not throw.
        listener.onDownLoadProgress("ftp断开连接", 0, null);
    }

    /**
     * Switching on a null model throws NullPointerException; unknown names share the "z3" branch.
     */
    private String getDir(String model) {
        switch (model) {
            case "z3":
            default:
                return "/Firmware";
            case "z3h":
                return "/FirmwareZ3_480";
            case "z5s":
                return "/Firmware2020";
            case "z5":
                return "/FirmwareZ5";
            case "z6":
                return "/FirmwareZ6";
            case "z6h":
                return "/FirmwareZ6H";
            case "z7":
                return "/FirmwareZ7";
            case "z7h":
                return "/FirmwareZ7H";
        }

    }

    /**
     * Mirrors getDir: each model gets its own folder under the app-specific external files
     * directory, with the same "z3" default.
     */
    private String getLocalDir(String model) {
        switch (model) {
            case "z3":
            default:
                return context.getExternalFilesDir(null) + "/Z3_quanxiji/";
            case "z3h":
                return context.getExternalFilesDir(null) + "/480_quanxiji/";
            case "z5s":
                return context.getExternalFilesDir(null) + "/Z5S_quanxiji/";
            case "z5":
                return context.getExternalFilesDir(null) + "/Z5_quanxiji/";
            case "z6":
                return context.getExternalFilesDir(null) + "/Z6_quanxiji/";
            case "z6h":
                return context.getExternalFilesDir(null) + "/Z6_Hquanxiji/";
            case "z7":
                return context.getExternalFilesDir(null) + "/Z7_quanxiji/";
            case "z7h":
                return context.getExternalFilesDir(null) + "/Z7_Hquanxiji/";
        }
    }

    /**
     * 连接到服务器
     */

    public void openConnect(DownLoadProgressListener listener) throws IOException {
        // Sets UTF-8 before connecting so the control channel uses it from the first command, then
        // checks the greeting reply, logs in and checks that reply; either negative reply
        // disconnects and throws IOException.
        int reply; // 服务器响应值
        //中文支持
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.connect(hostName, serverPort);// 连接FTP服务器
        MyLog.e("meixi", "hostName==$" + hostName + "----serverPort==$" + serverPort);
        MyLog.e("meixi", "ftpClient.isConnected()==${}" + ftpClient.isConnected());
        // This only informs the listener; the reply check below still decides whether to continue.
        if (!ftpClient.isConnected()){
            listener.onDownLoadProgress("ftp文件下载失败",111, null);
        }
        // 如果采用默认端口，可以使用ftpClient.connect(url)的方式直接连接FTP服务器
        reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            ftpClient.login(userName, password);// 登录
            //获取ftp登录应答代码
            reply = ftpClient.getReplyCode();
            //验证是否登陆成功
            if (!FTPReply.isPositiveCompletion(reply)) {
                // 如果登录失败,则断开FTP服务器的连接,并提示登录失败
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            } else {
                //设置传输协议
                FTPClientConfig conf = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
                conf.setServerLanguageCode("zh");
                ftpClient.configure(conf);
                ftpClient.enterLocalPassiveMode();
                //设置以二进制方式传输
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            }
        }
    }

    /**
     * 关闭连接
     */
    public void closeConnect() throws IOException {
        // logout sends QUIT before the socket closes; an IOException from either call propagates
        // to the caller.
        if (ftpClient != null) {
            ftpClient.logout();
            ftpClient.disconnect();
        }
    }

    /**
     * The long is a percentage during transfer and 0 for most status messages; the File is
     * non-null only with the successful-download message.
     */
    public interface DownLoadProgressListener {
        void onDownLoadProgress(String currentStep, long downProcess, File file);

        void onRelayDown();

        void onDownSucees();
    }

    public interface UploadProgressListener {
        void onUploadProgress(String currentStep, long uploadProcess, File file);
    }
}
