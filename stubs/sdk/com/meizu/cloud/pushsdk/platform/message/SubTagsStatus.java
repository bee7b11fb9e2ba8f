// Stand-in for the Meizu push SDK's SubTagsStatus (com.meizu.cloud.pushsdk.platform.message), which no registry here serves.
package com.meizu.cloud.pushsdk.platform.message;

import java.util.ArrayList;
import java.util.List;

public class SubTagsStatus extends BasicPushStatus {
    private List<String> tagList = new ArrayList<>();

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    @Override
    public String toString() {
        return super.toString() + " tags=" + tagList;
    }
}
