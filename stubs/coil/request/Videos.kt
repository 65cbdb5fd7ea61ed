// Stand-in for coil-video's videoFrameMillis: which frame VideoFrameDecoder takes from a video.
package coil.request

import coil.decode.VideoFrameDecoder

fun ImageRequest.Builder.videoFrameMillis(frameMillis: Long): ImageRequest.Builder =
    setParameter(VideoFrameDecoder.VIDEO_FRAME_MILLIS_KEY, frameMillis)
