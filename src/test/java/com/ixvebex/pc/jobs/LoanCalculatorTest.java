/*
 * Drives the loan calculator end to end against the stub server: a member logs in, reaches it from
 * the 发现 tab, types amounts, picks loan type and term from option dialogs, and checks both the
 * figures shown and the request sent. calculate hides the result block before each tap, so every
 * wait can only end on a fresh result. choose picks dialog items by position. The repayment-table
 * cases follow the result row into LoansDetailActivity and check its month count and first rows
 * against the same loan.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CalculateActivity;
import com.ixvebex.pc.activity.LoansDetailActivity;

import org.junit.Test;

import stubserver.StubServer;

/** The loan calculator and its repayment table (DiscoveryFragment → CalculateActivity → LoansDetailActivity). */
public class LoanCalculatorTest extends AppTest {

    /** Logs demo in as a member, opens the 发现 tab and taps the entry; returns the screen it starts. */
    static <T extends Activity> T discoveryEntry(StubServer server, int entry) {
        // Granted before logging in, so the account is a member from its first request on.
        server.grantMembership(1001, 30);
        Activity home = open(loginAs("demo", "demo123"));
        // The slot's title has to read 发现 before the taps, so that they land on the discovery
        // page.
        idleUntil("the slots", () -> "发现".equals(text(home, R.id.main_bottom_nav_customer_title_tv)));
        click(home, R.id.main_bottom_nav_customer_layout);
        // entry is a view id on the discovery page; the screen it starts is opened and returned as
        // whatever T the caller expects.
        click(home, entry);
        return open(nextStarted());
    }

    private CalculateActivity calculator() {
        CalculateActivity calc = discoveryEntry(server, R.id.discovery_calculator_rela);
        // The rate label stays empty until the rates arrive, so no calculation runs before that.
        idleUntil("the rates", () -> text(calc, R.id.business_rate).length() > 0);
        return calc;
    }

    private static void calculate(CalculateActivity calc) {
        // If the result were left visible from an earlier run, the wait below would end at once on
        // the old figures.
        calc.findViewById(R.id.llay_result).setVisibility(View.GONE);
        click(calc, R.id.calculate_now);
        idleUntil("the result", () -> calc.findViewById(R.id.llay_result).getVisibility() == View.VISIBLE);
    }

    /** Picks an item of the option dialog a row opens. */
    private static void choose(Activity a, int row, int which) {
        click(a, row);
        ListView list = ((AlertDialog) latestDialog()).getListView();
        // Position and id are both which; no row view is passed.
        list.performItemClick(null, which, which);
        // A short pause so the choice is applied before the next step.
        idleFor(50);
    }

    @Test
    public void commercialLoan() {
        CalculateActivity calc = calculator();
        assertEquals("4.9%", text(calc, R.id.business_rate));
        assertEquals("20年", text(calc, R.id.loans_year));
        type(calc, R.id.loans_edit, "100");
        calculate(calc);
        // 100万, 240 months at 4.9%: equal instalments of 6544.44元, 57.07万 interest in all
        assertEquals("100万", text(calc, R.id.txt_loan_total));
        // The monthly rate is 0.049 / 12 ≈ 0.40833%. Equal instalments on 1,000,000 over 240
        // months give 6544.44, and 240 × 6544.44 − 1,000,000 ≈ 570,666 is shown as 57.07万.
        assertEquals("6544.44元", text(calc, R.id.txt_month_repay));
        assertEquals("57.07万", text(calc, R.id.txt_interest));
        assertEquals("4.90%", text(calc, R.id.txt_rate_busi));
        assertFalse(calc.findViewById(R.id.tr_rate_fund).isShown());
        // The newest request is the calculation itself, and its path and three parameters are
        // checked for this case.
        String sent = server.requests().get(server.requests().size() - 1);
        assertTrue(sent, sent.startsWith("calculator/mortgage.do") && sent.contains("loanStyle=2")
                && sent.contains("timeStyleSY=20") && sent.contains("rateStyle=1"));
    }

