/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * QaApi: questions (问答) of the city and of the adviser's floors, their answers, and answering.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * adviser/ask/*. Answers go to review (status 0) and count once approved (1); the adviser sees
 * approved answers and his own.
 */
final class QaApi extends Domain {

    QaApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/ask/floorAskList.do", this::floorAsks);
        s.route("adviser/ask/newestAskList.do", this::newestAsks);
        s.route("adviser/ask/allAskList.do", this::allAsks);
        s.route("adviser/ask/myAskAnswerList.do", this::myAnswers);
        s.route("adviser/ask/askDetails.do", this::details);
        s.route("adviser/ask/saveAskAnswer.do", this::answer);
    }

    private List<JsonObject> answers(int askId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.all("answers")) {
            if (J.i(a, "askId") == askId) {
                out.add(a);
            }
        }
        return out;
    }

    private int approvedCount(int askId) {
        int n = 0;
        for (JsonObject a : answers(askId)) {
            if (J.i(a, "status") == 1) {
                n++;
            }
        }
        return n;
    }

    private JsonObject info(JsonObject q) {
        return J.obj("askId", J.i(q, "askId"), "ask", J.s(q, "ask"), "issueId", J.i(q, "issueId"),
                "floor", st.floorName(J.i(q, "issueId")), "tag", J.s(q, "tag"), "typeId", J.i(q, "typeId"),
                "status", J.i(q, "status"), "answerCount", approvedCount(J.i(q, "askId")),
                "addTime", Store.fmtMinute(J.l(q, "addAt")));
    }

    private List<JsonObject> cityAsks(int cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.all("asks")) {
            if (J.i(q, "cityId") == cityId && J.i(q, "status") != 2) {
                out.add(q);
            }
        }
        Store.newestFirst(out, "addAt");
        return out;
    }

    private Object page(List<JsonObject> asks, Req r) {
        Store.Page<JsonObject> page = Store.page(asks, r.i("page", 1), 10);
        JsonArray items = new JsonArray();
        for (JsonObject q : page.items) {
            items.add(info(q));
        }
        return J.obj("items", items, "page", page.info);
    }

    /** Questions on the adviser's approved floors. */
    private Object floorAsks(Req r) {
        JsonObject a = adviserOf(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : cityAsks(cityOf(r, a))) {
            if (st.bindingState(J.i(a, "userId"), J.i(q, "issueId")) == 1) {
                out.add(q);
            }
        }
        return page(out, r);
    }

    private Object newestAsks(Req r) {
        return page(cityAsks(cityOf(r, adviserOf(r))), r);
    }

    /** Every question of the city, the most answered first. */
    private Object allAsks(Req r) {
        List<JsonObject> asks = cityAsks(cityOf(r, adviserOf(r)));
        final List<JsonObject> order = new ArrayList<>(asks);
        Collections.sort(asks, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int c = Integer.compare(approvedCount(J.i(y, "askId")), approvedCount(J.i(x, "askId")));
                return c != 0 ? c : Integer.compare(order.indexOf(x), order.indexOf(y));
            }
        });
        return page(asks, r);
    }

    private Object myAnswers(Req r) {
        JsonObject a = adviserOf(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject ans : st.all("answers")) {
            if (J.i(ans, "userId") == J.i(a, "userId")) {
                mine.add(ans);
            }
        }
        Store.newestFirst(mine, "addAt");
        Store.Page<JsonObject> page = Store.page(mine, r.i("page", 1), 10);
        JsonArray items = new JsonArray();
        for (JsonObject ans : page.items) {
            JsonObject q = st.find("asks", "askId", J.i(ans, "askId"));
            JsonObject o = q == null ? J.obj("askId", J.i(ans, "askId")) : info(q);
            o.addProperty("answer", J.s(ans, "answer"));
            o.addProperty("answerAddTime", Store.fmtMinute(J.l(ans, "addAt")));
            o.addProperty("answerStatus", J.i(ans, "status"));
            o.addProperty("askStatus", q == null ? 0 : J.i(q, "status"));
            o.addProperty("status", J.i(ans, "status"));
            items.add(o);
        }
        return J.obj("items", items, "page", page.info);
    }

    private JsonObject ask(Req r) {
        JsonObject q = st.find("asks", "askId", r.needInt("askId"));
        if (q == null) {
            throw ApiError.bad("问题不存在");
        }
        return q;
    }

    /** QAAnswerDetailData: the question with the approved answers and the adviser's own. */
    private Object details(Req r) {
        JsonObject q = ask(r);
        int me = r.i("adviserId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ans : answers(J.i(q, "askId"))) {
            if (J.i(ans, "status") == 1 || J.i(ans, "userId") == me) {
                list.add(ans);
            }
        }
        Store.newestFirst(list, "addAt");
        JsonArray out = new JsonArray();
        for (JsonObject ans : list) {
            out.add(J.obj("answerId", J.i(ans, "answerId"), "askId", J.i(q, "askId"), "answer", J.s(ans, "answer"),
                    "askUserId", J.i(ans, "userId"), "askUserName", J.s(ans, "userName"),
                    "askUserType", J.i(ans, "userType"), "headPhoto", J.s(ans, "headPhoto"),
                    "status", J.i(ans, "status"), "addTime", Store.fmtMinute(J.l(ans, "addAt"))));
        }
        JsonObject o = info(q);
        o.addProperty("description", J.s(q, "description"));
        o.addProperty("askUserId", J.i(q, "askUserId"));
        o.addProperty("askUserName", J.s(q, "askUserName"));
        o.addProperty("askUserType", J.i(q, "askUserType"));
        o.add("answerList", out);
        return o;
    }

    /** One answer per adviser and question; refusals the screen shows in a dialog answer flag 2. */
    private Object answer(Req r) {
        JsonObject q = ask(r);
        JsonObject a = st.adviser(r.needInt("userId"));
        String text = r.str("answerContent");
        if (text.isEmpty()) {
            return flag(2, "请输入回答内容");
        }
        if (text.length() > 500) {
            return flag(2, "回答内容不能超过500字");
        }
        if (J.i(q, "status") == 2) {
            return flag(2, "该问题已关闭");
        }
        for (JsonObject ans : answers(J.i(q, "askId"))) {
            if (J.i(ans, "userId") == J.i(a, "userId")) {
                return flag(2, "您已回答过该问题");
            }
        }
        st.add("answers", J.obj("answerId", st.nextId("answers", "answerId"), "askId", J.i(q, "askId"),
                "userId", J.i(a, "userId"), "userName", r.has("userName") ? r.str("userName") : J.s(a, "trueName"),
                "userType", r.i("userType", 9), "headPhoto", J.s(a, "headPic"), "answer", text, "status", 0,
                "answerSourcePort", r.i("answerSourcePort", 9), "addAt", st.now()));
        return flag(1, "回答成功，等待审核");
    }
}
