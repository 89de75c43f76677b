/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * CalculatorApi: loan rates and the mortgage calculation (equal installments and equal principal,
 * month by month) for commercial, provident-fund and combined loans.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/** adviser/calculator/getRate.do, calculator/mortgage.do. Amounts in 万元, terms in years. */
final class CalculatorApi extends Domain {

    CalculatorApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/calculator/getRate.do", this::rates);
        s.route("calculator/mortgage.do", this::mortgage);
    }

    private JsonObject loanRates() {
        return st.settings().has("loanRates") ? st.settings().getAsJsonObject("loanRates") : new JsonObject();
    }

    /** LoanRates {busi, fund}: Rate {rateId, text, one (≤5 years), six (over 5 years)}. */
    private Object rates(Req r) {
        return J.obj("busi", J.a(loanRates(), "busi").deepCopy(), "fund", J.a(loanRates(), "fund").deepCopy());
    }

    /** The annual rate of the rate id for a term of the given years. */
    private double rate(String list, int rateId, int years) {
        for (JsonObject rt : J.objs(J.a(loanRates(), list))) {
            if (J.i(rt, "rateId") == rateId) {
                return Double.parseDouble(J.s(rt, years <= 5 ? "one" : "six"));
            }
        }
        throw ApiError.bad("利率不存在：" + rateId);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String percent(double rate) {
        return String.format(Locale.ROOT, "%.2f%%", rate * 100);
    }

    /** One loan part: principal in 元, months, monthly rate. */
    private static final class Part {
        final double principal;
        final int months;
        final double monthRate;

        Part(double principal, int months, double annual) {
            this.principal = principal;
            this.months = months;
            this.monthRate = annual / 12;
        }

        /** Equal installment (等额本息) of this part. */
        double installment() {
            if (principal <= 0) {
                return 0;
            }
            if (monthRate == 0) {
                return principal / months;
            }
            double f = Math.pow(1 + monthRate, months);
            return principal * monthRate * f / (f - 1);
        }
    }

    private Object mortgage(Req r) {
        // loanStyle 1 fund / 2 commercial: the price is the loan; 3 combined: its two parts
        int loanStyle = r.i("loanStyle", 3);
        double busi = loanStyle == 1 ? 0 : loanStyle == 2 ? r.d("price", 0) : r.d("shangye", 0);
        double fund = loanStyle == 2 ? 0 : loanStyle == 1 ? r.d("price", 0) : r.d("gongjijin", 0);
        if (busi < 0 || fund < 0 || busi + fund <= 0) {
            throw ApiError.bad("请输入贷款金额");
        }
        int busiYears = r.i("timeStyleSY", 20);
        int fundYears = r.i("timeStyleGJJ", 20);
        if (busiYears < 1 || busiYears > 30 || fundYears < 1 || fundYears > 30) {
            throw ApiError.bad("贷款年限须在1到30年之间");
        }
        double busiRate = busi > 0 ? rate("busi", r.i("rateStyle", 0), busiYears) : 0;
        double fundRate = fund > 0 ? rate("fund", r.i("fundRateStyle", 0), fundYears) : 0;
        Part[] parts = {new Part(busi * 10000, busiYears * 12, busiRate), new Part(fund * 10000, fundYears * 12, fundRate)};
        int months = Math.max(busi > 0 ? busiYears * 12 : 0, fund > 0 ? fundYears * 12 : 0);
        double principal = (busi + fund) * 10000;

        JsonArray bx = new JsonArray();
        JsonArray bj = new JsonArray();
        double[] restBx = {parts[0].principal, parts[1].principal};
        double[] restBj = {parts[0].principal, parts[1].principal};
        double paidBx = 0;
        double paidBj = 0;
        double firstBx = 0;
        double firstBj = 0;
        for (int m = 1; m <= months; m++) {
            double payX = 0, prinX = 0, intX = 0, payJ = 0, prinJ = 0, intJ = 0;
            for (int p = 0; p < 2; p++) {
                Part part = parts[p];
                if (part.principal <= 0 || m > part.months) {
                    continue;
                }
                double interest = restBx[p] * part.monthRate;
                double pay = part.installment();
                double prin = pay - interest;
                restBx[p] -= prin;
                payX += pay;
                prinX += prin;
                intX += interest;

                double prinEq = part.principal / part.months;
                double interestEq = restBj[p] * part.monthRate;
                restBj[p] -= prinEq;
                payJ += prinEq + interestEq;
                prinJ += prinEq;
                intJ += interestEq;
            }
            paidBx += payX;
            paidBj += payJ;
            if (m == 1) {
                firstBx = payX;
                firstBj = payJ;
            }
            String year = "第" + ((m - 1) / 12 + 1) + "年";
            String month = "第" + m + "期";
            bx.add(J.obj("year", year, "month", month, "monthPrice", money(payX), "monthPrincipal", money(prinX),
                    "monthInterest", money(intX), "listPrice", money(Math.max(0, restBx[0] + restBx[1]))));
            bj.add(J.obj("year", year, "month", month, "monthPrice", money(payJ), "monthPrincipal", money(prinJ),
                    "monthInterest", money(intJ), "listPrice", money(Math.max(0, restBj[0] + restBj[1]))));
        }
        int style = r.i("calculatorStyle", 1);
        double share = r.d("calculatorStyleData", 0);
        double down = style == 2 && share > 0 && share < 1 ? principal / share - principal : 0;
        return J.obj(
                "loanStyle", loanStyle,
                "payStyle", r.i("payStyle", 1),
                "calculatorStyle", style,
                "calculatorStyleData", r.str("calculatorStyleData"),
                "timeStyleSY", String.valueOf(busiYears * 12),
                "timeStyleGJJ", String.valueOf(fundYears * 12),
                "rateStyle", busi > 0 ? percent(busiRate) : "",
                "fundRateStyle", fund > 0 ? percent(fundRate) : "",
                "downPayment", money(down / 10000) + "万",
                "amount", Store.num(busi + fund) + "万",
                "averageMonthBX", money(firstBx) + "元",
                "averageMonthBJ", money(firstBj) + "元",
                "interestBX", money((paidBx - principal) / 10000) + "万",
                "interestBJ", money((paidBj - principal) / 10000) + "万",
                "loanMonthDetailListBX", bx,
                "loanMonthDetailListBJ", bj);
    }
}
