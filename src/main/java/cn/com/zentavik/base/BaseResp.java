package cn.com.zentavik.base;

/**
 * Holder of one parsed response; data stays null when the request failed.
 */
public class BaseResp<T> {

    private T data;

    public BaseResp() {
    }

    /**
     * The mask and marker follow the default-argument constructor form used by the callbacks:
     * bit 0 of mask set means data takes its default, null.
     */
    public BaseResp(T data, int mask, Object marker) {
        if ((mask & 1) == 0) {
            this.data = data;
        }
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
