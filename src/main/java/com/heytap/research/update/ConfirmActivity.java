/*
 * Keeps a package-install confirmation on screen until the user answers it. onCreate reads the
 * session id, confirmation intent, commit action and install key from its launch intent, then
 * starts the confirmation for a result; when that result arrives, the activity finishes. If the
 * confirmation cannot be started, an error status is broadcast with the session id and install
 * key, and the activity finishes. When it finishes with no result recorded, onDestroy starts a new
 * instance through startConfirmActivity with the same four values, so the prompt comes back.
 */
package com.heytap.research.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;

import com.heytap.research.base.utils.LogUtils;

public class ConfirmActivity extends Activity {
    /**
     * Tags the confirmation request, and onActivityResult reacts to this code alone. The failure
     * status that onCreate broadcasts, -322, is this value negated.
     */
    private static final int REQUEST_CODE_USER_CONFIRM = 0x142; // 322
    private int sessionId;
    private Intent confirmationIntent;
    private String commitAction;
    private String installKey;
    /**
     * Set when the confirmation returns or cannot be started. While it is false, a finishing onDestroy launches
     * this activity again.
     */
    private boolean resultReceived = false;

    /**
     * 通知发起方，用户授权失败
     */
    private void sendResultBroadcast(int sessionId, int err) {
        Intent broadcastIntent = null;
        // Without a commit action, the broadcast has no action and carries only the status,
        // session id and install key extras.
        if (commitAction == null) {
            broadcastIntent = new Intent();
        } else {
            broadcastIntent = new Intent(commitAction);
        }

        broadcastIntent.putExtra(PackageInstaller.EXTRA_STATUS, err);
        broadcastIntent.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
        broadcastIntent.putExtra("EventResultDispatcher.EXTRA_PATH", installKey);
        sendBroadcast(broadcastIntent);
    }

    /**
     * 在系统弹窗消失时，重新拉起弹窗.
     */
    public static void startConfirmActivity(Context ctx, int sessionId, Intent confirmationIntent,
                                            String commitAction, String installKey, Class cls) {
        Intent intent = new Intent(ctx, cls);
        intent.putExtra("confirmation_intent", confirmationIntent);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("install_key", installKey);
        intent.putExtra("commit_action", commitAction);
        // A new task is needed because the caller may pass a context that is not an activity, and
        // Android rejects such starts without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_USER_CONFIRM:
                // Set before finish so that onDestroy sees a result and does not relaunch. The
                // result code is not checked, so any answer ends the loop.
                resultReceived = true;
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            sessionId = intent.getIntExtra("session_id", -1);
            confirmationIntent = intent.getParcelableExtra("confirmation_intent");
            commitAction = intent.getStringExtra("commit_action");
            installKey = intent.getStringExtra("install_key");
        } catch (Exception e) {
            LogUtils.logError("ConfirmActivity Exception:" + e.getMessage());
        }

        // A restored instance skips this, so a recreated activity does not start a second
        // confirmation.
        if (savedInstanceState == null && confirmationIntent != null) {
            try {
                startActivityForResult(confirmationIntent, REQUEST_CODE_USER_CONFIRM);
            } catch (Exception e) {
                LogUtils.logError("ConfirmationBridgeActivity startActivityForResult exception " + e);
                try {
                    sendResultBroadcast(sessionId, -322);
                } catch (Exception exception) {
                    LogUtils.logError("ConfirmationBridgeActivity sendErrorBroadcast exception " + exception);
                }
                // The error was already reported, so onDestroy must not start this activity again.
                resultReceived = true;
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is destroyed for a configuration change, so that
        // case never relaunches.
        if (isFinishing() && !resultReceived) {
            // 未收到确认结果，需要重新拉起弹窗
            startConfirmActivity(this, sessionId, confirmationIntent, commitAction, installKey, getClass());
        }
    }
}
