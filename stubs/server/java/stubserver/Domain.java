/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * Domain: base of the per-domain handler classes (account, customers, floors…).
 */
package stubserver;

import com.google.gson.JsonObject;

/** A group of endpoints over the shared store; register() adds its paths to the server. */
abstract class Domain {

    protected final Store st;

    Domain(Store st) {
        this.st = st;
    }

    abstract void register(StubServer server);

    /** FlagData {"flag":flag,"msg":msg}. */
    protected static JsonObject flag(int flag, String msg) {
        return J.obj("flag", flag, "msg", msg);
    }

    /** The adviser named by the request's "adviserId" (required). */
    protected JsonObject adviserOf(Req r) {
        return st.adviser(r.needInt("adviserId"));
    }

    /** The request's city: "cityId", else "city", else the adviser's city. */
    protected int cityOf(Req r, JsonObject adviser) {
        int c = r.i("cityId", 0);
        if (c == 0) {
            c = r.i("city", 0);
        }
        if (c == 0 && adviser != null) {
            c = J.i(adviser, "cityId");
        }
        return c;
    }
}
