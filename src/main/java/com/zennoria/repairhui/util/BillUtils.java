package com.zennoria.repairhui.util;

import java.util.Locale;
import java.util.Random;

import jerry.framework.util.CommUtil;
import jerry.framework.util.StringUtil;

/**
 * 支付单号
 */
public class BillUtils {
    private static final Random RANDOM = new Random();

    /**
     * A new bill number for each payment request: the network time to the millisecond, then six
     * random digits, e.g. 20170612153045123048213 (23 digits).
     */
    public static String genBillNum() {
        String time = StringUtil.formatDate(CommUtil.getCurrNetTime(), "yyyyMMddHHmmssSSS");
        return time + String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }
}
