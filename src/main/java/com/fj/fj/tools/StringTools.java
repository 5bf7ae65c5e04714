/*
 * Static helpers that turn stored values into display text: amounts kept as long hundredths of a
 * yuan, timestamps shaped like yyyy-MM-ddTHH:mm:ss, bank card numbers, masked strings, and numeric
 * product codes mapped to Chinese labels. money2number and number2money convert in opposite
 * directions between yuan and hundredths. No state is shared, and each formatting call builds its
 * own formatter.
 */
package com.fj.fj.tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringTools {

    /**
     * 是否为登录密码
     */
    public static boolean isLoginPassword(String password) {
        // Matches only when the whole string has 6 to 18 characters of any kind other than line
        // terminators.
        return Pattern.matches(".{6,18}", password);
    }

    /**
     * The input is yuan with at most two decimals; the result is exactly its hundredths, e.g. "12"
     * gives 1200 and "12.05" gives 1205. Input that is not a number throws NumberFormatException.
     */
    public static long money2number(String money) {
        return new BigDecimal(money).movePointRight(2).longValue();
    }


    public static String number2money(long number) {
        // The hundredths are divided by 100 and shown with grouped thousands and two fixed
        // decimals, so 123456 gives "1,234.56" and 5 gives "0.05".
        DecimalFormat format = new DecimalFormat("###,##0.00");
        return format.format(number / (double) 100);
    }

    public static String moneyFormat(long money) {
        // Unlike number2money, this does not divide the value, so 1234 gives "1,234.00".
        DecimalFormat format = new DecimalFormat("###,##0.00");
        return format.format(money);
    }

    /**
     * 金额以万的格式显示
     */
    public static String money2wan(long money) {
        // Integer division drops the remainder, so 25000 gives "2万" and 9999 stays "9999".
        if (money >= 10000) {
            return (money / 10000) + "万";
        } else {
            return String.valueOf(money);
        }
    }

    public static String rateFormat(double rate) {
        // The rate is divided by 1000 and shown with one or two decimals, so 12500 gives "12.5".
        DecimalFormat format = new DecimalFormat("0.0#");
        return format.format(rate / 1000);
    }

    /**
     * 银行卡格式化
     */
    public static String BankNumFormat(String num) {
        // Spaces are removed first, so input that is already grouped gets regrouped. Insertion
        // runs from the back so that earlier positions stay valid. A 19-digit number gets spaces
        // at 16, 12, 8 and 4, giving groups of 4-4-4-4-3. A length divisible by 4 gets one space
        // fewer, so there is no trailing space.
        StringBuilder builder = new StringBuilder(num.replace(" ", ""));
        int separators = (builder.length() / 4);
        if (builder.length() % 4 == 0) {
            separators = separators - 1;
        }
        for (int i = separators; i > 0; i--) {
            builder = builder.insert(i * 4, " ");
        }
        return String.valueOf(builder);
    }


    public static String starFormat(int start, int last, String s) {
        // If start is greater than last, start is lowered to last, so only that one position is
        // masked. For example, (3, 6, "13812345678") gives "138****5678".
        if (start > last) {
            start = last;
        }
        if (start > last) {
            last = start;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Positions start through last, inclusive, become "*". Indices past the end of s have
            // no effect.
            if (i < start | i > last) {
                sb.append(c);
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    public static String timeFormat(String s) {
        // Keeps the yyyy-MM-dd part. Input shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        return s.substring(0, 10);
    }

    public static String dateTimeFormat(String s) {
        return s.substring(0, 19);
    }

    public static long millisUntil(String s) throws ParseException {
        // Parses the first 19 characters in the device's default time zone. The result is negative
        // once that time has passed.
        String t = s.substring(0, 19);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return sdf.parse(t).getTime() - new Date().getTime();
    }


    public static String diffTime(long diff) { // 如：diff为6017190123
        // Hours are never folded into days, so 6017190123 gives 1671 hours, 26 minutes and 30
        // seconds.
        long hour = diff / 60 / 60 / 1000;
        long min = diff / 60 / 1000 - hour * 60;
        long s = diff / 1000 - hour * 60 * 60 - min * 60;
        return hour + "小时" + min + "分" + s + "秒";
    }

    public static String getInterestType(int num) {
        String str = "";
        // Every case and the default assign the same label, so the result never depends on num.
        switch (num) {
            case 350:
                str = "满标计息";
                break;
            case 352:
                str = "满标计息";
                break;
            case 354:
                str = "满标计息";
                break;
            case 356:
                str = "满标计息";
                break;
            default:
                str = "满标计息";
                break;
        }
        return str;
    }

    public static String getRepaymentType(int num) {
        String str = "";
        // The code pairs 340/350, 342/352, 344/354 and 346/356 share labels. Any code not listed
        // falls back to the same label as 340.
        switch (num) {
            case 310:
                str = "立即赎回";
                break;
            case 340:
                str = "到期本息";
                break;
            case 342:
                str = "先息后本";
                break;
            case 344:
                str = "等额本息";
                break;
            case 346:
                str = "等额本金";
                break;
            case 350:
                str = "到期本息";
                break;
            case 352:
                str = "先息后本";
                break;
            case 354:
                str = "等额本息";
                break;
            case 356:
                str = "等额本金";
                break;

            default:
                str = "到期本息";
                break;
        }
        return str;
    }


}
