/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * ChatApi: the chat backend (IM tokens, users, contact settings, history search, quick replies,
 * the chat records the IM stand-in routes to it) and the app's push messages (system notices).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * chat/*, push/*. Chat users are the advisers (userType 9, id = adviserId) and "chatUsers"
 * (customers 1, agents 2). An IM token ({@link #tokenFor}) is issued by getChatToken.do and kept; the
 * other chat calls name their user by it ("chatToken", possibly URL-encoded).
 */
final class ChatApi extends Domain {

    ChatApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("chat/getChatToken.do", this::token);
        s.route("chat/getChatUserInfo.do", this::userInfo);
        s.route("chat/getChatUserLink.do", this::link);
        s.route("chat/updateChatUserLink.do", this::updateLink);
        s.route("chat/searchChatRecord.do", this::search);
        s.route("chat/getChatRecordList.do", this::records);
        s.route("chat/routeMessage.do", this::routed);
        s.route("chat/getAutoReplyList.do", this::replies);
        s.route("chat/addAutoReply.do", this::addReply);
        s.route("chat/deleteAutoReply.do", this::deleteReply);
        s.route("push/getAppMsgList.do", this::msgSummary);
        s.route("push/getAppPushList.do", this::pushList);
        s.route("push/setAppPushRead.do", this::pushRead);
        s.route("push/setAppPushReadAll.do", this::pushReadAll);
    }

    /** The chat user of the id as {userId, name, username, myFace, userType, userTypeStr, city, mobile}, or null. */
    private JsonObject chatUser(int userId) {
        JsonObject u = st.user(userId);
        if (u != null && J.i(u, "userType") == 9 && J.i(u, "userStatus") != 0) {
            return J.obj("userId", userId, "name", J.s(u, "trueName"), "username", J.s(u, "username"),
                    "myFace", J.s(u, "headPic"), "userType", 9, "userTypeStr", "置业顾问",
                    "city", J.i(u, "cityId"), "mobile", J.s(u, "mobile"), "chatOnline", 1);
        }
        JsonObject c = st.find("chatUsers", "userId", userId);
        if (c == null) {
            return null;
        }
        return J.obj("userId", userId, "name", J.s(c, "name"), "username", J.s(c, "username"),
                "myFace", J.s(c, "myFace"), "userType", J.i(c, "userType"),
                "userTypeStr", J.i(c, "userType") == 2 ? "经纪人" : "客户", "city", J.i(c, "city"),
                "mobile", J.s(c, "mobile"), "chatOnline", J.i(c, "chatOnline"));
    }

    private JsonObject requireUser(int userId) {
        JsonObject u = chatUser(userId);
        if (u == null) {
            throw ApiError.bad("用户不存在");
        }
        return u;
    }

    /** The user id the request's chatToken was issued to. */
    private int owner(Req r) {
        String token = r.needStr("chatToken");
        if (token.contains("%")) {
            try {
                token = URLDecoder.decode(token, "UTF-8");
            } catch (Exception e) {
                // kept as sent
            }
        }
        for (JsonObject t : st.all("chatTokens")) {
            if (token.equals(J.s(t, "token"))) {
                return J.i(t, "userId");
            }
        }
        throw ApiError.refused("聊天身份已失效，请重新登录");
    }

    /**
     * The IM token of a user, by the rule the IM stand-in (stubs/java io.rong.imlib.IMStore) accepts:
     * "RC1-" + userId + "-" + CRC32 of "RC1-" + userId as 8 lower-case hex digits.
     */
    static String tokenFor(int userId) {
        String head = "RC1-" + userId;
        CRC32 crc = new CRC32();
        crc.update(head.getBytes(StandardCharsets.UTF_8));
        return head + "-" + String.format(Locale.US, "%08x", crc.getValue());
    }

    /** {chatToken, userId}: the user's IM token (issued once, then the same). */
    private Object token(Req r) {
        int userId = r.needInt("userId");
        requireUser(userId);
        for (JsonObject t : st.all("chatTokens")) {
            if (J.i(t, "userId") == userId) {
                return J.obj("chatToken", J.s(t, "token"), "userId", userId);
            }
        }
        String token = tokenFor(userId);
        st.add("chatTokens", J.obj("token", token, "userId", userId, "issuedAt", st.now()));
        return J.obj("chatToken", token, "userId", userId);
    }

    /** ChatUserInfoData. */
    private Object userInfo(Req r) {
        JsonObject u = requireUser(r.needInt("userId"));
        JsonObject o = J.pick(u, "userId", "name", "username", "myFace", "userType", "userTypeStr", "city", "chatOnline");
        o.addProperty("wdUrl", J.i(u, "userType") == 9 ? st.baseUrl() + "h5/adviser/" + J.i(u, "userId") + ".html" : "");
        o.addProperty("chatToken", "");
        return o;
    }

    private JsonObject linkOf(int from, int to) {
        for (JsonObject l : st.all("chatLinks")) {
            if (J.i(l, "fromUserId") == from && J.i(l, "toUserId") == to) {
                return l;
            }
        }
        return null;
    }

    /** ChatUserLinkData: the other user with the owner's settings for them. */
    private JsonObject linkView(int owner, int other) {
        JsonObject u = requireUser(other);
        JsonObject l = linkOf(owner, other);
        JsonObject o = J.pick(u, "userId", "name", "username", "myFace", "userType", "userTypeStr", "city",
                "chatOnline", "mobile");
        o.addProperty("memoName", l == null ? "" : J.s(l, "memoName"));
        o.addProperty("isBlack", l == null ? 0 : J.i(l, "isBlack"));
        o.addProperty("isTop", l == null ? 0 : J.i(l, "isTop"));
        o.addProperty("isMuted", l == null ? 0 : J.i(l, "isMuted"));
        o.addProperty("chatToken", "");
        return o;
    }

    private Object link(Req r) {
        return linkView(owner(r), r.needInt("toUserId"));
    }

    /** Sets the owner's memo name and/or block state for the other user. */
    private Object updateLink(Req r) {
        int owner = owner(r);
        int other = r.needInt("toUserId");
        requireUser(other);
        JsonObject l = linkOf(owner, other);
        if (l == null) {
            l = J.obj("fromUserId", owner, "toUserId", other, "memoName", "", "isBlack", 0, "isTop", 0, "isMuted", 0);
            st.add("chatLinks", l);
        }
        if (r.params().containsKey("memoName")) {
            String memo = r.str("memoName");
            if (memo.length() > 20) {
                throw ApiError.bad("备注名不能超过20个字");
            }
            l.addProperty("memoName", memo);
        }
        if (r.has("isBlack")) {
            l.addProperty("isBlack", r.i("isBlack", 0) == 1 ? 1 : 0);
        }
        return "修改成功";
    }

    /** The owner's conversation with the other user, oldest first. */
    private List<JsonObject> conversation(int owner, int other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.all("chatRecords")) {
            int f = J.i(m, "fromUserId");
            int t = J.i(m, "toUserId");
            if ((f == owner && t == other) || (f == other && t == owner)) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(J.l(a, "addAt"), J.l(b, "addAt")));
        return out;
    }

    /** The text of a record ("" unless a text message). */
    private static String text(JsonObject m) {
        if (!"RC:TxtMsg".equals(J.s(m, "className"))) {
            return "";
        }
        try {
            return J.s(com.google.gson.JsonParser.parseString(J.s(m, "content")).getAsJsonObject(), "content");
        } catch (RuntimeException e) {
            return "";
        }
    }

    private JsonObject recordView(JsonObject m, int rowNum) {
        JsonObject from = chatUser(J.i(m, "fromUserId"));
        JsonObject to = chatUser(J.i(m, "toUserId"));
        long at = J.l(m, "addAt");
        return J.obj("recordId", J.i(m, "recordId"), "rowNum", rowNum, "fromUserId", J.i(m, "fromUserId"),
                "toUserId", J.i(m, "toUserId"), "fromUserType", from == null ? 0 : J.i(from, "userType"),
                "toUserType", to == null ? 0 : J.i(to, "userType"), "name", from == null ? "" : J.s(from, "name"),
                "myFace", from == null ? "" : J.s(from, "myFace"), "city", from == null ? 0 : J.i(from, "city"),
                "className", J.s(m, "className"), "content", J.s(m, "content"), "contentExtra", J.s(m, "contentExtra"),
                "contentVice", "", "groupId", "", "targetType", 1, "longDateTime", at, "dateTime", Store.fmt(at));
    }

    /** The users the owner has chatted with or has settings for. */
    private List<Integer> partners(int owner) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject m : st.all("chatRecords")) {
            int other = J.i(m, "fromUserId") == owner ? J.i(m, "toUserId")
                    : J.i(m, "toUserId") == owner ? J.i(m, "fromUserId") : 0;
            if (other != 0 && !out.contains(other)) {
                out.add(other);
            }
        }
        for (JsonObject l : st.all("chatLinks")) {
            if (J.i(l, "fromUserId") == owner && !out.contains(J.i(l, "toUserId"))) {
                out.add(J.i(l, "toUserId"));
            }
        }
        return out;
    }

    /** ChatSearchRecordData: contacts matching the keyword and, per contact, the matching messages. */
    private Object search(Req r) {
        int owner = owner(r);
        String keyword = r.needStr("keyword");
        JsonArray friends = new JsonArray();
        JsonArray counts = new JsonArray();
        for (int other : partners(owner)) {
            if (chatUser(other) == null) {
                continue;
            }
            JsonObject v = linkView(owner, other);
            if (J.s(v, "name").contains(keyword) || J.s(v, "memoName").contains(keyword)
                    || J.s(v, "mobile").contains(keyword)) {
                friends.add(v);
            }
            int n = 0;
            for (JsonObject m : conversation(owner, other)) {
                if (text(m).contains(keyword)) {
                    n++;
                }
            }
            if (n > 0) {
                String memo = J.s(v, "memoName");
                counts.add(J.obj("fromUserId", owner, "toUserId", other, "count", n, "myFace", J.s(v, "myFace"),
                        "name", memo.isEmpty() ? J.s(v, "name") : memo));
            }
        }
        return J.obj("friendList", friends, "chatRecordcountList", counts);
    }

    /**
     * ChatHistoryListData of the conversation with toUserId: the text messages matching keyword
     * (20 a page, newest first), or, with rowNum, the messages around that row (±10).
     */
    private Object records(Req r) {
        int owner = owner(r);
        int other = r.needInt("toUserId");
        requireUser(other);
        List<JsonObject> conv = conversation(owner, other);
        JsonArray out = new JsonArray();
        JsonObject page;
        if (r.has("rowNum")) {
            int row = r.i("rowNum", 1);
            for (int i = Math.max(1, row - 10); i <= Math.min(conv.size(), row + 10); i++) {
                out.add(recordView(conv.get(i - 1), i));
            }
            page = J.obj("page", 1, "pageSize", out.size(), "pageCount", 1, "rowCount", out.size());
        } else {
            String keyword = r.str("keyword");
            List<Integer> rows = new ArrayList<>();
            for (int i = conv.size(); i >= 1; i--) {
                if (keyword.isEmpty() || text(conv.get(i - 1)).contains(keyword)) {
                    rows.add(i);
                }
            }
            Store.Page<Integer> p = Store.page(rows, r.i("page", 1), 20);
            for (int row : p.items) {
                out.add(recordView(conv.get(row - 1), row));
            }
            page = p.info;
        }
        return J.obj("chatRecordList", out, "page", page);
    }

    /** A message the IM delivered (its message routing): appended to the chat records with the IM's time. */
    private Object routed(Req r) {
        st.add("chatRecords", J.obj("recordId", st.nextId("chatRecords", "recordId"), "fromUserId", r.needInt("fromUserId"),
                "toUserId", r.needInt("toUserId"), "className", r.needStr("objectName"), "content", r.str("content"),
                "contentExtra", "", "addAt", Long.parseLong(r.needStr("msgTimestamp"))));
        return "";
    }

    // ---- quick replies ----

    private Object replies(Req r) {
        int owner = owner(r);
        JsonArray out = new JsonArray();
        for (JsonObject q : st.all("quickReplies")) {
            int o = J.i(q, "ownerId");
            if (o == 0 || o == owner) {
                out.add(J.obj("replyId", J.i(q, "replyId"), "reply", J.s(q, "reply"), "type", o == 0 ? 0 : 1));
            }
        }
        return out;
    }

    private Object addReply(Req r) {
        int owner = owner(r);
        String reply = r.needStr("reply");
        if (reply.length() > 30) {
            throw ApiError.bad("快捷回复不能超过30个字");
        }
        int mine = 0;
        for (JsonObject q : st.all("quickReplies")) {
            if (J.i(q, "ownerId") == owner) {
                mine++;
                if (reply.equals(J.s(q, "reply"))) {
                    throw ApiError.refused("该快捷回复已存在");
                }
            }
        }
        if (mine >= 20) {
            throw ApiError.refused("最多添加20条快捷回复");
        }
        st.add("quickReplies", J.obj("replyId", st.nextId("quickReplies", "replyId"), "ownerId", owner, "reply", reply));
        return "添加成功";
    }

    private Object deleteReply(Req r) {
        int owner = owner(r);
        JsonObject q = st.find("quickReplies", "replyId", r.needInt("replyId"));
        if (q == null || J.i(q, "ownerId") != owner) {
            throw ApiError.bad("快捷回复不存在");
        }
        st.remove("quickReplies", q);
        return "删除成功";
    }

    // ---- push messages ----

    private List<JsonObject> pushes(Req r) {
        int to = r.needInt("pushToId");
        int app = r.i("appId", 4);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.all("pushMsgs")) {
            if (J.i(p, "pushToId") == to && J.i(p, "appId") == app) {
                out.add(p);
            }
        }
        Store.newestFirst(out, "pushAt");
        return out;
    }

    private static JsonObject pushView(JsonObject p) {
        return J.obj("msgId", J.i(p, "msgId"), "title", J.s(p, "title"), "description", J.s(p, "description"),
                "content", J.s(p, "content"), "forward", J.i(p, "forward"), "isRead", J.i(p, "isRead"),
                "pushTime", Store.fmt(J.l(p, "pushAt")));
    }

    /** PushList: unread system messages and notices (forward 5) with the latest of each. */
    private Object msgSummary(Req r) {
        List<JsonObject> all = pushes(r);
        int unread = 0;
        int notices = 0;
        JsonObject latest = null;
        JsonObject latestNotice = null;
        for (JsonObject p : all) {
            if (latest == null) {
                latest = p;
            }
            if (J.i(p, "forward") == 5 && latestNotice == null) {
                latestNotice = p;
            }
            if (J.i(p, "isRead") == 0) {
                unread++;
                if (J.i(p, "forward") == 5) {
                    notices++;
                }
            }
        }
        Store.Page<JsonObject> page = Store.page(all, 1, 10);
        JsonArray list = new JsonArray();
        for (JsonObject p : page.items) {
            list.add(pushView(p));
        }
        return J.obj("sysMsgCount", unread, "sysMsg", latest == null ? null : pushView(latest),
                "noticeCount", notices, "notice", latestNotice == null ? null : pushView(latestNotice),
                "page", page.info, "appPushList", list);
    }

    /** PushListData, 10 a page; forward above 1 keeps only that kind (0 and 1: all). */
    private Object pushList(Req r) {
        int forward = r.i("forward", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : pushes(r)) {
            if (forward <= 1 || J.i(p, "forward") == forward) {
                list.add(p);
            }
        }
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), 10);
        JsonArray out = new JsonArray();
        for (JsonObject p : page.items) {
            out.add(pushView(p));
        }
        return J.obj("page", page.info, "appPushList", out);
    }

    private Object pushRead(Req r) {
        int id = r.needInt("msgId");
        for (JsonObject p : pushes(r)) {
            if (J.i(p, "msgId") == id) {
                p.addProperty("isRead", 1);
                return "已读";
            }
        }
        throw ApiError.bad("消息不存在");
    }

    private Object pushReadAll(Req r) {
        int forward = r.i("forward", 0);
        int n = 0;
        for (JsonObject p : pushes(r)) {
            if ((forward <= 1 || J.i(p, "forward") == forward) && J.i(p, "isRead") == 0) {
                p.addProperty("isRead", 1);
                n++;
            }
        }
        return flag(1, n + "条消息已标记为已读");
    }
}
