package xyz.vellevia.niuxiaoquan.data;

/**
 * Result of one HTTP request: status 0 with the response JSON in data, or another status with msg.
 */
public class HttpResponse {
    private int status;
    private String data;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
