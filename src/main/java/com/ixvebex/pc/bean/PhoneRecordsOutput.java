/*
 * Holds one page of phone call records together with two lists of filter options and the paging
 * data for that page. Every field starts null and is filled only through the setters. The getters
 * return the stored list and PageData references as they are, so a caller that changes a returned
 * list changes this object. Each call record is an ItemsBean, a plain holder of text fields plus
 * one int result code.
 */
package com.ixvebex.pc.bean;

import java.util.List;

public class PhoneRecordsOutput {

    /**
     * page : {"count":226,"pageIndex":1,"pageSize":2,"pageTotal":113}
     */
    private List<FilterOption> resultFilters;
    /**
     * Kept separate from resultFilters; the class never merges or checks the two lists.
     */
    private List<FilterOption> resourceFilters;
    /**
     * Paging state for records. In the sample, 226 records at pageSize 2 give pageTotal 113 (226 /
     * 2), but nothing here recomputes or checks these values.
     */
    private PageData page;
    private List<ItemsBean> records;

    public PageData getPage() {
        return page;
    }

    public List<ItemsBean> getRecords() {
        return records;
    }

    public List<FilterOption> getResultFilters() {
        return resultFilters;
    }

    public List<FilterOption> getResourceFilters() {
        return resourceFilters;
    }

    public void setResultFilters(List<FilterOption> resultFilters) {
        this.resultFilters = resultFilters;
    }

    public void setResourceFilters(List<FilterOption> resourceFilters) {
        this.resourceFilters = resourceFilters;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    public void setRecords(List<ItemsBean> records) {
        this.records = records;
    }


    /**
     * One call record; static, so it can be created without an enclosing PhoneRecordsOutput
     * instance.
     */
    public static class ItemsBean {
        /**
         * callResult : 1
         * callResultStr : 通话结束
         * calledTime : 119
         * startTime : 2018-05-21 11:50:48
         */

        private int callResult;
        /**
         * Display text for callResult; the two are set independently and nothing keeps them
         * consistent.
         */
        private String callResultStr;
        private String calledPhone;
        /**
         * Held as text even though the sample value is a plain number, so callers must parse it
         * themselves before doing arithmetic.
         */
        private String calledTime;
        private String caller;
        private String smlNumber;
        /**
         * Kept as the raw date-time text and never parsed here.
         */
        private String startTime;

        public int getCallResult() {
            return callResult;
        }

        public String getCallResultStr() {
            return callResultStr;
        }

        public String getCalledPhone() {
            return calledPhone;
        }

        public String getCalledTime() {
            return calledTime;
        }

        public String getCaller() {
            return caller;
        }

        public String getSmlNumber() {
            return smlNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setCallResult(int callResult) {
            this.callResult = callResult;
        }

        public void setCallResultStr(String callResultStr) {
            this.callResultStr = callResultStr;
        }

        public void setCalledPhone(String calledPhone) {
            this.calledPhone = calledPhone;
        }

        public void setCalledTime(String calledTime) {
            this.calledTime = calledTime;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public void setSmlNumber(String smlNumber) {
            this.smlNumber = smlNumber;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
