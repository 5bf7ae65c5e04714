/*
 * Handles one push-protocol response: it first sends an acknowledgement packet, then splits the
 * response text into an app id line, a message-type line and a JSON body, and routes by the
 * response type. Types 0 and 2 become a push entity that is recorded and then shown as a
 * notification, broadcast to the app, or dispatched directly. Type 20 sends a broadcast built from
 * the JSON body, and other types go to the core control-report handler. Log tags and texts come
 * from a string table filled once at class load.
 */
package cn.jpush.android.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jpush.protocol.MessageResponse;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.data.PushMessageWrapper;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.CommonUtils;
import cn.jpush.android.util.JLogger;
import cn.jpush.android.util.PerfTimer;
import cn.jpush.android.util.PushRecordHelper;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.json.JSONObject;

public final class ServerCommandHandler {

	// string table, decoded once at class load
	private static final String[] STRINGS;

	static {
		// Slots are filled in order from 0 to 28 as the step counter advances, and the array is
		// published only after the last step.
		String[] decoded = new String[30];
		int index = 0;
		String encoded = "";
		int step = -1;
		// Each pass decodes one string; the step switch below picks the slot and the next input,
		// then continues or, on the final step, breaks out.
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int decodeFlag;
			if (length != 1) {
				decodeFlag = 0;
			} else {
				decodeFlag = 1;
			}
			decodeLoop: while (true) {
				if (decodeFlag != 0) {
					int keyPos = pos;
					char[] buffer = chars;
					while (true) {
						char c = buffer[pos];
						int key;
						// Each character is XORed with one of five keys chosen by its position
						// modulo 5, so the same key cycle restarts at every fifth character.
						switch (keyPos % 5) {
							case 0:
								key = 19;
								break;
							case 1:
								key = 9;
								break;
							case 2:
								key = 6;
								break;
							case 3:
								key = 96;
								break;
							default:
								key = 81;
								break;
						}
						buffer[pos] = (char) (key ^ c);
						pos = keyPos + 1;
						if (length != 0) {
							decodeFlag = 0;
							continue decodeLoop;
						}
						buffer = chars;
						keyPos = pos;
						pos = length;
					}
				}
				if (length <= pos) {
					break;
				}
				decodeFlag = 1;
			}
			String text = new String(chars).intern();
			// The step starts at -1, so the default branch stores slot 0 first; each numbered case
			// stores its slot and moves on, and case 28 assigns the finished table to STRINGS.
			switch (step) {
				case 0:
					decoded[index] = text;
					index = 2;
					encoded = "";
					step = 1;
					continue;
				case 1:
					decoded[index] = text;
					index = 3;
					encoded = "";
					step = 2;
					continue;
				case 2:
					decoded[index] = text;
					index = 4;
					encoded = "";
					step = 3;
					continue;
				case 3:
					decoded[index] = text;
					index = 5;
					encoded = "";
					step = 4;
					continue;
				case 4:
					decoded[index] = text;
					index = 6;
					encoded = "";
					step = 5;
					continue;
				case 5:
					decoded[index] = text;
					index = 7;
					encoded = "";
					step = 6;
					continue;
				case 6:
					decoded[index] = text;
					index = 8;
					encoded = "";
					step = 7;
					continue;
				case 7:
					decoded[index] = text;
					index = 9;
					encoded = "";
					step = 8;
					continue;
				case 8:
					decoded[index] = text;
					index = 10;
					encoded = "";
					step = 9;
					continue;
				case 9:
					decoded[index] = text;
					index = 11;
					encoded = "";
					step = 10;
					continue;
				case 10:
					decoded[index] = text;
					index = 12;
					encoded = "";
					step = 11;
					continue;
				case 11:
					decoded[index] = text;
					index = 13;
					encoded = "";
					step = 12;
					continue;
				case 12:
					decoded[index] = text;
					index = 14;
					encoded = "";
					step = 13;
					continue;
				case 13:
					decoded[index] = text;
					index = 15;
					encoded = "";
					step = 14;
					continue;
				case 14:
					decoded[index] = text;
					index = 16;
					encoded = "";
					step = 15;
					continue;
				case 15:
					decoded[index] = text;
					index = 17;
					encoded = "";
					step = 16;
					continue;
				case 16:
					decoded[index] = text;
					index = 18;
					encoded = "";
					step = 17;
					continue;
				case 17:
					decoded[index] = text;
					index = 19;
					encoded = "";
					step = 18;
					continue;
				case 18:
					decoded[index] = text;
					index = 20;
					encoded = "";
					step = 19;
					continue;
				case 19:
					decoded[index] = text;
					index = 21;
					encoded = "";
					step = 20;
					continue;
				case 20:
					decoded[index] = text;
					index = 22;
					encoded = "";
					step = 21;
					continue;
				case 21:
					decoded[index] = text;
					index = 23;
					encoded = "";
					step = 22;
					continue;
				case 22:
					decoded[index] = text;
					index = 24;
					encoded = "";
					step = 23;
					continue;
				case 23:
					decoded[index] = text;
					index = 25;
					encoded = "";
					step = 24;
					continue;
				case 24:
					decoded[index] = text;
					index = 26;
					encoded = "";
					step = 25;
					continue;
				case 25:
					decoded[index] = text;
					index = 27;
					encoded = "";
					step = 26;
					continue;
				case 26:
					decoded[index] = text;
					index = 28;
					encoded = "";
					step = 27;
					continue;
				case 27:
					decoded[index] = text;
					index = 29;
					encoded = "";
					step = 28;
					continue;
				case 28:
					decoded[index] = text;
					STRINGS = decoded;
					break;
				default:
					decoded[index] = text;
					index = 1;
					encoded = "";
					step = 0;
					continue;
			}
			break;
		}
	}

	/**
	 * Returns the response rid on success, -1 when the header lines cannot be read, or the result
	 * of broadcastFromJson for type 20. The acknowledgement is sent before any parsing, so
	 * malformed content is still acknowledged.
	 */
	public static long handleResponse(Context context,long handle, JResponse jResponse) {
		final MessageResponse response = (MessageResponse) jResponse;

		int type = response.getType();
		long ackMessageId = response.getMessageId();
		long rid = response.getRid();
		long uid = JCoreInterface.getUid();
		int selfSid = JCoreInterface.getSid();
		// build and send the reply packet
		OutputDataUtil outUtil = new OutputDataUtil(20480);
		// Writes a zero placeholder that is patched with the real packet length once all fields
		// are written.
		outUtil.writeU16(0); // total length
		outUtil.writeU8(1);
		outUtil.writeU8(4);
		outUtil.writeU64(rid);
		outUtil.writeU32(selfSid);
		outUtil.writeU64(uid);
		outUtil.writeU16(0);
		outUtil.writeU8((byte)type);
		outUtil.writeU64(ackMessageId);
		// current() is the number of bytes written so far, so the leading 16-bit field ends up
		// holding the full packet size, including itself.
		outUtil.writeU16At(outUtil.current(), 0); // total length
		byte[] sendBytes = outUtil.toByteArray();
		JCoreInterface.sendData(PushConfig.SDK_TYPE, PushConfig.SDK_ACTION, 4, sendBytes);


		long messageId = response.getMessageId();
		int action = response.getType();
		String msg_content = response.getContent();
		JLogger.debug(STRINGS[21], STRINGS[3] + action + STRINGS[9] + messageId);
		JLogger.verbose(STRINGS[21], STRINGS[1] + msg_content);

		LineNumberReader lineReader = new LineNumberReader(new StringReader(
				msg_content));

		String app_id;
		String msg_type;
		String msgContentJson;
		try {
			app_id = lineReader.readLine();
			if (app_id == null) {
				JLogger.notice(STRINGS[21], STRINGS[4]);
				return -1;
			}
			msg_type = lineReader.readLine();
			if (msg_type == null) {
				JLogger.notice(STRINGS[21], STRINGS[6]);
				return -1;
			}

			// The header is both lines plus two newline characters. For example, app id "ab" and
			// type "c" give 2 + 1 + 2 = 5, so the JSON body starts at index 5.
			final int headerSize = app_id.length() + msg_type.length() + 2;
			// A body of at most one character past the header is treated as empty. For example,
			// with a header of 5, any content of 6 characters or fewer yields "".
			if (msg_content.length() <= headerSize + 1) {
				JLogger.debug(STRINGS[21], STRINGS[13]);
				msgContentJson = "";
			} else {
				msgContentJson = msg_content.substring(headerSize);
			}
		} catch (IOException e) {
			JLogger.error(STRINGS[21], STRINGS[12], e);
			return -1;
		}

		JLogger.verbose(STRINGS[21], STRINGS[14] + app_id + STRINGS[17] + msg_type + STRINGS[20] + msgContentJson);
		switch (action) {

			case 0:
			case 2:
				try {
					JLogger.debug(STRINGS[21], STRINGS[18] + messageId);
					final PerfTimer timer = new PerfTimer(STRINGS[21], STRINGS[2]);
					// Breaking out of this label skips all remaining delivery steps but still
					// reaches timer.finish().
					process: {
					if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(msg_type)) {
						JLogger.warn(STRINGS[21], STRINGS[10]);
					} else if (TextUtils.isEmpty(msgContentJson)) {
						JLogger.notice(STRINGS[21], STRINGS[16]);
					} else {
						JLogger.debug(STRINGS[21], STRINGS[11] + messageId);
						PushEntity pushMessage = MessageBuilder.build(context, msgContentJson, app_id,msg_type, ""+ messageId);
						// Delivery goes ahead only when a non-null entity was built and
						// addPushRecord returns false.
						if (pushMessage != null && !PushRecordHelper.addPushRecord(context,
									new PushMessageWrapper(pushMessage))) {

							// bit 1: notification path, bit 2: broadcast path
							int target = 0;
							// The type matching STRINGS[0] is dispatched directly and leaves
							// target at 0. Otherwise, target is 2 when no notification is shown, 1
							// when one is shown, and 3 for a shown notification whose resourceType
							// is 4.
							if (!msg_type.equalsIgnoreCase(STRINGS[0])) {
								if (!pushMessage.showNotification) {
									target = 2;
								} else {
									target = 1;
									if (pushMessage.resourceType == 4) {
										target = 3;
									}
								}
							} else {
								MessageBuilder.dispatch(context, pushMessage);
							}

							JLogger.debug(STRINGS[21], STRINGS[19] + target);

							if ((target & 1) != 0) {
								JLogger.debug(STRINGS[21], STRINGS[7]);
								// If the service is stopped or the time is outside the push
								// schedule, the whole block is left, so a target of 3 then also
								// skips the broadcast below.
								if (ServiceInterface.isStopped(context)){
									JLogger.info(STRINGS[21], STRINGS[22]);
									break process;
								} else if (!CommonUtils.isWithinPushSchedule(context)){
									JLogger.info(STRINGS[21], STRINGS[8]);
									break process;
								} else {
									// The notified flag is set before dispatch, so the dispatched
									// entity already records that it went down the notification
									// path.
									pushMessage.notified = true;
									MessageBuilder.dispatch(context, pushMessage);
								}
							}

							if ((target & 2) != 0) {
								JLogger.debug(STRINGS[21], STRINGS[5]);

								// The broadcast is sent only when the content or the extras are
								// non-empty.
								if (!TextUtils.isEmpty(pushMessage.content) || !TextUtils.isEmpty(pushMessage.extras)) {
									CommonUtils.sendPushMessageBroadcast(context, pushMessage);
								}
							}
						}
					}
					}

					timer.finish();
				} catch (Exception e) {
					// Any failure while building or delivering is logged, and the method still
					// returns the response rid.
					JLogger.error(STRINGS[21], STRINGS[15], e);
					break;
				}
				break;
			case 20:
				// The value from broadcastFromJson is returned as is, in place of the response
				// rid.
				return broadcastFromJson(context, msgContentJson);
			default:
				JCoreInterface.processCtrlReport(action);
				break;
		}
		return response.getRid();
	}

	/**
	 * Parses the JSON body and broadcasts an intent carrying a related command and a rid. It
	 * returns that rid on success, or -1 when parsing or sending throws.
	 */
	private static long broadcastFromJson(Context context,String jsonContent){
		JLogger.debug(STRINGS[21], STRINGS[26]);
		long broadcastRid = -1;
		try{
			final JSONObject jsonObject = new JSONObject(jsonContent);
			// A missing related-command key falls back to ApiConstants.DEFAULT_RELATED_CMD, and a
			// missing rid key gives 0 through optLong.
			final int relatedCmd = jsonObject.optInt(STRINGS[27],ApiConstants.DEFAULT_RELATED_CMD);
			final long jsonRid = jsonObject.optLong(STRINGS[25]);
			final Intent intent = new Intent();
			intent.addCategory(PushConfig.CATEGORY);
			intent.setAction(STRINGS[24]);
			intent.putExtra(STRINGS[29],relatedCmd);
			intent.putExtra(STRINGS[23],jsonRid);

			context.sendBroadcast(intent);
			// The rid is set only after sendBroadcast returns, so a throw from the send leaves the
			// result at -1.
			broadcastRid = jsonRid;
		} catch (Throwable e){
			JLogger.warn(STRINGS[21], STRINGS[28] + jsonContent);
		}
		return broadcastRid;
	}
}
