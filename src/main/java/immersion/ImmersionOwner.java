package immersion;

/**
 * 沉浸式Fragment接口
 */
public interface ImmersionOwner {

    /**
     * 开始加载数据--业务方懒加载操作接口方法
     */
    void loadLazyData();

    /**
     * 是否懒加载  true：可见时调用loadLazyData   false:不调用
     */
    boolean isLazyLoadEnabled();

    /**
     * 第一次可见状态
     */
    void onFirstVisible();

    /**
     * 可见状态
     */
    void onVisible();

    /**
     *不可见
     */
    void onInvisible();

    /**
     * 可见时在onViewCreated中调用，只调用一次
     */
    void onLazyCreated();
}
