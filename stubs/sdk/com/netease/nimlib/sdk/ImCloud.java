// Part of the IM SDK stand-in (no class of the real SDK): the IM cloud itself, in this process.
// Keeps accounts and tokens, user profiles, the logged-in account, teams and their members, the messages of
// every session and each account's unread counts, and calls the registered observers (on the main thread) on
// every change. The services that NIMClient.getService hands out work on this store. Its public static methods
// are also what the app's server side (or a test) uses to play the cloud's part: register an account or a
// user profile, create a team with a given id, deliver a message from another account, start afresh.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ImCloud {
    /** most members a team takes; invitees past it are handed back by addMembers */
    public static final int TEAM_MEMBER_LIMIT = 200;

    /** Observers of one kind of change; each is called with the change on the main thread. */
    public static final class ObserverList<T> {
        private final List<Observer<T>> observers = new ArrayList<>();

        public synchronized void set(Observer<T> observer, boolean register) {
            if (register) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }

        public void fire(final T event) {
            final List<Observer<T>> now;
            synchronized (this) {
                now = new ArrayList<>(observers);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    for (Observer<T> o : now) {
                        o.onEvent(event);
                    }
                }
            });
        }

        synchronized void clear() {
            observers.clear();
        }
    }

    public static final ObserverList<List<IMMessage>> RECEIVE = new ObserverList<>();
    public static final ObserverList<IMMessage> MSG_STATUS = new ObserverList<>();
    public static final ObserverList<RevokeMsgNotification> REVOKE = new ObserverList<>();
    public static final ObserverList<List<Team>> TEAM_UPDATE = new ObserverList<>();
    public static final ObserverList<Team> TEAM_REMOVE = new ObserverList<>();
    public static final ObserverList<List<TeamMember>> MEMBER_UPDATE = new ObserverList<>();
    public static final ObserverList<TeamMember> MEMBER_REMOVE = new ObserverList<>();

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, NimUserInfo> users = new HashMap<>();
    private static final Map<String, Team> teams = new LinkedHashMap<>();
    private static final Map<String, LinkedHashMap<String, TeamMember>> members = new HashMap<>();
    private static final List<IMMessage> messages = new ArrayList<>();
    /** account -> session key (as that account sees the session) -> unread count */
    private static final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private static String current;
    private static long clock;

    private ImCloud() {
    }

    /** Runs r on the main thread (later, in order), or at once where there is no main looper. */
    public static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    /** Forgets every account, team, message and observer. */
    public static synchronized void reset() {
        tokens.clear();
        users.clear();
        teams.clear();
        members.clear();
        messages.clear();
        unread.clear();
        current = null;
        RECEIVE.clear();
        MSG_STATUS.clear();
        REVOKE.clear();
        TEAM_UPDATE.clear();
        TEAM_REMOVE.clear();
        MEMBER_UPDATE.clear();
        MEMBER_REMOVE.clear();
    }

    /** Increasing time stamps, so that messages and joins keep their order even within one millisecond. */
    public static synchronized long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    // ---- accounts and users

    /** Registers an IM account with its token (what the app server does when it creates a user's IM account). */
    public static synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    /**
     * Logs in: a registered account needs its token; an account not seen before is registered with the token
     * given. Returns a ResponseCode.
     */
    public static synchronized int login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return ResponseCode.RES_EPASSWORD;
        }
        String token = tokens.get(info.getAccount());
        if (token == null) {
            tokens.put(info.getAccount(), info.getToken());
        } else if (!token.equals(info.getToken())) {
            return ResponseCode.RES_EPASSWORD;
        }
        current = info.getAccount();
        return ResponseCode.RES_SUCCESS;
    }

    public static synchronized void logout() {
        current = null;
    }

    public static synchronized String currentAccount() {
        return current;
    }

    /** Stores (or replaces) a user's profile. */
    public static synchronized void putUser(String account, String name, String mobile, String avatar) {
        users.put(account, new NimUserInfo(account, name, mobile, avatar));
    }

    public static synchronized NimUserInfo user(String account) {
        return account == null ? null : users.get(account);
    }

    // ---- teams

    /**
     * Creates a team with the given id (a new one when null), the creator as its first member and then the given
     * members. Observers hear of the new team and its members.
     */
    public static Team createTeam(String tid, String name, String creator, List<String> accounts,
                                  String extServer, String announcement) {
        Team team;
        List<TeamMember> added = new ArrayList<>();
        synchronized (ImCloud.class) {
            if (tid == null) {
                tid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            }
            team = new Team(tid, name, creator, extServer, announcement);
            teams.put(tid, team);
            LinkedHashMap<String, TeamMember> list = new LinkedHashMap<>();
            members.put(tid, list);
            if (creator != null) {
                added.add(join(list, tid, creator));
            }
            if (accounts != null) {
                for (String a : accounts) {
                    if (a != null && !list.containsKey(a) && list.size() < TEAM_MEMBER_LIMIT) {
                        added.add(join(list, tid, a));
                    }
                }
            }
        }
        TEAM_UPDATE.fire(Collections.singletonList(team));
        MEMBER_UPDATE.fire(added);
        return team;
    }

    private static TeamMember join(Map<String, TeamMember> list, String tid, String account) {
        TeamMember m = new TeamMember(tid, account, now());
        list.put(account, m);
        return m;
    }

    public static synchronized Team team(String tid) {
        return tid == null ? null : teams.get(tid);
    }

    /** Teams the account is a member of. */
    public static synchronized List<Team> teamsOf(String account) {
        List<Team> out = new ArrayList<>();
        for (Team t : teams.values()) {
            if (isMember(t.getId(), account)) {
                out.add(t);
            }
        }
        return out;
    }

    public static synchronized List<TeamMember> members(String tid) {
        Map<String, TeamMember> list = members.get(tid);
        return list == null ? new ArrayList<TeamMember>() : new ArrayList<>(list.values());
    }

    public static synchronized int memberCount(String tid) {
        Map<String, TeamMember> list = members.get(tid);
        return list == null ? 0 : list.size();
    }

    public static synchronized boolean isMember(String tid, String account) {
        Map<String, TeamMember> list = members.get(tid);
        return list != null && account != null && list.containsKey(account);
    }

    /** Adds the accounts not yet in the team; returns those left out because the team is full. */
    public static List<String> addMembers(String tid, List<String> accounts) {
        List<String> overrun = new ArrayList<>();
        List<TeamMember> added = new ArrayList<>();
        Team team;
        synchronized (ImCloud.class) {
            team = teams.get(tid);
            LinkedHashMap<String, TeamMember> list = members.get(tid);
            if (list == null) {
                return new ArrayList<>(accounts);
            }
            for (String a : accounts) {
                if (list.containsKey(a)) {
                    continue;
                }
                if (list.size() >= TEAM_MEMBER_LIMIT) {
                    overrun.add(a);
                } else {
                    added.add(join(list, tid, a));
                }
            }
        }
        if (!added.isEmpty()) {
            MEMBER_UPDATE.fire(added);
            TEAM_UPDATE.fire(Collections.singletonList(team));
        }
        return overrun;
    }

    /** Takes the account out of the team; the logged-in account's observers hear the team is gone when it is theirs. */
    public static boolean removeMember(String tid, String account) {
        TeamMember gone;
        Team team;
        synchronized (ImCloud.class) {
            team = teams.get(tid);
            Map<String, TeamMember> list = members.get(tid);
            gone = list == null ? null : list.remove(account);
        }
        if (gone == null) {
            return false;
        }
        MEMBER_REMOVE.fire(gone);
        if (account.equals(currentAccount())) {
            TEAM_REMOVE.fire(team);
        } else {
            TEAM_UPDATE.fire(Collections.singletonList(team));
        }
        return true;
    }

    /** Dismisses the team: it keeps its profile but has no members any more. */
    public static void dismissTeam(String tid) {
        Team team;
        synchronized (ImCloud.class) {
            team = teams.get(tid);
            Map<String, TeamMember> list = members.get(tid);
            if (list != null) {
                list.clear();
            }
        }
        TEAM_REMOVE.fire(team);
    }

    // ---- messages

    /** Session key of a message as the given account sees it, or null when the message is not for it. */
    private static String keyFor(IMMessage m, String account) {
        if (m.getSessionType() == SessionTypeEnum.Team) {
            return key(SessionTypeEnum.Team, m.getTargetId());
        }
        if (account.equals(m.getFromAccount())) {
            return key(m.getSessionType(), m.getTargetId());
        }
        return account.equals(m.getTargetId()) ? key(m.getSessionType(), m.getFromAccount()) : null;
    }

    private static String key(SessionTypeEnum type, String sessionId) {
        return type + ":" + sessionId;
    }

    /**
     * Sends a message: stores it, counts it unread for each recipient, tells the logged-in account's
     * status observers of its own message and its receive observers of a message to it. Returns a ResponseCode.
     */
    public static int send(IMMessage message) {
        List<String> recipients = new ArrayList<>();
        boolean toMe;
        String me;
        synchronized (ImCloud.class) {
            if (message.getFromAccount() == null) {
                return ResponseCode.RES_UNLOGIN;
            }
            if (message.getSessionType() == SessionTypeEnum.Team) {
                if (!isMember(message.getTargetId(), message.getFromAccount())) {
                    return ResponseCode.RES_FORBIDDEN;
                }
                for (TeamMember m : members(message.getTargetId())) {
                    recipients.add(m.getAccount());
                }
            } else {
                recipients.add(message.getTargetId());
            }
            recipients.remove(message.getFromAccount());
            messages.add(message);
            for (String r : recipients) {
                Map<String, Integer> counts = unread.get(r);
                if (counts == null) {
                    counts = new HashMap<>();
                    unread.put(r, counts);
                }
                String k = keyFor(message, r);
                Integer c = counts.get(k);
                counts.put(k, c == null ? 1 : c + 1);
            }
            me = current;
            toMe = me != null && recipients.contains(me);
        }
        if (message.getFromAccount().equals(me)) {
            MSG_STATUS.fire(message);
        }
        if (toMe) {
            RECEIVE.fire(Collections.singletonList(message));
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** Keeps a message in the logged-in account's session without sending it; receive observers hear of it if notify. */
    public static void saveLocal(IMMessage message, boolean notify) {
        synchronized (ImCloud.class) {
            messages.add(message);
        }
        if (notify) {
            RECEIVE.fire(Collections.singletonList(message));
        }
    }

    /** Messages of one session of the logged-in account, oldest first. */
    public static synchronized List<IMMessage> sessionMessages(String sessionId, SessionTypeEnum type) {
        List<IMMessage> out = new ArrayList<>();
        if (current == null) {
            return out;
        }
        String k = key(type, sessionId);
        for (IMMessage m : messages) {
            if (k.equals(keyFor(m, current))) {
                out.add(m);
            }
        }
        return out;
    }

    /** Every message sent to the team, oldest first (what the cloud keeps of a team session, for the app's server). */
    public static synchronized List<IMMessage> teamMessages(String tid) {
        List<IMMessage> out = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getSessionType() == SessionTypeEnum.Team && m.getTargetId().equals(tid)) {
                out.add(m);
            }
        }
        return out;
    }

    public static synchronized int totalUnread() {
        int n = 0;
        Map<String, Integer> counts = current == null ? null : unread.get(current);
        if (counts != null) {
            for (int c : counts.values()) {
                n += c;
            }
        }
        return n;
    }

    public static synchronized int unreadOf(String sessionId, SessionTypeEnum type) {
        Map<String, Integer> counts = current == null ? null : unread.get(current);
        Integer c = counts == null ? null : counts.get(key(type, sessionId));
        return c == null ? 0 : c;
    }

    public static synchronized void clearUnread(String sessionId, SessionTypeEnum type) {
        Map<String, Integer> counts = current == null ? null : unread.get(current);
        if (counts != null) {
            counts.remove(key(type, sessionId));
        }
    }

    /** Withdraws a message its sender sent; revoke observers hear of it. Returns a ResponseCode. */
    public static int revoke(IMMessage message) {
        String me;
        synchronized (ImCloud.class) {
            me = current;
            if (me == null || !me.equals(message.getFromAccount())) {
                return ResponseCode.RES_FORBIDDEN;
            }
            boolean found = false;
            for (Iterator<IMMessage> it = messages.iterator(); it.hasNext(); ) {
                if (it.next().isTheSame(message)) {
                    it.remove();
                    found = true;
                }
            }
            if (!found) {
                return ResponseCode.RES_ENONEXIST;
            }
        }
        REVOKE.fire(new RevokeMsgNotification(message, me));
        return ResponseCode.RES_SUCCESS;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
