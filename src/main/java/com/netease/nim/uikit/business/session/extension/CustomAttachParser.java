/*
 * Converts custom message attachments to and from a JSON envelope holding an integer "type" and an
 * optional "data" object. packData builds the envelope when sending. parse reads the type, picks
 * the matching attachment class and hands it the "data" object. Each CustomAttachment subclass
 * passes its own type number back through packData in toJson, so the numbers in parse's switch
 * must match the numbers those subclasses give their superclass constructor.
 */
package com.netease.nim.uikit.business.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * When data is null, the "data" key is left out entirely. For example, packData(12,
     * {"text":"hi"}) yields an object with type 12 and data {"text":"hi"}, and packData(4, null)
     * yields an object with only type 4.
     */
    public static String packData(int type, JSONObject data) { // pack，发送
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) { // parse，接收
        CustomAttachment attachment = null;
        try {
            // A malformed string throws here, and the catch below then returns null because no
            // attachment has been created yet.
            JSONObject object = JSON.parseObject(json);
            // getInteger yields an Integer that is unboxed into int, so an envelope without "type"
            // throws here and parse returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            //创建Attachment的子类
            switch (type) {
                case 1:
                    attachment = new GuessAttachment();
                    break;
                case 2:
                    // Type 2 is returned directly because SnapChatAttachment is a FileAttachment
                    // rather than a CustomAttachment and has no fromJson. If its constructor
                    // throws, for example when "data" is missing, the variable is still null and
                    // parse returns null.
                    return new SnapChatAttachment(data);
                case 3:
                    attachment = new StickerAttachment();
                    break;
                case 4:
                    attachment = new RTSAttachment();
                    break;
                case 5:
                    attachment = new RedPacketAttachment();
                    break;
                case 6:
                    attachment = new RedPacketOpenedAttachment();
                    break;
                //自定义会话消息
                case 33: //名片
                    attachment = new BusinessCardAttachment();
                    break;
                case 30: //患者端消息
                    attachment = new PatientAttachment();
                    break;
                case 34: //预约挂号单
                    attachment = new RegisterAttachment();
                    break;
                case 31: //问卷调查
                    attachment = new QuestionNaireAttachment();
                    break;
                case 32: //生命体征
                    attachment = new LifeNumberAttachment();
                    break;
                case 12: // 自定义TIP
                    attachment = new CustomTipAttachment();
                    break;
                case 35:
                    attachment = new PrescriptionAttachment();
                    break;
                case 36: // 分享
                    attachment = new ShareAttachment();
                    break;
                case 41:
                    attachment = new CommonInfoAttachment();
                    break;
                case 50:
                    attachment = new CusAVAttachment();
                    break;
                case 10: // 系统通知
                    attachment = new SystemNotifyAttachment();
                    break;
                // Unknown types such as 99 fall back to DefaultCustomAttachment, which keeps the
                // data object's text. That class's own type is 0, so its toJson writes type 0, not
                // 99.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // If fromJson throws, the exception is logged and the partly filled attachment is
            // still returned.
            attachment.fromJson(data);
        } catch (Exception e) {
            Log.e("CustomAttachParser", "failed to parse custom attachment", e);
        }
        return attachment;
    }
}
