/*
 * Turns the string map handed back after an Alipay app payment into a typed result. The
 * constructor copies the resultStatus, result and memo entries, then parses the result text as
 * JSON into ResultInfo, whose alipay_trade_app_pay_response object carries the trade fields next
 * to sign and sign_type. Everything is read back through getters. resultInfo is the only top-level
 * field that can be replaced later, and toJson writes the trade entity back out as JSON text.
 */
package com.dorvetra.migu.xbly.module.pay.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AliPayResult {

    /**
     * Each of these stays null when the map is null or lacks the matching key.
     */
    private String resultStatus;

    private String memo;
    private String result;
    private ResultInfo resultInfo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map returns before parsing, so resultInfo is left null as well, and callers must
        // check getResultInfo before using it.
        if (rawResult == null) {
            return;
        }

        // Keys are compared exactly, so a key with a different case, such as ResultStatus, is
        // ignored, as is any key other than the three below.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        Gson gson = new Gson();
        // Gson returns null for a null result string, so a map without a result key yields a null
        // resultInfo; result text that is not valid JSON makes Gson throw, and the exception
        // leaves the constructor.
        resultInfo = gson.fromJson(result, ResultInfo.class);
    }

    @Override
    public String toString() {
        return "AliPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    /**
     * Lets code swap in a ResultInfo built elsewhere; result and the other strings keep their
     * parsed values, so the two can disagree afterwards.
     */
    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Mirrors the JSON in result: the SerializedName annotations tie each field to its exact JSON
     * key, and Gson drops keys that are not listed.
     */
    public class ResultInfo {

        @SerializedName("alipay_trade_app_pay_response")
        private Alipay_trade_app_pay_responseEntity alipay_trade_app_pay_response;
        @SerializedName("sign")
        private String sign;
        @SerializedName("sign_type")
        private String sign_type;

        public void setAlipay_trade_app_pay_response(Alipay_trade_app_pay_responseEntity alipay_trade_app_pay_response) {
            this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public Alipay_trade_app_pay_responseEntity getAlipay_trade_app_pay_response() {
            return alipay_trade_app_pay_response;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        /**
         * Holds the trade response fields as plain strings, so amounts and timestamps keep their
         * text form, e.g. total_amount stays "0.01" rather than a number.
         */
        public class Alipay_trade_app_pay_responseEntity {
            @SerializedName("code")
            private String code;
            @SerializedName("msg")
            private String msg;
            @SerializedName("app_id")
            private String app_id;
            @SerializedName("charset")
            private String charset;
            @SerializedName("timestamp")
            private String timestamp;
            @SerializedName("out_trade_no")
            private String out_trade_no;
            @SerializedName("total_amount")
            private String total_amount;
            @SerializedName("trade_no")
            private String trade_no;
            @SerializedName("seller_id")
            private String seller_id;

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setCharset(String charset) {
                this.charset = charset;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getMsg() {
                return msg;
            }

            public String getCharset() {
                return charset;
            }

            public String getCode() {
                return code;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public String getApp_id() {
                return app_id;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public String getTimestamp() {
                return timestamp;
            }

            /**
             * Builds the JSON by string concatenation in a fixed key order and writes app_id
             * twice, under app_id and under auth_app_id; a null field becomes the quoted text
             * "null", so code == null gives "code":"null".
             */
            public String toJson() {
                return "{\"code\":\"" + code + "\"," +
                        "\"msg\":\"" + msg + "\"," +
                        "\"app_id\":\"" + app_id + "\"," +
                        "\"auth_app_id\":\"" + app_id + "\"," +
                        "\"charset\":\"" + charset + "\"," +
                        "\"timestamp\":\"" + timestamp + "\"," +
                        "\"total_amount\":\"" + total_amount + "\"," +
                        "\"trade_no\":\"" + trade_no + "\"," +
                        "\"seller_id\":\"" + seller_id + "\"," +
                        "\"out_trade_no\":\"" + out_trade_no + "\"}";
            }

            /**
             * Debug text only: unlike toJson it lists the fields in another order and has no
             * auth_app_id entry.
             */
            @Override
            public String toString() {
                return "{" +
                        "msg='" + msg + '\'' +
                        ", charset='" + charset + '\'' +
                        ", code='" + code + '\'' +
                        ", out_trade_no='" + out_trade_no + '\'' +
                        ", total_amount='" + total_amount + '\'' +
                        ", trade_no='" + trade_no + '\'' +
                        ", app_id='" + app_id + '\'' +
                        ", seller_id='" + seller_id + '\'' +
                        ", timestamp='" + timestamp + '\'' +
                        '}';
            }
        }
    }
}
