package cn.com.zentavik.screenrecorder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ResultReceiver
import cn.com.zentavik.R

/**
 * The foreground service of type mediaProjection that Android 10 and later want running before they hand out a
 * MediaProjection: ShowThirdDActivity starts it once the user allowed the capture, takes the projection when the
 * service is in the foreground, and stops it when the recording stops. It shows a notification while it runs.
 */
class ScreenRecorderService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL, getString(R.string.screen_recorder_channel), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            Notification.Builder(this, CHANNEL)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        val notification = builder.setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.screen_recorder_running))
            .build()
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        intent?.getParcelableExtra<ResultReceiver>(KEY_ON_FOREGROUND)?.send(0, null)
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL = "screen_recorder"
        private const val NOTIFICATION_ID = 120
        private const val KEY_ON_FOREGROUND = "on_foreground"

        /** Starts the service; onForeground runs on the main thread once it is in the foreground. */
        fun start(context: Context, onForeground: () -> Unit) {
            val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) = onForeground()
            }
            val intent = Intent(context, ScreenRecorderService::class.java).putExtra(KEY_ON_FOREGROUND, receiver)
            if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent) else context.startService(intent)
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, ScreenRecorderService::class.java))
        }
    }
}
