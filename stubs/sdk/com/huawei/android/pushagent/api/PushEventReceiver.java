// Stand-in for the Huawei push SDK's PushEventReceiver (com.huawei.android.pushagent.api), which no registry here serves.
// The app's push receivers extend it; the dispatching is done by PushReceiver.
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
