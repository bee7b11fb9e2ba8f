// Stand-in for the IM UI kit's FriendDataCache: keeps the observers of friend and blacklist changes. The IM SDK
// stand-in has no friend relations, so nothing changes and the observers are only kept.
package com.netease.nim.uikit.cache;

import java.util.ArrayList;
import java.util.List;

public class FriendDataCache {
    private static final FriendDataCache instance = new FriendDataCache();
    private final List<FriendDataChangedObserver> observers = new ArrayList<>();

    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> account);

        void onRemoveUserFromBlackList(List<String> account);
    }

    public static FriendDataCache getInstance() {
        return instance;
    }

    public synchronized void registerFriendDataChangedObserver(FriendDataChangedObserver o, boolean register) {
        if (register) {
            if (!observers.contains(o)) {
                observers.add(o);
            }
        } else {
            observers.remove(o);
        }
    }
}
