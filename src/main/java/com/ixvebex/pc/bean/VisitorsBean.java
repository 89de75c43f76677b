package com.ixvebex.pc.bean;

/**
 * The people who looked at the adviser's shared pages (访客); the list endpoint answers a list of
 * Visitor.
 */
public class VisitorsBean {

    /**
     * One visit: who (WeChat name, avatar, area), when (date and time already formatted) and what
     * was viewed (browseSort the kind, title the page).
     */
    public static class Visitor {

        private String visitorName;
        private String visitorPhoto;
        private String visitorArea;
        private String formatDate;
        private String formatTime;
        private String browseSort;
        private String title;

        public String getVisitorName() {
            return visitorName;
        }

        public String getVisitorPhoto() {
            return visitorPhoto;
        }

        public String getVisitorArea() {
            return visitorArea;
        }

        public String getFormatDate() {
            return formatDate;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getBrowseSort() {
            return browseSort;
        }

        public String getTitle() {
            return title;
        }
    }
}
