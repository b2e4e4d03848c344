package com.dorvetra.migu.xbly.module.user.bean;

/**
 * Answer of user/getCollectAndTotalReadTime: the user's favourite count and total reading time.
 */
public class ReadInfoBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int collectCount;
        private long totalReadTime;

        public int getCollectCount() {
            return collectCount;
        }

        public long getTotalReadTime() {
            return totalReadTime;
        }
    }
}
