/*
 * Helps pick an encoder for screen recording: findEncodersByType scans the regular codec list for
 * encoders of a MIME type, and toProfileLevel turns a "Profile-Level" string into a
 * CodecProfileLevel by looking its constant names up by reflection.
 */
package cn.com.zentavik.screenrecorder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /** The device's encoders for mimeType, or null when it has none. */
    public static MediaCodecInfo[] findEncodersByType(String mimeType) {
        List<MediaCodecInfo> infos = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            // Decoders are skipped; a type matches in any case, and break keeps a codec from being
            // added twice.
            if (!info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    infos.add(info);
                    break;
                }
            }
        }
        return infos.isEmpty() ? null : infos.toArray(new MediaCodecInfo[0]);
    }

    /**
     * "AVCProfileHigh-AVCLevel31" names CodecProfileLevel constants; anything else ("Default") gives
     * profile and level 0, the encoder's own choice.
     */
    public static MediaCodecInfo.CodecProfileLevel toProfileLevel(String str) {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        String[] parts = str.split("-");
        // Only a string with exactly one dash is parsed; "Default" or "A-B-C" keep the zero
        // profile and level.
        if (parts.length == 2) {
            level.profile = constant(parts[0]);
            level.level = constant(parts[1]);
        }
        return level;
    }

    /**
     * An unknown name such as "AVCProfileFoo" gives 0 instead of throwing.
     */
    private static int constant(String name) {
        try {
            return MediaCodecInfo.CodecProfileLevel.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
