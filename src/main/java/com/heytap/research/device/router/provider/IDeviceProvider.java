package com.heytap.research.device.router.provider;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.bean.RaycomeBpData;
import com.heytap.research.device.router.bean.DeviceBean;

/**
 * 功能描述: 设备接口
 */
public interface IDeviceProvider extends IProvider {

    /**
     * 设置设备
     * @param target  佩戴位置
     * @param bean 设备
     */
    void setDeviceBean(int target, DeviceBean bean);

    /**
     * 设置扫描
     * @param start 是否开始扫描
     * @param needToast 是否吐司提示
     */
    void setScanEnabled(boolean start, boolean needToast);

    /**
     * 是否匹配
     * @param sn 设备sn
     * @param mac 设备mac
     * @return boolean
     */
    boolean isDeviceMatch(String sn, String mac);

    /**
     * 移除指定sn设备
     * @param sn 设备sn
     */
    void removeDeviceBySn(String sn);

    /**
     * 连接状态
     * @return data
     */
    SingleLiveEvent getConnectStatusEvent();

    /**
     * 当前设备sn
     * @return data
     */
    String getCurrentDeviceSn();

    /**
     * 选择设备
     * @param target
     * @param deviceBean
     */
    void selectDevice(int target, DeviceBean deviceBean);

    /**
     * 是否已连接
     * @return boolean
     */
    boolean isConnected();

    /**
     * 设备名称
     * @return name
     */
    String getDeviceName();

    /**
     * 获取绑定状态
     * @param sn 设备sn
     * @param mac 设备mac
     * @return data
     */
    SingleLiveEvent getBindEvent(String sn, String mac);

    /**
     * 获取BP设备数据
     * @param target 测量位置
     * @param timeOut 超时时间
     * @param callback 回调
     */
    void requestBpData(int target, int timeOut, BpDataCallback callback);

    /**
     * 项目所有设备
     * @param target
     * @return data
     */
    SingleLiveEvent getProjectAllDeviceBean(int target);

    /**
     * 设备实时数据
     * @param target
     * @return data
     */
    SingleLiveEvent getDataEvent(int target);

    /**
     * 已绑定设备列表
     * @return data
     */
    ObservableArrayList getDeviceList();

    /**
     * 移除设备
     * @param target
     * @param bean
     */
    void removeDevice(int target, DeviceBean bean);

    /**
     * 测量结果监听
     */
    interface BpDataCallback{
        /**
         * Callback passed to requestBpData(target, timeOut, callback). It receives one
         * RaycomeBpData result. This interface does not say which thread calls it. It also does
         * not say whether it is called when timeOut runs out without a measurement, so callers
         * should not depend on either.
         */
        void onBpDataReceived(RaycomeBpData raycomeBpData);
    }
}
