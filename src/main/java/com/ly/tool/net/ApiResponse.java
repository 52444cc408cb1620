package com.ly.tool.net;

/** The server's answer: a code (0 = success) and a message. */
public class ApiResponse {
    private int code = -1;
    private String message;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean success() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}
