// Stand-in for EpEditor (VideoHandle): runs Debian's /usr/bin/ffmpeg with the command the app builds, on a thread of its own.
package VideoHandle;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * cmd holds ffmpeg's arguments separated by blanks (a leading "ffmpeg" is dropped), so a path
     * with a blank in it breaks the command. duration (ms) is what progress is measured against.
     */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        for (String arg : cmd.trim().split(" ")) {
            if (!arg.isEmpty()) args.add(arg);
        }
        if (!args.isEmpty() && args.get(0).equals("ffmpeg")) args.remove(0);
        run(args, duration, listener);
    }

    /**
     * Puts audioin under the picture of videoin, each sound scaled by its volume; a video volume
     * of 0 drops the video's own sound. The output is as long as the video.
     */
    public static void music(String videoin, String audioin, String output, float videoVolume, float audioVolume,
                             OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-y", "-i", videoin, "-i", audioin));
        if (videoVolume == 0f) {
            args.addAll(Arrays.asList("-map", "0:v", "-map", "1:a", "-af", "volume=" + audioVolume + ",apad", "-shortest"));
        } else {
            args.addAll(Arrays.asList("-filter_complex", "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + audioVolume
                    + "[a1];[a0][a1]amix=inputs=2:duration=first[a]", "-map", "0:v", "-map", "[a]"));
        }
        args.addAll(Arrays.asList("-c:v", "copy", "-c:a", "aac", output));
        run(args, 0, listener);
    }

    private static void run(final List<String> args, final long duration, final OnEditorListener listener) {
        new Thread(() -> {
            List<String> command = new ArrayList<>();
            command.add(FFMPEG);
            command.addAll(args);
            boolean ok;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                Reader in = new InputStreamReader(process.getInputStream(), "UTF-8");
                StringBuilder line = new StringBuilder();
                long total = duration;
                int c;
                // ffmpeg ends its progress lines with '\r'.
                while ((c = in.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    Matcher d = DURATION.matcher(line);
                    if (total <= 0 && d.find()) total = millis(d);
                    Matcher t = TIME.matcher(line);
                    if (total > 0 && t.find()) listener.onProgress(Math.min(1f, millis(t) / (float) total));
                    line.setLength(0);
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                ok = false;
            }
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }, "EpEditor").start();
    }

    private static long millis(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3))) * 1000);
    }
}
