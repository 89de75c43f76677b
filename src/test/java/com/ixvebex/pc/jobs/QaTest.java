/*
 * Covers the question-and-answer screen reached from the 发现 tab: four pager tabs that each list
 * questions from their own server endpoint, and the detail screen where the adviser answers. qa
 * waits until the pages have loaded and been laid out. pageView, page and titles read a tab's page
 * as text straight from the pager adapter's fragments, and titles keeps only the lines that begin
 * with "[". The answer cases check both what the screens show and what the stub server stored.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.QAAskDetailActivity;
import com.ixvebex.pc.activity.qa.QAMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Browse questions, my answers, view a question and answer it (DiscoveryFragment → QAMainActivity). */
@Config(qualifiers = "h1000dp")
public class QaTest extends AppTest {

    private QAMainActivity qa() {
        // Reuses the loan test's discovery-entry helper with the Q&A entry.
        QAMainActivity qa = LoanCalculatorTest.discoveryEntry(server, R.id.discovery_ask_answer_rela);
        idleUntil("the lists", () -> {
            // Each poll moves the main looper on by 16 ms, so layout passes run and the recycler
            // views get their child rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // frames lay the lists out
            // Ready once the all-questions tab has four titles, the my-answers page has text and
            // the floor list has two rows.
            return titles(qa, 2).size() == 4 && !page(qa, 3).isEmpty() && floorList(qa).getChildCount() == 2;
        });
        return qa;
    }

    /** The page of a tab: 0 my floors, 1 newest, 2 all, 3 my answers. */
    private static View pageView(QAMainActivity qa, int tab) {
        ViewPager pager = qa.findViewById(R.id.qa_main_view_pager);
        // Reads the view of the adapter's fragment for the given tab index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static String page(QAMainActivity qa, int tab) {
        return allText(pageView(qa, tab));
    }

    private static List<String> titles(QAMainActivity qa, int tab) {
        List<String> out = new ArrayList<>();
        for (String line : page(qa, tab).split("\n")) {
            // Question titles begin with the project name in brackets, so other lines such as
            // reply counts are dropped.
            if (line.startsWith("[")) out.add(line);
        }
        return out;
    }

    private static RecyclerView floorList(QAMainActivity qa) {
        return pageView(qa, 0).findViewById(R.id.qa_bind_floor_recycler_view);
    }

    @Test
    public void browseQuestionsByFloorNewestAndAll() {
        QAMainActivity qa = qa();
        assertEquals("我的楼盘\n最新问答\n全部问答\n我的回答", allText(qa.findViewById(R.id.qa_main_tab_layout)));
        // The my-floors tab holds only two of the four questions.
        assertEquals("[滨江壹号]滨江壹号周边有哪些学校？, [星河湾]星河湾的物业费多少？", String.join(", ", titles(qa, 0)));
        // The newest and all-questions tabs hold the same four questions in different orders.
        assertEquals("[钱塘府]钱塘府什么时候交房？, [滨江壹号]滨江壹号周边有哪些学校？, [星河湾]星河湾的物业费多少？, "
                + "[云栖里]云栖里离地铁站远吗？", String.join(", ", titles(qa, 1)));
        assertEquals("[滨江壹号]滨江壹号周边有哪些学校？, [星河湾]星河湾的物业费多少？, [钱塘府]钱塘府什么时候交房？, "
                + "[云栖里]云栖里离地铁站远吗？", String.join(", ", titles(qa, 2)));
        assertTrue(page(qa, 2), page(qa, 2).startsWith("[滨江壹号]滨江壹号周边有哪些学校？\n"));
        assertTrue(page(qa, 2).contains("1回复"));
        String sent = server.requests().toString();
        // Each of the three list tabs sent its own request.
        for (String list : new String[] {"floorAskList", "newestAskList", "allAskList"}) {
            assertTrue(sent, sent.contains("adviser/ask/" + list + ".do"));
        }
    }

