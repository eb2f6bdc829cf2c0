/*
 * Handles JPush broadcasts for registration, custom messages, notifications, notification opens,
 * rich-push callbacks and connection changes, and logs each of them. For a logged-in user,
 * received messages and notifications parse the EXTRA JSON into NotificationData and build a
 * Notify for the current user. That Notify is inserted through a lazily created NotifyDao, and a
 * ModifyOrderSuccessEvent is posted so order screens refresh. Opening a notification rebuilds the
 * same Notify, routes to order detail or the notify center by category, then updates the stored
 * row. Exceptions raised while handling are caught and printed rather than propagated.
 */
package com.zennoria.repairhui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.db.NotifyDao;
import com.zennoria.repairhui.db.model.Notify;
import com.zennoria.repairhui.event.ModifyOrderSuccessEvent;
import com.zennoria.repairhui.model.NotificationData;
import com.zennoria.repairhui.ui.user.NotifyCenterActivity;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import jerry.framework.util.CommUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class CustomJPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	/**
	 * Shared by all branches; it is created from the first broadcast's context and reused on later
	 * calls to this receiver instance.
	 */
	private NotifyDao notifyDao;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(null == notifyDao){
			notifyDao = new NotifyDao(context);
		}
		
		try {
			Bundle bundle = intent.getExtras();
			// printBundle runs before the action is checked, so every broadcast's extras are
			// formatted for the log.
			Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				// When no user is logged in, the custom message is only logged and nothing is
				// stored or posted.
				if (UserManager.getInstance().isLogined()) {
					//处理消息
					String data = bundle.getString("cn.jpush.android.EXTRA");
					// An empty or absent EXTRA payload means no row is stored and no refresh event
					// is posted.
					if (!TextUtils.isEmpty(data)) {
						Gson gson = new Gson();
						NotificationData notificationData = gson.fromJson(data, NotificationData.class);
						Notify notify = new Notify();
						String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
						notify.setTitle(title);
						notify.setSummary(bundle.getString("cn.jpush.android.ALERT"));
						notify.setOrderId(notificationData.getOrderId());
						// The payload's notify id becomes the row id, so the open branch can later
						// find the same row.
						notify.setId(notificationData.getNotifyId());
						notify.setCategory(notificationData.getCategory());
						notify.setUserId(UserManager.getInstance().getUserId());
						notify.setContent(notificationData.getContent());
						// The create time is stamped when the broadcast arrives; it is not read
						// from the payload.
						notify.setCreateTime(CommUtil.getCurrNetTime());
						notify.setNoticeId(notificationData.getNoticeId());
						notifyDao.insert(notify);

						// Article notices carry no order change, so only the other categories
						// trigger the order refresh.
						if (!TextUtils.equals(notify.getCategory(), "NOTIFY_ARTICLE")) {
							EventBus.getDefault().post(new ModifyOrderSuccessEvent(notificationData.getOrderId())); // 来消息后更新进行中的订单
						}
					}
				}
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				// The system notification id is only logged; it is not stored in the Notify.
				int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

				if (UserManager.getInstance().isLogined()) {
					//处理消息
					String data = bundle.getString("cn.jpush.android.EXTRA");
					if (!TextUtils.isEmpty(data)) {
						Gson gson = new Gson();
						NotificationData notificationData = gson.fromJson(data, NotificationData.class);
						Notify notify = new Notify();
						String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
						notify.setTitle(title);
						notify.setSummary(bundle.getString("cn.jpush.android.ALERT"));
						notify.setOrderId(notificationData.getOrderId());
						notify.setId(notificationData.getNotifyId());
						notify.setCategory(notificationData.getCategory());
						notify.setUserId(UserManager.getInstance().getUserId());
						notify.setContent(notificationData.getContent());
						notify.setCreateTime(CommUtil.getCurrNetTime());
						notify.setNoticeId(notificationData.getNoticeId());
						notifyDao.insert(notify);

						// Unlike the custom-message branch, this posts the refresh event for every
						// category, articles included.
						EventBus.getDefault().post(new ModifyOrderSuccessEvent(notificationData.getOrderId())); // 来消息后更新进行中的订单
					}
				}

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
				if (UserManager.getInstance().isLogined()) {
					String data = bundle.getString("cn.jpush.android.EXTRA");
					Gson gson = new Gson();
					NotificationData notificationData = gson.fromJson(data, NotificationData.class);

					Notify notify = new Notify();
					String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
					notify.setTitle(title);
					notify.setSummary(bundle.getString("cn.jpush.android.ALERT"));
					notify.setOrderId(notificationData.getOrderId());
					notify.setId(notificationData.getNotifyId());
					notify.setCategory(notificationData.getCategory());
					notify.setUserId(UserManager.getInstance().getUserId());
					notify.setContent(notificationData.getContent());
					notify.setNoticeId(notificationData.getNoticeId());
					// A switch on a null String throws NullPointerException, so a null or empty
					// category becomes "", which falls to the default branch and opens the notify
					// center.
					if(TextUtils.isEmpty(notify.getCategory())){
						notify.setCategory("");
					}

					// The ten order-related categories open that order's detail screen, and any
					// other category opens the notification list.
					switch (notify.getCategory()) {
						case "NOTIFY_NEW_ORDER":
						case "NOTIFY_MODITY_ORDER":
						case "NOTIFY_CHOSED_PROVIDER":
						case "NOTIFY_RECEIVED_OFFER":
						case "NOTIFY_DISPATCHED":
						case "NOTIFY_COMMITED_PLAN":
						case "NOTIFY_PAYMENT_SUCCESS":
						case "NOTIFY_JUDGEMENT":
						case "NOTIFY_REVOKED":
						case "NOTIFY_CLOSED":
							notify.setReaded(true);
							// The third argument is always true here; the fourth is true only when
							// the category is NOTIFY_RECEIVED_OFFER.
							OrderDetailActivity.start(context, notify.getOrderId(), true, TextUtils.equals(notify.getCategory(), "NOTIFY_RECEIVED_OFFER"));
							break;
						default:
							//打开自定义的Activity
							Intent i = new Intent(context, NotifyCenterActivity.class);
							// The context is a receiver context, not an Activity, so the activity
							// has to be started in a new task.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
							break;
					}
					// Saved after the switch, so an order notification is stored read. The row is
					// matched by the notifyId from the payload, so it updates the record the
					// receive branch inserted. No create time is set here.
					notifyDao.update(notify);
				}

			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the broadcast carries no connection-state extra.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one line per extra. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a
		// boolean, because getString would not return their values. EXTRA is expanded key by key
		// from its JSON.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty EXTRA adds nothing to the output; it only logs an info line.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next();
						// Each JSON key gets its own line: for example, {"orderId":"5"} gives
						// "key:cn.jpush.android.EXTRA, value: [orderId - 5]".
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON is logged; the remaining bundle keys are still printed.
					Log.e(TAG, "Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
