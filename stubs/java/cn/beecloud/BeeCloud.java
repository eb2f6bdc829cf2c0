// Stand-in for the unserved cn.beecloud BeeCloud (BeeCloud payment SDK setup): keeps the sandbox
// switch and the app id and secret that BCPay requests are made under.
package cn.beecloud;

public class BeeCloud {
    private static boolean sSandbox;
    private static String sAppId;
    private static String sAppSecret;

    public static void setSandbox(boolean sandbox) {
        sSandbox = sandbox;
    }

    public static void setAppIdAndSecret(String appId, String appSecret) {
        sAppId = appId;
        sAppSecret = appSecret;
    }
}
