/*
 * Adapts the platform MediaPlayer to the Jzvd media interface. prepare builds a fresh player,
 * wires its callbacks to JZMediaManager and starts an asynchronous prepare, and the playback
 * controls then act on that player. The surface is held in its own field across prepares, so a
 * surface given before the player exists is attached when prepare runs. While no player exists the
 * controls do nothing and isPlaying is false. The position and duration readers give 0 instead of
 * throwing when the player refuses the call in its current state.
 */
package cn.com.zentavik.utils

import android.media.MediaPlayer
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.JZMediaManager

/**
 * The engine the player screens set on Jzvd. ExoPlayer cannot be had here, so it plays with the
 * platform's MediaPlayer; a source that cannot be opened ends in the player's error state.
 */
class JZExoPlayer : JZMediaInterface() {
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null

    override fun prepare() {
        // Releases the previous player first, so a repeated prepare does not leave the old player
        // unreleased.
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        // Playback starts as soon as preparation completes and before the manager is told, so no
        // separate start call is needed after prepare.
        player.setOnPreparedListener {
            it.start()
            JZMediaManager.instance().onPrepared()
        }
        player.setOnCompletionListener { JZMediaManager.instance().onCompletion() }
        player.setOnErrorListener { _, what, extra ->
            JZMediaManager.instance().onError(what, extra)
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            true
        }
        player.setOnVideoSizeChangedListener { _, width, height -> JZMediaManager.instance().onVideoSizeChanged(width, height) }
        try {
            player.setDataSource(jzDataSource.url)
            // Attaches a surface that was set before this player existed; a surface set later is
            // attached by setSurface.
            surface?.let { player.setSurface(it) }
            player.prepareAsync()
        } catch (e: Exception) {
            MyLog.e("JZExoPlayer", "prepare ${jzDataSource.url}: ${e.message}")
            JZMediaManager.instance().onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    override fun start() {
        mediaPlayer?.start()
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    override fun seekTo(time: Long) {
        try {
            // MediaPlayer takes an int millisecond position, so the Long is narrowed.
            mediaPlayer?.seekTo(time.toInt())
        } catch (e: IllegalStateException) {
            // not prepared yet: nothing to seek
        }
    }

    /**
     * prepare also calls this. Clearing the field makes every later control a no-op until the next
     * prepare.
     */
    override fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun getCurrentPosition(): Long = try {
        mediaPlayer?.currentPosition?.toLong() ?: 0L
    } catch (e: IllegalStateException) {
        0L
    }

    override fun getDuration(): Long = try {
        mediaPlayer?.duration?.toLong() ?: 0L
    } catch (e: IllegalStateException) {
        0L
    }

    override fun setSurface(surface: Surface?) {
        this.surface = surface
        mediaPlayer?.setSurface(surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }
}
