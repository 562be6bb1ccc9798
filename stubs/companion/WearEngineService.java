/* Stand-in for the companion health app's wear-engine service (bound by the app with action
 * com.oplus.ocs.wearengine.phone.SERVICE in package com.heytap.health), which cannot be had: it answers the SDK's
 * binder calls for the stand-in watch (StandInWatch). Answers that the real service gives later through a listener
 * come later here too, on the service's own thread, as calls from the companion's process would. */
package companion;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.oplus.ocs.wearengine.aidl.ICapabilityListener;
import com.oplus.ocs.wearengine.aidl.ICapabilityManager;
import com.oplus.ocs.wearengine.aidl.IFileTransferListener;
import com.oplus.ocs.wearengine.aidl.IMessageListener;
import com.oplus.ocs.wearengine.aidl.INodeListener;
import com.oplus.ocs.wearengine.aidl.INodeManager;
import com.oplus.ocs.wearengine.aidl.IP2pManager;
import com.oplus.ocs.wearengine.aidl.IPermissionListener;
import com.oplus.ocs.wearengine.aidl.IPermissionManager;
import com.oplus.ocs.wearengine.aidl.IWearEngineService;
import com.oplus.ocs.wearengine.bean.BatteryInfoParcelable;
import com.oplus.ocs.wearengine.bean.BinderParcelable;
import com.oplus.ocs.wearengine.bean.DeviceListParcelable;
import com.oplus.ocs.wearengine.bean.DeviceModuleParcelable;
import com.oplus.ocs.wearengine.bean.FileTransferPackageNameParcelable;
import com.oplus.ocs.wearengine.bean.MessageEventParcelable;
import com.oplus.ocs.wearengine.bean.NodeParcelable;
import com.oplus.ocs.wearengine.bean.PackageInfoParcelable;
import com.oplus.ocs.wearengine.bean.PermissionResultParcelable;
import com.oplus.ocs.wearengine.bean.SendFileInfoParcelable;
import com.oplus.ocs.wearengine.bean.ServiceVersionParcelable;
import com.oplus.ocs.wearengine.common.ServiceVersionConstants;
import com.oplus.ocs.wearengine.common.Status;
import com.oplus.ocs.wearengine.permissionclient.PermissionInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands each SDK manager out through getBinder by its wearableType slot (capability, node, P2P and
 * permission; slot 3 and any out-of-range type get an error status), and keeps every registered
 * listener by package name, so a later registration for the same package replaces the earlier one.
 * Answers meant for a listener are scheduled on one shared daemon thread, 30 ms later by default
 * and 500 ms for a permission request, while the binder call returns at once. onCreate attaches
 * the service to the StandInWatch singleton; only after that do the watch's send, sendFile and
 * link changes reach deliver, offerFile and nodeChanged. Files the watch offers wait in outgoing
 * under their task id until received, rejected or cancelled.
 */
