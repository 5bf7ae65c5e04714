package cn.jiguang.net;

/**
 * Carries only the HTTP status code that HttpUtils.httpGet got back.
 */
public final class HttpResponse {
    private final int responseCode;

    HttpResponse(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
