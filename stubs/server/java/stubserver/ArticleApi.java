/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * ArticleApi: soft articles (软文) for advisers to share (Retrofit list) and the web pages the app
 * opens or shares: articles, floor pages, the other app's page.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * adviser/article/getAdvertorialList.do (body {items, page}, no envelope), article/*.html, h5/*, and
 * adviser/visitor/visitorList.do (who opened the pages an adviser shared).
 */
final class ArticleApi extends Domain {

    ArticleApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/article/getAdvertorialList.do", this::list);
        s.prefix("article/", this::articlePage);
        s.prefix("h5/", this::h5Page);
        s.route("adviser/visitor/visitorList.do", this::visitors);
    }

    /** Records a visit of a page the adviser shared (the visitor names itself by ?nickname=). */
    private void visit(Req r, int adviserId, String sort, String title) {
        if (adviserId == 0 || st.user(adviserId) == null) {
            return;
        }
        st.add("visits", J.obj("visitId", st.nextId("visits", "visitId"), "adviserId", adviserId,
                "visitorName", r.has("nickname") ? r.str("nickname") : "微信用户", "visitorPhoto", "",
                "visitorArea", r.str("area"), "browseSort", sort, "title", title, "visitAt", st.now()));
    }

    /** The visits of the adviser's shared pages, newest first, 10 a page (an empty page ends the list). */
    private Object visitors(Req r) {
        JsonObject a = adviserOf(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : st.all("visits")) {
            if (J.i(v, "adviserId") == J.i(a, "userId")) {
                list.add(v);
            }
        }
        Store.newestFirst(list, "visitAt");
        int page = Math.max(1, r.i("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(list.size(), page * 10); i++) {
            JsonObject v = list.get(i);
            long at = J.l(v, "visitAt");
            out.add(J.obj("visitorName", J.s(v, "visitorName"), "visitorPhoto", J.s(v, "visitorPhoto"),
                    "visitorArea", J.s(v, "visitorArea"), "formatDate", Store.fmtDate(at),
                    "formatTime", new java.text.SimpleDateFormat("HH:mm", java.util.Locale.CHINA).format(new java.util.Date(at)),
                    "browseSort", J.s(v, "browseSort"), "title", J.s(v, "title")));
        }
        return out;
    }

    private String articleUrl(JsonObject n, int adviserId) {
        return st.baseUrl() + "article/" + J.i(n, "newsId") + ".html" + (adviserId == 0 ? "" : "?adviserId=" + adviserId);
    }

    /** AdvertorialData of the city and type, newest first, pageSize a page. */
    private Object list(Req r) {
        int cityId = r.needInt("cityId");
        int type = r.i("type", 0);
        int adviserId = r.i("adviserId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : st.all("articles")) {
            if (J.i(n, "cityId") == cityId && (type == 0 || J.i(n, "type") == type)) {
                list.add(n);
            }
        }
        Store.newestFirst(list, "addAt");
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), r.i("pageSize", r.i("rows", 20)));
        JsonArray items = new JsonArray();
        for (JsonObject n : page.items) {
            JsonObject hits = n.has("hits") ? n.getAsJsonObject("hits") : new JsonObject();
            items.add(J.obj("newsId", J.i(n, "newsId"), "siteId", cityId, "title", J.s(n, "title"),
                    "description", J.s(n, "description"), "photo", J.s(n, "photo"),
                    "mediaName", J.s(n, "mediaName"), "mediaHead", J.s(n, "mediaHead"), "tag", J.s(n, "tag"),
                    "readCount", J.i(n, "readCount"), "addTime", Store.fmtDate(J.l(n, "addAt")),
                    "mUrl", articleUrl(n, 0), "shareUrl", articleUrl(n, adviserId),
                    "adviserPrivateHits", J.i(hits, String.valueOf(adviserId))));
        }
        return Raw.json(J.obj("items", items, "page", page.info));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int idIn(String path, String prefix) {
        String rest = path.substring(prefix.length());
        int dot = rest.indexOf('.');
        try {
            return Integer.parseInt(dot < 0 ? rest : rest.substring(0, dot));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** article/{newsId}.html: the article; a visit counts as a read (and a hit of ?adviserId). */
    private Object articlePage(Req r) {
        JsonObject n = st.find("articles", "newsId", idIn(r.path, "article/"));
        if (n == null) {
            return Raw.notFound();
        }
        n.addProperty("readCount", J.i(n, "readCount") + 1);
        int adviserId = r.i("adviserId", 0);
        if (adviserId != 0) {
            JsonObject hits = n.has("hits") ? n.getAsJsonObject("hits") : new JsonObject();
            hits.addProperty(String.valueOf(adviserId), J.i(hits, String.valueOf(adviserId)) + 1);
            n.add("hits", hits);
            visit(r, adviserId, "软文", J.s(n, "title"));
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(J.s(n, "title"))).append("</title></head><body><h1>").append(esc(J.s(n, "title")))
                .append("</h1><p>").append(esc(J.s(n, "mediaName"))).append(" ")
                .append(Store.fmtDate(J.l(n, "addAt"))).append("</p>");
        for (String para : J.s(n, "content").split("\n")) {
            b.append("<p>").append(esc(para)).append("</p>");
        }
        return Raw.html(b.append("</body></html>").toString());
    }

    /** h5/floor/{issueId}.html (a floor), h5/adviser/{id}.html (an adviser) and h5/app.html (the other app). */
    private Object h5Page(Req r) {
        if (r.path.startsWith("h5/floor/")) {
            JsonObject f = st.floor(idIn(r.path, "h5/floor/"));
            if (f == null) {
                return Raw.notFound();
            }
            JsonObject a = r.i("adviserId", 0) == 0 ? null : st.user(r.i("adviserId", 0));
            visit(r, r.i("adviserId", 0), "楼盘", J.s(f, "floor"));
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(J.s(f, "floor"))).append("</title></head><body><h1>").append(esc(J.s(f, "floor")))
                    .append("</h1><p>").append(esc(J.s(f, "priceInfo"))).append("</p><p>")
                    .append(esc(J.s(f, "area") + " " + J.s(f, "address"))).append("</p><p>")
                    .append(esc(J.s(f, "issueDescription"))).append("</p>");
            if (a != null) {
                b.append("<p>置业顾问：").append(esc(J.s(a, "trueName"))).append(" ").append(esc(J.s(a, "mobile")))
                        .append("</p>");
            }
            return Raw.html(b.append("</body></html>").toString());
        }
        if (r.path.startsWith("h5/adviser/")) {
            JsonObject a = st.user(idIn(r.path, "h5/adviser/"));
            if (a == null || J.i(a, "userType") != 9) {
                return Raw.notFound();
            }
            return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(J.s(a, "trueName"))
                    + "</title></head><body><h1>" + esc(J.s(a, "trueName")) + "</h1><p>" + esc(J.s(a, "companyName"))
                    + "</p><p>" + esc(J.s(a, "introduction")) + "</p></body></html>");
        }
        if (r.path.equals("h5/app.html")) {
            return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>下载</title></head>"
                    + "<body><p>请在应用商店搜索下载客户端。</p></body></html>");
        }
        return Raw.notFound();
    }
}
