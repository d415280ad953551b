/*
 * Models a response of the form {code, data}, where data carries a download URL, version fields
 * and two parallel sets of GPS and video addresses, as the sample in the field comment shows. The
 * outer class and the nested DataBean are plain holders with getters, setters and toString, and
 * nothing here checks or interprets the values. It does not extend JsonBean, so it has only the
 * members it declares.
 */
package com.pritenix.passenger.entity;

public class AppUpdateBean  {

    /**
     * code : 0
     * data : {"downHttpUrl":"string","ipType":0,"logType":0,"mechCode":"string","mechName":"string","oneGpsIP":"string","oneGpsPort":"string","oneVideoIP":"string","oneVideoPort":"string","state":"string","twoGpsIP":"string","twoGpsPort":"string","twoVideoIP":"string","twoVideoPort":"string","version":"string","versionId":0}
     */

    private int code;
    /**
     * Null until it is set or filled from JSON; toString then prints data=null.
     */
    private DataBean data;

    /**
     * A primitive int, so an absent code reads as 0 rather than null; its meaning is not
     * interpreted anywhere in this class.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static, so a DataBean can be created on its own without an enclosing AppUpdateBean instance.
     */
    public static class DataBean {
        /**
         * downHttpUrl : string
         * ipType : 0
         * logType : 0
         * mechCode : string
         * mechName : string
         * oneGpsIP : string
         * oneGpsPort : string
         * oneVideoIP : string
         * oneVideoPort : string
         * state : string
         * twoGpsIP : string
         * twoGpsPort : string
         * twoVideoIP : string
         * twoVideoPort : string
         * version : string
         * versionId : 0
         */

        private String downHttpUrl;
        /**
         * ipType, logType and versionId are primitive ints, so missing values read as 0, while the
         * String fields read as null.
         */
        private int ipType;
        private int logType;
        private String mechCode;
        private String mechName;
        /**
         * The one- and two-prefixed fields form two matching groups, each with a GPS address and
         * port and a video address and port. All ports are Strings, so callers must parse them
         * before using them as numbers.
         */
        private String oneGpsIP;
        private String oneGpsPort;
        private String oneVideoIP;
        private String oneVideoPort;
        private String state;
        private String twoGpsIP;
        private String twoGpsPort;
        private String twoVideoIP;
        private String twoVideoPort;
        /**
         * The version is kept both as text here and as the int versionId; no comparison with the
         * installed build happens in this class.
         */
        private String version;
        private int versionId;

        public String getDownHttpUrl() {
            return downHttpUrl;
        }

        public void setDownHttpUrl(String downHttpUrl) {
            this.downHttpUrl = downHttpUrl;
        }

        public int getIpType() {
            return ipType;
        }

        public void setIpType(int ipType) {
            this.ipType = ipType;
        }

        public int getLogType() {
            return logType;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }

        public String getMechCode() {
            return mechCode;
        }

        public void setMechCode(String mechCode) {
            this.mechCode = mechCode;
        }

        public String getMechName() {
            return mechName;
        }

        public void setMechName(String mechName) {
            this.mechName = mechName;
        }

        public String getOneGpsIP() {
            return oneGpsIP;
        }

        public void setOneGpsIP(String oneGpsIP) {
            this.oneGpsIP = oneGpsIP;
        }

        public String getOneGpsPort() {
            return oneGpsPort;
        }

        public void setOneGpsPort(String oneGpsPort) {
            this.oneGpsPort = oneGpsPort;
        }

        public String getOneVideoIP() {
            return oneVideoIP;
        }

        public void setOneVideoIP(String oneVideoIP) {
            this.oneVideoIP = oneVideoIP;
        }

        public String getOneVideoPort() {
            return oneVideoPort;
        }

        public void setOneVideoPort(String oneVideoPort) {
            this.oneVideoPort = oneVideoPort;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTwoGpsIP() {
            return twoGpsIP;
        }

        public void setTwoGpsIP(String twoGpsIP) {
            this.twoGpsIP = twoGpsIP;
        }

        public String getTwoGpsPort() {
            return twoGpsPort;
        }

        public void setTwoGpsPort(String twoGpsPort) {
            this.twoGpsPort = twoGpsPort;
        }

        public String getTwoVideoIP() {
            return twoVideoIP;
        }

        public void setTwoVideoIP(String twoVideoIP) {
            this.twoVideoIP = twoVideoIP;
        }

        public String getTwoVideoPort() {
            return twoVideoPort;
        }

        public void setTwoVideoPort(String twoVideoPort) {
            this.twoVideoPort = twoVideoPort;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersionId() {
            return versionId;
        }

        public void setVersionId(int versionId) {
            this.versionId = versionId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "downHttpUrl='" + downHttpUrl + '\'' +
                    ", ipType=" + ipType +
                    ", logType=" + logType +
                    ", mechCode='" + mechCode + '\'' +
                    ", mechName='" + mechName + '\'' +
                    ", oneGpsIP='" + oneGpsIP + '\'' +
                    ", oneGpsPort='" + oneGpsPort + '\'' +
                    ", oneVideoIP='" + oneVideoIP + '\'' +
                    ", oneVideoPort='" + oneVideoPort + '\'' +
                    ", state='" + state + '\'' +
                    ", twoGpsIP='" + twoGpsIP + '\'' +
                    ", twoGpsPort='" + twoGpsPort + '\'' +
                    ", twoVideoIP='" + twoVideoIP + '\'' +
                    ", twoVideoPort='" + twoVideoPort + '\'' +
                    ", version='" + version + '\'' +
                    ", versionId=" + versionId +
                    '}';
        }


    }


    @Override
    public String toString() {
        // The prefix is the literal text ResponseGetUpTerminal rather than this class's name, so
        // search logs for that text. data is rendered through DataBean.toString, or as null when
        // unset.
        return "ResponseGetUpTerminal{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
