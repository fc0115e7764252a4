/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into system
 * notifications that open NotificacoesActivity. On Android 8 and later, onMessageReceived first
 * makes sure the "default" channel exists. It then builds the notification on that channel, and
 * messages without a notification block produce nothing. The channel id string must match in
 * initChannels and setupNotification, or notifications will not show on API 26 and later.
 */
package br.com.gardania.redesabesp.model.remote

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.view.activity.NotificacoesActivity

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        initChannels()

        remoteMessage?.notification?.let {
            setupNotification(it)
        }
    }

    private fun initChannels() {
        if (Build.VERSION.SDK_INT < 26) {
            return
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        // Creating a channel that already exists only updates its name and description, so calling
        // this on each message keeps the user's channel settings.
        val channel = NotificationChannel("default", "Canal padrao", NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "Canal padrao gardania"
        notificationManager?.createNotificationChannel(channel)
    }

    private fun setupNotification(notify: RemoteMessage.Notification) {
        val intent = Intent(this, NotificacoesActivity::class.java)
        // CLEAR_TOP removes activities above an existing NotificacoesActivity instead of stacking
        // a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(this)

        stackBuilder.addParentStack(NotificacoesActivity::class.java)
        stackBuilder.addNextIntent(intent)
        // The notification opens the screen with its parent (home, from the manifest) under it.
        val pendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_ONE_SHOT)

        val mBuilder = NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.logo_branca)
                .setAutoCancel(true)
                .setContentTitle(notify.title)
                .setContentText(notify.body)
                .setContentIntent(pendingIntent)
                .setContentInfo(notify.title)
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // Because the id is always 0, each new notification replaces the previous one instead of
        // adding another.
        mNotificationManager?.notify(0, mBuilder.build())
    }
}