    @Test
    public void myAnswers() {
        QAMainActivity qa = qa();
        String mine = page(qa, 3);
        assertTrue(mine, mine.startsWith("滨江壹号周边有哪些学校？\n周边有两所公办小学和一所初中，步行十分钟内。\n1回复\n"));
        assertTrue(mine, mine.endsWith("审核通过"));
        // The my-answers request sends adviser 1001, page 1 and city 1.
        assertTrue(server.requests().toString().contains("adviser/ask/myAskAnswerList.do {adviserId=1001, page=1, cityId=1}"));
    }

    @Test
    public void answerAQuestion() {
        QAMainActivity qa = qa();
        // The answer button in the second floor row, the 星河湾 question.
        touch(floorList(qa).getChildAt(1).findViewById(R.id.item_answer_tv));
        QAAskDetailActivity detail = open(nextStarted());
        idleUntil("the question", () -> text(detail, R.id.qa_ask_detail_answer_count_tv).length() > 0);
        assertEquals("[星河湾]星河湾的物业费多少？", text(detail, R.id.qa_ask_detail_ask_content_tv));
        assertEquals("全部回复（1）", text(detail, R.id.qa_ask_detail_answer_count_tv));
        String answers = allText(detail.findViewById(R.id.qa_ask_detail_recycler_view));
        // Only the answer by 陈刚 is listed for this question.
        assertTrue(answers, answers.contains("陈刚") && !answers.contains("李丽"));

        type(detail, R.id.vie_qa_answer_edit_et, "每月4.5元/㎡。");
        click(detail, R.id.view_qa_answer_save_tv);
        idleUntil("the reply", () -> "回答成功，等待审核".equals(toast()));
        List<JsonObject> stored = new ArrayList<>();
        server.data("answers").forEach(a -> stored.add(a.getAsJsonObject()));
        JsonObject mine = stored.get(stored.size() - 1);
        // The newest stored answer is for question 8001 by user 1001, with status 0.
        assertEquals("8001 1001 王晓明 每月4.5元/㎡。 0", mine.get("askId") + " " + mine.get("userId") + " "
                + mine.get("userName").getAsString() + " " + mine.get("answer").getAsString() + " " + mine.get("status"));
        idleUntil("the own answer under review", () ->
                allText(detail.findViewById(R.id.qa_ask_detail_recycler_view)).contains("回答正在审核中"));
        // The answer box is cleared after a successful save.
        assertEquals("", text(detail, R.id.vie_qa_answer_edit_et));
        // the lists hear refresh_qa_list: my answers now holds the new one
        idleUntil("my answers refreshed", () -> page(qa, 3).startsWith("星河湾的物业费多少？\n每月4.5元/㎡。"));
    }

    @Test
    public void emptyAndRepeatedAnswersAreRefused() {
        QAMainActivity qa = qa();
        // The first row, the 滨江壹号 question, is opened by touching the row itself.
        touch(floorList(qa).getChildAt(0));
        QAAskDetailActivity detail = open(nextStarted());
        idleUntil("the question", () -> text(detail, R.id.qa_ask_detail_answer_count_tv).length() > 0);
        click(detail, R.id.view_qa_answer_save_tv);
        // After 300 ms no saveAskAnswer request has gone out for the empty box.
        idleFor(300);
        assertFalse(server.requests().toString().contains("saveAskAnswer"));
        // demo answered this one already
        type(detail, R.id.vie_qa_answer_edit_et, "再答一次");
        click(detail, R.id.view_qa_answer_save_tv);
        // The server refuses the second answer, and the refusal is shown in a dialog.
        idleUntil("the refusal", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("您已回答过该问题", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // The typed text stays in the box after the refusal.
        assertEquals("再答一次", text(detail, R.id.vie_qa_answer_edit_et));
        // The server still holds three answers; nothing was added.
        assertEquals(3, server.data("answers").size());
    }
}