public class WearEngineService extends Service {
    public static final String ACTION = "com.oplus.ocs.wearengine.phone.SERVICE";
    public static final String PACKAGE = "com.heytap.health";
    /** The codes this stand-in answers with besides success. */
    static final int NOT_CONNECTED = 6;
    static final int NOT_INSTALLED = 1;
    static final int UNKNOWN_TASK = 202;

    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "companion");
        thread.setDaemon(true);
        return thread;
    });

    private final StandInWatch watch = StandInWatch.get();
    private final Map<String, Integer> sdkVersions = new ConcurrentHashMap<>();
    private final Map<String, ICapabilityListener> capabilityListeners = new ConcurrentHashMap<>();
    private final Map<String, INodeListener> nodeListeners = new ConcurrentHashMap<>();
    private final Map<String, IMessageListener> messageListeners = new ConcurrentHashMap<>();
    private final Map<String, IFileTransferListener> fileListeners = new ConcurrentHashMap<>();
    private final Map<String, IPermissionListener> permissionListeners = new ConcurrentHashMap<>();
    private final Set<String> granted = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final AtomicInteger watchRequestIds = new AtomicInteger();
    private final Map<String, byte[]> outgoing = new ConcurrentHashMap<>();

    private static void later(Runnable call) {
        later(call, 30);
    }

    private static void later(Runnable call, long millis) {
        LATER.schedule(call, millis, TimeUnit.MILLISECONDS);
    }

    /** "caller" or "caller,watchApp": the watch app a call is for (the caller's own name when none is given). */
    private static String target(String packageNames) {
        int comma = packageNames.indexOf(',');
        return comma < 0 ? packageNames : packageNames.substring(comma + 1);
    }

    private static String caller(String packageNames) {
        int comma = packageNames.indexOf(',');
        return comma < 0 ? packageNames : packageNames.substring(0, comma);
    }

    private Status linkStatus() {
        return watch.isConnected() ? Status.SUCCESS : new Status(NOT_CONNECTED, "watch not connected");
    }

    private Status appStatus(String watchApp) {
        Status link = linkStatus();
        if (!link.isSuccess()) {
            return link;
        }
        return watch.app(watchApp) != null ? Status.SUCCESS : new Status(NOT_INSTALLED, watchApp + " not installed");
    }

    private void ack(String packageNames, int requestId, Status status) {
        ICapabilityListener listener = capabilityListeners.get(caller(packageNames));
        if (listener != null) {
            later(() -> listener.onAck(requestId, status));
        }
    }

    void nodeChanged(boolean connected) {
        NodeParcelable node = connected ? new NodeParcelable(watch.nodeId, Status.SUCCESS)
                : new NodeParcelable(watch.nodeId, new Status(NOT_CONNECTED));
        for (INodeListener listener : nodeListeners.values()) {
            later(() -> {
                if (connected) {
                    listener.onPeerConnected(node);
                } else {
                    listener.onPeerDisconnected(node);
                }
            });
        }
    }

    /** A watch app offers the phone a file; it is sent once the app receives it. */
    void offerFile(String name, byte[] bytes) {
        String taskId = UUID.randomUUID().toString();
        outgoing.put(taskId, bytes);
        for (IFileTransferListener listener : fileListeners.values()) {
            later(() -> listener.onTransferRequested(taskId, bytes.length, name, null));
        }
    }

    void deliver(String path, byte[] data) {
        MessageEventParcelable event = new MessageEventParcelable(path, data, watchRequestIds.incrementAndGet(), watch.nodeId);
        for (IMessageListener listener : messageListeners.values()) {
            later(() -> listener.onMessageReceived(event));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        watch.attach(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return engine;
    }

    private final ICapabilityManager.Stub capability = new ICapabilityManager.Stub() {
        @Override
        public Status addListener(String packageName, ICapabilityListener listener) {
            capabilityListeners.put(packageName, listener);
            return Status.SUCCESS;
        }

        @Override
        public Status removeListener(String packageName, ICapabilityListener listener) {
            capabilityListeners.remove(packageName);
            return Status.SUCCESS;
        }

        @Override
        public Status checkInstalled(String packageNames, int requestId, boolean tryAwaken) {
            ack(packageNames, requestId, appStatus(target(packageNames)));
            return Status.SUCCESS;
        }

        @Override
        public BatteryInfoParcelable getBatteryInfo(String packageName, int requestId) {
            return watch.isConnected() ? new BatteryInfoParcelable(watch.battery()) : new BatteryInfoParcelable(linkStatus());
        }

        @Override
        public DeviceListParcelable getBindDeviceList(String packageName, int requestId) {
            List<com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo> list = new ArrayList<>();
            list.add(watch.deviceInfo());
            return new DeviceListParcelable(list);
        }

        @Override
        public DeviceModuleParcelable getDeviceModule(String packageName, int requestId) {
            return new DeviceModuleParcelable(watch.deviceInfo().getModel());
        }

        @Override
        public Status getPackageInfo(String packageNames, int requestId, boolean tryAwaken) {
            String watchApp = target(packageNames);
            Status status = appStatus(watchApp);
            ICapabilityListener listener = capabilityListeners.get(caller(packageNames));
            if (!status.isSuccess()) {
                ack(packageNames, requestId, status);
            } else if (listener != null) {
                long version = watch.app(watchApp).versionCode();
                later(() -> listener.onGetPackageInfo(requestId, new PackageInfoParcelable(version, String.valueOf(version))));
            }
            return Status.SUCCESS;
        }

        @Override
        public Status getServiceVersion(String packageName, int requestId, boolean tryAwaken) {
            ICapabilityListener listener = capabilityListeners.get(caller(packageName));
            if (listener != null) {
                later(() -> listener.onGetServiceVersion(requestId,
                        new ServiceVersionParcelable(ServiceVersionConstants.VERSION_MAX, ServiceVersionConstants.VERSION_MAX)));
            }
            return Status.SUCCESS;
        }

        @Override
        public Status tryAwaken(String packageNames, int requestId, String action, int type, String extraName,
                                String extraValue, boolean tryAwaken) {
            String watchApp = target(packageNames);
            Status status = appStatus(watchApp);
            ack(packageNames, requestId, status);
            if (status.isSuccess()) {
                later(() -> watch.app(watchApp).onAwaken(watch, action, extraName, extraValue));
            }
            return Status.SUCCESS;
        }

        @Override
        public Status tryOpenUrl(String packageName, int requestId, String url, boolean tryAwaken) {
            ack(packageName, requestId, linkStatus());
            return Status.SUCCESS;
        }
    };

    private final INodeManager.Stub node = new INodeManager.Stub() {
        @Override
        public NodeParcelable getNode(String packageName) {
            return watch.isConnected() ? new NodeParcelable(watch.nodeId, Status.SUCCESS) : new NodeParcelable(linkStatus());
        }

        @Override
        public Status addListener(String packageName, INodeListener listener) {
            nodeListeners.put(packageName, listener);
            return Status.SUCCESS;
        }

        @Override
        public Status removeListener(String packageName, INodeListener listener) {
            nodeListeners.remove(packageName);
            return Status.SUCCESS;
        }
    };

    private final IP2pManager.Stub p2p = new IP2pManager.Stub() {
        @Override
        public Status sendMessage(String packageNames, int requestId, String path, byte[] data, boolean returnResponse) {
            String watchApp = target(packageNames);
            Status status = appStatus(watchApp);
            IMessageListener listener = messageListeners.get(caller(packageNames));
            if (listener != null) {
                later(() -> listener.onAck(requestId, status));
            }
            if (status.isSuccess()) {
                later(() -> watch.app(watchApp).onMessage(watch, path, data));
            }
            return Status.SUCCESS;
        }

        @Override
        public Status addMessageListener(String packageName, IMessageListener listener) {
            messageListeners.put(packageName, listener);
            return Status.SUCCESS;
        }

        @Override
        public Status removeMessageListener(String packageName, IMessageListener listener) {
            messageListeners.remove(packageName);
            return Status.SUCCESS;
        }

        @Override
        public SendFileInfoParcelable sendFile(String packageNames, String fileUri, String fileInfo) {
            Status status = linkStatus();
            if (!status.isSuccess()) {
                return new SendFileInfoParcelable(status);
            }
            String taskId = UUID.randomUUID().toString();
            IFileTransferListener listener = fileListeners.get(caller(packageNames));
            if (listener != null) {
                later(() -> {
                    listener.onProgressChanged(taskId, 100);
                    listener.onTransferCompleted(taskId, fileUri, 0);
                });
            }
            return new SendFileInfoParcelable(taskId);
        }

        @Override
        public Status cancelFile(String packageName, String taskId) {
            return outgoing.remove(taskId) != null ? Status.SUCCESS : new Status(UNKNOWN_TASK, "no transfer " + taskId);
        }

        /** The file the watch offered is written where the app asks (a URI of its FileProvider). */
        @Override
        public Status receiveFile(String packageName, String taskId, String fileUri) {
            byte[] bytes = outgoing.remove(taskId);
            if (bytes == null) {
                return new Status(UNKNOWN_TASK, "no transfer " + taskId);
            }
            IFileTransferListener listener = fileListeners.get(packageName);
            later(() -> {
                int result = 0;
                try (OutputStream out = getContentResolver().openOutputStream(Uri.parse(fileUri))) {
                    out.write(bytes);
                } catch (IOException | RuntimeException e) {
                    result = UNKNOWN_TASK;
                }
                if (listener != null) {
                    listener.onProgressChanged(taskId, 100);
                    listener.onTransferCompleted(taskId, fileUri, result);
                }
            });
            return Status.SUCCESS;
        }

        @Override
        public Status rejectFile(String packageName, String taskId) {
            return outgoing.remove(taskId) != null ? Status.SUCCESS : new Status(UNKNOWN_TASK, "no transfer " + taskId);
        }

        @Override
        public Status addFileTransferListener(String packageName, IFileTransferListener listener) {
            fileListeners.put(packageName, listener);
            return Status.SUCCESS;
        }

        @Override
        public Status removeFileTransferListener(String packageName, IFileTransferListener listener) {
            fileListeners.remove(packageName);
            return Status.SUCCESS;
        }

        @Override
        public FileTransferPackageNameParcelable getFileTransferPackageName(String packageName) {
            return new FileTransferPackageNameParcelable(PACKAGE);
        }
    };

    /**
     * The companion knows each P2P permission once; the app names it under the SDK's prefix spelled two ways
     * ("oplus.ocs.wearengine.permission.X" and "oplus.ocs.talvetor.permission.X", as its SDK's annotations do),
     * so a grant under one spelling holds for the other, as the one permission it is.
     */
    private static String grantKey(String packageName, String permission) {
        return packageName + "/" + permission.substring(permission.lastIndexOf('.') + 1);
    }

    private PermissionResultParcelable permissionResult(String packageName, String[] permissions) {
        List<PermissionInfo> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(new PermissionInfo(permission, granted.contains(grantKey(packageName, permission))));
        }
        return new PermissionResultParcelable(list);
    }

    private final IPermissionManager.Stub permission = new IPermissionManager.Stub() {
        @Override
        public PermissionResultParcelable checkPermission(String packageName, String[] permissions) {
            return permissionResult(packageName, permissions);
        }

        /** The companion's permission screen is not rebuilt: the user's answer there, a moment later, stands in as yes. */
        @Override
        public Status requestPermission(String packageName, int requestId, String[] permissions, String permissionTip) {
            for (String permission : permissions) {
                granted.add(grantKey(packageName, permission));
            }
            IPermissionListener listener = permissionListeners.get(packageName);
            if (listener != null) {
                later(() -> listener.onRequestPermission(requestId, permissionResult(packageName, permissions)), 500);
            }
            return Status.SUCCESS;
        }

        @Override
        public Status addListener(String packageName, IPermissionListener listener) {
            permissionListeners.put(packageName, listener);
            return Status.SUCCESS;
        }
    };

    private final IBinder[] managers = {capability, node, p2p, null, permission};

    private final IWearEngineService.Stub engine = new IWearEngineService.Stub() {
        @Override
        public BinderParcelable getBinder(String packageName, int wearableType) {
            return wearableType >= 0 && wearableType < managers.length && managers[wearableType] != null
                    ? new BinderParcelable(managers[wearableType]) : new BinderParcelable(new Status(2031, "no such service"));
        }

        @Override
        public int getSelfServiceVersion(String packageName) {
            return ServiceVersionConstants.VERSION_MAX;
        }

        @Override
        public void setSDKVersion(String packageName, int sdkVersion) {
            sdkVersions.put(packageName, sdkVersion);
        }
    };
}