    @Test
    public void repaymentTable() {
        CalculateActivity calc = calculator();
        type(calc, R.id.loans_edit, "100");
        calculate(calc);
        click(calc, R.id.rlay_result);
        LoansDetailActivity detail = open(nextStarted());
        RecyclerView rows = detail.findViewById(R.id.loans_detail_recy);
        assertEquals("240", text(detail, R.id.loans_detail_month_num));
        assertEquals("6544.44元", text(detail, R.id.loans_detail_month_back));
        assertEquals(240, rows.getAdapter().getItemCount());
        // First row: interest 1,000,000 × 0.049 / 12 = 4083.33, principal 6544.44 − 4083.33 =
        // 2461.11, balance 1,000,000 − 2461.11 = 997538.89.
        assertTrue(allText(rows), allText(rows).startsWith("第1期\n6544.44\n2461.11\n4083.33\n997538.89"));
        // equal principal: 4166.67 a month plus the interest on what is left, 49.20万 in all
        click(detail, R.id.loans_detail_type_two);
        // 1,000,000 / 240 = 4166.67, plus 4083.33 of first-month interest, gives 8250.00. Total
        // interest is 4083.33 × 241 / 2 ≈ 492,042, shown as 49.20万.
        assertEquals("8250.00元", text(detail, R.id.loans_detail_month_back));
        assertEquals("49.20万", text(detail, R.id.loans_detail_interest_total));
        assertTrue(allText(rows), allText(rows).startsWith("第1期\n8250.00\n4166.67\n4083.33\n995833.33"));
    }

    @Test
    public void emptyPriceIsRefusedBeforeAnyRequest() {
        CalculateActivity calc = calculator();
        // With no amount typed, the tap only gives a toast.
        click(calc, R.id.calculate_now);
        assertEquals("请输入商业贷款总额", toast());
        // Item 2 is the combined type. Its amount fields are empty too, and it is refused with the
        // same message.
        choose(calc, R.id.loans_rela, 2);
        click(calc, R.id.calculate_now);
        assertEquals("请输入商业贷款总额", toast());
        // Neither refusal sent a calculation to the server.
        assertFalse(server.requests().toString().contains("calculator/mortgage.do"));
    }

    @Test
    public void fundAndCombinedLoansCountOnlyTheirParts() {
        CalculateActivity calc = calculator();
        type(calc, R.id.loans_edit, "100");
        calculate(calc);
        // a fund loan after a commercial one
        choose(calc, R.id.loans_rela, 0);
        assertEquals("公积金贷款", text(calc, R.id.loans_type));
        type(calc, R.id.loans_edit, "50");
        calculate(calc);
        assertEquals("50万", text(calc, R.id.txt_loan_total));
        // 500,000 at 3.25% / 12 ≈ 0.27083% a month, in equal instalments over 240 months, gives
        // 2835.98.
        assertEquals("2835.98元", text(calc, R.id.txt_month_repay));
        assertEquals("3.25%", text(calc, R.id.txt_rate_fund));
        // For a fund loan only the fund rate row is shown.
        assertFalse(calc.findViewById(R.id.tr_rate_busi).isShown());
        // combined: 60万 commercial over 20 years, 40万 fund over 30 years
        choose(calc, R.id.loans_rela, 2);
        type(calc, R.id.busi_loans_edit, "60");
        type(calc, R.id.fund_loans_edit, "40");
        // Option 28 of the fund-term dialog; the detail screen below counts it as 360 months.
        choose(calc, R.id.fund_year_rela, 28);
        calculate(calc);
        assertEquals("100万", text(calc, R.id.txt_loan_total));
        // 0.6 × 6544.44 = 3926.67 for the commercial part, plus about 1740.8 for 400,000 at 3.25%
        // over 360 months.
        assertEquals("5667.49元", text(calc, R.id.txt_month_repay));
        click(calc, R.id.rlay_result);
        LoansDetailActivity detail = open(nextStarted());
        // The table is as long as the longer of the two parts.
        assertEquals("360", text(detail, R.id.loans_detail_month_num));
        assertEquals(360, ((RecyclerView) detail.findViewById(R.id.loans_detail_recy)).getAdapter().getItemCount());
    }

    @Test
    public void aCombinedLoanCountsOnlyTheAmountsTyped() {
        CalculateActivity calc = calculator();
        type(calc, R.id.loans_edit, "100");
        calculate(calc);
        choose(calc, R.id.loans_rela, 2);   // combined, with only the fund part typed
        type(calc, R.id.fund_loans_edit, "40");
        calculate(calc);
        // The 100 typed earlier in the single-amount field is left out; only the 40 typed for the
        // fund part counts.
        assertEquals("40万", text(calc, R.id.txt_loan_total));
    }
}
