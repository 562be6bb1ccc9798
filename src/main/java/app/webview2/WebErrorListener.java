package app.webview2;

/**
 * @Description: 错误监听 ，包括
 * 1.进度监听
 * 2.错误拦截监听
 * 3.url变化监听
 * 4.重新刷新
 */
public interface WebErrorListener {
    /**
     * 重新刷新逻辑
     */
    void onRetry();

    /**
     * 错误 的回调，需要解析相关的应该采取的逻辑
     * <p>
     * 1001:网络相关
     * 1002:404
     * 1003：其他错误
     * 1004：ssl 错误
     * 1005：超时
     * 1006：500
     *
     * @param errorType
     */
    void onError(int errorType);

    /**
     * 进度回调
     */
    void onProgress(int newProgress);

    /**
     * url
     */
    void onUrlChanged(String url);
}
