/*
 * Validates tag and alias requests, forwards them, and reports failures either to a caller
 * callback or by broadcast. setTagAlias runs on the caller side. It checks that push is running
 * and enabled, takes a request id, registers any callback under that id, and hands alias and tags
 * to ServiceInterface. handleRequest reads alias, tag list and request id from a Bundle. It then
 * applies a shared sliding-window rate limit, alias and tag checks and a size limit, and sends a
 * JSON packet through the given PacketSender; rejections by these checks are broadcast with the
 * same request id.
 */
package cn.jpush.android.report;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.packet.TagAliasPacket;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.api.TagAliasRequest;
import cn.jpush.android.service.CallbackRegistry;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.CommonUtils;
import cn.jpush.android.util.JLogger;
import cn.jpush.android.util.TagAliasValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class TagAliasHelper {

    /**
     * Holds the decoded text used as log tag, log messages, and Bundle, JSON and Intent keys; call
     * sites use fixed indexes, so reordering entries changes every use.
     */
    public static final String[] strings;

    static {
        String[] encoded = {"", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", ""};
        strings = new String[encoded.length];
        // Each entry is decoded once at class load, so the table is ready before any static method
        // runs.
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * 最近请求的时间戳, 用于限频
     */
    private static ConcurrentLinkedQueue<Long> recentTimestamps = new ConcurrentLinkedQueue<Long>();

    /**
     * 每个字符与循环的5位密钥异或
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Position i is XORed with the key chosen by i % 5 from the cycle 86, 62, 60, 61, 77; the
        // character at index 7, for example, uses 60. Decoding a result again returns the input,
        // since XOR with the same key undoes itself.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * 过滤掉非法的tag
     */
    public static Set<String> filterTags(Set<String> tags) {
        // Returns null for null input and the same set object for an empty set; otherwise it
        // returns a new LinkedHashSet that keeps the input's iteration order.
        Set<String> reduceTags = null;
        if (tags != null) {
            if (!tags.isEmpty()) {
                reduceTags = new LinkedHashSet<String>();
                int count = 0;
                for (String tag : tags) {
                    //过滤空值和非法tag
                    if (TextUtils.isEmpty(tag) || !TagAliasValidator.isValidTag(tag)) {
                        JLogger.errorAlways(strings[2],
                                strings[5] + tag);
                        continue;
                    }
                    reduceTags.add(tag);
                    count++;
                    //最多设定1000个tag
                    if (count >= 1000) {
                        JLogger.warnAlways(strings[2], strings[4]);
                        return reduceTags;
                    }
                }
            } else {
                reduceTags = tags;
            }
        }
        return reduceTags;
    }

    private static void notifyCallback(int responseCode, TagAliasRequest tagAliasRequest) {
        // Does nothing when there is no request or no callback, so callers can pass requests
        // without a callback.
        if (tagAliasRequest != null && tagAliasRequest.callback != null) {
            tagAliasRequest.callback.gotResult(responseCode, tagAliasRequest.alias, tagAliasRequest.tags);
        }
    }

    private static void sendResultBroadcast(Context context, int responseCode, long rid) {
        // Any failure while building or sending the broadcast is logged and swallowed, so a
        // rejection never throws back into handleRequest.
        try {
            Intent intent = new Intent();
            intent.addCategory(PushConfig.CATEGORY);
            intent.setAction(strings[7]);
            intent.putExtra(strings[8], responseCode);
            intent.putExtra(strings[6], rid);
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            JLogger.warnAlways(strings[2],
                    strings[9] + t.getMessage());
        }
    }

    public static void handleRequest(Context context, Bundle bundle, PacketSender packetSender) {
        String alias = bundle.getString(strings[21]);
        Set<String> tagSet = null;
        ArrayList<String> tagList = bundle.getStringArrayList(strings[11]);
        // A missing id reads as 0 and is still echoed in broadcasts and the packet.
        long rid = bundle.getLong(strings[22], 0);
        if (tagList != null) {
            tagSet = new HashSet<String>(tagList);
        }
        //进行是否超过次数检测
        long now = System.currentTimeMillis();
        // The rate check runs before validation, so a request later rejected for a bad alias or
        // bad tags still takes a slot in the window.
        if (!allowRequest(now)) {
            JLogger.warn(strings[2], strings[19]);
            sendResultBroadcast(context, ApiConstants.ERROR_TOO_FREQUENT, rid);
            return;
        }

        //alias的合法性检测
        if (alias != null) {
            // Only a non-null alias is checked, and any non-zero result is used directly as the
            // broadcast response code.
            int canceledReason = TagAliasValidator.checkAlias(alias);
            if (canceledReason != 0) {
                JLogger.debug(strings[2], strings[17]
                        + alias + strings[14]);
                sendResultBroadcast(context, canceledReason, rid);
                return;
            }
        }

        if (tagSet != null) {
            int canceledReason = TagAliasValidator.checkTags(tagSet);
            if (canceledReason != 0) {
                JLogger.debug(strings[2], strings[10]);
                sendResultBroadcast(context, canceledReason, rid);
                return;
            }
        }

        //拼接tag
        String tags = joinTags(tagSet);

        // Rejects only when neither value was supplied; an alias alone or tags alone are still
        // sent.
        if (alias == null && tags == null) {
            JLogger.errorAlways(strings[2], strings[15]);
            sendResultBroadcast(context, ApiConstants.ERROR_EMPTY_ALIAS_AND_TAGS, rid);
            return;
        }
        if (tags != null) {

            String stripped = tags.replaceAll("", "");

            //进行content的大小的计算
            int contentLength = 0;
            if (!TextUtils.isEmpty(stripped)) {
                // getBytes() uses the platform default charset, so the size counts encoded bytes,
                // not characters; 7000 bytes passes and 7001 is rejected with ERROR_TAGS_TOO_LONG.
                contentLength += stripped.getBytes().length;
            }
            JLogger.verbose(strings[2], strings[13] + contentLength);
            if (contentLength > 7000) {
                sendResultBroadcast(context, ApiConstants.ERROR_TAGS_TOO_LONG, rid);
                JLogger.warnAlways(strings[2], strings[23]);
                return;
            }
        }

        JLogger.debug(strings[2], strings[12]
                + alias + strings[20] + tags);

        JSONObject jsonObject = new JSONObject();
        try {
            // Absent values are left out of the JSON rather than written as null, so the packet
            // carries only the fields supplied.
            if (alias != null) {
                jsonObject.put(strings[21], alias);
            }
            if (tags != null) {
                jsonObject.put(strings[11], tags);
            }

            String msg = jsonObject.toString();
            TagAliasPacket tagAliasPacket =
                    new TagAliasPacket(rid, JCoreInterface.getAppKey(), msg);
            // With no sender, the request ends after logging, and no result broadcast is sent for
            // it.
            if (packetSender == null) {
                JLogger.error(strings[2], strings[16]);
                return;
            }
            //20secs 的超时时间
            packetSender.send(tagAliasPacket, 20 * 1000);
        } catch (JSONException e) {
            JLogger.warn(strings[2],
                    strings[18]
                            + e.getMessage());
        }
    }

    /**
     * 设置tag和alias
     */
    public static void setTagAlias(Context context, String alias, Set<String> tags,
                                   TagAliasCallback callback) {
        // A null context throws instead of being reported through the callback.
        if (context == null) {
            throw new IllegalArgumentException(strings[1]);
        }

        // The component check only logs, and only in debug mode; it never stops the request.
        if (JCoreInterface.getDebugMode() && !CommonUtils.checkComponents(context)) {
            JLogger.debug(strings[2], strings[0]);
        }

        TagAliasRequest request =
                new TagAliasRequest(alias, tags, callback, System.currentTimeMillis());

        //推送未停止时才发送请求
        if (!ServiceInterface.isStopped(context)) {
            Context appContext = null;
            // An Application is used as is; any other context is replaced by its application
            // context for every later step.
            if (context instanceof Application) {
                appContext = context;
            } else {
                appContext = context.getApplicationContext();
            }
            if (!PushConfig.isEnabled(appContext)) {
                notifyCallback(ApiConstants.ERROR_NOT_INITIALIZED, request);
                return;
            }
            long rid = JCoreInterface.getNextRid();
            // Only requests that carry a callback are stored in the registry under the rid.
            if (request != null && request.callback != null) {
                CallbackRegistry.getInstance().addRequest(rid, request);
            }
            JLogger.info(strings[2],
                    strings[3] + rid);
            // Each call asks the registry to expire older pending requests before the new one is
            // dispatched.
            CallbackRegistry.getInstance().expireRequests(appContext);
            // Tags are copied in the set's iteration order; null stays null, keeping absent tags
            // distinct from an empty list.
            ArrayList<String> value = tags == null ? null : new ArrayList<String>(tags);
            ServiceInterface.setAliasAndTags(appContext, alias, value, rid);
        } else {
            notifyCallback(ApiConstants.ERROR_PUSH_STOPPED, request);
        }
    }

    private static boolean allowRequest(long now) {
        // With 10 stored stamps and the oldest at 0, now = 10000 falls within 10 s and is
        // rejected. now = 10001 drops stamps until 9 remain and adds itself. Rejected calls record
        // nothing, so they do not extend the block.
        if (recentTimestamps.size() >= 10) {
            if (now - recentTimestamps.element() <= 10 * 1000) {
                return false;
            } else {
                // Polling down to 9 before the offer keeps the queue at most 10 long.
                while (recentTimestamps.size() >= 10) {
                    recentTimestamps.poll();
                }
                recentTimestamps.offer(now);
                return true;
            }
        } else {
            recentTimestamps.offer(now);
            return true;
        }
    }

    /**
     * Returns null for null input or when every tag is invalid, and an empty string for an empty
     * set; otherwise valid tags are concatenated in iteration order.
     */
    public static String joinTags(Set<String> tags) {
        String value = null;
        if (tags != null) {
            if (!tags.isEmpty()) {
                int count = 0;
                for (String tag : tags) {
                    //过滤空值和非法tag
                    if (TextUtils.isEmpty(tag) || !TagAliasValidator.isValidTag(tag)) {
                        JLogger.errorAlways(strings[2],
                                strings[24] + tag);
                        continue;
                    }

                    if (value != null) {
                        value = value + "" + tag;
                    } else {
                        value = tag;
                    }

                    count++;
                    //最多设定1000个tag
                    if (count >= 1000) {
                        break;
                    }
                }
            } else {
                value = "";
            }
        }
        return value;
    }
}
