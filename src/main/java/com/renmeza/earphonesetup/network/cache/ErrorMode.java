package com.renmeza.earphonesetup.network.cache;

/**
 * Kinds of request failure, each with a code, a title and a detail text; ApiException sets the
 * code and detail of the failure it reports.
 */
public enum ErrorMode {
    SERVER_NULL(-1, "服务器返回数据为空"),
    API_VISUALIZATION_MESSAGE(-2, "服务器提示"),
    HTTP_OTHER_ERROR(-3, "网络错误"),
    DATA_FORMAT_ERROR(-4, "数据解析错误"),
    TYPE_CAST_ERROR(-5, "类型转换错误"),
    CONNECT_TIME_OUT(-6, "连接超时"),
    SIGNATURE_FAILURE_SSL(-7, "证书验证失败"),
    UNKNOWN_HOST(-8, "主机地址未知");

    private int errorCode;
    private final String errorTitle;
    private String errorContent;

    ErrorMode(int errorCode, String errorTitle) {
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
        this.errorContent = errorTitle;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorMode setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public ErrorMode setErrorContent(String errorContent) {
        this.errorContent = errorContent;
        return this;
    }
}
