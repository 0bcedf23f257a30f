/*
 * Carries one rock-paper-scissors throw as an int under the key "value": packData writes the
 * enum's value, and parseData maps it back through enumOfValue.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Description: 石头剪刀布
 * Type 1 must stay in step with case 1 in CustomAttachParser.parse.
 */
public class GuessAttachment extends CustomAttachment {

    public enum Guess {
        Shitou(1, "石头"),
        Jiandao(2, "剪刀"),
        Bu(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        static Guess enumOfValue(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            // Unknown values, including the 0 that getIntValue gives for a missing key, fall back
            // to Shitou.
            return Shitou;
        }

        public int getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    private Guess value;

    /** A new throw is drawn at random; a received one takes its value from the data. */
    public GuessAttachment() {
        super(1);
        // nextInt(3) yields 0 to 2; adding 1 maps it onto the enum's values 1 to 3.
        value = Guess.enumOfValue(new Random().nextInt(3) + 1);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value.getValue());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        value = Guess.enumOfValue(data.getIntValue("value"));
    }

    public Guess getValue() {
        return value;
    }
}
