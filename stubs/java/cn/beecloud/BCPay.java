// Stand-in for the unserved cn.beecloud BCPay (BeeCloud payment SDK, a billing service). No payment
// channel is reachable here, so every request answers FAIL: the bill was not paid. The answer comes
// asynchronously on the main thread, as the SDK's would.
package cn.beecloud;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The error code of an unpaid bill. */
    public static final int ERR_CODE_NOT_PAID = 1;

    /**
     * Whether a payment went through. Nothing in the app sets it: with no payment channel no bill
     * is ever paid.
     */
    private static boolean sPaid = false;

    private static Context sAppContext;
    private static String sWechatAppId;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BCPay() {
    }

    public static BCPay getInstance(Activity activity) {
        if (sAppContext == null) {
            sAppContext = activity.getApplicationContext();
        }
        return new BCPay();
    }

    public static void initWechatPay(Context context, String wechatAppId) {
        sAppContext = context.getApplicationContext();
        sWechatAppId = wechatAppId;
    }

    /**
     * True when the WeChat client is installed on this device.
     */
    public static boolean isWXAppInstalledAndSupported() {
        if (sAppContext == null) {
            return false;
        }
        try {
            sAppContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * WeChat pay needs the installed client and the app id given to initWechatPay.
     */
    public static boolean isWXPaySupported() {
        return sWechatAppId != null && isWXAppInstalledAndSupported();
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        pay("WX_APP", billTitle, billTotalFee, billNum, callback);
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        pay("ALI_APP", billTitle, billTotalFee, billNum, callback);
    }

    private void pay(String channel, String billTitle, Integer billTotalFee, String billNum,
                     BCCallback callback) {
        final BCPayResult result;
        if (sPaid) {
            result = new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, "OK", channel + " " + billNum);
        } else {
            result = new BCPayResult(BCPayResult.RESULT_FAIL, ERR_CODE_NOT_PAID, "支付未完成",
                    "no " + channel + " payment channel is reachable: bill " + billNum + " ("
                            + billTitle + ", " + billTotalFee + " fen) was not paid");
        }
        mainHandler.post(() -> callback.done(result));
    }
}
