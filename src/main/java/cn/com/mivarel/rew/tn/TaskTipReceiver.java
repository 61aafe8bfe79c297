/*
 * Turns a broadcast into a status-bar notification whose body is the task name sent in the
 * TASK_NAME extra. On Android O and later a channel is registered first, because posting needs
 * one. The task name also picks the notification ID.
 */
package cn.com.mivarel.rew.tn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 任务开始提醒：闹钟到点后发出带任务名称的通知
 */
public class TaskTipReceiver extends BroadcastReceiver {

    /**
     * Extra key the sender must use. Its value becomes both the notification text and the source
     * of the notification ID.
     */
    public static final String TASK_NAME = "taskName";
    private static final String CHANNEL_ID = "task_tip";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Registering the same ID on every broadcast leaves an
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.task_tip_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        String name = intent.getStringExtra(TASK_NAME);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.task_tip_title))
                .setContentText(name)
                .setAutoCancel(true);
        // Equal names give equal IDs, so a repeated tip replaces the earlier one. A missing name
        // uses ID 0 and shows no body text.
        manager.notify(name == null ? 0 : name.hashCode(), builder.build());
    }
}
