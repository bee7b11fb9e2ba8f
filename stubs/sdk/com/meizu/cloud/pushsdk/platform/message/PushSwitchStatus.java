// Stand-in for the Meizu push SDK's PushSwitchStatus (com.meizu.cloud.pushsdk.platform.message), which no registry here serves.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    private boolean switchNotificationMessage;
    private boolean switchThroughMessage;

    public boolean isSwitchNotificationMessage() {
        return switchNotificationMessage;
    }

    public void setSwitchNotificationMessage(boolean on) {
        this.switchNotificationMessage = on;
    }

    public boolean isSwitchThroughMessage() {
        return switchThroughMessage;
    }

    public void setSwitchThroughMessage(boolean on) {
        this.switchThroughMessage = on;
    }

    @Override
    public String toString() {
        return super.toString() + " notification=" + switchNotificationMessage + " through=" + switchThroughMessage;
    }
}
