/*
 * Callbacks a fragment supplies so SimpleImmersionDelegate can load its data.
 */
package immersion;

public interface SimpleImmersionOwner {

    /**
     * 开始加载数据--业务方懒加载操作接口方法
     */
    void loadSimpleData();

    /**
     * 是否加载数据  true:加载   false:不加载
     */
    boolean isSimpleLazyLoadEnabled();




}
