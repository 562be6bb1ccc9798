/*
 * Keeps one process-wide registry of remote binders keyed by package name, with package names also
 * filed into named groups. registerRemoteTransfer first attaches a death recipient and then, under
 * the instance lock, accepts the binder only if the package name is not yet mapped, adding the
 * name to its group's list. When a registered binder dies, the recipient removes the map entry and
 * strips the name from every group list. getBinder reads the concurrent map without taking the
 * lock; dumpGroups renders the group map as text.
 */
package dispatcher;

import android.os.IBinder;
import android.os.RemoteException;

import com.heytap.research.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteTransferDispatcher
{
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static RemoteTransferDispatcher instance = null;
    private Map binderMap;
    private Map groupMap;

    private RemoteTransferDispatcher()
    {
        binderMap = new ConcurrentHashMap<>();
        groupMap = new ConcurrentHashMap<>();
    }

    public static RemoteTransferDispatcher getInstance()
    {
        if (instance == null)
        {
            synchronized (RemoteTransferDispatcher.class)
            {
                if (instance == null)
                {
                    instance = new RemoteTransferDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Not synchronized itself; its only caller holds the instance lock, which guards the
     * unsynchronized ArrayList values.
     */
    private void addToGroup(String packageName, String dispatcherGroup){

        List<String> packageNames = (List<String>) groupMap.get(dispatcherGroup);
        if(packageNames == null){
            packageNames = new ArrayList<>();
            groupMap.put(dispatcherGroup, packageNames);
        }

        packageNames.add(packageName);
    }

    public IBinder getBinder(String packageName){
        return (IBinder) binderMap.get(packageName);
    }


    /**
     * The lock is reentrant, so calling this from the death recipient, which already holds it,
     * does not deadlock.
     */
    private void removeBinder(String packageName){
        synchronized (this) {
            IBinder iBinder = (IBinder) binderMap.remove(packageName);
            // Group lists are only touched when a binder was actually mapped, so an unknown name
            // changes nothing.
            if (iBinder != null) {
                for (Object packageNames : groupMap.values()) {
                    ((List<String>) packageNames).remove(packageName);
                }
            }
        }
    }

    /**
     *  注册远程transfer实例,
     *  不允许覆盖注册，某一包名只注册一次
     */
    public boolean registerRemoteTransfer(String packageName, IBinder binder, String dispatcherGroup){
        boolean registerSuccess;

        try {
            // The recipient is attached before the duplicate check, so even a binder that is then
            // rejected gets one.
            binder.linkToDeath(() -> {
                synchronized (this) {
                    // Identity check: a rejected duplicate's death must not remove the binder that
                    // is still registered under the same name.
                    if (binderMap.get(packageName) == binder) {
                        removeBinder(packageName);
                    }
                }
            }, 0);
        } catch (RemoteException e) {
            LogUtils.logError("Dispatcher",e.toString());
        }
        finally {

            // Runs even when linkToDeath threw, so such a binder is still registered, just without
            // a death recipient.
            synchronized (this) {
                if(binderMap.containsKey(packageName)){
                    registerSuccess = false;
                }
                else {
                    binderMap.put(packageName, binder);
                    addToGroup(packageName, dispatcherGroup);
                    registerSuccess = true;
                }
            }
        }

        LogUtils.logInfoWithTag("Dispatcher","registerRemoteTransfer: registerSuccess:"+ registerSuccess);

        return registerSuccess;

    }

    public String dumpGroups(){
        return groupMap.toString();
    }


}
